/*
 * Shows homework star points for one of the teacher's classes. onCreate wires the views and gives
 * the list one EvaluateAdapter that lasts for the whole screen. It then reads the teacher's
 * classes from the local database, builds the class-picker popup and simulates a click on the
 * current class's row, which makes the first request. Each picked class posts a mark query of type
 * 2100. A "100" reply has its marks tagged with a pinyin initial, sorted by MarkBean's own
 * ordering and pushed into the adapter. Nothing is cached: a failed request only shows a toast.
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
import com.zl.mapschoolteacher.bean.EntertainmentCompetitionBean;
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

public class WorkjifenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the type parameter, as the text "2100".
     */
    public static Integer TYPE_CLASS_WORK = 2100;
    List<EntertainmentCompetitionBean> bean = new ArrayList<EntertainmentCompetitionBean>();
    private LinearLayout backLayout;
    ListView listview;
    SideBar sidebar;
    TextView dialog;
    EvaluateAdapter evaluateAdapter;
    private ImageView iv_data, help_iv;
    List<HelpPopBean> list = new ArrayList<HelpPopBean>();
    private FrameLayout fl_ll;
    private ImageView preload_iv;
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    private ListView lvPopupList;
    private PopupWindow pwMyPopWindow;
    private List<TeacherCourse> classList = new ArrayList<>();
    ClassAdapter classAadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workjifen);
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        help_iv = findViewById(R.id.help_iv);
        iv_data = findViewById(R.id.iv_data);
        help_iv.setOnClickListener(this);
        iv_data.setOnClickListener(this);
        backLayout = findViewById(R.id.deyu_back);
        backLayout.setOnClickListener(this);
        listview = findViewById(R.id.listview);
        dialog = findViewById(R.id.dialog);
        sidebar = findViewById(R.id.sidebar);
        // The one adapter is created here and only refreshed through updateView, so the side bar
        // listener below can use it without a null check, even before data arrives.
        evaluateAdapter = new EvaluateAdapter(this);
        listview.setAdapter(evaluateAdapter);
        sidebar.setTextView(dialog);
        // 设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no row has that initial, and the list then stays where it is.
                int position = evaluateAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }

            }
        });
        // A null or empty result skips building the popup and leaves pwMyPopWindow null; onClick
        // checks the size of classList for that reason.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            String classId = getIntent().getStringExtra("classId");
            iniPopupWindow();
            // Starts at the first class and moves to the one matching the application's current
            // class id. For example, classes A, B, C with current C gives pos 2, while no match or
            // no current class keeps 0.
            int pos = 0;
            for (int i = 0; i < classList.size(); i++) {
                TeacherCourse course = classList.get(i);
                if (MyApplication.getCurClassId() != null && course.getClassId().compareTo(MyApplication.getCurClassId()) == 0) { // 相等
                    pos = i;
                    break;
                }
            }
            // Highlights the row. The simulated click next runs the picker's item listener, which
            // is what issues the first request.
            classAadapter.setPos(pos);
            // 模拟点击
            lvPopupList.performItemClick(null, pos, 0);
        } else {
            // Keeps classList non-null so the size check in onClick can run.
            classList = new ArrayList<>();
        }


    }

    private void iniPopupWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.task_detail_popupwindow, null);
        View layoutView = mLayoutInflater.inflate(R.layout.list_item_popupwindow, null);
        lvPopupList = popupView.findViewById(R.id.lv_popup_list);
        // Width 80 is a starting value, replaced by the measured list width below.
        pwMyPopWindow = new PopupWindow(popupView, 80, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        TextView titleTv = layoutView.findViewById(R.id.tv_list_item);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Highlighted before the network check, so the choice shows even when no request
                // is sent.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classList.get(position).getClassId() + "");
                } else {

                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();

                }
                // This check makes the dismiss harmless on the simulated click from onCreate, when
                // the popup was never shown.
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });

        // Measures with no size limits so the popup width fits the widest class row.
        lvPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 设置弹出窗体的宽
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        // 设置弹出窗体的高
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 当弹出窗体消失时，把背景透明度恢复到1
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));

        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        // 点击窗体外区域时，窗体消失
        pwMyPopWindow.setOutsideTouchable(true);
    }

    /**
     * Posts the class id with type 2100 and mobile "true". Every reply reported as success goes
     * straight to initshare, which reads the result code itself.
     */
    private void initData(String classId) {
        String uri = HttpUrlConfig.MARK_QUERY;
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("type", TYPE_CLASS_WORK.toString());
        params.put("mobile", "true");
        DbUtils.asyncHttpClient.post(this, uri, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                initshare(content);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                try {
                    // Failure only toasts, and the adapter keeps whatever rows it had.
                    ToastUtil.showToast(WorkjifenActivity.this, "数据加载失败，请检查网络连接是否正常！");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    private void initshare(String content) {
        try {
            JSONObject object = new JSONObject(content);
            // result is compared as a string, so a numeric result or any code other than "100" and
            // "102" changes nothing. A missing marks field throws JSONException, which is printed
            // and leaves the views as they were.
            if ("100".equals(object.get("result"))) {
                List<MarkBean> marks = JSON.parseArray(object.getString("marks"), MarkBean.class);
                if (marks != null && marks.size() > 0) {
                    preload_iv.setVisibility(View.GONE);
                    fl_ll.setVisibility(View.VISIBLE);
                    for (MarkBean markBean : marks) {
                        // Tags each mark with the uppercase first letter of its name's pinyin, or
                        // "#" when that letter is outside A–Z; for example, pinyin "li" gives "L".
                        String pinyin = Cn2Spell
                                .getPinYin(markBean.getUserName());
                        String sortString = pinyin.substring(0, 1).toUpperCase();

                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            markBean.setSpell(sortString.toUpperCase());
                        } else {
                            markBean.setSpell("#");
                        }
                    }
                    // Sorting uses MarkBean's natural ordering, and the sorted list then replaces
                    // the adapter's rows.
                    Collections.sort(marks);
                    evaluateAdapter.updateView(marks);
                } else {
                    // An empty marks array shows the placeholder and hides the list frame, but
                    // leaves the adapter's rows as they were.
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                }

            } else if ("102".equals(object.get("result"))) {
                // "102" only toasts, and the views are untouched.
                Toast.makeText(getBaseContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置屏幕的背景透明度
     */
    public void setAlpha(float bgAlpha) {
        // Alpha 0.3 dims the window while the picker is open, and the dismiss listener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deyu_back:
                finish();
                break;
            case R.id.iv_data:
                // Without classes the popup was never built, so the button returns before touching
                // it.
                if (classList.size() == 0) {
                    return;
                }
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                } else {
                    setAlpha(0.3f);
                    // Opens the picker below the button, shifted 50 pixels right; a second tap
                    // closes it.
                    pwMyPopWindow.showAsDropDown(iv_data, 50, 0);
                }
                break;
            case R.id.help_iv:
                // The help screen gets the two help lines in a serializable list under the key
                // "date", with a slide-up transition.
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean bean = new HelpPopBean();
                bean.setFirstTitle("学生课后作业完成优秀，老师可根据实际情况及时对学生加星表扬。");
                bean.setSecondTitle("随时查看班级学生在作业质量的整体积星情况。");
                list.add(bean);
                intent.putExtra("date", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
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
