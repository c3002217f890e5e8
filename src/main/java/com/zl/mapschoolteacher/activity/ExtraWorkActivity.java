/*
 * Shows the volunteer-labour star totals of a class's students in a list indexed by initial
 * letter, for a class chosen from a popup. onCreate builds the views, reads the teacher's classes
 * through DbUtils, builds the popup and clicks the row of MyApplication's current class, which
 * starts initData. initData posts the class id with type 5200, and initshare turns the reply into
 * SortModel rows through filledData, sorts them with PinyinComparator and sets a new
 * WeishengCheckAdapter. The side bar then jumps the list to the first row under a touched letter.
 * preload_iv and fl_ll switch between a placeholder image and the list body.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.WeishengCheckAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.WeishengCheckBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraWorkActivity extends Activity implements View.OnClickListener {
	/**
	 * Type code sent with each query so the server returns volunteer-labour marks.
	 */
	public static Integer TYPE_VOLUNTEER_LABOR = 5200;// 类型为志愿劳动

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private WeishengCheckAdapter adapter;
	private PinyinComparator pinyinComparator;
	private LinearLayout backLayout;
	private LinearLayout ll_popup;
	private ImageView iv_popu;
	private PopupWindow pwMyPopWindow;
	private ListView lvPopupList;
	private List<TeacherCourse> classList = new ArrayList<TeacherCourse>();
	ClassAdapter classAadapter;
	private ImageView help_iv;
	List<HelpPopBean> list = new ArrayList<HelpPopBean>();
	private LinearLayout fl_ll;
	private ImageView preload_iv;
	private List<SortModel> SourceDateList;
	/**
	 * Class whose reply was last saved to the cache file in this session; the failure path
	 * compares against it.
	 */
	private String loadedClassId;
	private int NUM_OF_VISIBLE_LIST_ROWS = 3;// ListView界面行数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extra_work);
		setStatusColor();

		initView();
		classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
		// With no classes the popup is never built, so pwMyPopWindow stays null and tapping
		// iv_popu does nothing.
		if (classList != null && classList.size() > 0) {
			getIntent().getStringExtra("classId");
			iniPopupWindow();
			// 获取当前班级的position
			int pos = 0;
			// Finds the row of the app's current class; with no match, or no current class, row 0
			// is used.
			for (int i = 0; i < classList.size(); i++) {
				TeacherCourse course = classList.get(i);
				if (MyApplication.getCurClassId() != null && course.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
					pos = i;
					break;
				}
			}
			classAadapter.setPos(pos);
			// The simulated click runs the popup's item listener, which loads that class's data
			// when the network is up.
			lvPopupList.performItemClick(null,pos, 0);
		} else {
			classList = new ArrayList<TeacherCourse>();
		}
	}

	private void setStatusColor() {
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// setStatusBarColor exists only from API 21, so older devices keep the default status bar.
		if (Build.VERSION.SDK_INT >= 21) {
			window.setStatusBarColor(getResources().getColor(R.color.title_bg));
		}
	}

	/**
	 * 获取志愿劳动积星数据并缓存到本地文件，失败时读取缓存
	 */
	private void initData(String classId) {
		// On success the raw reply is shown and then saved to ExtraWork.txt whatever its result
		// code. On failure the last saved reply is shown instead, unless this session saved another
		// class's reply, in which case the placeholder shows; a missing or unreadable file is only
		// logged.
		String url = HttpUrlConfig.MARK_QUERY;
		RequestParams params = new RequestParams();
		params.put("classId", classId);
		params.put("type", TYPE_VOLUNTEER_LABOR.toString());
		DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {

			@Override
			public void onSuccess(int i, String res) {
				initshare(res);
				FileUtils.save(getBaseContext(), res, "ExtraWork.txt");
				loadedClassId = classId;
			};

			@Override
			public void onFailure(Throwable arg0, String arg1) {
				if (loadedClassId != null && !loadedClassId.equals(classId)) {
					preload_iv.setVisibility(View.VISIBLE);
					fl_ll.setVisibility(View.GONE);
					return;
				}
				try {
					String	str = FileUtils.read(getBaseContext(), "ExtraWork.txt");
					initshare(str);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * The result code is compared with strings, so it must arrive as a JSON string. "100" shows
	 * the data, "102" shows a toast and the placeholder, and any other code leaves the screen
	 * unchanged; a JSON parse error is only printed.
	 */
	private void initshare(String res) {
		JSONObject resObj;
		try {
			resObj = new JSONObject(res);
			if ("100".equals(resObj.get("result"))) {
				// The org.json object is turned back into text and parsed again by fastjson into
				// the bean.
				WeishengCheckBean bean = JSON.parseObject(resObj.toString(), WeishengCheckBean.class);

				if (bean != null) {
					preload_iv.setVisibility(View.GONE);
					fl_ll.setVisibility(View.VISIBLE);
					SourceDateList = filledData(bean.getMarks());
				} else {
					preload_iv.setVisibility(View.VISIBLE);
					fl_ll.setVisibility(View.GONE);
					SourceDateList = new ArrayList<SortModel>();
				}
				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
				// A new adapter is built for every load instead of updating the old one, so the
				// side bar always searches the latest rows.
				adapter = new WeishengCheckAdapter(getBaseContext(), SourceDateList);
				sortListView.setAdapter(adapter);
			} else if ("102".equals(resObj.get("result"))) {
				Toast.makeText(getBaseContext(), "暂无数据", Toast.LENGTH_SHORT).show();
				preload_iv.setVisibility(View.VISIBLE);
				fl_ll.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		fl_ll = findViewById(R.id.fl_ll);// 主体
		preload_iv = findViewById(R.id.prelod_iv);// 预加载
		help_iv = findViewById(R.id.help_iv);// 帮助
		iv_popu = findViewById(R.id.iv_popu);// 选择班级

		help_iv.setOnClickListener(this);
		iv_popu.setOnClickListener(this);
		backLayout = findViewById(R.id.extra_work_back);
		ll_popup = findViewById(R.id.ll_popup);
		backLayout.setOnClickListener(this);

		// 按拼音排序的比较器
		pinyinComparator = new PinyinComparator();

		sideBar = findViewById(R.id.sidrbar);
		dialog = findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// No adapter exists until a reply with result "100" has arrived, so letters
				// touched before then are ignored.
				if (adapter == null) {
					return;
				}
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// The adapter returns -1 when no row starts with that letter; the list then stays
				// where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = findViewById(R.id.country_lvcountry);
	}

	/**
	 * Copies each mark into a SortModel and derives its index letter from the first pinyin letter
	 * of the name: a name whose pinyin starts "wang" gets "W", and one starting with a digit or
	 * symbol gets "#".
	 */
	private List<SortModel> filledData(List<WeishengCheckBean.MarksBean> markTotal) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < markTotal.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(markTotal.get(i).getUserName());
			sortModel.setAvatar(markTotal.get(i).getAvatar());
			sortModel.setNumber(markTotal.get(i).getNumber());
			sortModel.setPoint(markTotal.get(i).getPoint());
			// 汉字转换成拼音
			String pinyin = Cn2Spell.getPinYin(markTotal.get(i).getUserName());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 设置窗口的透明度
	 * 
	 * @param alpha
	 */
	public void setAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.extra_work_back:
				finish();
			break;

			case R.id.help_iv:
				// 帮助按钮设置
				Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
				HelpPopBean bean = new HelpPopBean();
				// 设置帮助数据
				bean.setFirstTitle("学生主动参加其他额外劳动，老师可扫一扫及时加星表扬鼓励。");
				bean.setSecondTitle("老师随时查看学生在志愿劳动方面的整体积星情况。");
				list.add(bean);
				// The whole help list is passed to HelpPopActivity as one Serializable extra under
				// the key "date".
				intent.putExtra("date", (Serializable) list);
				startActivity(intent);
				overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);// 设置activity切换效果动画：上拉pop
				break;

			case R.id.iv_popu:
				// Null when the teacher has no classes, since the popup is built only in that
				// case.
				if (pwMyPopWindow == null) {
					break;
				}
				if (pwMyPopWindow.isShowing()) {
					pwMyPopWindow.dismiss();// 关闭
				} else {
					setAlpha(0.3f);
					// The popup opens under ll_popup, raised 20 px, with the window dimmed until
					// it closes.
					pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);// 显示
				}
				break;
		}
	}

	/**
	 * 选择班级PopupWindow
	 */
	private void iniPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupWindow = inflater.inflate(R.layout.task_detail_popupwindow, null);
		lvPopupList = popupWindow.findViewById(R.id.lv_popup_list);
		// The width of 80 only lasts until the measured list width is set below.
		pwMyPopWindow = new PopupWindow(popupWindow, 80, ViewGroup.LayoutParams.WRAP_CONTENT);
		pwMyPopWindow.setFocusable(true);
		classAadapter = new ClassAdapter(this, classList);
		lvPopupList.setAdapter(classAadapter);
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				classAadapter.setPos(position);
				// Without a network only a toast is shown: the highlight still moves to the tapped
				// row, but the old list stays.
				if (NetUtils.isNetworkConnected(getBaseContext())) {
					// The class id is turned into text for the request parameters.
					initData(classList.get(position).getClassId()+"");
				} else {
					Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
				}
				if (pwMyPopWindow.isShowing()) {
					pwMyPopWindow.dismiss();
				}
			}
		});
		// Measuring with unspecified size gives the list's natural width, used as the popup width.
		lvPopupList.measure(0, 0); // 计算listview的尺寸
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Restores full window opacity however the popup is closed, including an outside touch.
		pwMyPopWindow.setOnDismissListener(() -> setAlpha(1.0f));
		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
		pwMyPopWindow.setOutsideTouchable(true);

	}
}
