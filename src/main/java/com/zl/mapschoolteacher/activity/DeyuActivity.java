/*
 * Shows the moral-education star marks for one of the signed-in teacher's classes, as a list
 * sorted by pinyin with a letter side bar for jumping. onCreate tints the status bar and wires the
 * views. It then reads the teacher's classes from the local database and simulates a click on the
 * current class in the class-picker popup, which triggers the first load. Each load posts a
 * MARK_QUERY request. On success, initshare turns the reply into SortModel rows and sorts them
 * with PinyinComparator; a new DeyuAdapter is then built, and the raw reply is written to the file
 * "Deyu.txt". On failure, that cached reply is reloaded, but only when loadedClassId shows it does
 * not belong to another class.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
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
import com.zl.mapschoolteacher.adapter.DeyuAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.DeyuBean;
import com.zl.mapschoolteacher.bean.EntertainmentCompetitionBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.SortModel;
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

/**
 * Extends Activity directly, so this screen sets its own status bar colour in setStatusColor.
 */
public class DeyuActivity extends Activity implements View.OnClickListener{
    /**
     * Sent as the "type" form parameter of every mark query this screen makes.
     */
    public static  Integer TYPE_MORAL_EDUCATION=1100;

    private LinearLayout backLayout;
    private SideBar sideBar;
    private TextView dialog;
    private DeyuAdapter adapter;
    /**
     * Rebuilt from scratch by filledData on every successful parse.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;
    private ImageView iv_popu;
    private ImageView help_Iv;
    private ListView sortListView;
    private LinearLayout ll_popup;
    private LinearLayout fl_ll;
    private ImageView preload_iv;
    /**
     * The class id of the last reply saved to "Deyu.txt" by this activity instance. It is null
     * until the first success, so a failure before then reads the file whatever class it was saved
     * for.
     */
    private String loadedClassId;
    List<HelpPopBean> list=new ArrayList<HelpPopBean>();
    private PopupWindow pwMyPopWindow;// popupwindow
    private ListView lvPopupList;// popupwindow展示列表
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;// popupwindow指定显示的行数。
    private List<TeacherCourse> classList = new ArrayList<TeacherCourse>();
    ClassAdapter classAadapter;
    List<EntertainmentCompetitionBean> bean = new ArrayList<EntertainmentCompetitionBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deyu);
        setStatusColor();
        initView();
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            getIntent().getStringExtra("classId");
            iniPopupWindow();
            int pos = 0;
            for (int i=0; i < classList.size(); i++) {
                TeacherCourse mc = classList.get(i);
                // Matches the app's current class by value; if nothing matches, pos stays 0 and
                // the first class is loaded.
                if (MyApplication.getCurClassId() != null && mc.getClassId().compareTo(MyApplication.getCurClassId())==0) {
                    pos = i;
                    break;
                }
            }
            classAadapter.setPos(pos);
            // With a null view, performItemClick still calls the listener set in iniPopupWindow,
            // so the highlight, network check and initData run as for a tap.
            lvPopupList.performItemClick(null,pos, 0);   // 模拟点击当前班级以加载数据

        }else{
            classList = new ArrayList<TeacherCourse>();
        }
    }

    private void setStatusColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消设置"状态栏透明"
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//添加 "可设置状态栏背景色"
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));//设置状态栏背景色
        }
    }

    /**
     * 初始化班级选择的PopupWindow
     */
    private void iniPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = view.findViewById(R.id.lv_popup_list);
        // The 80 px width only serves the constructor; it is replaced by the measured list width
        // below.
        final int width = 80;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        pwMyPopWindow = new PopupWindow(view, width, height);
        pwMyPopWindow.setFocusable(true);

        // 列表项的适配器
        classAadapter = new ClassAdapter(DeyuActivity.this, classList);
        lvPopupList.setAdapter(classAadapter);
        // 给为ListView添加点击事件
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    // Concatenating with "" turns the class id into the String that is sent and
                    // then compared with loadedClassId.
                    initData(classList.get(position).getClassId()+"");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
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

        // Runs on every dismissal and undoes the 0.3 dimming applied in onClick.
        pwMyPopWindow.setOnDismissListener(()-> setAlpha(1.f));

        // 设置PopupWindow背景,点击其他地方消失
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        // 可点击外部取消popupwindow
        pwMyPopWindow.setOutsideTouchable(true);
    }
    /**
     * 按班级加载德育积星数据，失败时读取本地缓存
     */
    private void initData(String classId){
        String url= HttpUrlConfig.MARK_QUERY;
        RequestParams mparams = new RequestParams();
        // classId is captured by both callbacks, which compare it with loadedClassId when the
        // reply arrives.
        mparams.put("classId",classId);
        mparams.put("type", TYPE_MORAL_EDUCATION.toString());
        DbUtils.asyncHttpClient.post(DeyuActivity.this, url,mparams,new MyResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                // One file serves every class; if this session saved another class's reply, the
                // placeholder is shown instead of it.
                if (loadedClassId != null && !loadedClassId.equals(classId)) {
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                    return;
                }
                try {
                    // Any exception while reading, such as no cache yet, is logged and the view
                    // stays unchanged.
                    String json = FileUtils.read(getApplicationContext(), "Deyu.txt");
                    // The cached text goes through the same initshare path as a live reply, so the
                    // "100" and "102" checks apply to it as well.
                    initshare(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccess(int statusCode, String data) {
                // The view is updated before the reply is cached. Any reply that reaches onSuccess
                // is saved, whatever its result code, and it overwrites the previous file.
                initshare(data);
                FileUtils.save(getBaseContext(), data, "Deyu.txt");
                // Example: class 12 loads and sets this to "12". A failed load of class 13 then
                // shows the placeholder. A later failed load of class 12 reads the file, which
                // still holds class 12's reply.
                loadedClassId = classId;

            }

        });
    }
    /**
     * 加载视图
     */
    private void initshare(String state) {
        try {
            JSONObject jsonObj = new JSONObject(state);
            if ("100".equals(jsonObj.get("result"))) {
                // The whole reply object is parsed into DeyuBean, and its marks list is read
                // through getMarks.
                DeyuBean  marks = JSON.parseObject(jsonObj.toString(),DeyuBean.class);
                // Visibility depends only on the parsed bean, not on whether its marks list is
                // empty, so an empty list still shows the list frame.
                if (marks != null) {
                    preload_iv.setVisibility(View.GONE);
                    fl_ll.setVisibility(View.VISIBLE);
                    }else{
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                }
                SourceDateList = filledData(marks.getMarks());
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                // A new adapter replaces the old one on each load. The side bar listener reads the
                // adapter field at touch time, so it always searches the latest rows.
                adapter = new DeyuAdapter(getBaseContext(), SourceDateList);
                sortListView.setAdapter(adapter);
            }else if("102".equals(jsonObj.get("result"))){
                Toast.makeText(getBaseContext(),"暂无数据",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void initView() {
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        iv_popu = findViewById(R.id.iv_popu);
        iv_popu.setOnClickListener(this);
        help_Iv = findViewById(R.id.help);
        help_Iv.setOnClickListener(this);
        backLayout = findViewById(R.id.deyu_back);
        ll_popup= findViewById(R.id.ll_popup);
        backLayout.setOnClickListener(this);
        // 按拼音排序的比较器
        pinyinComparator = new PinyinComparator();
        // The side bar shows the touched letter in the dialog TextView and reports it to the
        // listener below.
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 数据尚未加载时没有适配器
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }
    /**
     * 为ListView填充数据
     *
     * @param marks
     *            积星列表
     * @return 带排序字母的列表
     */
    private List<SortModel> filledData(List<DeyuBean.MarksBean> marks) {
        // Builds one SortModel per mark in the server's order, copying name, number, avatar and
        // points; sorting happens afterwards in initshare.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < marks.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(marks.get(i).getUserName());
            sortModel.setNumber(marks.get(i).getNumber());
            sortModel.setAvatar(marks.get(i).getAvatar());
            sortModel.setPoint(marks.get(i).getPoint());
            // 汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(marks.get(i).getUserName());
            // The upper-cased first pinyin character becomes the sort letter. Example: pinyin
            // beginning with "l" gives "L", and anything that is not A–Z falls into "#".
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     *            屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.3 while the class popup is open and 1
        // after it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.deyu_back:
                finish();
                break;
            case R.id.help:
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean bean =new HelpPopBean();
                bean.setFirstTitle("学生做好人好事，老师可扫一扫及时加星表扬鼓励。");
                bean.setSecondTitle("随时查看班级学生在德育表现的整体积星情况。");
                list.add(bean);
                // The help list is sent as a Serializable extra under the key "date".
                intent.putExtra("date",(Serializable)list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
                break;
            case R.id.iv_popu:
                // 没有班级时不会创建PopupWindow
                if (pwMyPopWindow == null) {
                    break;
                }
                // Toggles the popup: a tap while it is open closes it, and the dismiss listener
                // then restores full opacity.
                if (pwMyPopWindow.isShowing()) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                } else {
                    setAlpha(0.3f);
                    // Dims the screen first, then shows the popup below ll_popup, shifted up by 20
                    // px.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            default:
                break;
        }
    }
}
