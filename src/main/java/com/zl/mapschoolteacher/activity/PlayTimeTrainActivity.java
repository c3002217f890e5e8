/*
 * Shows a week's list of one class's students with their marks for type 3400, sorted by the pinyin
 * of their names, and lets a teacher switch class and week. onCreate computes the current week,
 * wires the views through initView, then clicks the class popup's row in code so its listener runs
 * initData for the remembered class. The week arrows and the calendar popup's OK button move the
 * week fields through showWeek and, when a class exists, call initData again. initData posts the
 * request and hands the JSON, or the cached copy, to inintshare, which builds the sorted adapter
 * through filledData. The fields time and time1 together stop forward navigation at the week in
 * which the screen opened.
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
import com.zl.mapschoolteacher.View.MyPoupWindow;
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
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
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

/**
 * 实现大课间锻炼年级排名功能
 */
public class PlayTimeTrainActivity extends Activity implements View.OnClickListener {
    private TextView dialog;
    private SideBar sideBar;
    private ListView sortListView;
    private WeishengCheckAdapter adapter;
    private TextView begin_tv, end_tv;
    private LinearLayout backLayout, ll_data, ll_popup;
    private ImageView help_iv, iv_popu;
    private CalendarView calendar;
    private Button btn_cancel, btn_ok;
    private ImageButton calendarLeft;
    private TextView calendarCenter;
    private ImageButton calendarRight;
    private TextView last_week, after_week;
    private LinearLayout fl_ll;
    private ImageView preload_iv;
    /**
     * Class of the last successful response in this activity; null until one succeeds. initData's
     * failure path uses it to decide whether the cached file may be shown.
     */
    private String loadedClassId;
    /**
     * Milliseconds inside the week the arrows show; time1 keeps the opening instant, and time ==
     * time1 means the forward label is disabled.
     */
    private long time = System.currentTimeMillis();
    private long time1 = time;
    /**
     * Week bounds from WeekUtils.getWeek: index 0 is formatted as the first day and index 1 as the
     * last, both for the labels and for the request.
     */
    private Date week[];
    /**
     * Date chosen in the calendar popup, held until OK is pressed; null means no pick, and opening
     * the popup clears it.
     */
    private Date pickedDate;
    /**
     * yyyy-MM-dd strings sent as startDate and endDate; onCreate and showWeek are the only
     * writers.
     */
    private String format_before, format_after;
    private String begin, end;
    List<HelpPopBean> list = new ArrayList<>();
    private List<SortModel> SourceDateList;
    private View popupView;
    private PopupWindow mPopupWindow;
    private List<TeacherCourse> classList = new ArrayList<>();
    private ListView lvPopupList;
    private PinyinComparator pinyinComparator;
    private MyPoupWindow pwMyPopWindow;
    ClassAdapter classAadapter;

    private int NUM_OF_VISIBLE_LIST_ROWS = 3;//下拉框条目数
    /**
     * Sent as the type parameter of every mark query this screen makes.
     */
    public static Integer TYPE_SPORT_EXERCISE = 3400;
    private int jump;
    private SimpleDateFormat formats;
    private List<NineGridTestModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_time_train);
        setStatusColor();
        // Inflated before initView, which looks up the calendar and its buttons inside this view
        // and wraps it in mPopupWindow.
        popupView = this.getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        // The week containing now; if getWeek returns null, the date strings stay unset.
        week = WeekUtils.getWeek(new Date(System.currentTimeMillis()));
        if (week != null) {
            DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format_before = format.format(week[0]);
            format_after = format.format(week[1]);
            begin = sdf.format(week[0]);
            end = sdf.format(week[1]);
        }
        // Must follow the week formatting, since initView copies begin and end into the labels.
        initView();
        // Classes looked up by the current user's uid.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            getIntent().getStringExtra("classId");
            // Creates classAadapter and the item listener that performItemClick below relies on.
            iniPopupWindow();
            int itemPos = 0;
            // Finds the index of the application's current class; if it is null or no class
            // matches, index 0 is used. Example: classes A, B, C with B current give itemPos 1.
            for (int i = 0; i < classList.size(); i++) {
                TeacherCourse t = classList.get(i);
                if (MyApplication.getCurClassId() != null && t.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                    itemPos = i;
                    break;
                }
            }
            classAadapter.setPos(itemPos);
            // Runs the popup's onItemClick directly, which marks the row and loads that class; the
            // popup is not showing, so its dismiss branch is skipped.
            lvPopupList.performItemClick(
                    null,
                    itemPos,
                    0);
        } else {
            // Keeps classList non-null; with no classes, classAadapter and pwMyPopWindow stay
            // null, so the click handlers skip loading and the class popup.
            classList = new ArrayList<>();
        }
    }

    /**
     * Clears the translucent status flag so the window draws its own bar background, then colours
     * the status bar; setStatusBarColor exists only from Lollipop on.
     */
    private void setStatusColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }

    /**
     * Requests marks for one class and the currently selected week range. A successful response is
     * rendered and then cached. On failure, the last cached response is rendered instead. The
     * cache file has a fixed name, so it holds whatever class and week last succeeded; if this
     * session cached another class, the placeholder is shown instead.
     */
    private void initData(String classId) {
        String url = HttpUrlConfig.MARK_QUERY;
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("type", TYPE_SPORT_EXERCISE.toString());
        params.put("startDate", format_before);
        params.put("endDate", format_after);
        Log.d("sxx", "initData: ------" + format_before);
        Log.d("sxx", "initData: -------" + format_after);
        // The callbacks do not check which class is selected now, so responses are rendered in the
        // order they arrive.
        DbUtils.asyncHttpClient.post(url, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                inintshare(response);
                FileUtils.save(getBaseContext(), response, "PlayTimeTrain.txt");
                // Set after the save, so a later failure for this class can fall back to the file
                // just written.
                loadedClassId = classId;
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // With no success yet in this activity, loadedClassId is null, the check passes,
                // and whatever file an earlier run left is read.
                if (loadedClassId != null && !loadedClassId.equals(classId)) {
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                    return;
                }
                try {
                    // Any exception from reading or rendering is printed, and the screen keeps its
                    // previous state.
                    String cache = FileUtils.read(getBaseContext(), "PlayTimeTrain.txt");
                    inintshare(cache);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void inintshare(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // object.get returns the raw value, so this matches only the JSON string "100"; a
            // numeric result matches neither branch and nothing on screen changes.
            if ("100".equals(object.get("result"))) {
                // Parsed again with fastjson into the bean; the org.json object only served to
                // test the result code.
                WeishengCheckBean weishengCheckBean = JSON.parseObject(object.toString(), WeishengCheckBean.class);
                if (weishengCheckBean != null) {
                    preload_iv.setVisibility(View.GONE);
                    fl_ll.setVisibility(View.VISIBLE);
                } else {
                    preload_iv.setVisibility(View.VISIBLE);
                    fl_ll.setVisibility(View.GONE);
                }
                SourceDateList = filledData(weishengCheckBean.getMarks());
                // 根据a-z进行排序源数据
                Collections.sort(SourceDateList, pinyinComparator);
                // A new adapter is built on each render, so the side bar's letter lookup targets
                // the latest list.
                adapter = new WeishengCheckAdapter(getBaseContext(), SourceDateList);
                sortListView.setAdapter(adapter);
            } else if ("102".equals(object.get("result"))) {
                // Only a toast: the list and placeholder keep their previous state, so an earlier
                // week's rows can stay visible.
                Toast.makeText(getBaseContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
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
        // The opening week is the current one, so stepping forward starts disabled.
        after_week.setClickable(false);
        after_week.setTextColor(Color.parseColor("#e0e0e0"));

        calendar = popupView.findViewById(R.id.calendar);// 日历控件
        calendar.setSelectMore(false); // 单选
        btn_cancel = popupView.findViewById(R.id.btn_cancel);
        btn_ok = popupView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        calendarLeft = popupView.findViewById(R.id.calendarLeft);
        calendarCenter = popupView.findViewById(R.id.calendarCenter);
        calendarRight = popupView.findViewById(R.id.calendarRight);
        calendarCenter.setText(calendar.getYearAndmonth());
        calendarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = calendar.clickLeftMonth();// 点击左键
                // The month string is split on '-', and its first two parts are shown as year and
                // month.
                String[] split = str.split("-");
                calendarCenter.setText(split[0] + "年" + split[1] + "月");
            }
        });
        calendarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = calendar.clickRightMonth();// 点击右键
                String[] split = str.split("-");
                calendarCenter.setText(split[0] + "年" + split[1] + "月");
            }
        });
        formats = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date newDate, Date startDate, Date endDate) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                // endDate is formatted to yyyy-MM-dd and parsed back, which drops the time of day,
                // so pickedDate falls at midnight.
                String formatStr = formats.format(endDate);
                Date date = null;
                try {
                    date = sf.parse(formatStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Picking a date only records it; the labels, request dates and data change when
                // OK is pressed.
                if (date != null) {
                    pickedDate = date;
                }
            }
        });

        // Full-width calendar popup; focusable and outside-touchable, so a tap outside closes it
        // and fires the dismiss listener.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出框可触摸
        mPopupWindow.setTouchable(true);
        // 设置弹出框可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置窗体背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹出框以外区域，弹出框消失
        mPopupWindow.setOutsideTouchable(true);
        // 刷新状态
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(() -> {
            // 当窗体消失，恢复屏幕的透明度
            setAlpha(1.0f);
        });

        ll_data = findViewById(R.id.ll_data);//时间选择
        ll_popup = findViewById(R.id.ll_popup);
        ll_data.setOnClickListener(this);

        help_iv = findViewById(R.id.help_iv);//帮助按钮
        iv_popu = findViewById(R.id.iv_popu);
        iv_popu.setOnClickListener(this);
        help_iv.setOnClickListener(this);
        backLayout = findViewById(R.id.play_train_back);// 返回
        backLayout.setOnClickListener(this);

        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        // Assigned last; the side bar listener reads it only when touched, which is after
        // onCreate.
        sortListView = findViewById(R.id.country_lvcountry);
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<WeishengCheckBean.MarksBean> mList) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        // Rows keep the server's order; the caller sorts them afterwards.
        for (int i = 0; i < mList.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(mList.get(i).getUserName());
            sortModel.setAvatar(mList.get(i).getAvatar());
            sortModel.setNumber(mList.get(i).getNumber());
            sortModel.setPoint(mList.get(i).getPoint());
            // 汉字转换成拼音

            String pinyin = Cn2Spell.getPinYin(mList.get(i).getUserName());
            // Only the first pinyin character decides the group: 'z' becomes 'Z', while a digit or
            // symbol fails the [A-Z] test below and the row goes under '#'.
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
     * 设置窗口的背景透明度
     */
    public void setAlpha(float bgAlpha) {
        // Dims the whole activity window; callers pass 0.3 when a popup opens, and each popup's
        // dismiss listener passes 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Shows the given week (its first and last day, or nothing when it is null) in the labels and
     * keeps it as the dates the next request sends.
     */
    private void showWeek(Date[] shown) {
        // The array is stored even when it is null, but the strings and labels then keep the
        // previous week.
        week = shown;
        if (week != null) {
            DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format_before = format.format(week[0]);
            format_after = format.format(week[1]);
            begin = sdf.format(week[0]);
            end = sdf.format(week[1]);
            begin_tv.setText(begin);
            end_tv.setText(end);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_train_back:// 返回
                finish();
                break;
            case R.id.btn_ok:
                // OK and Cancel swap highlight colours to show which one was pressed last.
                btn_ok.setTextColor(Color.parseColor("#ffffff"));
                btn_ok.setBackgroundColor(Color.parseColor("#8fc320"));
                btn_cancel.setTextColor(Color.parseColor("#000000"));
                btn_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
                if (mPopupWindow.isShowing()) {// 如果已经显示，那就隐藏
                    mPopupWindow.dismiss();
                }
                // Without a pick, OK just reloads the week already shown.
                if (pickedDate != null) {
                    Date[] picked = WeekUtils.getWeek(pickedDate);
                    pickedDate = null;
                    if (picked != null) {
                        showWeek(picked);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        // Rebuilds time so the arrows continue from the picked week. It starts
                        // from the opening instant and steps back one week while that week's first
                        // day sorts after the picked week's first day; yyyy-MM-dd strings compare
                        // like dates because every field has a fixed, zero-padded width. Example:
                        // a pick two weeks back runs the loop twice, giving time = time1 minus 14
                        // days and an enabled forward label. A pick in a later week skips the
                        // loop, so time stays time1 and forward stays disabled.
                        time = time1;
                        Date[] cur = WeekUtils.getWeek(new Date(time));
                        while (cur != null && format.format(cur[0]).compareTo(format_before) > 0) {
                            // 7*24*3600*1000 is 604,800,000, computed in int; it stays below
                            // Integer.MAX_VALUE, so nothing overflows before the value is widened
                            // to long.
                            time -= 7 * 24 * 3600 * 1000;
                            cur = WeekUtils.getWeek(new Date(time));
                        }
                        after_week.setClickable(time != time1);
                        after_week.setTextColor(Color.parseColor(time != time1 ? "#8fc320" : "#e0e0e0"));
                    }
                }
                // No classes means no class popup and nothing to request.
                if (classAadapter == null) break;
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    // Requests the class the adapter marks as selected, turned into a String by
                    // concatenation.
                    initData(classAadapter.getCurTeacherCourse().getClassId() + "");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_cancel:
                btn_cancel.setTextColor(Color.parseColor("#ffffff"));
                btn_cancel.setBackgroundColor(Color.parseColor("#8fc320"));
                btn_ok.setTextColor(Color.parseColor("#000000"));
                btn_ok.setBackgroundColor(Color.parseColor("#ffffff"));
                if (mPopupWindow.isShowing()) {// 如果已经显示，那就隐藏
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.last_week:
                // After stepping back there is always a later week to return to.
                after_week.setClickable(true);
                after_week.setTextColor(Color.parseColor("#8fc320"));
                time -= 7 * 24 * 3600 * 1000;
                showWeek(WeekUtils.getWeek(new Date(time)));
                if (classAadapter == null) break;
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classAadapter.getCurTeacherCourse().getClassId() + "");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.after_week:
                time += 7 * 24 * 3600 * 1000;
                // time only moves in whole weeks from time1, or from a whole-week offset set on
                // OK, so it meets time1 exactly and equality is enough to disable forward.
                if (time == time1) {
                    after_week.setClickable(false);
                    after_week.setTextColor(Color.parseColor("#e0e0e0"));
                } else {
                    after_week.setClickable(true);
                    after_week.setTextColor(Color.parseColor("#8fc320"));
                }
                showWeek(WeekUtils.getWeek(new Date(time)));
                if (classAadapter == null) break;
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classAadapter.getCurTeacherCourse().getClassId() + "");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_data://点击自定义日历
                // Clears a pick left from an earlier, cancelled calendar session, so only a date
                // chosen this time applies on OK.
                pickedDate = null;
                setAlpha(0.3f); // 设置屏幕透明度
                mPopupWindow.showAsDropDown(v);
                break;
            case R.id.help_iv://帮助按钮
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean helpPopBean = new HelpPopBean();
                helpPopBean.setFirstTitle("大课间锻炼年级排名进入前三名，全班学生即可获得相应加星奖励。");
                helpPopBean.setSecondTitle("老师按周查看班级学生大课间锻炼整体积星情况。");
                list.add(helpPopBean);
                intent.putExtra("date", (Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.iv_popu:// 显示班级
                // Null when the user has no classes, because iniPopupWindow runs only from
                // onCreate when classes exist.
                if (pwMyPopWindow == null) break;
                if (pwMyPopWindow.isShowing()) {// 如果已经显示，那就隐藏
                    pwMyPopWindow.dismiss();
                } else {
                    setAlpha(0.3f); // 设置屏幕透明度
                    // Anchored below ll_popup and lifted by 20 pixels.
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            default:
                break;
        }
    }

    private void iniPopupWindow() {
        View contentView = ((LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.task_detail_popupwindow, null);// 根据布局文件     生成View实例
        lvPopupList = contentView.findViewById(R.id.lv_popup_list);// 找到之后ListView中的id
        // The width of 80 is only a start; it is replaced below by the list's measured width.
        pwMyPopWindow = new MyPoupWindow(this, contentView, 80, ViewGroup.LayoutParams.WRAP_CONTENT);

        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        // 监听某个item的点击事件
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row in the adapter, then loads that class for the week already shown;
                // the week is not reset.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData(classList.get(position).getClassId() + "");
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // measure(0, 0) passes UNSPECIFIED on both axes, so the width is what the rows ask for
        // without a limit.
        lvPopupList.measure(0, 0);
        int width = lvPopupList.getMeasuredWidth();
        pwMyPopWindow.setWidth(width);
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setOnDismissListener(() -> {
            // 当窗体消失，恢复屏幕的透明度
            setAlpha(1.0f);
        });
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        // 设置点击弹出框以外区域，弹出框消失
        pwMyPopWindow.setOutsideTouchable(true);
    }
}
