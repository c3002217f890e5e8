/*
 * Shows one class's attendance for one week and lets the teacher change the class or the week. A
 * week range comes from WeekUtils.getWeek on a date. It is formatted as yyyy-MM-dd for the
 * request, and as yyyy.MM.dd and MM.dd for the span label. Picking a class in the dropdown calls
 * initData, which sends class_id, start_date and end_date, then fills the list with abnormal
 * students first and normal students sorted by pinyin. The previous/next week buttons move `time`
 * by seven days, and the calendar popup's OK commits a tapped date. These paths share
 * format_before/format_after, begin/end, time and clickDate, so each one rewrites them before it
 * loads.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.KaoqinAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.EntertainmentCompetitionBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.WeekAttendanceBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.CalendarView;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.WeekUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//======================
//        考勤
//======================

public class KaoqinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list of the adapter, rebuilt on each successful load: normal students sorted by
     * pinyin, then abnormal students inserted at the front.
     */
    private List<SortModel> SourceDateList;
    private CheckedTextView after_week;
    private CheckedTextView last_week;
    private LinearLayout fl_ll;
    private PinyinComparator pinyinComparator;
    private KaoqinAdapter adapter;
    private TextView dialog;
    private SideBar sideBar;
    private ListView sortListView;
    private PopupWindow mPopupWindow;
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    /**
     * 日历View
     */
    private CalendarView calendar;
    /**
     * 月份左、右箭头
     */
    private ImageButton calendarLeft, calendarRight;
    /**
     * 显示的年月
     */
    private TextView calendarCenter;
    private Button btn_ok;
    private Button btn_cancel;
    private SimpleDateFormat formats;
    private DateFormat df;
    private DateFormat df_end;
    private LinearLayout ll_popup;
    private View calendarView;
    /**
     * Week array from WeekUtils.getWeek, read as index 0 = start day and index 1 = end day by
     * every handler here.
     */
    private Date[] week;
    /**
     * Month shown in the pager title; onPageSelected resets it to currentDate and then steps it
     * one month.
     */
    Calendar calende = Calendar.getInstance();
    private View mCurrentView;
    /**
     * Pixel offset from the previous onPageScrolled call, compared with the next one to guess the
     * swipe direction stored in isLeft.
     */
    private int lastValue = -1;
    private boolean isLeft = true;
    /**
     * End of the week that was current when the screen opened; handed to every pager CalendarView
     * page.
     */
    private Date mCurrWeekMaxDay;
    /**
     * Month base for the pager title, moved one month per page change.
     */
    private Date currentDate = new Date();
    /**
     * End day as yyyy-MM-dd; sent as end_date and passed to KaoqinAdapter.
     */
    private String format_after;
    /**
     * Start day as yyyy-MM-dd; sent as start_date and passed to KaoqinAdapter.
     */
    private String format_before;
    /**
     * Label start in yyyy.MM.dd; end below uses MM.dd, joined as "begin - end" in tv_date_sapn.
     */
    private String begin;
    private String end;
    /**
     * Week picked on a pager page, kept apart from format_before/format_after until OK copies it
     * over.
     */
    private String pickedBefore;
    private String pickedAfter;
    private Context context;
    /**
     * Last day tapped on a pager page; stays null until such a tap, and OK does nothing but close
     * while it is null.
     */
    private Date clickDate;
    private SimpleDateFormat format;
    private CheckedTextView tv_date_sapn;
    private PopupWindow pwMyPopWindow;
    private ListView lvPopupList;
    List<HelpPopBean> list = new ArrayList<>();
    private TextView tv_class;
    ClassAdapter classAadapter;
    private List<TeacherCourse> classList = new ArrayList<>();
    /**
     * Millisecond instant of the week on screen; the week buttons move it by 604800000 ms, which
     * is 7 × 24 × 3600 × 1000.
     */
    private long time = System.currentTimeMillis();
    /**
     * Instant the screen opened; refreshBtnStatus disables next-week once time reaches it, so no
     * week after the current one can be stepped into.
     */
    private long time1 = time;
    private ImageView preload_iv;
    List<EntertainmentCompetitionBean> bean = new ArrayList<EntertainmentCompetitionBean>();

    /**
     * Builds the formatters and computes the current week before initViews, because initViews
     * writes begin and end into the span label. calendarView must be inflated before initViews,
     * since initCalendar and initViews look up the pager, buttons and calendar inside it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin);
        setStatusColor();
        context = this;
        df = new SimpleDateFormat("yyyy.MM.dd");
        df_end = new SimpleDateFormat("MM.dd");
        format = new SimpleDateFormat("yyyy-MM-dd");
        // When getWeek returns null the range fields stay null and no week is set.
        week = WeekUtils.getWeek(new Date(System.currentTimeMillis()));
        if (week != null) {
            SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
            String format_week1 = formats.format(week[0]);
            format_before = format_week1;
            String format_week2 = formats.format(week[1]);
            format_after = format_week2;
            mCurrWeekMaxDay = week[1];
            begin = df.format(week[0]);
            end = df_end.format(week[1]);
        }
        // Inflated without a parent; it becomes the content of mPopupWindow in initViews.
        calendarView = this.getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        initViews();
        // Classes come from the local database for the logged-in teacher's id.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());

        if (classList != null && classList.size() > 0) {
            iniPopupWindow();

            // 默认选中班主任所在的班级
            int pos = 0;
            // No break, so the last class with master == 1 wins; when none matches, pos stays 0
            // and the first class is used.
            for (int i = 0; i < classList.size(); i++) {
                if (classList.get(i).getMaster() == 1) {
                    pos = i;
                }
            }
            classAadapter.setPos(pos);
            // A programmatic click runs the same listener as a tap: it sets the title and loads
            // the first week. When the device is offline, it only shows the toast.
            lvPopupList.performItemClick(null, pos, 0);
        } else {
            // classAadapter is created only in the branch above. Without it the week buttons and
            // OK load nothing.
            classList = new ArrayList<>();
        }

    }


    /**
     * 初始化PopupWindow
     */
    private void iniPopupWindow() {
        // Builds the class dropdown. classAadapter wraps classList itself, so positions in the
        // list and the adapter match one to one.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.task_detail_popupwindow, null);
        lvPopupList = popView.findViewById(R.id.lv_popup_list);
        pwMyPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is stored before the network check, so the adapter's current class
                // changes even when offline, while the title and the data do not.
                classAadapter.setPos(position);
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    tv_class.setText(classList.get(position).getClassName());
                    initData(classList.get(position).getClassId());
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // measure(0, 0) passes an UNSPECIFIED spec, so the list reports its natural width, which
        // is then used as the popup width.
        lvPopupList.measure(0, 0);

        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Undoes the 0.3 dimming that tv_select applies when it shows the dropdown.
        pwMyPopWindow.setOnDismissListener(() -> KaoqinActivity.this.setAlpha(1.0f)); // 窗口消失时, 设置屏幕亮度

        // 点击窗口外时销毁
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        pwMyPopWindow.setOutsideTouchable(true);
    }

    /**
     * 初始化日历对象
     */
    private void initCalendar() {
        // Pager months are counted from today, so calende starts at the current date.
        calende.setTime(new Date());
        ViewPager mViewPager = calendarView.findViewById(R.id.view_pager);
        // Fifteen pages. Each page gets position - 14: page 14 gets 0 and page 0 gets -14.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                mCurrentView = (View) object;
            }

            public View getPrimaryItem() {
                return mCurrentView;
            }

            @Override
            public int getCount() {
                return 15;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView view = new CalendarView(context);
                // Each page is a fresh CalendarView, built on demand and removed in destroyItem.
                view.setCalendarData(position - 14);
                Log.w("res_pos", position + "==" + view.getYearAndmonth());

                view.setSelectMore(false);
                view.setCurrWeekMaxDay(mCurrWeekMaxDay);
                view.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void OnItemClick(Date downDate, Date upDate, Date clickDate) {
                        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                        String format_clickDate = format.format(clickDate);
                        // This is the only place clickDate is set, so OK commits a date only after
                        // a day on a pager page was tapped. The picked week is kept here, but the
                        // span text and the request dates wait for OK.
                        KaoqinActivity.this.clickDate = clickDate;
                        Date date = null;
                        try {
                            // Formatting and then parsing with yyyy-MM-dd drops the time of day,
                            // so getWeek receives midnight of the tapped day.
                            date = formats.parse(format_clickDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            Date[] week = WeekUtils.getWeek(date);
                            if (week != null) {
                                pickedBefore = KaoqinActivity.this.format.format(week[0]);
                                pickedAfter = KaoqinActivity.this.format.format(week[1]);
                                begin = df.format(week[0]);
                                end = df_end.format(week[1]);
                            }

                        }

                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });

        // Index 15 is past the last page (0..14); ViewPager clamps it to 14, the page with offset
        // 0.
        mViewPager.setCurrentItem(15);

        //根据左右滑动偏移量的不同,来判断滑动方向,从而改变月份标题
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //点击切换,偏移量为0.0
                if (positionOffset != (float) 0.0) {
                    //左右滑动时，判断第一次滑动后，一直到已经切换月份（则偏移量变为0）
                    //在这次左右滑动时，是在左拉还是在右拉
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // The title moves exactly one month per selected page, whichever way isLeft
                // points. It starts from currentDate, not from the page index.
                calende.setTime(currentDate);
                if (isLeft) {//去下一个月
                    calende.add(Calendar.MONTH, 1);
                    Log.e("onPageScrolled", "--->左划");
                } else {//去上一个月
                    calende.add(Calendar.MONTH, -1);
                    Log.e("onPageScrolled", "--->右划");
                }

                int year = calende.get(Calendar.YEAR);
                int month = calende.get(Calendar.MONTH);
                currentDate = calende.getTime();

                // Calendar.MONTH is 0-based, so MONTH 0 is shown as "-1" after the year.
                calendarCenter.setText(year + "-" + (month + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads format_before and format_after at call time, so every caller updates them first. The
     * loading dialog is closed in both onNext and onError.
     */
    private void initData(String classId) {
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> param = new HashMap<>();
        param.put("class_id", classId);
        param.put("start_date", format_before);
        param.put("end_date", format_after);
        HttpUtils.getInstance().getWeekAttendance(param, new MyObserver<WeekAttendanceBean>(this) {
            @Override
            public void onNext(WeekAttendanceBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                // Any status other than "ok" shows the server message and leaves the list as it
                // was.
                if ("ok".equals(bean.getStatus())) {
                    //加载数据
                    if (bean.getData() != null) {
                        // Both groups are counted only to choose between the empty-state image and
                        // the list.
                        List list = new ArrayList();
                        list.addAll(bean.getData().getAbnormal());
                        list.addAll(bean.getData().getNormal());
                        if (list.size() == 0) {//没有数据
                            preload_iv.setVisibility(View.VISIBLE);
                            fl_ll.setVisibility(View.GONE);
                        } else {//有数据
                            preload_iv.setVisibility(View.GONE);
                            fl_ll.setVisibility(View.VISIBLE);
                        }

                        // Normal students are converted and sorted first. Abnormal ones are then
                        // inserted at indices 0, 1, …, keeping their server order: abnormal [A, B]
                        // with sorted normal [C, D] gives [A, B, C, D].
                        SourceDateList = filledData(bean.getData().getNormal());
                        // 根据a-z进行排序源数据
                        Collections.sort(SourceDateList, pinyinComparator);
                        //在指定位置添加异常数据
                        if (bean.getData().getAbnormal() != null && bean.getData().getAbnormal().size() > 0) {
                            insertErrorData(bean.getData().getAbnormal());
                        }
                        // A new adapter is built on each load and also carries the requested date
                        // range.
                        adapter = new KaoqinAdapter(getBaseContext(), SourceDateList, format_before, format_after);
                        sortListView.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.showToast(KaoqinActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous list and visibility stay as they were.
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(KaoqinActivity.this, "加载考勤数据失败！");
            }
        });
    }

    /**
     * Uses the same field mapping as filledData: point holds the normal count, score the late
     * count and grade the leave count. Each row gets the section letter "异", so abnormal rows form
     * their own group before the pinyin groups.
     */
    private void insertErrorData(List<WeekAttendanceBean.DataBean.ItemBean> abnormal) {
        for (int i = 0; i < abnormal.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(abnormal.get(i).getStudentName());
            sortModel.setNumber(abnormal.get(i).getStudentNum());
            sortModel.setAvatar(abnormal.get(i).getHeadImg());
            sortModel.setPoint(abnormal.get(i).getNormalCount());
            sortModel.setScore(abnormal.get(i).getLateCount());
            sortModel.setGrade(abnormal.get(i).getLeaveCount());
            sortModel.setSid(abnormal.get(i).getSid());
            sortModel.setSortLetters("异");
            // Inserting at i, not at 0, keeps the abnormal rows in their incoming order at the
            // head of the list.
            SourceDateList.add(i, sortModel);
        }
    }

    /**
     * Runs initCalendar first, then wires the activity views and the views inside calendarView,
     * builds mPopupWindow, and finally sets up the side index bar.
     */
    private void initViews() {
        //初始化Calendar
        initCalendar();
        tv_class = findViewById(R.id.tv_select);
        tv_class.setOnClickListener(this);
        btn_cancel = calendarView.findViewById(R.id.btn_cancel);
        btn_ok = calendarView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        calendarCenter = calendarView.findViewById(R.id.calendarCenter);
        // This title is overwritten further down with calendar.getYearAndmonth().
        calendarCenter.setText(calende.get(Calendar.YEAR) + "-" + (calende.get(Calendar.MONTH) + 1));
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        last_week = findViewById(R.id.tv_last_week);
        after_week = findViewById(R.id.tv_after_week);
        tv_date_sapn = findViewById(R.id.tv_date_sapn);
        last_week.setOnClickListener(this);
        after_week.setOnClickListener(this);
        tv_date_sapn.setText(begin + " - " + end);
        // Next-week starts disabled and grayed (text_9) because time equals time1 at start.
        after_week.setClickable(false);
        after_week.setTextColor(getResources().getColor(R.color.text_9));
        // Single CalendarView inside the popup layout, separate from the pager pages; its arrows
        // and taps are handled below.
        calendar = calendarView.findViewById(R.id.calendar);
        calendar.setSelectMore(false); //单选

        btn_cancel = calendarView.findViewById(R.id.btn_cancel);
        btn_ok = calendarView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        calendarLeft = calendarView.findViewById(R.id.calendarLeft);
        calendarCenter = calendarView.findViewById(R.id.calendarCenter);
        calendarRight = calendarView.findViewById(R.id.calendarRight);
        calendarCenter.setText(calendar.getYearAndmonth());

        calendarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned text is split on '-', and parts 0 and 1 are shown with 年 and 月.
                String leftYearAndmonth = calendar.clickLeftMonth(); // 点击上一月 同时返回当前的年份和月份
                String[] split = leftYearAndmonth.split("-");
                calendarCenter.setText(split[0] + "年" + split[1] + "月");
            }
        });

        calendarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rightYearAndmonth = calendar.clickRightMonth(); // 点击下一月
                String[] strings = rightYearAndmonth.split("-");
                calendarCenter.setText(strings[0] + "年" + strings[1] + "月");
            }
        });
        formats = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike a pager tap, a tap on this calendar updates the request range and the span label
        // at once, without waiting for OK. It also leaves time unchanged.
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date downDate, Date upDate, Date clickDate) {
                SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                String format_clickDate = formats.format(clickDate);
                Date date = null;
                try {
                    date = formats.parse(format_clickDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    week = WeekUtils.getWeek(date);
                    if (week != null) {
                        SimpleDateFormat weekFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format_week1 = weekFormat.format(week[0]);
                        format_before = format_week1;
                        String format_week2 = weekFormat.format(week[1]);
                        format_after = format_week2;
                        begin = df.format(week[0]);
                        end = df_end.format(week[1]);
                        tv_date_sapn.setText(begin + " - " + end);
                    }

                }
            }
        });

        // The fourth argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        mPopupWindow = new PopupWindow(calendarView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true); // 设置popupwindow可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(() -> KaoqinActivity.this.setAlpha(1.0f)); // 窗口消失时, 设置屏幕亮度

        // 点击窗口外时销毁
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();

        findViewById(R.id.iv_calender).setOnClickListener(this);
        ll_popup = findViewById(R.id.ll_popup);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.title);
        sideBar.setTextView(dialog);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 数据尚未加载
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
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<WeekAttendanceBean.DataBean.ItemBean> data) {
        // Maps each server item to a SortModel and derives its section letter from the name's
        // pinyin.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data.get(i).getStudentName());
            sortModel.setNumber(data.get(i).getStudentNum());
            sortModel.setAvatar(data.get(i).getHeadImg());
            sortModel.setPoint(data.get(i).getNormalCount());
            sortModel.setScore(data.get(i).getLateCount());
            sortModel.setGrade(data.get(i).getLeaveCount());
            sortModel.setSid(data.get(i).getSid());
            // 汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(data.get(i).getStudentName());
            // First pinyin character, upper-cased: a name whose pinyin starts with "z" gets "Z",
            // while a digit or symbol fails the [A-Z] check and gets "#".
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


    @Override
    public void onClick(View v) {
        // Handles the popup buttons, the calendar icon, the two week buttons and the class
        // selector.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.btn_ok:
                if (clickDate != null) {
                    // Re-bases time on the picked day, so later previous/next presses step from
                    // the picked week. The next-week button is then re-evaluated against time1.
                    time = clickDate.getTime();
                    refreshBtnStatus();
                    // pickedBefore is null when getWeek returned null for the tap; the request
                    // range is then kept.
                    if (pickedBefore != null) {
                        format_before = pickedBefore;
                        format_after = pickedAfter;
                    }
                    tv_date_sapn.setText(begin + " — " + end);
                    // classAadapter is null when the teacher has no classes, so nothing is loaded.
                    if (classAadapter != null) {
                        initData(classAadapter.getCurTeacherCourse().getClassId());
                    }
                }

                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.iv_calender:
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        // Shown at the bottom of the root layout, with the window dimmed to 0.3
                        // until dismissal.
                        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), android.view.Gravity.BOTTOM, 0, 0);
                        setAlpha(0.3f);
                    }
                }
                break;
            case R.id.tv_after_week:
                last_week.setChecked(false);
                after_week.setChecked(true);
                // Adds seven days. If time was one week before time1, it now equals time1, and
                // refreshBtnStatus disables next-week again.
                time += 604800000L;
                refreshBtnStatus();
                // The week is recomputed from the new instant, not shifted from the old range.
                week = WeekUtils.getWeek(new Date(time));
                if (week != null) {
                    SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                    String format_week1 = formats.format(week[0]);
                    format_before = format_week1;
                    String format_week2 = formats.format(week[1]);
                    format_after = format_week2;
                    begin = df.format(week[0]);
                    end = df_end.format(week[1]);
                    tv_date_sapn.setText(begin + " - " + end);
                }
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    if (classAadapter != null) {
                        initData(classAadapter.getCurTeacherCourse().getClassId());
                    }
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_last_week:
                // Stepping back always leaves a later week available, so next-week is enabled
                // directly instead of through refreshBtnStatus.
                last_week.setChecked(true);
                after_week.setClickable(true);
                after_week.setChecked(false);
                after_week.setTextColor(getResources().getColor(R.color.text_3));
                // Subtracts seven days, the same 604800000 ms step used by next-week.
                time -= 604800000L;
                week = WeekUtils.getWeek(new Date(time));
                if (week != null) {
                    SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                    String format_week1 = formats.format(week[0]);
                    format_before = format_week1;
                    String format_week2 = formats.format(week[1]);
                    format_after = format_week2;
                    begin = df.format(week[0]);
                    end = df_end.format(week[1]);
                    tv_date_sapn.setText(begin + " - " + end);
                }
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    if (classAadapter != null) {
                        initData(classAadapter.getCurTeacherCourse().getClassId());
                    }
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_select:
                if (pwMyPopWindow != null) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    } else {
                        setAlpha(0.3f);
                        // Opens below tv_class, shifted 30 px left and 10 px down.
                        pwMyPopWindow.showAsDropDown(tv_class, -30, 10);
                    }
                }
                break;
        }
    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param alpha 范围：0~1.0
     */
    public void setAlpha(float alpha) {
        // Changes the alpha of the whole window. It is 0.3 while either popup is shown, and both
        // dismiss listeners set it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Compares the shown week's instant with the opening instant. At or after it, next-week is
     * disabled and grayed with text_9. Earlier, it is enabled, white when checked and text_3
     * otherwise.
     */
    private void refreshBtnStatus() {
        if (time >= time1) {
            after_week.setClickable(false);
            after_week.setTextColor(getResources().getColor(R.color.text_9));
        } else {
            after_week.setClickable(true);
            if (after_week.isChecked()) {
                after_week.setTextColor(getResources().getColor(R.color.white));
            } else {
                after_week.setTextColor(getResources().getColor(R.color.text_3));
            }
        }
    }


}
