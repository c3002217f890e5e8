/*
 * Shows one class's class-quality star marks for the signed-in teacher, as a list sorted by
 * initial letter with a side bar for jumping to a letter. onCreate reads the teacher's classes
 * from the local database and builds the class-picker popup. It then simulates a click on the row
 * that matches the app's current class, so the first load takes the same path as a user's pick.
 * Each pick posts a MARK_QUERY request. initshare parses a successful reply, gives each mark a
 * sort letter, sorts the marks and hands them to EvaluateAdapter. While the popup is open,
 * setAlpha dims the window, and the popup's dismiss listener restores it.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.zl.mapschoolteacher.adapter.EvaluateAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.MarkBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassQualityActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    ListView listview;
    TextView dialog;
    SideBar sidebar;
    List<HelpPopBean> list=new ArrayList<HelpPopBean>();
    private PopupWindow pwMyPopWindow;// popupwindow
    private ListView lvPopupList;// popupwindow展示列表
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;// popupwindow指定显示的行数。
    private LinearLayout ll_popup;
    private FrameLayout fl_ll;
    private ImageView preload_iv;
    /**
     * Sent as the "type" form parameter of every mark query this screen makes.
     */
    public static  Integer TYPE_CLASS_QUALITY=2300;
    /**
     * After onCreate this is either the database result or a new empty list, so it is never null;
     * the iv_popu branch of onClick relies on that.
     */
    private List<TeacherCourse> classList = new ArrayList<TeacherCourse>();
    ClassAdapter classAadapter;
    EvaluateAdapter evaluateAdapter;//评价适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_quality);
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        findViewById(R.id.help_iv).setOnClickListener(this);
        findViewById(R.id.iv_popu).setOnClickListener(this);
        backLayout=findViewById(R.id.class_quality_back);
        backLayout.setOnClickListener(this);
        ll_popup = findViewById(R.id.ll_popup);
        listview = findViewById(R.id.listview);
        dialog = findViewById(R.id.dialog);
        sidebar = findViewById(R.id.sidebar);
        evaluateAdapter = new EvaluateAdapter(this);
		listview.setAdapter(evaluateAdapter); 
        sidebar.setTextView(dialog);
		sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {			
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = evaluateAdapter.getPositionForSection(s.charAt(0));
				// getPositionForSection gives -1 when no row carries that letter; the list then
				// keeps its current scroll position.
				if(position != -1){
					listview.setSelection(position);
				}			
			}
		});
		classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
			// The popup, lvPopupList and classAadapter are created only here, so they stay null
			// when the teacher has no classes.
			iniPopupWindow();
			int pos = 0;
			for (int i=0; i < classList.size(); i++) {
				TeacherCourse mc = classList.get(i);
				// compareTo is used so the ids are compared by value rather than by reference. If
				// no class matches, or no current class is set, pos stays 0 and the first class is
				// loaded. Example: ids [11, 12, 13] with current class 12 give pos 1.
				if (MyApplication.getCurClassId() != null && mc.getClassId().compareTo(MyApplication.getCurClassId())==0) {
					pos = i;
					break;
				}
			}
			classAadapter.setPos(pos);
			// With a null view, performItemClick still calls the listener set in iniPopupWindow,
			// so the highlight, network check and initData run just as for a real tap.
			lvPopupList.performItemClick(null,pos, 0);   // 模拟点击当前班级以加载数据
		}else{
        	classList = new ArrayList<TeacherCourse>();
        }
    }

	/**
	 * 初始化班级选择的PopupWindow
	 */
	private void iniPopupWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.task_detail_popupwindow,
				null);
		// 获取listviewitem的View
		View item = layoutInflater.inflate(R.layout.list_item_popupwindow, null);
		lvPopupList = view.findViewById(R.id.lv_popup_list);
		// The 80 px width only serves the constructor; it is replaced by the measured list width
		// below.
		final int width = 80;
		final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		pwMyPopWindow = new PopupWindow(view, width, height);
		pwMyPopWindow.setFocusable(true);
		TextView tv_list_item = item.findViewById(R.id.tv_list_item);

		// 列表项的适配器
		classAadapter = new ClassAdapter(ClassQualityActivity.this,classList);
		lvPopupList.setAdapter(classAadapter);
		// 给为ListView添加点击事件
		lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    // Concatenating with "" turns the class id into the String form that initData
                    // sends.
                    initData(classList.get(position).getClassId()+"");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
				// On the simulated click from onCreate the popup is not yet showing, so nothing is
				// dismissed.
				if (pwMyPopWindow.isShowing()) {
					// 隐藏窗口，如果设置了点击窗口外消失即不需要此方式隐藏
		        	pwMyPopWindow.dismiss();
		        }

			}
		});

		// 测量PopupWindow中ListView的宽度并设置原PopupWindow的宽度
		lvPopupList.measure(0, 0);
		int measuredWidth = lvPopupList.getMeasuredWidth();
		pwMyPopWindow.setWidth(measuredWidth);

		pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		 // Runs on every dismissal, whether from an item pick, an outside touch or the toggle, and
		 // undoes the 0.3 dimming applied in onClick.
		 pwMyPopWindow.setOnDismissListener(()-> setAlpha(1.f));

		// 设置PopupWindow背景,点击其他地方消失
		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
		// 可点击外部取消popupwindow
		pwMyPopWindow.setOutsideTouchable(true);
	}
	/**
	 * 按班级查询课堂质量积星
	 */
	private void initData(String classIds){
        String url= HttpUrlConfig.MARK_QUERY;
        RequestParams mparams = new RequestParams();
         mparams.put("classId", classIds);
        mparams.put("type", TYPE_CLASS_QUALITY.toString());
        mparams.put("mobile","true");
        DbUtils.asyncHttpClient.post(ClassQualityActivity.this, url,mparams,new MyResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                // A failure only shows a toast; the adapter keeps whatever rows it already held,
                // possibly those of the previously picked class.
                try {
                    ToastUtil.showToast(ClassQualityActivity.this, "数据加载失败，请检查网络连接是否正常！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccess(int statusCode, String data) {
                initshare(data);
            }

        });
    }
	  private void initshare(String state) {
	        try {
	        	JSONObject jsonObj = new JSONObject(state);
	        	// jsonObj.get returns the raw value, so this matches only when "result" is the
	        	// JSON string "100"; a numeric 100 would not equal the String.
	        	if ("100".equals(jsonObj.get("result"))) {
					List<MarkBean> marks = JSON.parseArray(jsonObj.getString("marks"), MarkBean.class);
					// An empty or missing marks array shows the placeholder image and hides the
					// list frame instead.
					if (marks != null && marks.size() > 0) {
						preload_iv.setVisibility(View.GONE);
	                    fl_ll.setVisibility(View.VISIBLE);
						for (MarkBean mb : marks) {
							String pinyin = Cn2Spell.getPinYin(mb.getUserName());
							// The sort letter is the upper-cased first character of the name's
							// pinyin. Example: pinyin starting with "w" gives "W", and a name
							// whose first character is not a letter falls into "#".
							String sortString = pinyin.substring(0, 1).toUpperCase();
							if (sortString.matches("[A-Z]")) {
								mb.setSpell(sortString.toUpperCase());
							} else {
								mb.setSpell("#");
							}
						}
						// Uses MarkBean's own ordering; the side bar jump needs the rows grouped
						// by letter so that the first match is the start of that letter's block.
						Collections.sort(marks);
						evaluateAdapter.updateView(marks);
					}else{
						preload_iv.setVisibility(View.VISIBLE);
	                    fl_ll.setVisibility(View.GONE);

					}
	        	}else if("102".equals(jsonObj.get("result"))){
	        		Toast.makeText(getBaseContext(), "暂无数据", Toast.LENGTH_SHORT).show();
	        	}

	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     *            屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
	    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.class_quality_back:
			 finish();
			 break;
		case R.id.help_iv:
			Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
			 HelpPopBean bean = new HelpPopBean();  
			bean.setFirstTitle("学生课堂综合表现优秀，老师可根据实际情况及时对学生加星表扬。");
			bean.setSecondTitle("随时查看班级学生在课堂质量的整体积星情况。");
			list.add(bean);
			// The help list is sent as a Serializable extra under the key "date", which
			// HelpPopActivity is expected to read.
			intent.putExtra("date",(Serializable)list);
			startActivity(intent);
			overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
			break;
		case R.id.iv_popu:
			// A non-empty list means iniPopupWindow ran, so pwMyPopWindow is not null here.
			if (classList.size() != 0 ) {
                if(pwMyPopWindow.isShowing()){
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                }else{
                    setAlpha(0.3f);
                    // Dims the screen first, then shows the popup below ll_popup, shifted up by 20
                    // px.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
