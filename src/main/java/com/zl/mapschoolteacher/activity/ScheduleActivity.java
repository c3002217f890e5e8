/*
 * Shows a weekly timetable as a grid of 7 columns and 9 rows, with a side list numbering the nine
 * lesson rows and a header of this week's Monday-to-Sunday day numbers. onCreate fills the header
 * and then initClassData fetches the teacher's classes. For school id "21" with at least one
 * class, it builds a drop-down of those classes behind an extra first entry, and in every "ok"
 * case it calls initData. initData loads lessons for mSelectedClassId into courseList, keyed by
 * grid cell, and attaches ScheduleAdapter, which reads courseList while drawing. Picking a
 * drop-down entry stores its index in pos and its class id, then calls initData again.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MasterClassListBean;
import com.zl.mapschoolteacher.bean.SheduleOverBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.entity.Schedule;
import com.zl.mapschoolteacher.javabean.ScheduleBean;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends BaseActivity {
    Context context;
    GridView gridview;
    ListView listView;
    /**
     * Index of the drop-down entry last picked; it stays 0 until a pick, so ClassAdapter
     * highlights the first entry at start.
     */
    int pos;
    ScheduleAdapter scheduleAdapter;

    private Intent intent;
    @BindView(R.id.tv_day1)
    TextView tv_day1;
    @BindView(R.id.tv_day2)
    TextView tv_day2;
    @BindView(R.id.tv_day3)
    TextView tv_day3;
    @BindView(R.id.tv_day4)
    TextView tv_day4;
    @BindView(R.id.tv_day5)
    TextView tv_day5;
    @BindView(R.id.tv_day6)
    TextView tv_day6;
    @BindView(R.id.tv_day7)
    TextView tv_day7;
    List<SheduleOverBean> overList = new ArrayList<>();
    SheduleOverBean sheduleOver = new SheduleOverBean();
    /**
     * Lessons keyed by grid cell index (row - 1) * 7 + column, from 0 to 62; a cell with no key
     * draws empty. initData fills it and ScheduleAdapter.getView reads it.
     */
    HashMap<Integer, ScheduleBean.DataBean.ClassnosBean> courseList = new HashMap<Integer, ScheduleBean.DataBean.ClassnosBean>();
    /**
     * Class id sent with the timetable request. It starts equal to the class id of the extra entry
     * initClassData puts first in the drop-down, so the first load and picking that entry send the
     * same request.
     */
    private String mSelectedClassId = "";
    /**
     * Drop-down entries. initClassData replaces this with the server list and inserts an extra
     * entry at index 0, so entry indexes match the popup's list positions.
     */
    private List<MasterClassListBean.DataBean> mMasterClassList = new ArrayList<>();
    TextView mClassNameTv;
    private PopupWindow mClassPopWindow;
    private final int classNo = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule1);
        context = this;
        setStatusColor();
        // Must run after setContentView so the day TextViews exist, and before initWeek writes to
        // them.
        ButterKnife.bind(this);
        initWeek();
        initClassData();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
        gridview = findViewById(R.id.gridview);
        listView = findViewById(R.id.listview);
        mClassNameTv = findViewById(R.id.classNameTv);
        // ClassNoAdapter draws the row numbers at once, while the grid gets its adapter only when
        // initData receives an "ok" timetable.
        listView.setAdapter(new ClassNoAdapter(this));
        listView.setScrollbarFadingEnabled(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);
        gridview.setScrollbarFadingEnabled(true);
        gridview.setVerticalScrollBarEnabled(false);
        gridview.setFastScrollEnabled(false);
        gridview.setOverScrollMode(GridView.OVER_SCROLL_NEVER);

        // Created once here but attached to the grid only in initData, again on each "ok" load.
        scheduleAdapter = new ScheduleAdapter();
    }


    private void initClassData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getMasterClass(map, new MyObserver<MasterClassListBean>(this) {
            @Override
            public void onNext(MasterClassListBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())) {
                    // Only a user whose school id is "21" gets the class drop-down; any other user
                    // gets the plain label and a timetable requested with the initial class id.
                    if ("21".equals(MyApplication.getUser_2().getSchoolId())) {
                        mMasterClassList = bean.getData();
                        if (mMasterClassList != null && mMasterClassList.size() > 0) {
                            // Extra first entry with an empty class id; placing it at index 0
                            // lines up the popup positions with mMasterClassList and with the
                            // default pos of 0.
                            MasterClassListBean.DataBean mDataBea = new MasterClassListBean.DataBean();
                            mDataBea.setClassName("个人课程表");
                            mDataBea.setClassId("");
                            mClassNameTv.setText("个人课程表");
                            mMasterClassList.add(0, mDataBea);
                            // Toggles the popup. Opening it dims the window to 30% and drops the
                            // popup 40 px left of the label and 10 px below it; the dismiss
                            // listener set in iniPopupWindow restores full opacity.
                            mClassNameTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mClassPopWindow.isShowing()) {
                                        mClassPopWindow.dismiss();
                                    } else {
                                        setAlpha(0.3f);
                                        mClassPopWindow.showAsDropDown(mClassNameTv, -40, 10);
                                    }
                                }
                            });
                            // Builds the mClassPopWindow that the click listener above uses, so it
                            // exists before the first tap.
                            iniPopupWindow();
                        } else {
                            mClassNameTv.setText("个人课程表");
                            // Clears the label's compound drawables because this branch sets up no
                            // drop-down.
                            mClassNameTv.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        mClassNameTv.setText("个人课程表");
                        mClassNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    // Runs for every "ok" response, so the timetable loads with or without a
                    // drop-down; a non-"ok" response or an error loads no timetable at all.
                    initData();
                } else {
                    ToastUtil.showToast(ScheduleActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(ScheduleActivity.this, "请求失败!");
            }
        });

    }

    /**
     * Draws the row numbers 1 to 9 beside the grid, each cell a ninth of the list's height.
     */
    class ClassNoAdapter extends BaseAdapter {

        Context context;

        public ClassNoAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int pos) {

            return pos + 1;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup p) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(context);
            }
            int hh = p.getHeight();
            view.setText("" + (pos + 1));
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            view.setBackgroundColor(Color.parseColor("#eeeeee"));
            // Example: a list 907 px tall gives (907 - 7) / 9 = 100 px per row. The parent height
            // is read on each call, so rows follow the list's current size.
            view.setHeight((hh - 7) / 9);
            view.setTextColor(getResources().getColor(R.color.text_3));
            return view;
        }

    }

    /**
     * Draws the 63 grid cells row by row, 7 columns to a row. getItem returns null, so cell
     * content comes only from courseList by index.
     */
    class ScheduleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 7 * 9;
        }

        @Override
        public Schedule getItem(int pos) {

            return null;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup p) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(context);
            }

            int hh = p.getHeight();
            // A cell index maps back as row = pos / 7 + 1 and column = pos % 7; for example, cell
            // 16 is lesson 3 in column 2.
            ScheduleBean.DataBean.ClassnosBean classnos = courseList.get(pos);
            if (classnos != null) {
                String s = classnos.getCourseName() + "\n";
                if (classnos.getClassName() != null) {
                    // Course name on the first line at 14 dp, and the class name with every "级"
                    // removed on the second at 11 dp. The split point is the course name's length
                    // plus one for the newline.
                    s += classnos.getClassName().replace("级", "");
                    SpannableStringBuilder style = new SpannableStringBuilder(s);
                    style.setSpan(new AbsoluteSizeSpan(14, true), 0, (classnos.getCourseName() + "\n").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new AbsoluteSizeSpan(11, true), (classnos.getCourseName() + "\n").length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(style);
                } else {
                    view.setText("");
                }

                // Alternates two backgrounds by cell parity. With 7 columns, cells next to each
                // other across or down always differ in parity.
                if (pos % 2 == 0) {
                    view.setBackground(getResources().getDrawable(R.drawable.radis_green1));
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.radis_green2));
                }
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.white));
                view.setText("");
            }
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Converts 7 dp to pixels before dividing the grid's height among the nine rows.
            view.setHeight((hh - DensityUtils.dp2px(context, 7)) / 9);
            view.setTextColor(getResources().getColor(R.color.white));
            return view;
        }
    }

    /**
     * Requests the timetable for mSelectedClassId and maps each lesson to a grid cell. A non-"ok"
     * response leaves the grid unchanged; an "ok" one without lessons empties it.
     */
    private void initData() {
        // Both onNext and onError stop this dialog, so every request ends it.
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", MyApplication.getUser_2().getMId());
        map.put("class_id", mSelectedClassId);
        HttpUtils.getInstance().getSchedule(map, new MyObserver<ScheduleBean>(this) {
            @Override
            public void onNext(ScheduleBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bean.getStatus())) {
                    // Another class's timetable replaces the lessons shown before.
                    courseList.clear();
                    List<ScheduleBean.DataBean> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        for (ScheduleBean.DataBean dataBean : data) {
                            // ParseDay gives the column, 0 for Monday through 6 for Sunday.
                            int col = ParseDay(dataBean.getWeek());
                            if (dataBean.getClassnos() != null && dataBean.getClassnos().size() > 0) {
                                for (ScheduleBean.DataBean.ClassnosBean classnos : dataBean.getClassnos()) {
                                    int row = classnos.getClassNo();
                                    // Example: a lesson with classNo 3 in column 2 lands in cell
                                    // (3 - 1) * 7 + 2 = 16. Two lessons that map to the same cell
                                    // keep only the later one, because put replaces the earlier
                                    // value.
                                    int pos = (row - 1) * 7 + col;//每行7天
                                    courseList.put(pos, classnos);
                                }
                            }
                        }
                    }
                    // setAdapter attaches the adapter on the first load, and on later loads makes
                    // the grid redraw every cell from the refilled courseList.
                    gridview.setAdapter(scheduleAdapter);
                } else {
                    ToastUtil.showToast(ScheduleActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(ScheduleActivity.this, "请求失败!");
            }
        });
    }


    private void iniPopupWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = mLayoutInflater.inflate(R.layout.task_detail_popupwindow, null);
        ListView listView = popupWindow.findViewById(R.id.lv_popup_list);
        // The height stays wrap-content; the width is replaced below by the measured list width.
        mClassPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a tap outside the popup
        // close it, which fires the dismiss listener.
        mClassPopWindow.setFocusable(true);
        ClassAdapter adapter = new ClassAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Stored so that ClassAdapter highlights this entry the next time the popup list
                // draws.
                ScheduleActivity.this.pos = pos;
                mSelectedClassId = mMasterClassList.get(pos).getClassId();
                mClassNameTv.setText(mMasterClassList.get(pos).getClassName());
                initData();
                // Dismissing also runs the listener set below, which restores the window alpha.
                mClassPopWindow.dismiss();
            }
        });
        // measure(0, 0) passes UNSPECIFIED specs, so the list reports the width it wants without
        // limits, and that width becomes the popup's width.
        listView.measure(0, 0);
        mClassPopWindow.setWidth(listView.getMeasuredWidth());
        mClassPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mClassPopWindow.setOnDismissListener(() -> setAlpha(1f));
        mClassPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        mClassPopWindow.setOutsideTouchable(true);
    }

    /**
     * Maps a weekday name to a column, Monday 0 through Sunday 6. Any other string falls through
     * to 0 and puts the lesson in the Monday column.
     */
    private int ParseDay(String week) {
        int col = 0;
        switch (week) {
            case "星期一":
                col = 0;
                break;
            case "星期二":
                col = 1;
                break;
            case "星期三":
                col = 2;
                break;
            case "星期四":
                col = 3;
                break;
            case "星期五":
                col = 4;
                break;
            case "星期六":
                col = 5;
                break;
            case "星期日":
                col = 6;
                break;
        }

        return col;
    }


    /**
     * Writes the day of the month for each day from Monday to Sunday of the current week into the
     * seven header views.
     */
    private void initWeek() {
        Calendar cal = Calendar.getInstance();//使用默认时区和语言环境获得一个日历。
        cal.setTime(new Date());
        cal.setFirstDayOfWeek(Calendar.MONDAY);//将每周第一天设为星期一，默认是星期天
        int day_of_month = cal.get(Calendar.DAY_OF_MONTH);//当前日期是本月的第几天
        int week_day = cal.get(Calendar.DAY_OF_WEEK);//作用是获取当前日期是一个星期的第几天
        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so offset is the number of days since
        // Monday. Wednesday (4) gives 2, and Sunday gives -1, which becomes 6 below.
        int offset = (week_day - Calendar.MONDAY);
        if (offset < 0) {
            offset += 7;//星期日属于本周
        }
        // add carries across month ends; for example, a Monday on the 30th of a 31-day month gives
        // the header 30, 31, 1, 2, 3, 4, 5.
        cal.add(Calendar.DAY_OF_MONTH, -offset);
        int monday_of_month = cal.get(Calendar.DAY_OF_MONTH);
        Log.w("res_week", day_of_month + "=" + offset + "=" + monday_of_month);

        tv_day1.setText(monday_of_month + "");
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tv_day2.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tv_day3.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tv_day4.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tv_day5.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tv_day6.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tv_day7.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
    }


    /**
     * Lists mMasterClassList by class name and colors the entry at pos apart from the rest. It
     * reads the list on each call, so it shows the list as it stands when drawn.
     */
    private class ClassAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * Holder for the row being bound. Reused rows bring their holder back through the view
         * tag, so findViewById runs only once per row view.
         */
        private ViewHodler viewHodler;

        public ClassAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            if (mMasterClassList != null && mMasterClassList.size() != 0) {
                return mMasterClassList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return mMasterClassList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = mInflater.inflate(R.layout.list_item_popupwindow, null);
                viewHodler.tvName = convertView.findViewById(R.id.tv_list_item);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            viewHodler.tvName.setText(mMasterClassList.get(position).getClassName());
            // pos here is the activity's field, the index last picked in the popup.
            if (position == pos) {
                viewHodler.tvName.setTextColor(ScheduleActivity.this.getResources().getColor(R.color.new_text_color));
            } else {
                viewHodler.tvName.setTextColor(ScheduleActivity.this.getResources().getColor(R.color.text_6));
            }
            return convertView;
        }
    }


    class ViewHodler {
        TextView tvName;
    }

    /**
     * Sets the whole window's alpha: 0.3 dims the screen while the popup shows, and 1 restores it.
     */
    public void setAlpha(float f) {
        WindowManager.LayoutParams lp = ScheduleActivity.this.getWindow().getAttributes();
        lp.alpha = f;
        ScheduleActivity.this.getWindow().setAttributes(lp);
    }
}
