/*
 * Shows ranking data for one grade and one week under three tabs: class, sanitation and break
 * time. Each tab, grade or week change ends in display(), which swaps in a fresh fragment built
 * from the grade id and the week's "yyyy-MM-dd" start and end strings. The week moves by whole
 * weeks with the last/next buttons or jumps through a calendar popup; time and time1 decide
 * whether "next week" is enabled. The grade list comes from the server, and the teacher's own
 * class is picked automatically by simulating a list click. onCreate must set the week fields and
 * inflate calendarView before initView reads them.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.EntertainmentCompetitionBean;
import com.zl.mapschoolteacher.bean.GradeClassBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.fragment.ClassSortFragment;
import com.zl.mapschoolteacher.fragment.PlayTimeFragment;
import com.zl.mapschoolteacher.fragment.SanitationFragment;
import com.zl.mapschoolteacher.utils.CalendarView;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.WeekUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also its own click listener; onClick dispatches on the tapped view's id.
 */
public class ClassSortActivity extends BaseActivity implements View.OnClickListener {
    private View view_1;
    private View view_2;
    private View view_3;
    private LinearLayout ll_clean;
    private LinearLayout ll_grade_list;
    private LinearLayout ll_exercise;
    private TextView tv_classname;
    private ImageView iv_date;
    private LinearLayout ll_popup;

    private TextView last_week; //上一周
    private TextView after_week;//下一周
    private TextView after_week_tv;
    private TextView tv_date_sapn; //周日期跨度内容

    private DateFormat startStyle; //周开始
    private SimpleDateFormat endStyle;//周结束
    private SimpleDateFormat format;// 格式化时间
    private String format_before;//周开始传参标准
    private String format_after;//周结束传参标准
    private String begin;       //周开始
    private String end;         //周结束
    /**
     * Start and end dates of the shown week as returned by WeekUtils.getWeek; reassigned by the
     * week buttons.
     */
    private Date[] week;    //周开始结束集合
    private Date now;

    private FragmentManager fm;

    private LinearLayout bg_ll;

    List<HelpPopBean> list = new ArrayList<>();
    private ListView lvPopupList;          // popupwindow的listview
    private PopupWindow pwMyPopWindow;    // listview所在popupWindow

    /**
     * Moves by whole weeks on the week buttons, or to the tapped date's week on the calendar's OK; it is
     * the value compared with time1 to grey out "next week".
     */
    private long time = System.currentTimeMillis();//所选周的时间毫秒值
    /**
     * Fixed at creation and used only as the reference point: when time is at or after it, the
     * shown week is the current one.
     */
    private long time1 = System.currentTimeMillis();//当前一周的毫秒值

    /**
     * Tab index passed to display(): 0 class, 1 sanitation, 2 break time.
     */
    int selectType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_sort);
        // Header shows the start with the year and the end without it, e.g. "yyyy.MM.dd - MM.dd".
        startStyle = new SimpleDateFormat("yyyy.MM.dd");
        endStyle = new SimpleDateFormat("MM.dd");

        // 设置日期
        format = new SimpleDateFormat("yyyy-MM-dd");       //格式化当前时间
        now = new Date(System.currentTimeMillis());
        // The current week is taken from now; if WeekUtils returns null, the string fields stay
        // null.
        week = WeekUtils.getWeek(now);

        if (week != null) {
            format_before = format.format(week[0]);//开始时间
            format_after = format.format(week[1]);//结束时间
            begin = startStyle.format(week[0]);    //开始时间
            end = endStyle.format(week[1]);          //结束时间
            // Last day of the current week; it is given to every calendar page and is the anchor
            // for the OK-button week arithmetic.
            mCurrWeekMaxDay = week[1];
        }

        // Inflated before initView because initCalendar and initView both look up views inside it.
        calendarView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        initView();
        initClassWindow();
        initClassData();
    }

    /**
     * initCalendar runs first so calende is set before the popup header text is built from it.
     */
    private void initView() {
        initCalendar();
        ll_clean = findViewById(R.id.ll_clean);
        ll_grade_list = findViewById(R.id.ll_grade_list);
        ll_exercise = findViewById(R.id.ll_exercise);
        ll_popup = findViewById(R.id.ll_popup);
        tv_classname = findViewById(R.id.tv_classname);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        iv_date = findViewById(R.id.iv_date);
        last_week = findViewById(R.id.tv_last_week);
        after_week = findViewById(R.id.tv_after_week);
        // Looks up the same id as after_week, so both fields refer to one view.
        after_week_tv =  findViewById(R.id.tv_after_week);
        tv_date_sapn = findViewById(R.id.tv_date_sapn);
        tv_date_sapn.setText(begin + " - " + end);

        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);

        iv_date.setOnClickListener(this);
        ll_popup.setOnClickListener(this);
        last_week.setOnClickListener(this);
        after_week.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again; the screen
        // opens on the current week, where "next" is disabled.
        after_week.setClickable(false);     //当前周时，下一周不可点击
        ll_clean.setOnClickListener(this);
        ll_grade_list.setOnClickListener(this);
        ll_exercise.setOnClickListener(this);
        after_week_tv.setTextColor(getResources().getColor(R.color.text_9));//当前一周-下一周不可点击-变灰

        bg_ll = findViewById(R.id.bg_ll);

        //popwindow日历
        btn_cancel = calendarView.findViewById(R.id.btn_cancel);
        btn_ok = calendarView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        calendarCenter = calendarView.findViewById(R.id.calendarCenter);
        // Header shows year and 1-based month, e.g. MONTH 2 is shown as "-3".
        calendarCenter.setText(calende.get(Calendar.YEAR) + "-" + (calende.get(Calendar.MONTH) + 1));
        calendarWindow = new PopupWindow(calendarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        calendarWindow.setTouchable(true);
        calendarWindow.setFocusable(true);
        // However the calendar closes (OK, 取消, a touch outside, back), an unconfirmed tapped date
        // is dropped and the week strings go back to the shown week; after OK, time already holds
        // the picked week.
        calendarWindow.setOnDismissListener(() -> {
            setAlpha(1f);
            clickDate = null;
            Date[] shown = WeekUtils.getWeek(new Date(time));
            if (shown != null) {
                format_before = format.format(shown[0]);
                format_after = format.format(shown[1]);
                begin = startStyle.format(shown[0]);    //开始时间
                end = endStyle.format(shown[1]);          //结束时间
            }
        });
        // A background drawable is set so the outside-touch dismissal configured next can take
        // effect, as the class popup below also notes.
        calendarWindow.setBackgroundDrawable(new BitmapDrawable());
        calendarWindow.setOutsideTouchable(true);
        calendarWindow.update();

    }

    /*PopupWindow*/
    private PopupWindow calendarWindow;

    private View calendarView;

    /**
     * Month the calendar header stands on; each page change moves it one month from its previous
     * value.
     */
    private Date currentDate = new Date();

    private Button btn_ok, btn_cancel;

    /*点击的Date*/
    private Date clickDate;

    /**
     * Scratch calendar shared by the header setup and page-change month arithmetic.
     */
    Calendar calende = Calendar.getInstance();

    private TextView calendarCenter;

    private Date mCurrWeekMaxDay;

    /**
     * Last positionOffsetPixels seen, compared with the next one to tell swipe direction in
     * onPageScrolled.
     */
    private int lastValue = -1;

    private boolean isLeft = true;

    /**
     * Builds a 30-page month pager in which page 15 is the current month. Tapping a day only
     * stages the week in the string fields and clickDate; the OK button commits it.
     */
    private void initCalendar() {
        calende.setTime(new Date());
        ViewPager viewPager = calendarView.findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Records the page on screen in mCurrentView.
                mCurrentView = (View) object;
            }

            public View getPrimaryItem() {

                return mCurrentView;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView calendarView = new CalendarView(context);
                // 第15页为当前月份
                calendarView.setCalendarData(position - 15);
                Log.w("res_pos", position + "==" + calendarView.getYearAndmonth());
                calendarView.setSelectMore(false);
                calendarView.setCurrWeekMaxDay(mCurrWeekMaxDay);
                calendarView.setOnItemClickListener((start, end, clickDate) -> {
                    // This local formatter shadows the activity's format field. The tapped date is
                    // formatted with the field and parsed back here, which drops its time of day.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    String dateTime = ClassSortActivity.this.format.format(clickDate);
                    try {
                        date = format.parse(dateTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Staged selection; OK turns it into a new time, and any dismissal clears it.
                    ClassSortActivity.this.clickDate = clickDate;

                    if (date != null) {
                        Date[] weeks = WeekUtils.getWeek(date);
                        if (weeks != null) {
                            format_before = format.format(weeks[0]);
                            format_after = format.format(weeks[1]);
                            begin = startStyle.format(weeks[0]);    //开始时间
                            ClassSortActivity.this.end = endStyle.format(weeks[1]);          //结束时间
                        }
                    }


                });
                // Pages are plain views added to the container and removed in destroyItem;
                // isViewFromObject matches them by identity.
                container.addView(calendarView);
                return calendarView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return 30;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        // Set before the page listener is added, so this initial jump does not shift the header
        // month.
        viewPager.setCurrentItem(15);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Growing pixel offsets mean a swipe toward the next page (isLeft true); zero
                // offsets leave the direction unchanged.
                if (positionOffset != 0) {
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
                // The header moves exactly one month per selected page from currentDate, by the
                // last swipe direction, not from the page index. For example, month 3 after a
                // leftward swipe becomes "-4".
                calende.setTime(currentDate);

                if (isLeft) {
                    calende.add(Calendar.MONTH, 1);

                    Log.e("onPageScrolled", "--->左划");
                } else {
                    calende.add(Calendar.MONTH, -1);

                    Log.e("onPageScrolled", "--->右划");
                }

                int year = calende.get(Calendar.YEAR);
                int month = (calende.get(Calendar.MONTH) + 1);

                currentDate = calende.getTime();


                calendarCenter.setText(year + "-" + month);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Page currently shown by the calendar pager, set in setPrimaryItem.
     */
    private View mCurrentView;

    /**
     * Grades shown in the dropdown; the adapter reads it directly, so changes need
     * notifyDataSetChanged.
     */
    List<GradeClassBean.DataBean> mGradeList = new ArrayList<>();

    /**
     * Index into mGradeList of the grade display() uses; it starts at 0 until a grade is clicked.
     */
    int gradePosition = 0;

    List<EntertainmentCompetitionBean> bean = new ArrayList<>();

    /**
     * Builds the grade dropdown; its item click is the single path that changes the grade, used by
     * both the user and initClassData.
     */
    private void initClassWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局文件的视图

        View customView = inflater.inflate(R.layout.task_detail_popupwindow,
                null, false);
        // 创建PopupWindow实例,宽高自适应
        lvPopupList = customView.findViewById(R.id.lv_popup_list);
        pwMyPopWindow = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        pwMyPopWindow.setFocusable(true);
        adapter = new ClassAdapter(this);
        lvPopupList.setAdapter(adapter);

        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradePosition = position;
                GradeClassBean.DataBean item = mGradeList.get(position);

                // Only the clicked entry keeps the selected flag, and the adapter colours it
                // differently.
                for (int i = 0; i < mGradeList.size(); i++) {

                    if (i == position) {
                        mGradeList.get(i).setSelect(true);
                    } else {
                        mGradeList.get(i).setSelect(false);
                    }
                }
                tv_classname.setText(item.getGradeName());
                // Reloads the current tab for the new grade and current week strings; dismiss is
                // harmless when the click came from code and the popup is not showing.
                display(position, selectType);
                pwMyPopWindow.dismiss();
            }
        });

        lvPopupList.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        pwMyPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Undoes the dimming applied when the dropdown is opened in onClick.
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));
        // 需要设置一下此参数，点击外边可消失
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        // 设置点击窗口外边窗口消失
        pwMyPopWindow.setOutsideTouchable(true);

    }

    /**
     * 请求班级列表
     */
    private void initClassData() {
        // Asks for the grade list of the logged-in user's school; on failure only a toast is shown
        // and no fragment is loaded.
        Map<String, String> parMap = new HashMap<>();
        parMap.put("school_id", MyApplication.getUser_2().getSchoolId());
        HttpUtils.getInstance().getGradeClass(parMap, new MyObserver<GradeClassBean>(this) {
            @Override
            public void onNext(GradeClassBean bean) {
                super.onNext(bean);
                // Only status "ok" refreshes the list; any other status shows the server message.
                if ("ok".equals(bean.getStatus())) {
                    mGradeList.clear();
                    mGradeList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // Width is fixed at 100dp once data arrives; height still wraps the content.
                    pwMyPopWindow.setWidth(DensityUtils.dp2px(ClassSortActivity.this, 100));  //为pop指定宽度
                    pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //为pop指定高度

                    // Default grade comes from the app's master class, or else the first course
                    // stored locally for this teacher.
                    TeacherCourse entity = MyApplication.getMasterClass();
                    if (entity == null) {
                        List<TeacherCourse> teacherCourseList = DbUtils.getTeacherCourseByTid(MyApplication.getUser_2().getMId());
                        if (teacherCourseList != null && teacherCourseList.size() > 0) {
                            entity = teacherCourseList.get(0);
                        }
                    }
                    if (entity != null && entity.getGradeId() != null) {
                        String grade_id = entity.getGradeId();//获取主班级Id
                        for (int j = 0; j < mGradeList.size(); j++) {
                            // Equal ids select that row through performItemClick, which runs the
                            // click listener above and loads the first fragment. If no id matches,
                            // nothing is selected or loaded.
                            if (mGradeList.get(j).getGradeId().compareTo(grade_id) == 0) {
                                lvPopupList.performItemClick(null, j, 0);
                                break;
                            }
                        }
                    } else {
                        // Without a known class, the first grade is selected.
                        lvPopupList.performItemClick(null, 0, 0);
                    }

                } else {
                    ToastUtil.showToast(ClassSortActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(ClassSortActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Replaces the content frame with a new fragment of the given tab. Any tab index other than 0,
     * 1 or 2 leaves the frame as it is.
     */
    private void display(Integer grade_position, Integer category_pos) {
        // "-1" is passed as the grade id when the position is past the end of the list, e.g.
        // before the grades have loaded.
        String realId = "-1";
        if (mGradeList != null && mGradeList.size() > grade_position) {
            realId = mGradeList.get(grade_position).getGradeId() + "";
        }
        if (category_pos == 0) {
            //班级
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, new ClassSortFragment(realId, format_before, format_after)).commit();
        } else if (category_pos == 1) {
            //卫生
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, new SanitationFragment(realId, format_before, format_after)).commit();
        } else if (category_pos == 2) {
            //课间
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, new PlayTimeFragment(realId, format_before, format_after)).commit();
        }
    }

    /*调节透明度*/
    public void setAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.3 while a popup is open, 1 when it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The three tab cases set selectType, swap the tab background and hide one of the three
        // view_ views, then reload with the current grade.
        switch (v.getId()) {
            case R.id.ll_clean:
                selectType = 1;
                bg_ll.setBackgroundResource(R.drawable.ic_clickleft_bg);
                view_1.setVisibility(View.GONE);
                view_2.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.VISIBLE);
                display(gradePosition, selectType);
                break;
            case R.id.ll_grade_list:
                //班级
                selectType = 0;
                bg_ll.setBackgroundResource(R.drawable.ic_clickcenter_bg);
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.GONE);
                view_3.setVisibility(View.VISIBLE);
                display(gradePosition, selectType);
                break;
            case R.id.ll_exercise:
                //课间
                selectType = 2;
                bg_ll.setBackgroundResource(R.drawable.ic_clickright_bg);
                view_1.setVisibility(View.VISIBLE);
                view_2.setVisibility(View.VISIBLE);
                view_3.setVisibility(View.GONE);
                display(gradePosition, selectType);
                break;
            case R.id.iv_date:
                if (calendarWindow.isShowing()) {
                    calendarWindow.dismiss();
                } else {
                    // Shown at the bottom of the root layout with the window dimmed; the dismiss
                    // listener restores it.
                    calendarWindow.showAtLocation((View) this.findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                    setAlpha(0.3f);
                }
                break;
            case R.id.ll_popup:
                // The dropdown opens only after grades have loaded, under the class name.
                if (mGradeList.size() != 0) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    } else {
                        setAlpha(0.3f);
                        pwMyPopWindow.showAsDropDown(tv_classname, -70, 10);
                    }
                }
                break;
            case R.id.btn_ok:
                if (clickDate != null) {
                    Date[] picked = WeekUtils.getWeek(clickDate);
                    if (picked != null && mCurrWeekMaxDay != null) {
                        // Moves time from time1 by the rounded number of weeks between the picked
                        // week's end and the current week's end. For example, a gap of -14 days
                        // gives -2.0, so time = time1 - 2 weeks. A one-hour clock shift giving
                        // -1.994 also rounds to -2. Picking the current week yields exactly time1,
                        // so "next" is disabled.
                        time = time1 + Math.round((picked[1].getTime() - mCurrWeekMaxDay.getTime()) / (7 * 24 * 60 * 60 * 1000.0)) * 7 * 24 * 60 * 60 * 1000L;
                    } else {
                        // Without an anchor, time falls back to the tapped moment itself.
                        time = clickDate.getTime();
                    }
                    clickDate = null;
                }
                // The header shows the staged begin/end; the dismissal below recomputes every week
                // string from time before display() reads them.
                refreshBtnStatus();
                tv_date_sapn.setText(begin + " - " + end);
                if (calendarWindow.isShowing()) {
                    calendarWindow.dismiss();
                }
                display(gradePosition, selectType);
                break;
            case R.id.btn_cancel:
                if (calendarWindow.isShowing()) {
                    calendarWindow.dismiss();
                }
                break;
            case R.id.tv_after_week:
                //下一周
                time += 7 * 24 * 60 * 60 * 1000;
                // Re-checked after the step, so reaching the current week disables "next" again.
                refreshBtnStatus();
                week = WeekUtils.getWeek(new Date(time));//一周毫秒值传到工具类-返回开始和结束时间
                if (week != null) {
                    format_before = format.format(week[0]);
                    format_after = format.format(week[1]);
                    begin = startStyle.format(week[0]);    //开始时间
                    end = endStyle.format(week[1]);          //结束时间
                    tv_date_sapn.setText(begin + " - " + end);
                }

                // Offline, the header still moves but the previous fragment stays.
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    display(gradePosition, selectType);
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_last_week:
                //上一周
                after_week.setClickable(true);
                after_week_tv.setTextColor(getResources().getColor(R.color.white));
                time -= 7 * 24 * 60 * 60 * 1000;
                week = WeekUtils.getWeek(new Date(time));//一周毫秒值传到工具类-返回开始和结束时间

                if (week != null) {
                    SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                    format_before = formats.format(week[0]);
                    format_after = formats.format(week[1]);
                    begin = startStyle.format(week[0]);    //开始时间
                    end = endStyle.format(week[1]);          //结束时间
                    tv_date_sapn.setText(begin + " - " + end);
                }

                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    display(gradePosition, selectType);
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;

        }

    }


    /**
     * 刷新按钮状态
     */
    private void refreshBtnStatus() {
        // Compares raw milliseconds. time only changes in whole weeks from time1, or is reset to
        // time1 by OK on the current week, so equality marks the current week.
        if (time >= time1) {   //当前一周-下一周不可点击-变灰
            after_week.setClickable(false);
            after_week_tv.setTextColor(getResources().getColor(R.color.text_9));
        } else {
            after_week.setClickable(true);
            after_week_tv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Resolves a color resource id to its color value.
     */
    public int getcolor(int colorful) {
        return getResources().getColor(colorful);
    }

    /**
     * Row cache stored in the view tag so recycled rows skip findViewById.
     */
    class ViewHodler {
        TextView tvName;
    }

    ClassAdapter adapter;

    /**
     * popList adapter
     */
    private class ClassAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ViewHodler viewHodler;
        private Context mContext;

        public ClassAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Zero when the list is empty, otherwise the list size.
            return ((mGradeList == null || mGradeList.size() == 0) ? 0 : mGradeList.size());
        }

        @Override
        public GradeClassBean.DataBean getItem(int i) {
            return mGradeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated only when no recycled view is passed in.
            if (view == null) {
                viewHodler = new ViewHodler();
                view = mInflater.inflate(R.layout.list_item_popupwindow, null);
                viewHodler.tvName = view.findViewById(R.id.tv_list_item);
                view.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) view.getTag();
            }
            viewHodler.tvName.setText(mGradeList.get(i).getGradeName());

            // The selected grade uses new_bg colour and all others use text_3.
            if (mGradeList.get(i).isSelect()) {
                viewHodler.tvName.setTextColor(getResources().getColor(R.color.new_bg));
            } else {
                viewHodler.tvName.setTextColor(getResources().getColor(R.color.text_3));
            }
            return view;
        }
    }


    /**
     * Only delegates to the superclass; the popups and the network observer are not released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
