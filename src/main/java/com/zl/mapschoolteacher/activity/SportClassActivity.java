/*
 * Shows a teacher's class its sports-class marks as a list of students sorted by the first letter
 * of each name's pinyin, with a side letter bar for jumping within the list. onCreate loads the
 * teacher's classes from the local database, builds a class-picker popup and simulates a click on
 * the current class. That click, like any later pick, posts a mark query with type 3200 and
 * renders the reply through inintshare. Successful replies are saved to SportClass.txt and
 * loadedClassId records their class, so a failed request falls back to the saved reply only when
 * it is for the same class.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.MyPoupWindow;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.WenyuClassAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.WenyuClassBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：体育课堂综合表现
 */
public class SportClassActivity extends Activity implements View.OnClickListener {
    /**
     * Sent as the string "3200" in the "type" request parameter to select sports-class marks from
     * the mark query.
     */
    public static Integer TYPE_SPORT_CLASS = 3200;
    private ImageView preload_iv;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Null until the first reply is rendered, which is why the side bar listener checks it first;
     * each render replaces it with a new adapter.
     */
    private WenyuClassAdapter adapter;
    private PinyinComparator pinyinComparator;
    private LinearLayout backLayout;
    /**
     * Help entries passed to HelpPopActivity; every help click appends one more bean before the
     * list is sent.
     */
    List<HelpPopBean> list = new ArrayList<>();
    private LinearLayout fl_ll;

    ClassAdapter classAadapter;
    private ListView lvPopupList;
    private MyPoupWindow pwMyPopWindow;
    /**
     * Replaced in onCreate by the database result; the popup adapter and the popup click listener
     * both index into this same list, so popup positions match list positions.
     */
    private List<TeacherCourse> classList=new ArrayList<>();
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    private ImageView help_iv,iv_popu;
    private LinearLayout ll_popup;
    WenyuClassBean wenyuclassbean;
    /**
     * Class id of the reply this activity last wrote to SportClass.txt; while it is null, any
     * saved file is accepted as the fallback.
     */
    private String loadedClassId;
    /**
     * Rows for the current class, built by filledData and sorted by pinyinComparator before they
     * reach the adapter.
     */
    private List<SortModel> SourceDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_class);
        setStatusColor();
        initView();
        // Classes are looked up by the logged-in user's uid; a null or empty result leaves the
        // screen with no picker, and nothing is requested.
        classList=DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if(classList!=null&&classList.size()>0) {//当前老师拥有班级
            getIntent().getStringExtra("classId");
            iniPopupWindow();
            // Example: class ids 5, 8, 12 with current class 8 give classPos 1; with no current
            // class or no match it stays 0, the first class.
            int classPos=0;
            for(int i=0;i<classList.size();i++) {//查找位置
                TeacherCourse teacherCourse = classList.get(i);
                if (MyApplication.getCurClassId() != null && teacherCourse.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                    classPos=i;
                    break;
                }
            }
            // The popup must already exist here, because the highlight and the simulated click
            // below use the adapter and listener built by iniPopupWindow.
            classAadapter.setPos(classPos);
            // Runs the popup's item click listener directly with no view, so the first load takes
            // the same path as a manual pick, including the network check.
            lvPopupList.performItemClick(null,classPos,0);//默认点击当前班级所在位置，加载该班级信息
        }else{
            classList=new ArrayList<>();
        }
    }

    /**
     * Clears the translucent status bar flag and, on API 21 and later, paints the bar with the
     * title colour; older versions only get the flag changes.
     */
    private void setStatusColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(this.getResources().getColor(R.color.title_bg));
        }
    }
    /**
     * The post is asynchronous, so each callback keeps its own classId and compares it with
     * loadedClassId when the reply arrives.
     */
    private void initHttp(String classId) {
        String url= HttpUrlConfig.MARK_QUERY;
        try {
            RequestParams params = new RequestParams();
            params.put("type",TYPE_SPORT_CLASS+"");
            params.put("classId",classId);
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    try {
                        // Example: after class 8 has loaded, a failed request for class 12 yields
                        // null and the placeholder, while a failed retry for class 8 re-renders
                        // the saved reply.
                        String res = (loadedClassId == null || loadedClassId.equals(classId))
                                ? FileUtils.read(getBaseContext(), "SportClass.txt") : null;
                        inintshare(res);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        JSONObject resultData = new JSONObject(response);
                        // Result codes are compared as strings: "102" only shows a toast and keeps
                        // the current list, "100" renders and caches, and any other value is
                        // ignored.
                        if("102".equals(resultData.get("result"))) {
                            ToastUtil.showToast(SportClassActivity.this, "数据异常");
                        }else if("100".equals(resultData.get("result"))){
                            inintshare(response);//解析并加载数据
                            // Saving comes after rendering and before the class is recorded, which
                            // keeps the file and loadedClassId paired for the fallback in
                            // onFailure.
                            FileUtils.save(getBaseContext(),response,"SportClass.txt");
                            loadedClassId = classId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 功能：数据解析展示
     * @param response
     */
    private void inintshare(String response){
        // A null bean or one with no marks shows the preload image and hides the list block; a
        // null bean also yields an empty sorted list.
        wenyuclassbean= JSON.parseObject(response,WenyuClassBean.class);
        if(wenyuclassbean==null||wenyuclassbean.marks.size()==0)
        {
            preload_iv.setVisibility(View.VISIBLE);
            fl_ll.setVisibility(View.GONE);
        }
        else{
            preload_iv.setVisibility(View.GONE);
            fl_ll.setVisibility(View.VISIBLE);
        }
        if(wenyuclassbean!=null){
            SourceDateList = filledData(wenyuclassbean.marks);
        }else{
            SourceDateList = new ArrayList<SortModel>();
        }
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList,pinyinComparator);
        adapter = new WenyuClassAdapter(getBaseContext(),SourceDateList);
        sortListView.setAdapter(adapter);
    }
    private void initView() {
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        help_iv = findViewById(R.id.help_iv);
        iv_popu = findViewById(R.id.iv_popu);
        help_iv.setOnClickListener(this);
        iv_popu.setOnClickListener(this);
        backLayout = findViewById(R.id.wenyu_class_back);
        ll_popup = findViewById(R.id.ll_popup);
        backLayout.setOnClickListener(this);
        // Created before any data loads, because inintshare sorts with it.
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no row starts with the touched letter, and
                // the list then stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView = findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }
    /**
     * Copies name, point, number, avatar and score from each mark and adds the section letter used
     * by the comparator and the side bar; an empty mark list gives an empty result.
     */
    private List<SortModel> filledData(List<WenyuClassBean.MarksBean> date){
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for(int i=0; i<date.size(); i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getUserName());
            sortModel.setPoint(date.get(i).getPoint());
            sortModel.setNumber(date.get(i).getNumber());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setScore(date.get(i).getScore());
            //汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(date.get(i).getUserName());
            // Takes the first character of the pinyin, so the pinyin string must not be empty; for
            // example, pinyin starting with "l" gives "L".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }
    /**
     * Sets the alpha of the whole window: 0.3 dims the screen while the popup is open, and the
     * dismiss listener restores 1.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_iv:
                //传递数据直接跳转Activity
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean helpPopBean = new HelpPopBean();
                helpPopBean.setFirstTitle("对于体育课堂综合表现优秀的学生老师可直接进行加星奖励。");
                helpPopBean.setSecondTitle("老师按周查看学生在体育课堂上整体积星数和受表扬次数。");
                list.add(helpPopBean);
                // The list travels as a Serializable extra under the key "date".
                intent.putExtra("date", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.wenyu_class_back:
                finish();
                break;
            case R.id.iv_popu:
                // The popup is built only when the teacher has classes, so with no classes this
                // icon does nothing.
                if (pwMyPopWindow == null) {
                    break;
                }
                if (pwMyPopWindow.isShowing()) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                } else {
                    setAlpha(0.3f);
                    // Drops the popup below ll_popup, raised 20 pixels above its bottom edge.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 功能：初始化Popupwindow
     */
    private void iniPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = layout.findViewById(R.id.lv_popup_list);
        // The starting width of 80 is replaced below by the list's measured width.
        pwMyPopWindow = new MyPoupWindow(this, layout, 80,
                WindowManager.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                classAadapter.setPos(position);
                // Offline picks only move the highlight and show a toast; no request is made, and
                // the saved file is read only after a request fails.
                if(NetUtils.isNetworkConnected(getBaseContext()))
                    initHttp(classList.get(position).getClassId()+"");
                else
                    Toast.makeText(getBaseContext(),"当前网络不可用",Toast.LENGTH_SHORT).show();
                // The simulated first click runs before the popup has been shown, so this check
                // avoids dismissing a window that is not open.
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // measure(0, 0) passes unspecified specs, so the measured width is what the list wants for
        // its current rows.
        lvPopupList.measure(0, 0);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Restores full opacity however the popup closes: by a pick, an outside touch or the icon.
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));
        pwMyPopWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow.setOutsideTouchable(true);
    }

}
