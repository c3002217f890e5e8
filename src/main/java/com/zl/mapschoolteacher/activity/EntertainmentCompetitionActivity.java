/*
 * Shows a teacher's arts-competition marks for one class at a time, with the class picked from a
 * drop-down popup. onCreate reads the teacher's classes from the local database, builds the popup,
 * and simulates a tap on the current class's row. That tap runs initData, which either posts a
 * query or, when offline, reads the cached file. A "100" response is saved to the cache file and
 * passed to inintshare, which parses it into EntertainmentBean and binds a new WenyuAdapter.
 * loadedClassId links the single cache file to the class it came from, so offline mode does not
 * show one class's marks under another.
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

public class EntertainmentCompetitionActivity extends Activity implements View.OnClickListener {
    /**
     * Sent as the "type" parameter of every query so the shared MARK_QUERY endpoint returns this
     * screen's kind of marks.
     */
    public static Integer TYPE_ENTER_COMPE = 4300;

    private LinearLayout backLayout;

    private ListView listView, lvPopupList;
    private ImageView preload_iv, help_iv;
    /**
     * Class id of the response last written to the cache file in this session; stays null until
     * the first "100" response arrives.
     */
    private String loadedClassId;
    private ImageView iv_popu;
    private LinearLayout ll_popup;
    List<String> list = new ArrayList<>();
    /**
     * Help entries passed to HelpPopActivity under the "date" extra; onClick appends one entry per
     * tap on help_iv.
     */
    List<HelpPopBean> data = new ArrayList<>();
    private PopupWindow pwMyPopWindow;
    EntertainmentBean entertainmentcompetitionbean;
    WenyuAdapter adaptere;
    ClassAdapter classAadapter;
    private List<TeacherCourse> classList = new ArrayList<>();
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    private List<NineGridTestModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_competition);
        setStatusColor();
        initView();
        // Loads the classes linked to the logged-in user's uid; the result may be null, which the
        // check below handles.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            // The popup must be built first, because it creates lvPopupList and classAadapter,
            // which the selection code below uses.
            iniPopupWindow();
            // Defaults to the first class when no class id matches the app's current class. For
            // example, with classes [A, B, C] and current class B, the loop stops with selidx = 1.
            int selidx = 0;
            for (int i = 0; i < classList.size(); i++) {
                TeacherCourse teacherCourse = classList.get(i);
                if(MyApplication.getCurClassId() != null && teacherCourse.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                    selidx = i;
                    break;
                }
            }
            classAadapter.setPos(selidx);
            // A simulated tap with a null view runs the popup's item listener, so the first load
            // takes the same path as a user tap; the popup is not showing, so its dismiss step is
            // skipped.
            lvPopupList.performItemClick(null, selidx, 0);
        }else {
            // With no classes, the popup is never built and pwMyPopWindow stays null, so nothing
            // is loaded and the drop-down icon does nothing.
            classList = new ArrayList<>();
        }
    }

    /**
     * Makes the status bar opaque and tints it with title_bg; the tint is applied only from
     * Lollipop on, where setStatusBarColor exists.
     */
    private void setStatusColor() {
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

    private void initData(String classId) {
        //判断没有网络的情况，直接从缓存中读取数据
        if (NetUtils.isNetworkConnected(getBaseContext())) {
            String url = HttpUrlConfig.MARK_QUERY;
            try {
                RequestParams params = new RequestParams();
                params.put("type", "" + TYPE_ENTER_COMPE);
                params.put("classId", classId);
                // The request is asynchronous; the callbacks below run later and update the views
                // found in initView.
                DbUtils.asyncHttpClient.post(EntertainmentCompetitionActivity.this, url, params, new MyResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                        // A failed request only shows the error text; this screen does not fall
                        // back to the cache here, so the list keeps what it already showed.
                        ToastUtil.showToast(EntertainmentCompetitionActivity.this, content);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            // Both checks compare "result" with strings, so they match only when
                            // it is a JSON string. Any other value leaves the screen unchanged,
                            // and a missing key throws a JSONException, which is printed.
                            JSONObject jjs = new JSONObject(content);
                            if ("102".equals(jjs.get("result"))) {
                                ToastUtil.showToast(EntertainmentCompetitionActivity.this, "暂无数据");
                                preload_iv.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else if ("100".equals(jjs.get("result"))) {
                                // Only a "100" response is cached, and it is saved before
                                // rendering, so the offline branch below reads the last successful
                                // result. A "102" result shows the placeholder instead of the list.
                                FileUtils.save(getBaseContext(), content, "EntertainmentCompetition.txt");
                                // Recorded after saving, so the offline check below compares
                                // against the class whose data is actually in the file.
                                loadedClassId = classId;
                                inintshare(content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, this renders the cached copy. If no file exists yet, the exception is
            // printed and the screen keeps its previous state. If this session cached another
            // class, the placeholder is shown instead.
            if (loadedClassId != null && !loadedClassId.equals(classId)) {
                preload_iv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            try {
                // The one cache file holds only the most recent "100" response, whichever class it
                // came from.
                String content = FileUtils.read(getBaseContext(), "EntertainmentCompetition.txt");
                inintshare(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the live and cached paths. It picks the placeholder or the list from the number of
     * marks, then rebuilds the adapter either way.
     */
    private void inintshare(String content) {
        entertainmentcompetitionbean = JSON.parseObject(content, EntertainmentBean.class);
        if (entertainmentcompetitionbean.getMarks().size() != 0) {
            preload_iv.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            preload_iv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        initListView();
    }

    private void initListView() {

        // A new adapter is created on every load instead of updating the old one, so the list
        // always reflects the latest parsed bean.
        adaptere = new WenyuAdapter(this, entertainmentcompetitionbean);
        listView.setAdapter(adaptere);
    }

    /**
     * Must run before initData, because the response callbacks write to preload_iv and listView.
     */
    private void initView() {
        preload_iv = findViewById(R.id.prelod_iv);
        help_iv = findViewById(R.id.help_iv);
        iv_popu = findViewById(R.id.iv_popu);
        help_iv.setOnClickListener(this);
        backLayout = findViewById(R.id.wenyu_competition_back);
        ll_popup = findViewById(R.id.ll_popup);
        backLayout.setOnClickListener(this);
        iv_popu.setOnClickListener(this);
        listView = findViewById(R.id.sport_listView);

    }

    private void iniPopupWindow() {
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = popupView.findViewById(R.id.lv_popup_list);
        // The width of 80 is only an initial value; it is replaced below by the measured width of
        // the list.
        pwMyPopWindow = new PopupWindow(popupView, 80, WindowManager.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        // 数据适配器
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);

        //list item menu_text 被点击时监听器
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is highlighted even when offline. In that case a toast is shown, the
                // cached copy is loaded, and the popup still closes.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    // The class id is turned into a string by concatenation. Online and offline
                    // both reload; only the toast differs.
                    initData(classList.get(position).getClassId() + "");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                    initData(classList.get(position).getClassId() + "");
                }
                // During onCreate's simulated tap the popup is not showing, so this check prevents
                // a dismiss on a window that was never shown.
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // Measures the list with no size limit so the popup can be exactly as wide as its widest
        // row.
        lvPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every kind of dismissal (a row tap, a tap outside, or the toggle icon) and
        // undoes the 0.3 dimming applied when the popup opens.
        pwMyPopWindow.setOnDismissListener(() -> {
            setAlpha(1f);
        });
        // Set together with setOutsideTouchable so that a tap outside the popup closes it.
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow.setOutsideTouchable(true);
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
                entity.setFirstTitle("学生参加文娱竞赛即可得到不同程度的加星奖励。");
                entity.setSecondTitle("老师可随时查看本学期学生参加文娱竞赛的整体积星情况。");
                data.add(entity);
                // The cast makes putExtra take the Serializable overload; HelpPopActivity reads
                // the list back under the key "date".
                intent.putExtra("date", (Serializable) data);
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
                    // Dims the window before showing the popup 20 pixels higher than the bottom of
                    // ll_popup, so the two overlap slightly.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            case R.id.wenyu_competition_back:
                this.finish();
                break;
            default:
                break;
        }

    }
}
