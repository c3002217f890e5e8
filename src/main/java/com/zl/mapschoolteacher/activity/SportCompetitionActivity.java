/*
 * Shows a teacher's class its sports-competition marks in a list driven by WenyuAdapter. onCreate
 * reads the teacher's classes from the local database, builds a class-picker popup and simulates a
 * click on the current class, and each pick posts a mark query with type 3100 through initData. A
 * reply with result "100" is rendered, saved to SportCompetition.txt and its class stored in
 * loadedClassId, and a failed request re-renders that file only for the same class. One adapter is
 * created in initView and refreshed with update on each load.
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
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.WenyuAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.EntertainmentBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体育竞赛
 */
public class SportCompetitionActivity extends Activity implements View.OnClickListener {
    /**
     * Sent as the string "3100" in the "type" request parameter to select competition marks.
     */
    public static Integer TYPE_SPORT_COMPE = 3100;
    private ImageView preload_iv;
    private LinearLayout backLayout;
    private ListView listView;
    /**
     * Created once in initView with an empty bean, so inintshare can always call update on it.
     */
    WenyuAdapter adaptere;
    List<String> list = new ArrayList<>();
    /**
     * Help entries for HelpPopActivity; every help click appends one more bean.
     */
    List<HelpPopBean> data = new ArrayList<>();
    private ImageView help_iv;
    private PopupWindow pwMyPopWindow;
    ClassAdapter classAadapter;
    private ListView lvPopupList;
    private List<TeacherCourse> classList=new ArrayList<>();

    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    private LinearLayout ll_popup;
    /**
     * Class id of the reply last saved to SportCompetition.txt by this activity; null before the
     * first success.
     */
    private String loadedClassId;
    private List<NineGridTestModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_competition);
        setStatusColor();
        initView();
        classList= DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if(classList!=null&&classList.size()>0) {//当前老师拥有班级
            getIntent().getStringExtra("classId");
            iniPopupWindow();
            // Example: if classList holds ids 3 and 7 and the current class is 7, classPos becomes
            // 1; otherwise the first class is loaded.
            int classPos=0;
            for(int i=0;i<classList.size();i++) {//查找位置
                TeacherCourse teacherCourse = classList.get(i);
                if (MyApplication.getCurClassId() != null && teacherCourse.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                    classPos=i;
                    break;
                }
            }
            classAadapter.setPos(classPos);
            // Goes through the popup listener, so iniPopupWindow must run first; this first load
            // also passes the network check.
            lvPopupList.performItemClick(null,classPos,0);//默认点击当前班级所在位置，加载该班级信息
        }else{
            classList=new ArrayList<>();
        }
    }

    private void setStatusColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(this.getResources().getColor(R.color.title_bg));
        }
    }
    /**
     * The reply arrives later on a callback; the closure keeps classId, so the fallback and
     * loadedClassId refer to the class this request was for.
     */
    private void initData(String classId) {
        String url= HttpUrlConfig.MARK_QUERY;
        try {
            RequestParams params = new RequestParams();
            params.put("type",TYPE_SPORT_COMPE+"");
            params.put("classId",classId);
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    try {
                        // Reached only when the request fails; it shows the last successful
                        // response from the cache, unless this session's cache holds another class.
                        String res = (loadedClassId == null || loadedClassId.equals(classId))
                                ? FileUtils.read(getBaseContext(), "SportCompetition.txt") : null;
                        inintshare(res);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        JSONObject resultData = new JSONObject(response);
                        // "102" only shows a toast and leaves the list as it was; "100" renders
                        // and caches; other results are ignored. Values are compared as strings.
                        if("102".equals(resultData.get("result"))) {
                            ToastUtil.showToast(SportCompetitionActivity.this, "暂无数据");
                        }else if("100".equals(resultData.get("result"))){
                            inintshare(response);//解析并加载数据
                            FileUtils.save(getBaseContext(),response,"SportCompetition.txt");
                            // Set only after the file is written, keeping the saved reply and its
                            // class id in step.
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

    private void inintshare(String response){
        EntertainmentBean wenyuBean= JSON.parseObject(response,EntertainmentBean.class);
        // No bean or no marks hides the list and shows the preload image; a missing bean still
        // hands the adapter an empty bean in place of the previous one.
        if(wenyuBean==null||wenyuBean.getMarks().size()==0)
        {
            preload_iv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else{
            preload_iv.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        if(wenyuBean!=null){
            adaptere.update(wenyuBean);
        }else{
            adaptere.update(new EntertainmentBean());
        }
    }

    /**
     * Binds the back, help and picker icons to onClick and attaches the adapter before any data
     * arrives.
     */
    private void initView() {
        preload_iv = findViewById(R.id.prelod_iv);
        help_iv = findViewById(R.id.help_iv);
        help_iv.setOnClickListener(this);
        backLayout = findViewById(R.id.wenyu_competition_back);
        ll_popup = findViewById(R.id.ll_popup);
        backLayout.setOnClickListener(this);
        findViewById(R.id.iv_popu).setOnClickListener(this);
        listView =  findViewById(R.id.sport_listView);
        adaptere = new WenyuAdapter(this,new EntertainmentBean());
        listView.setAdapter(adaptere);
    }

    /**
     * 功能：初始化Popupwindow
     */
    private void iniPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = layout.findViewById(R.id.lv_popup_list);
        // A width of 80 is a starting value, replaced once the list has been measured.
        pwMyPopWindow = new PopupWindow(layout, 80,
                WindowManager.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                classAadapter.setPos(position);
                // When offline, only the highlight moves and a toast appears; no saved data is
                // shown.
                if(NetUtils.isNetworkConnected(getBaseContext()))
                    initData(classList.get(position).getClassId()+"");
                else
                    Toast.makeText(getBaseContext(),"当前网络不可用",Toast.LENGTH_SHORT).show();
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // With unspecified specs the list reports its natural width, which becomes the popup
        // width.
        lvPopupList.measure(0, 0);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Brings the window back to full opacity after the 0.3 dimming set when the popup opened.
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));
        pwMyPopWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow.setOutsideTouchable(true);
    }
    /**
     * Sets the alpha of the whole window, used to dim the screen while the picker is open.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wenyu_competition_back:
                finish();
                break;
            case R.id.help_iv:
                //传递数据直接跳转Activity
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean helpPopBean = new HelpPopBean();
                helpPopBean.setFirstTitle("学生参加体育竞赛即可得到不同程度的加星奖励。");
                helpPopBean.setSecondTitle("老师可随时查看本学期学生参加文娱竞赛的整体积星情况。");
                data.add(helpPopBean);
                intent.putExtra("date", (Serializable) data);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.iv_popu:
                // Null when the teacher has no classes, since the popup is built only in that
                // case.
                if (pwMyPopWindow == null) {
                    break;
                }
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                } else {
                    setAlpha(0.3f);
                    // Shown below ll_popup, 20 pixels higher than its bottom edge.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            default:
                break;
        }
    }
}
