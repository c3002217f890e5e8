/*
 * Lets a teacher pick students from one of their classes, then either hands the picked students
 * back to the caller or opens the evaluation screen with them. onCreate reads the intent extras,
 * loads the teacher's courses from the local database, builds the student list and the class
 * popup, and the popup setup auto-clicks a default class. That click runs initData, which fetches
 * the class's students, turns them into pinyin-sorted rows via filledData and shows them through
 * filterData. The picked students live in stuList across class switches; the ok button sends
 * stuList onward and finishes.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassListAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 班级列表
 * 1、当result为false时，表示选择的学生去评价
 * 2、当result为true时，表示选择的学生返回到上个页面
 * 
 */
public class ClassListActivity extends Activity implements OnClickListener {
	/**
	 * Rows for the currently loaded class, sorted by pinyin; replaced on every successful load,
	 * and handed to the adapter directly whenever the search box is empty.
	 */
	List<SortModel> sourceDateList = new ArrayList<SortModel>();
	/**
	 * Students picked so far, kept across class switches; row clicks and the select-all button add
	 * and remove entries, filledData pre-checks rows whose sid is here, and the ok button sends it
	 * as the "all" extra.
	 */
	List<StudentsBean> stuList = new ArrayList<StudentsBean>();
	private ClassListAdapter adapter;
	private EditText search_edit;
	private TextView tv_popu, tv_all, tv_ok;
	private TextView cancel_search;
	private LinearLayout fl_ll;
	private List<TeacherCourse> courseList=new ArrayList<>();
	private ListView lvPopupList;
	private PopupWindow pwMyPopWindow;
	/**
	 * Index of the class chosen in the popup; ClassAdapter highlights that row. iniPopupWindow
	 * declares a local pos that hides this field, so only the popup click handler updates it.
	 */
	int pos;
	boolean result=false;
	/**
	 * Students passed in through the "list" extra; filledData disables any row whose sid appears
	 * here, so those students cannot be picked.
	 */
	ArrayList<StudentsBean> list = new ArrayList<StudentsBean>();
	private PinyinComparator pinyinComparator;
	/**
	 * -1 means no class was fixed by the caller, so the popup chooses the class; any other value
	 * locks the screen to that class.
	 */
	private int classId=-1;
	private int classNo=-1;
	private String cName;
	private QuotaTags tag=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_list);
		setStatusColor();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("result")) {
				result = getIntent().getExtras().getBoolean("result");

			}
			if (bundle.containsKey("list")) {
				list = (ArrayList<StudentsBean>) getIntent().getExtras().get("list");
			}
			if (bundle.containsKey("classId")) {
				classId = getIntent().getIntExtra("classId", -1);
			}
			if (bundle.containsKey("classNo")) {
				classNo = bundle.getInt("classNo", -1);
			}
			if (bundle.containsKey("tag")) {
				tag = (QuotaTags) bundle.getSerializable("tag");
			}
			if (bundle.containsKey("cName")) {
				cName = bundle.getString("cName", "");
			}
		}
		// With a fixed class the dropdown arrow is removed, matching onClick, which ignores taps
		// on tv_popu in that case.
		if (classId != -1) {
			tv_popu = findViewById(R.id.tv_popu);
			tv_popu.setCompoundDrawables(null, null, null, null);
		}
		// Loaded before initView and iniPopupWindow because the popup adapter and the
		// default-class choice both read courseList.
		courseList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
		// An empty course list only raises a toast; the screen still opens with an empty popup and
		// no students.
		if (courseList == null || courseList.size() == 0) {
			Toast.makeText(getBaseContext(), "您没有教任何班级，暂时无法评价", Toast.LENGTH_SHORT).show();
		}
		initView();
		iniPopupWindow();
	}
	
	/**
	 * Clears the translucent status flag and lets the window draw the bar background; the colour
	 * itself is only set on Lollipop and later, where setStatusBarColor exists.
	 */
	private void setStatusColor(){
		Window window = this.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// 设置状态栏的颜色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(this.getResources().getColor(R.color.title_bg));
		}
	}
	LinearLayout ll_search;
	private void initView() {
		ll_search = findViewById(R.id.ll_search);
		fl_ll = findViewById(R.id.fl_ll);
		
		search_edit = findViewById(R.id.search_edit);
		
		// Tapping the search box only logs an analytics event, and only when the class is fixed.
		search_edit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(classId != -1){
					MobclickAgent.onEvent(ClassListActivity.this, "ClassEvaluateSearchGetResult");
				}
			}
		});
		
		// 根据输入框输入值的改变来过滤搜索
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			// Each edit refilters from the full sourceDateList, so deleting characters widens the
			// result again; while text is present the cancel button shows and ll_search is hidden.
			@Override
			public void afterTextChanged(Editable arg0) {
				// 把搜索框中的文字显示到搜索结果集上
				adapter.updateListView(filterData(search_edit.getText().toString()));
				if (arg0.toString().length() > 0) {
					cancel_search.setVisibility(View.VISIBLE);
					ll_search.setVisibility(View.GONE);
				} else {
					cancel_search.setVisibility(View.GONE);
					ll_search.setVisibility(View.VISIBLE);
				}
			}
		});
		cancel_search = findViewById(R.id.cancel_search);
		cancel_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which restores the full list and swaps
				// the two views back.
				search_edit.setText("");
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0); // 强制隐藏键盘
					imm.hideSoftInputFromWindow(ClassListActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		findViewById(R.id.class_list_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 按拼音排序的比较器
		pinyinComparator = new PinyinComparator();
		sideBar = findViewById(R.id.sidrbar);
		dialog = findViewById(R.id.dialog);
		tv_ok = findViewById(R.id.tv_ok);
		tv_all = findViewById(R.id.tv_all);
		findViewById(R.id.tv_popu).setOnClickListener(this);
		tv_popu = findViewById(R.id.tv_popu);
		tv_all.setOnClickListener(this);
		tv_ok.setOnClickListener(this);

		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = findViewById(R.id.country_lvcountry);
		sortListView.setEmptyView(findViewById(R.id.empty));
		// 这里要利用adapter.getItem(position)来获取当前position所对应的对象

		adapter = new ClassListAdapter(this, sourceDateList,result,sortListView);
		adapter.setTag(tag, classId + "", classNo, cName);
		sortListView.setAdapter(adapter);
		sortListView.setItemsCanFocus(true);
		sortListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only enabled rows toggle. Checking copies the row into a new StudentsBean, with
				// sid used for both sid and mId and the name for both studentName and userName;
				// unchecking removes the first bean with the same sid, and the break stops the
				// for-each before it would touch the changed list.
				SortModel model = adapter.getItem(position);
				if (model.enabled) {
					model.setCheck(!model.isCheck);
					if (model.isCheck()) {
						StudentsBean bean = new StudentsBean();
						bean.setSid(model.getSid());
						bean.setmId(model.getSid());
						bean.setStudentName(model.getName());
						bean.setNumber(model.getNumber());
						bean.setUserName(model.getName());
						bean.setAvatar(model.getAvatar());
						bean.setClassName(model.getClassName());
						stuList.add(bean);
					} else {
						for (StudentsBean bean : stuList) {
							if (bean.getSid().equals(model.getSid())) {
								stuList.remove(bean);
								break;
							}
						}
					}
					// The row model was changed in place, so the adapter is told to redraw.
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	/**
	 * Builds the class-picker popup over courseList. Choosing a class records pos, resets the
	 * select-all label, shows the class name, loads its students and saves its id under
	 * "lastSelectClass" for the next visit.
	 */
	private void iniPopupWindow() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View contentView = mLayoutInflater.inflate(R.layout.task_detail_popupwindow, null);
		lvPopupList = contentView.findViewById(R.id.lv_popup_list);
		pwMyPopWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pwMyPopWindow.setFocusable(true);

		final ClassAdapter adapter = new ClassAdapter(this);
		lvPopupList.setAdapter(adapter);
		lvPopupList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pos = position;
				tv_all.setText("全选");
				TeacherCourse course=adapter.getItem(position);
				tv_popu.setText(course.getClassName());
				initData(course.getClassId()+"");
				SPUtils.setString(ClassListActivity.this, "lastSelectClass", course.getClassId()+"");
				pwMyPopWindow.dismiss();
			}
		});

		// Measuring with unspecified specs sizes the list to its content so the popup width can be
		// taken from it before it is shown.
		lvPopupList.measure(0, 0);
		pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
		pwMyPopWindow.setHeight(LayoutParams.WRAP_CONTENT);

		// The window is dimmed to 0.3 when the popup opens; this restores full opacity however it
		// closes.
		pwMyPopWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setAlpha(1);

			}
		});
		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
		pwMyPopWindow.setOutsideTouchable(true);
		// A fixed classId wins; otherwise the saved last class; otherwise the last course with
		// master == 1, falling back to the first course. Example: courses 3 (master 0), 7 (master
		// 1), 9 (master 1) give 9, since the loop never breaks.
		int currentSelectId=classId;
		int pos=0;
		if(classId == -1){
			String last = SPUtils.getString(ClassListActivity.this, "lastSelectClass", "");
			if(!TextUtils.isEmpty(last)){
				currentSelectId = Integer.parseInt(last);
			}else if(courseList != null && courseList.size() > 0){
				currentSelectId = Integer.parseInt(courseList.get(0).getClassId());
				for(TeacherCourse course: courseList){
					if(course.getMaster() == 1){
						currentSelectId = Integer.parseInt(course.getClassId());
					}
				}
			}
		}
		// Ids are compared as strings; if the chosen id is not among the courses, index 0 is used.
		if(currentSelectId != -1){
			for(int i=0;i<courseList.size();i++){
				TeacherCourse course=courseList.get(i);
				if(course.getClassId().equals(currentSelectId + "")){
					pos = i;
					break;
				}
			}
		}
		// performItemClick runs the listener above even with a null view, which loads the default
		// class and sets the field pos.
		if(courseList.size()>0)
		lvPopupList.performItemClick(null, pos, 0);
	}

	/**
	 * Posts the class id and handles only an HTTP 200 whose "result" equals the string "100";
	 * other replies and failures leave the current rows untouched. The new rows are filtered with
	 * the current search text so an active search stays applied.
	 */
	private void initData(String classId) {
		String url = HttpUrlConfig.GETCLASSSTUDS;
		RequestParams params = new RequestParams();
		params.put("classId", classId);
		DbUtils.asyncHttpClient.post(ClassListActivity.this, url, params, new MyResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String response) {
				if (200 == statusCode) {
					try {
						JSONObject obj = JSON.parseObject(response);
						if (obj != null) {
							if ("100".equals(obj.get("result"))) {
								List<StudentsBean> dataList = JSON.parseArray(obj.getString("students"),
										StudentsBean.class);
								sourceDateList = filledData(dataList);
								// 根据a-z进行排序源数据
								Collections.sort(sourceDateList, pinyinComparator);
								adapter.updateListView(filterData(search_edit.getText().toString()));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Throwable arg0, String arg1) {
			}
		});
	}

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;

	/**
	 * An empty query returns sourceDateList itself rather than a copy. Otherwise it keeps rows
	 * whose name contains the query as a plain substring; for example "李" keeps every name with
	 * that character, while pinyin letters match nothing.
	 */
	private List<SortModel> filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceDateList;
		} else {
			for (SortModel sortModel : sourceDateList) {
				String name = sortModel.getName();
				if (name.contains(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		return filterDateList;
	}

	/**
	 * Converts fetched students into rows: over is the opposite of result, the index letter is the
	 * uppercased first pinyin character or "#" when it is not A–Z (for example pinyin "zhang san"
	 * gives "Z"), rows whose sid is in list are disabled, and rows whose sid is in stuList start
	 * checked.
	 */
	private List<SortModel> filledData(List<StudentsBean> beans) {
		Set<String> completeSet = new HashSet<String>();
		Set<String> chooseSet = new HashSet<String>();
		for (StudentsBean bean : list) {
			completeSet.add(bean.getSid());
		}

		for (StudentsBean bean : stuList) {
			chooseSet.add(bean.getSid());
		}

		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < beans.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(beans.get(i).getUserName());
			sortModel.setOver(!result);
			sortModel.setNumber(beans.get(i).getNumber());
			sortModel.setClassName(beans.get(i).getClassName());
			sortModel.setAvatar(beans.get(i).getAvatar());
			sortModel.setSid(beans.get(i).getSid());
			sortModel.setCheck(false);
			// 汉字转换成拼音
			String pinyin = Cn2Spell.getPinYin(beans.get(i).getUserName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			if (completeSet.contains(beans.get(i).getSid())) {
				sortModel.setEnabled(false);
			} else {
				sortModel.setEnabled(true);
			}

			if (chooseSet.contains(sortModel.getSid())) {
				sortModel.setCheck(true);
			} else {
				sortModel.setCheck(false);
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Sets the alpha of the whole activity window; 1 is normal and 0.3 is used while the popup is
	 * open.
	 */
	public void setAlpha(float alpha) {
		android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = alpha;
		this.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_popu:
			// The popup only opens when the caller did not fix a class.
			if(classId == -1){
				if (pwMyPopWindow.isShowing()) {
					pwMyPopWindow.dismiss();
				} else {
					setAlpha(0.3f);
					pwMyPopWindow.showAsDropDown(tv_popu, -30, -20);
				}
			}
			break;
		case R.id.tv_all:
			// The button's label is its state: "全选" checks every enabled row of the loaded class
			// and adds the missing ones to stuList, skipping sids already there; the other label
			// unchecks them and removes one matching bean each. Disabled rows are never touched,
			// and picking a class resets the label to "全选".
			if ("全选".equals(tv_all.getText().toString())) {
				Set<String> chooseSet = new HashSet<String>();
				for (StudentsBean bean : stuList) {
					chooseSet.add(bean.getSid());
				}
				for (SortModel model : sourceDateList) {
					if (model.enabled) {
						model.setCheck(true);
						if (!chooseSet.contains(model.getSid())) {
							StudentsBean bean = new StudentsBean();
							bean.setSid(model.getSid());
							bean.setmId(model.getSid());
							bean.setStudentName(model.getName());
							bean.setNumber(model.getNumber());
							bean.setUserName(model.getName());
							bean.setAvatar(model.getAvatar());
							bean.setClassName(model.getClassName());
							stuList.add(bean);
						}
					}
				}
				tv_all.setText("全不选");
			} else {
				for (SortModel model : sourceDateList) {
					if (model.enabled) {
						model.setCheck(false);
						for (StudentsBean bean : stuList) {
							if (model.getSid().equals(bean.getSid())) {
								stuList.remove(bean);
								break;
							}
						}
					}
				}
				tv_all.setText("全选");
			}
			adapter.notifyDataSetChanged();
			break;

		case R.id.tv_ok:
			// Returning mode sends stuList back as "all" with RESULT_OK, even when it is empty.
			if (result) {
				Intent intent = new Intent(getBaseContext(), EvaluateStudentActivity.class);
				intent.putExtra("all", (Serializable) stuList);
				setResult(RESULT_OK,intent);
			} else {
				// Evaluation mode needs at least one student; returning here keeps the screen
				// open.
				if (stuList.size() == 0) {
					ToastUtil.showToast(ClassListActivity.this, "请选择学生！");
					return;
				}

				Intent intent = new Intent(getBaseContext(), EvaluateStudentActivity.class);
				intent.putExtra("all", (Serializable) stuList);
				// Each optional value is forwarded only when it was set, using the same keys
				// onCreate reads.
				if(tag != null){
					intent.putExtra("tag", tag);
				}
				if(classNo != -1){
					intent.putExtra("classNo", classNo);
				}
				if(classId != -1){
					intent.putExtra("classId", classId);
				}
				if(!TextUtils.isEmpty(cName)){
					intent.putExtra("cName", cName);
				}
				startActivity(intent);
			}
			// Both modes close this screen once the result is set or the next screen is started.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the name view of a popup row so recycled rows skip findViewById.
	 */
	class ViewHodler {
		TextView tvName;
	}

	/**
	 * Reads the outer courseList and pos directly, so a new selection shows on the next redraw
	 * without any copy.
	 */
	private class ClassAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private ViewHodler viewHodler;

		public ClassAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return (courseList == null || courseList.size() == 0) ? 0: courseList.size();
		}

		@Override
		public TeacherCourse getItem(int position) {
			return courseList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return courseList.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				viewHodler = new ViewHodler();
				convertView = mInflater.inflate(R.layout.list_item_popupwindow, null);
				viewHodler.tvName = convertView.findViewById(R.id.tv_list_item);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			viewHodler.tvName.setText((CharSequence) courseList.get(position).getClassName());
			// The row at pos is drawn in the highlight colour and all others in the normal text
			// colour.
			if (position == pos) {
				viewHodler.tvName.setTextColor(getResources().getColor(R.color.new_text_color));
			} else {
				viewHodler.tvName.setTextColor(getResources().getColor(R.color.text_6));
			}
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
