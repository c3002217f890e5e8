/*
 * Shows the class-performance star list for one of the teacher's classes, fetched per class from
 * the mark-query endpoint. onCreate reads the teacher's classes from the local database, builds
 * the class-picker popup and simulates a click on the row of the application's current class. That
 * click starts the first load, and later picks in the popup reload the same way. Each server
 * response is parsed into rows, given a pinyin initial, sorted by pinyin and shown through a new
 * adapter, and the side letter bar jumps to the first row of a letter. A successful response is
 * also written to a single cache file, which a failed request can fall back to.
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
import com.zl.mapschoolteacher.adapter.WenyuClassAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.WenyuClassBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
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

public class WenyuClassActivity extends Activity implements View.OnClickListener {
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private WenyuClassAdapter adapter;
    WenyuClassBean wenyuclassbean;
    private PinyinComparator pinyinComparator;
    private List<SortModel> SourceDateList;
    private LinearLayout backLayout;
    /**
     * Sent as the request's type parameter, so each request carries the text "4100".
     */
    public static Integer TYPE_ENTER_CLASS = 4100;
    private ImageView help_iv, iv_popu;
    private LinearLayout fl_ll;
    private ImageView preload_iv;
    /**
     * Null until the first "100" response of this activity instance; after that, the id of the
     * class whose response sits in the cache file.
     */
    private String loadedClassId;
    List<HelpPopBean> list = new ArrayList<>();
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    private LinearLayout ll_popup;
    private ListView lvPopupList;
    private PopupWindow pwMyPopWindow;
    private List<NineGridTestModel> mList = new ArrayList<>();
    private List<TeacherCourse> classList = new ArrayList<>();
    ClassAdapter classAadapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenyu_class);
        setStatusColor();
        initView();

        // Looks up the classes taught by the logged-in user. When this returns null or an empty
        // list, the picker popup is never built, pwMyPopWindow stays null and no data is loaded.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            String classId = getIntent().getStringExtra("classId");
            iniPopupWindow();
            // Defaults to the first row, so the first class is loaded when the application has no
            // current class or none of the teacher's classes matches it. For example, with classes
            // A, B, C and current class B, the loop stops at i = 1.
            int pos = 0;
            for (int i = 0; i < classList.size(); i++) {
                TeacherCourse course = classList.get(i);
                if (MyApplication.getCurClassId() != null && course.getClassId().compareTo(MyApplication.getCurClassId()) == 0) { // 相等
                    pos = i;
                    break;
                }
            }
            // Marks the chosen row in the picker. The simulated click below then runs the picker's
            // item listener, and that listener is what issues the first request.
            classAadapter.setPos(pos);
            // 模拟点击
            lvPopupList.performItemClick(null, pos, 0);
        } else {
            // Replaces a null result so later code sees an empty list rather than null.
            classList = new ArrayList<>();
        }

    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusColor() {
        Window window = getWindow();
        // Clearing the translucent flag and asking the window to draw the system bar backgrounds
        // are both needed for the colour set below to show. setStatusBarColor exists only from API
        // 21, hence the version check.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Android 5.0以上设置状态栏背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }

    /**
     * Posts MARK_QUERY with type 4100 for one class. Result "100" renders the list and caches it.
     * Result "102" only toasts, and the current list stays. A failed request renders the cached
     * copy instead, or the placeholder if this session cached another class.
     */
    private void initHttp(String classId) {
        String uri = HttpUrlConfig.MARK_QUERY;
        try {
            RequestParams params = new RequestParams();
            params.put("type", TYPE_ENTER_CLASS + "");
            params.put("classId", classId);
            // The post returns at once. The handlers below run when the reply arrives and render
            // into the activity's shared list fields.
            DbUtils.asyncHttpClient.post(this, uri, params, new MyResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    try {
                        JSONObject object = new JSONObject(content);
                        // object.get returns the raw JSON value, so the branches only match when
                        // result is a JSON string. Any other result, numeric or unknown, leaves
                        // the screen unchanged and writes no cache.
                        if ("102".equals(object.get("result"))) {
                            ToastUtil.showToast(WenyuClassActivity.this, "暂无数据");
                        } else if ("100".equals(object.get("result"))) {
                            inintshare(content);
                            // The cache is one file for every class; loadedClassId records whose
                            // response it holds.
                            FileUtils.save(getBaseContext(), content, "WenyuClass.txt");
                            loadedClassId = classId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable error, String content) {
                    try {

                        // When the cache holds another class, result is null and inintshare shows
                        // the placeholder with an empty list. Any exception while reading or
                        // rendering is printed, and the previous rows stay.
                        String result = (loadedClassId == null || loadedClassId.equals(classId))
                                ? FileUtils.read(getBaseContext(), "WenyuClass.txt") : null;
                        inintshare(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void inintshare(String response) {
        // wenyuclassbean keeps the last parsed response. When parsing gives null, the placeholder
        // is shown and the list is emptied.
        wenyuclassbean = JSON.parseObject(response, WenyuClassBean.class);
        // The placeholder image and the list frame are toggled as a pair: marks present shows the
        // frame, while null or zero marks shows the image.
        if (wenyuclassbean != null && wenyuclassbean.marks.size() != 0) {
            preload_iv.setVisibility(View.GONE);
            fl_ll.setVisibility(View.VISIBLE);
        } else {
            preload_iv.setVisibility(View.VISIBLE);
            fl_ll.setVisibility(View.GONE);
        }

        if (wenyuclassbean != null) {
            SourceDateList = filledData(wenyuclassbean.marks);
        } else {
            SourceDateList = new ArrayList<>();
        }


        // A fresh WenyuClassAdapter is built on each response, so the side bar's listener always
        // reads the adapter of the latest load.
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new WenyuClassAdapter(getBaseContext(), SourceDateList);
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
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter == null) {
                    return;
                }
                // getPositionForSection gives -1 when no row has that initial, and the list is
                // then left where it was.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        // Looked up after the listener is set; this works because the listener only reads
        // sortListView when it fires.
        sortListView = findViewById(R.id.country_lvcountry);

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<WenyuClassBean.MarksBean> wenyuclassdate) {
        // Copies each mark's name, point, number, avatar and score one to one, in input order.
        // Sorting happens afterwards in inintshare.
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < wenyuclassdate.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(wenyuclassdate.get(i).getUserName());
            sortModel.setPoint(wenyuclassdate.get(i).getPoint());
            sortModel.setNumber(wenyuclassdate.get(i).getNumber());
            sortModel.setAvatar(wenyuclassdate.get(i).getAvatar());
            sortModel.setScore(wenyuclassdate.get(i).getScore());
            // 汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(wenyuclassdate.get(i).getUserName());
            // Only the first character of the pinyin counts, uppercased. A pinyin of "zhang" gives
            // "Z", while a first character outside A–Z, such as a digit, gives "#".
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
     * 设置屏幕的背景透明度
     */
    public void setAlpha(float bgAlpha) {
        // Alpha 0.3 dims the screen while the class picker is open, and the picker's dismiss
        // listener sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wenyu_class_back:
                finish();
                break;
            case R.id.help_iv:
                // Opens the help screen with the two help lines passed as a serializable list
                // under the key "date", using a slide-up transition.
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean bean = new HelpPopBean();
                bean.setFirstTitle("音乐、美术、社团等文娱科目老师对课堂综合表现优秀的学生进行加星奖励。");
                bean.setSecondTitle("可按周查看学生文娱课堂综合积星数。");
                list.add(bean);
                intent.putExtra("date", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.iv_popu:
                // The popup exists only when the teacher has classes, so with none this button
                // does nothing.
                if (pwMyPopWindow == null) {
                    break;
                }
                // The same button toggles the popup, which opens just under ll_popup, lifted 20
                // pixels.
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                } else {
                    setAlpha(0.3f);
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }

                break;
        }

    }

    private void iniPopupWindow() {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = view.findViewById(R.id.lv_popup_list);
        // Width 80 is a starting value; it is replaced by the list's measured width below.
        pwMyPopWindow = new PopupWindow(view, 80, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Highlights the picked row first, so the choice stays marked even when there is
                // no network and nothing loads.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initHttp(classList.get(position).getClassId() + "");
                } else {

                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();

                }
                // On the simulated click from onCreate the popup was never shown, so this check
                // makes the dismiss a no-op there.
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });

        // Measures the list with no size limits so the popup can be as wide as its widest row.
        lvPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 设置弹出窗体的宽
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        // 设置弹出窗体的高
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 当弹出窗体消失时，把背景透明度恢复到1
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));

        // The background drawable is set alongside the outside-touch setting below. Closing the
        // popup that way also runs the listener that restores full alpha.
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        // 点击窗体外区域时，窗体消失
        pwMyPopWindow.setOutsideTouchable(true);
    }
}
