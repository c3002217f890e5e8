/*
 * Shows one class at a time with each student's points for a chosen week, sorted by the first
 * letter of the name, and lets the teacher step between weeks or pick a week from a calendar.
 * onCreate fills in the week dates, builds the views and the class dropdown, then simulates a tap
 * on the current class so that its item listener calls initData. initData posts the class and week
 * to the server. It hands the reply to initshare, or the last saved reply when the request fails,
 * and initshare rebuilds the list adapter. The week lives in shared fields: time, checked against
 * time1, plus the date strings and labels that showWeek sets and initData reads.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.zl.mapschoolteacher.utils.CalendarView;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.WeekUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeishengCheckActivity extends Activity implements View.OnClickListener {

    /**
     * Sent as the type parameter of every query in initData; it is a non-final static, so
     * reassigning it changes all later requests.
     */
    public static  Integer TYPE_HEALTH_EXAM = 5100;


    private LinearLayout backLayout;
    /**
     * A moment inside the displayed week; each week button moves it by 604,800,000 ms (7 × 24 × 60
     * × 60 × 1000), which still fits in an int before being added to this long.
     */
    private long time = System.currentTimeMillis();
    /**
     * The launch time, kept fixed as the upper bound: while time equals it, the next-week button
     * stays disabled.
     */
    private long time1 = time;
    private TextView last_week, after_week;
    private TextView dialog;
    private Button btn_cancel, btn_ok;
    private LinearLayout ll_data, ll_popup, fl_ll;
    private ImageView help_iv, iv_popu, preload_iv;
    private PopupWindow mPopupWindow; // 弹出框
    private ListView lvPopupList;
    private PopupWindow pwMyPopWindow;// popupwindow班级
    ClassAdapter classAadapter;
    private TextView begin_tv, end_tv;
    List<HelpPopBean> list = new ArrayList<HelpPopBean>();
    /**
     * Holds at most the one parsed reply, since initshare clears it before adding.
     */
    List<WeishengCheckBean> jsonList = new ArrayList<>();
    /**
     * Label texts in yyyy年MM月dd日 form for the first and last day of the shown week.
     */
    private String begin, end;
    /**
     * The same two days as yyyy-MM-dd strings, sent as startDate and endDate; the OK handler also
     * compares them as strings, which sorts in date order for this fixed-width format.
     */
    private String format_before, format_after;
    private List<SortModel> SourceDateList;
    private ListView sortListView;
    private SideBar sideBar;
    private PinyinComparator pinyinComparator;
    private WeishengCheckAdapter adapter;
    private Date[] week;
    /**
     * Midnight of the last date tapped in the calendar popup, or null when no pick is waiting for
     * OK.
     */
    private Date pickedDate;
    private List<TeacherCourse> classList = new ArrayList<>();
    private CalendarView calendar;
    private View popupView;
    private ImageButton calendarLeft, calendarRight;
    private TextView calendarCenter; // 头部，如：2012年10月
    private SimpleDateFormat formats; // 获得当前日期对象
    private int jump;
    private int pos;
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;

    /**
     * Order matters here: popupView must be inflated before initView reads the calendar views from
     * it, and iniPopupWindow must run before performItemClick so that the click reaches its
     * listener and loads data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishegn_check);
        setStatusColor();
        week = WeekUtils.getWeek(new Date(System.currentTimeMillis()));
        // If WeekUtils returns null, the labels and request dates stay null until showWeek
        // receives a non-null week.
        if (week != null) {
            DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat bartDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            format_before = bartDateFormat.format(week[0]);
            format_after = bartDateFormat.format(week[1]);
            begin = format.format(week[0]);
            end = format.format(week[1]);
        }
        popupView = getLayoutInflater().inflate(R.layout.layout_popupwindow,
                null);
        initView();
        // Classes come from the local database for the logged-in user's uid; a null or empty
        // result leaves the dropdown and classAadapter unbuilt, so the week buttons only move the
        // dates and the class button does nothing.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            getIntent().getStringExtra("classId");
            iniPopupWindow();
            int i = 0;

            // Looks for the class matching the application's current class id; when that id is
            // null or nothing matches, the loop runs to the end.
            for (i = 0; i < classList.size(); i++) {
                TeacherCourse tc = classList.get(i);
                if (MyApplication.getCurClassId() != null) {
                    if (tc.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                        break;
                    }
                }
            }
            // Falls back to the first class; for example, three classes with no match leave i at
            // 3, which becomes 0.
            if(i == classList.size()){
                i = 0;
            }
            classAadapter.setPos(i);
            // A null view is enough because the item listener only uses the position; this
            // triggers the first data request.
            lvPopupList.performItemClick(null, i, 0);
        } else {
            // Replaces a null result with an empty list, so classList is never null afterwards.
            classList = new ArrayList<>();
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, and the
     * translucent flag is cleared so the color is not overlaid; the color call itself runs only on
     * Lollipop and later.
     */
    private void setStatusColor() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }

    }

    /**
     * @param classId 初始化数据 因为每个班级支持查看本周或者往周的情况。
     */
    private void initData(String classId) {
        // Posts classId, type and the current week's startDate and endDate; the values are copied
        // into params now, so a week change before the asynchronous reply arrives does not alter
        // this request.
        jsonList.clear();
        String url = HttpUrlConfig.MARK_QUERY;
        RequestParams params = new RequestParams();
        params.put("classId", classId+"");
        params.put("type", TYPE_HEALTH_EXAM.toString());
        params.put("startDate", format_before);
        params.put("endDate", format_after);

        Log.d("sxx", "initData: ------"+format_before);
        Log.d("sxx", "initData: -------"+format_after);

        DbUtils.asyncHttpClient.post(this, url, params,
                new MyResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                        // When the request fails, the last successful reply saved in
                        // WeishengCheck.txt is shown instead, whatever class or week it was for; a
                        // read error is only printed.
                        String read = "";
                        try {
                            read = FileUtils.read(getBaseContext(),
                                    "WeishengCheck.txt");
                            initshare(read);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Log.d("sxx", "onSuccess: -----"+content);
                        // Each successful body is parsed first and then saved, overwriting the
                        // cache file that onFailure reads.
                        initshare(content);
                        FileUtils.save(getBaseContext(), content, "WeishengCheck.txt");
                    }
                });
    }

    /**
     * @param content 初始化表格
     */
    private void initshare(String content) {
        // Only a result of "100" or "102" changes the screen; any other result, or a body that is
        // not valid JSON, leaves the previous list shown. The check uses String equals, so a
        // numeric 100 in the JSON would not match.
        JSONObject json = null;
        try {
            json = new JSONObject(content);
            if ("100".equals(json.get("result"))) {

                // The whole reply is mapped onto WeishengCheckBean with fastjson, and its marks
                // become the list rows.
                WeishengCheckBean bean = JSON.parseObject(json.toString(), WeishengCheckBean.class);
                jsonList.clear();
                jsonList.add(bean);
                if (jsonList.size() != 0) {
                    preload_iv.setVisibility(View.GONE);
                    fl_ll.setVisibility(View.VISIBLE);
                } else {
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                }

                // jsonList holds only the latest parsed response.
                SourceDateList = filledData(jsonList.get(0)
                        .getMarks());
                // Rows built by filledData are sorted with pinyinComparator and handed to a fresh
                // adapter on every reply; the side bar listener reads whichever adapter is
                // current.
                Collections.sort(SourceDateList, pinyinComparator);// 根据拼音，进行首字母自动排序
                adapter = new WeishengCheckAdapter(
                        getBaseContext(), SourceDateList);

                sortListView.setAdapter(adapter);
            } else if ("102".equals(json.get("result"))) {
                // With result "102", the adapter is dropped so the side bar listener returns early
                // until new data arrives, and the placeholder image replaces the list.
                jsonList.clear();
                adapter = null;
                sortListView.setAdapter(null);
                preload_iv.setVisibility(View.VISIBLE);
                fl_ll.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Wires the week buttons, the calendar popup, the help and class buttons, and the side
        // bar; it reads popupView, so popupView must already be inflated.
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        last_week = findViewById(R.id.last_week);
        after_week = findViewById(R.id.after_week);
        begin_tv = findViewById(R.id.begin_tv);
        end_tv = findViewById(R.id.end_tv);
        last_week.setOnClickListener(this);
        after_week.setOnClickListener(this);
        begin_tv.setText(begin);
        end_tv.setText(end);
        // The screen opens on the current week, so moving forward starts disabled and greyed.
        after_week.setClickable(false);
        after_week.setTextColor(Color.parseColor("#e0e0e0"));
        calendar = popupView.findViewById(R.id.calendar);
        calendar.setSelectMore(false);
        btn_cancel = popupView.findViewById(R.id.btn_cancel);
        btn_ok = popupView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        calendarLeft = popupView.findViewById(R.id.calendarLeft);
        calendarCenter = (TextView) popupView
                .findViewById(R.id.calendarCenter);
        calendarRight = (ImageButton) popupView
                .findViewById(R.id.calendarRight);
        calendarCenter.setText(calendar.getYearAndmonth());

        // 切换月份
        calendarLeft.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The calendar returns the new month as a dash-separated string whose first two
                // parts are shown as year and month.
                String[] split = calendar.clickLeftMonth().split("-");
                calendarCenter.setText(split[0] + "年" + split[1] + "月");

            }
        });

        calendarRight.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                String[] split = calendar.clickRightMonth().split("-");
                calendarCenter.setText(split[0] + "年" + split[1] + "月");
            }
        });

        formats = new SimpleDateFormat("yyyy-MM-dd");
        // 监听所选中的日期
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            // Only downDate, the tapped day, is used; the start and end dates passed in are
            // ignored.
            public void OnItemClick(Date selectedStartDate,
                                    Date selectedEndDate, Date downDate) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting and re-parsing drops the time of day, so the recorded date is midnight
                // of the tapped day. Picking a date only records it; the labels, request dates and
                // data change when OK is pressed.
                String format2 = formats.format(downDate);
                Date parse = null;
                try {
                    parse = sdf.parse(format2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed parse keeps the previous pick.
                if (parse != null) {
                    pickedDate = parse;
                }
            }
        });

        // 设置了两个点击外面可以取消的，一个是setBackgroundDrawable.另一个是setOutsideTouchable(true).

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);// 定义PopupWindow对象
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部可消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();

        ll_data = findViewById(R.id.ll_data);
        ll_popup = findViewById(R.id.ll_popup);
        ll_data.setOnClickListener(this);

        // help界面
        help_iv = findViewById(R.id.help_iv);
        iv_popu = findViewById(R.id.iv_popu);
        help_iv.setOnClickListener(this);
        iv_popu.setOnClickListener(this);

        backLayout = findViewById(R.id.weisheng_check_back);
        backLayout.setOnClickListener(this);

		/* 初始化A，B，C */
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        /* 设置右侧SiderBar触摸监听 */
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            // The first character of the touched letter is looked up in the current adapter; -1
            // means no row matches, and the list stays where it is.
            public void onTouchingLetterChanged(String s) {

                if (adapter == null) {
                    return;
                }
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        // Found last; it is only used by initshare and the side bar listener, which run after
        // initView returns.
        sortListView = findViewById(R.id.country_lvcountry);



    }

    /**
     * @param date 封装数据
     */
    private List<SortModel> filledData(List<WeishengCheckBean.MarksBean> date) {
        // Builds one row per mark with name, avatar, number and point, and takes a sort letter
        // from the first character of the name's pinyin. For example, pinyin starting with "w"
        // gives "W", and one starting with a digit or symbol gives "#".
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getUserName());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setNumber(date.get(i).getNumber());
            sortModel.setPoint(date.get(i).getPoint());
            // 汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(date.get(i).getUserName());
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
     * 更改窗口透明度
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        // Dims or restores the whole activity window; the popups call it with 0.3 when shown, and
        // their dismiss listeners reset it to 1.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows the given week (its first and last day, or nothing when it is null) in the labels and
     * keeps it as the dates the next request sends.
     */
    private void showWeek(Date[] shown) {
        // Unlike the same steps in onCreate, this also updates the two labels, which exist only
        // after initView.
        week = shown;
        if (week != null) {
            DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat bartDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            format_before = bartDateFormat.format(week[0]);
            format_after = bartDateFormat.format(week[1]);
            begin = format.format(week[0]);
            end = format.format(week[1]);
            begin_tv.setText(begin);
            end_tv.setText(end);
        }
    }

    /**
     * Clicks are dispatched by view id. The three week actions move the dates first, then reload
     * the selected class only when classAadapter exists and the network is up; offline they show a
     * toast, and the labels change either way.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.after_week:
                // Example: after two taps on last_week, time is time1 minus two weeks; one tap
                // here leaves it one week back with the button enabled, and a second tap returns
                // it to time1 and disables the button.
                time += 7 * 24 * 60 * 60 * 1000;
                if (time == time1) {
                    after_week.setClickable(false);
                    after_week.setTextColor(Color.parseColor("#e0e0e0"));
                } else {
                    after_week.setClickable(true);
                    after_week.setTextColor(Color.parseColor("#8fc320"));
                }
                showWeek(WeekUtils.getWeek(new Date(time)));
                if (classAadapter == null) {
                    break;
                } else if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classAadapter.getCurTeacherCourse().getClassId());//点击的classId
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_cancel:

                // The tapped button is highlighted and the other reset; cancelling keeps
                // pickedDate, but opening the popup again clears it.
                btn_cancel.setTextColor(Color.parseColor("#ffffff"));
                btn_cancel.setBackgroundColor(Color.parseColor("#8fc320"));
                btn_ok.setTextColor(Color.parseColor("#000000"));
                btn_ok.setBackgroundColor(Color.parseColor("#ffffff"));
                if (mPopupWindow.isShowing()) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.btn_ok:
                btn_ok.setTextColor(Color.parseColor("#ffffff"));
                btn_ok.setBackgroundColor(Color.parseColor("#8fc320"));
                btn_cancel.setTextColor(Color.parseColor("#000000"));
                btn_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
                if (mPopupWindow.isShowing()) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
                // With nothing tapped, OK only dismisses the popup and reloads the same week.
                if (pickedDate != null) {
                    Date[] picked = WeekUtils.getWeek(pickedDate);
                    // Cleared so that a second OK without a new tap does not reapply the same
                    // pick.
                    pickedDate = null;
                    if (picked != null) {
                        showWeek(picked);
                        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // Rebuilds time from the launch instant, stepping back one week while that
                        // week's start string is later than the picked week's start. For example,
                        // a date two weeks back stops after two steps with time at time1 minus two
                        // weeks, enabling next-week. A date in the current week or later leaves
                        // time at time1 and keeps next-week disabled, so later week taps continue
                        // from the shown week.
                        time = time1;
                        Date[] cur = WeekUtils.getWeek(new Date(time));
                        while (cur != null && bartDateFormat.format(cur[0]).compareTo(format_before) > 0) {
                            time -= 7 * 24 * 60 * 60 * 1000;
                            cur = WeekUtils.getWeek(new Date(time));
                        }
                        after_week.setClickable(time != time1);
                        after_week.setTextColor(Color.parseColor(time != time1 ? "#8fc320" : "#e0e0e0"));
                    }
                }
                if (classAadapter == null) {
                    break;
                } else if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classAadapter.getCurTeacherCourse().getClassId());
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.help_iv:
                // The field list is passed as the Serializable extra under "date"; it is an
                // ArrayList, which is why the cast holds.
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean bean = new HelpPopBean();
                bean.setFirstTitle("卫生检查年级排名进入前三名，全班学生即可获得相应加星奖励。");
                bean.setSecondTitle("老师按周查看班级学生卫生检查整体积星数。");
                list.add(bean);
                intent.putExtra("date", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.iv_popu:
                // pwMyPopWindow exists only when at least one class was loaded, otherwise the
                // button does nothing. A tap while the dropdown is shown closes it; otherwise the
                // window is dimmed and the dropdown appears below ll_popup, shifted up by 20.
                if (pwMyPopWindow == null) {
                    break;
                } else if (pwMyPopWindow.isShowing()) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                } else {
                    setAlpha(0.3f);
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            case R.id.last_week:
                after_week.setClickable(true);
                after_week.setTextColor(Color.parseColor("#8fc320"));
                time -= 7 * 24 * 60 * 60 * 1000;
                showWeek(WeekUtils.getWeek(new Date(time)));
                if (classAadapter == null) {
                    break;
                } else if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classAadapter.getCurTeacherCourse().getClassId());
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.ll_data:

                // Clears any pick left from a cancelled visit before the calendar is shown.
                pickedDate = null;
                setAlpha(0.3f);
                mPopupWindow.showAsDropDown(v);
                break;

            case R.id.weisheng_check_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 创建班级下拉框
     */
    private void iniPopupWindow() {
        // 泡泡布局
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the class dropdown over classList and creates classAadapter, which the week
        // buttons use to find the selected class; it must run before onCreate's performItemClick.
        View popupWindowView = inflater.inflate(
                R.layout.task_detail_popupwindow, null);
        lvPopupList = (ListView) popupWindowView
                .findViewById(R.id.lv_popup_list);

        // The width of 80 is replaced below by the list's measured width.
        pwMyPopWindow = new PopupWindow(popupWindowView, 80,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);

        classAadapter = new ClassAdapter(WeishengCheckActivity.this, classList);
        lvPopupList.setAdapter(classAadapter);


        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Marks the row as selected and requests data for that class with the current week
                // dates; the dropdown is dismissed whether or not the request was sent.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classList.get(position).getClassId());
                } else {

                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }

                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }

        });

        // ListView宽度
        lvPopupList.measure(0, 0);
        // measure(0, 0) passes unspecified measure specs, so the list reports its natural content
        // width, which becomes the popup width.
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        // A background drawable is set here as for the calendar popup, pairing with the
        // outside-touch setting below so that outside taps close the dropdown.
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_popupwindow));
        // 设置点击外部可消失
        pwMyPopWindow.setOutsideTouchable(true);

    }


}
