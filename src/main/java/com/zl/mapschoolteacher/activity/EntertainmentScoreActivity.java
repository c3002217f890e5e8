/*
 * Shows a teacher's arts scores for one class, split into one tab per subject, with the class
 * picked from a drop-down popup. onCreate loads the teacher's classes from the local database,
 * builds the popup, and simulates a tap on the current class's row. When online, the tap calls
 * initData, which posts the query and renders any successful response before caching it; a failed
 * request falls back to the cached file. inintshare collects the distinct subject names across all
 * students into subjectList, shows them as a horizontal row of tabs, and swaps a
 * WenyuScoreFragment into R.id.fl for the chosen subject. loadedClassId keeps the cache from being
 * shown for a different class.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.EntertainmentScoreAdapter;
import com.zl.mapschoolteacher.adapter.SubjectScoreAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.EntertainmentBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.fragment.WenyuScoreFragment;
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

public class EntertainmentScoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the "type" parameter so the shared MARK_QUERY endpoint returns this screen's kind of
     * scores.
     */
    public static Integer TYPE_ENTER_SCORE = 4200;

    private LinearLayout backLayout;
    private ImageView preload_iv, help_iv, iv_popu;
    private EntertainmentScoreAdapter entertainmentScoreAdapter;
    private ListView sort_listView, lvPopupList;
    private String teachSubject;
    private String[] split_teach;
    private RecyclerView recyclerView;
    private LinearLayout fl_ll, ll_popup;
    /**
     * Class id of the response last written to the cache file in this session; stays null until
     * the first successful request.
     */
    private String loadedClassId;
    List<HelpPopBean> list = new ArrayList<>();
    private EntertainmentBean entertainmentBean;
    private PopupWindow pwMyPopWindow;
    private SubjectScoreAdapter subjectScoreAdapter;
    /**
     * Subject names in sorted order; both the tab adapter and its click listener index into this
     * list, so it is refilled in place on each load.
     */
    List<String> subjectList = new ArrayList<>();
    ClassAdapter classAadapter;
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;

    private List<NineGridTestModel> mList = new ArrayList<>();
    private List<TeacherCourse> classList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_score);
        setStatusColor();
        initView();
        // Loads the classes linked to the logged-in user's uid; the result may be null, which the
        // check below handles.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            // Must come before the loop, because it creates classAadapter and lvPopupList.
            iniPopupWindow();
            int selidx = 0;
            for (int i = 0; i < classList.size(); i++) {
                TeacherCourse teacherCourse = classList.get(i);
                // Unlike a plain comparison, this guards a null class id on either side. When no
                // class matches, selidx stays 0 and the first class is loaded.
                if(teacherCourse.getClassId() != null &&  MyApplication.getCurClassId() != null && teacherCourse.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                    selidx = i;
                    break;
                }
            }
            classAadapter.setPos(selidx);
            // A simulated tap with a null view runs the popup's item listener, which loads this
            // class if the network is up.
            lvPopupList.performItemClick(null, selidx, 0);
        }else {
            // With no classes, the popup is never built, so pwMyPopWindow stays null and onClick
            // ignores the drop-down icon.
            classList = new ArrayList<>();
        }
    }

    public void setStatusColor() {
        Window window = this.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }

    /**
     * This method has no network check of its own; the row listener checks first, and a failed
     * request falls back to the cache in onFailure.
     */
    private void initData(String classId) {

        String url = HttpUrlConfig.MARK_QUERY;
        try {
            RequestParams params = new RequestParams();
            params.put("type", "" + TYPE_ENTER_SCORE);
            params.put("classId", classId);
            Log.d("sxx", "initData: --------" + classId);
            DbUtils.asyncHttpClient.post(EntertainmentScoreActivity.this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    // Any failed request falls back to the last saved response. If no file exists
                    // yet, nothing is rendered; if this session saved another class's, the
                    // placeholder shows.
                    if (loadedClassId != null && !loadedClassId.equals(classId)) {
                        preload_iv.setVisibility(View.VISIBLE);
                        fl_ll.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        String content1 = FileUtils.read(getBaseContext(), "EntertainmentScore.txt");
                        inintshare(content1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // Renders first and then saves any successful HTTP response, including a "102"
                    // one, so a later fallback may replay a "no data" answer for that class.
                    inintshare(content);
                    FileUtils.save(getBaseContext(), content, "EntertainmentScore.txt");
                    loadedClassId = classId;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the live and cached paths. Any parse error is caught at the end and printed,
     * leaving the views as they were.
     */
    private void inintshare(String content) {
        try {
            JSONObject jjs = new JSONObject(content);
            // Both checks compare "result" with strings, so they match only when it is a JSON
            // string; any other value changes nothing.
            if ("102".equals(jjs.get("result"))) {
                ToastUtil.showToast(EntertainmentScoreActivity.this, "暂无数据");
                preload_iv.setVisibility(View.VISIBLE);
                fl_ll.setVisibility(View.GONE);
            } else if ("100".equals(jjs.get("result"))) {
                // Parses the JSON text regenerated from jjs, not the raw content, into the bean
                // that every fragment receives.
                entertainmentBean = JSON.parseObject(jjs.toString(), EntertainmentBean.class);
                if (entertainmentBean != null) {
                    preload_iv.setVisibility(View.GONE);
                    fl_ll.setVisibility(View.VISIBLE);
                } else {
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                }
                // A TreeSet removes duplicates and sorts by name. For example, students with
                // subjects [B, A] and [A] produce [A, B], giving two tabs.
                Set<String> arraylist = new TreeSet<>();
                if (entertainmentBean != null && entertainmentBean.getMarks() != null) {
                    for (int i = 0; i < entertainmentBean.getMarks().size(); i++) {
                        // Every student's subjects go in, so a subject only some students have
                        // still gets its tab.
                        for (int j = 0; j < entertainmentBean.getMarks().get(i).getArray().size(); j++) {
                            arraylist.add(entertainmentBean.getMarks().get(i).getArray().get(j).getCname());
                        }
                    }
                }
                subjectList.clear();
                subjectList.addAll(arraylist);

                if (subjectList.size() > 0) {
                    // The first subject in sorted order is shown by default. Replacing the
                    // fragment drops the one for the previous class.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl, new WenyuScoreFragment(subjectList.get(0), entertainmentBean)).commit();

                    // A new tab adapter and listener are created on each load, so a tab tap always
                    // refers to the current subjectList.
                    entertainmentScoreAdapter = new EntertainmentScoreAdapter(getBaseContext(), subjectList);
                    recyclerView.setAdapter(entertainmentScoreAdapter);
                    entertainmentScoreAdapter.setOnItemClickLitener(new EntertainmentScoreAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Guards against a position past the end of the list by falling back
                            // to a fragment with an empty subject name.
                            if (subjectList.size() > position) {
                                getSupportFragmentManager().beginTransaction().replace(R.id.fl, new WenyuScoreFragment(subjectList.get(position), entertainmentBean)).commit();

                            } else {
                                getSupportFragmentManager().beginTransaction().replace(R.id.fl, new WenyuScoreFragment("", entertainmentBean)).commit();
                            }

                        }
                    });
                } else {
                    // With no subjects, the container still gets a fragment, given an empty
                    // subject name and the bean.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl, new WenyuScoreFragment("", entertainmentBean)).commit();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        preload_iv = findViewById(R.id.prelod_iv);
        fl_ll = findViewById(R.id.fl_ll);
        help_iv = findViewById(R.id.help_iv);
        iv_popu = findViewById(R.id.iv_popu);
        iv_popu.setOnClickListener(this);
        help_iv.setOnClickListener(this);
        backLayout = findViewById(R.id.wenyu_score_back);
        ll_popup = findViewById(R.id.ll_popup);
        backLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.WorkQuality_recycleView);
        // One span with horizontal orientation gives a single row of tabs that scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

    }

    /**
     * Changes the opacity of the whole activity window. onClick sets 0.3 while the popup is open,
     * and the dismiss listener restores 1.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_iv:
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean entity = new HelpPopBean();
                entity.setFirstTitle("音乐、美术老师学期末将学生成绩统一后台导入。");
                entity.setSecondTitle("根据分值等级，学生即可获得相应加星奖励。");
                list.add(entity);
                // The cast makes putExtra take the Serializable overload; HelpPopActivity reads
                // the list under "date", and each help tap appends one entry.
                intent.putExtra("date", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.iv_popu:
                // Null when the teacher has no classes, because iniPopupWindow is then never
                // called.
                if (pwMyPopWindow == null) {
                    break;
                }
                if (pwMyPopWindow.isShowing()) {
                    // 隐藏窗口，如果设置了点击窗口外消失，即不需要此方式隐藏
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                } else {
                    // 弹出窗口显示
                    setAlpha(0.3f);
                    // Dims the window, then shows the popup 20 pixels higher than the bottom of
                    // ll_popup.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            case R.id.wenyu_score_back:
                this.finish();
                break;
            default:
                break;
        }

    }

    private void iniPopupWindow() {
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = popupView.findViewById(R.id.lv_popup_list);
        pwMyPopWindow = new PopupWindow(popupView, 80, WindowManager.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        // 数据适配器
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);

        //list item menu_text 被点击时监听器
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is highlighted before the network check. When offline, only a toast
                // appears and no request is made, so the scores shown stay those of the previously
                // loaded class.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classList.get(position).getClassId() + "");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                // During onCreate's simulated tap the popup is not showing, so the dismiss step is
                // skipped.
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // Measures the list with no size limit so the popup's width (initially 80) matches its
        // widest row.
        lvPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every kind of dismissal and undoes the 0.3 dimming applied when the popup opens.
        pwMyPopWindow.setOnDismissListener(() -> {
            setAlpha(1f);
        });
        // Set together with setOutsideTouchable so that a tap outside the popup closes it.
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow.setOutsideTouchable(true);
    }
}
