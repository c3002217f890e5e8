/*
 * Lets a teacher record morning or afternoon attendance for the class from
 * MyApplication.getMasterClass() on a chosen date, and send it. On create it binds the views,
 * picks today's date and a half-day from the current hour (which starts the student fetch), and
 * then fetches the teacher's list of attendance dates for the date popup. Each half-day switch or
 * date pick fetches the students again. When the chosen half-day has not been sent and a locally
 * cached list exists, that cached list is used instead of the server's students. Each student gets
 * a pinyin spelling and an index letter for the side bar and the search filter. Sending is refused
 * once the half-day has a send time; after a successful send, both lists reload.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.AttendancePopListAdapter;
import com.zl.mapschoolteacher.adapter.AttendanceSpecialAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.AttendanceBean;
import com.zl.mapschoolteacher.bean.AttendancePopListBean;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceSpecialActivity extends BaseActivity {

    @BindView(R.id.attendanceSpe_backIv)
    ImageView mBackIv;
    @BindView(R.id.attendanceSpe_dateTv)
    TextView mDateTv;
    @BindView(R.id.attendanceSpe_amCTv)
    CheckedTextView mAmCTv;
    @BindView(R.id.attendanceSpe_pmCTv)
    CheckedTextView mPmCTv;
    @BindView(R.id.attendanceSpe_allComeTv)
    TextView mAllComeTv;
    @BindView(R.id.attendanceSpe_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.attendanceSpe_scrollTopBtn)
    Button mScrollTopBtn;
    @BindView(R.id.attendanceSpe_sendBtn)
    Button mSendBtn;
    @BindView(R.id.attendanceSpe_sideTitleTv)
    TextView mSideTitleTv;
    @BindView(R.id.attendanceSpe_sidebar)
    SideBar mSidebar;
    @BindView(R.id.attendanceSpe_dateLl)
    LinearLayout mDateLl;
    @BindView(R.id.attendanceSpe_searchIv)
    ImageView mSearchIv;
    @BindView(R.id.attendanceSpe_searchEt)
    EditText mSearchEt;
    @BindView(R.id.attendanceSpe_cancleTv)
    TextView mCancleTv;
    @BindView(R.id.attendanceSpe_emptyIv)
    ImageView mEmptyIv;
    @BindView(R.id.titleRl)
    RelativeLayout mTitleRl;
    /**
     * Running sum of vertical scroll deltas, in pixels. It is reset to 0 only by the scroll-to-top
     * button. Past 500 it shows that button.
     */
    private int mTotalDy = 0;

    private AttendanceSpecialAdapter mAdapter;
    private PopupWindow mPopupWindow;
    @BindView(R.id.attendanceSpe_shadeView)
    View mShadeView;
    private String mQueryDate;//查询的日期，格式yyyy-MM-dd
    /**
     * Still 0 when the adapter is built in initView; setAmState or setPmState set it to 1 or 2
     * right after and pass it on through updateAmPm.
     */
    private int mAmPmState;//上下午状态，1：上午，2：下午

    /**
     * The same list instance is handed to the adapter at construction and again through
     * setListData. It is cleared and refilled in place on each successful load.
     */
    private List<SchoolKaoqinBean> mList = new ArrayList<>();
    private boolean mAmSendState;//上午是否发送过考勤，true为已发送
    private boolean mPmSendState;//下午是否发送过考勤，true为已发送

    /**
     * Shared with the popup's adapter, which receives this same instance. initAttendHistoryData
     * clears and refills it without replacing it.
     */
    private List<AttendancePopListBean.DataBean> mPopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_special);
        ButterKnife.bind(this);
        // Must exist before initAttendHistoryData runs, because its callback clears this list.
        mPopList = new ArrayList<>();
        initView();
        initListener();
        // initView has already started the student fetch through setAmState or setPmState, so the
        // two requests run at once.
        initAttendHistoryData();
    }

    private void initView() {
        mSidebar.setTextView(mSideTitleTv);
        // Formats in the device's default time zone; this string is sent as given_date and is part
        // of the cache key.
        mQueryDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mDateTv.setText(mQueryDate);

        // Receives mAmPmState while it is still 0 and the shared mList; the real half-day reaches
        // the adapter later through updateAmPm.
        mAdapter = new AttendanceSpecialAdapter(this, mList, mAmPmState, sp, mQueryDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        Calendar calendar = Calendar.getInstance();
        // Hours 0 to 12 count as morning and 13 onward as afternoon, so 12:59 selects morning and
        // 13:00 selects afternoon; either branch also issues the first student fetch.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
            setPmState();
        } else {
            setAmState();
        }
    }

    private void initListener() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The adapter is refiltered on every edit; the text's emptiness then swaps the
                // search icon and the cancel text.
                mAdapter.updateFilter(editable.toString());
                if (editable.toString().length() > 0) {
                    mSearchIv.setVisibility(View.GONE);
                    mCancleTv.setVisibility(View.VISIBLE);
                } else {
                    mCancleTv.setVisibility(View.GONE);
                    mSearchIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched index is used; -1 means no student is
                // under that letter, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the net offset, for example 300 then 250 gives 550 and shows the button.
                mTotalDy += dy;
                if (mTotalDy > 500) {
                    mScrollTopBtn.setVisibility(View.VISIBLE);
                } else {
                    mScrollTopBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取该班所有学生考勤信息
     */
    private void initAttendData() {
        // Lists the class's students and their attendance for mQueryDate, then fills the adapter
        // for the current half-day.
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> params = new HashMap<>();
        params.put("class_id", MyApplication.getMasterClass().getClassId());
        params.put("given_date", mQueryDate);
        HttpUtils.getInstance().getStudentsAttend(params, new MyObserver<AttendanceBean>(this) {
            @Override
            public void onNext(AttendanceBean attendanceBean) {
                super.onNext(attendanceBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(attendanceBean.getStatus())) {
                    // A non-null send time marks that half-day as already sent.
                    mAmSendState = attendanceBean.getData().getAmSendTime() != null;
                    mPmSendState = attendanceBean.getData().getPmSendTime() != null;
                    // The all-present action is disabled only for a half-day that has already been
                    // sent.
                    if ((mAmPmState == 1 && mAmSendState) || (mAmPmState == 2 && mPmSendState)) {
                        mAllComeTv.setEnabled(false);
                    } else {
                        mAllComeTv.setEnabled(true);
                    }

                    // The cache key is built from the query date, the half-day and the teacher id,
                    // so morning and afternoon keep their own unsent marks.
                    String cacheAttendance = sp.getString("cacheAttendance" + mQueryDate + mAmPmState + MyApplication.getUser_2().getMId(), "");
                    List<SchoolKaoqinBean> attendanceBeans;
                    //如果上午/下午未发送考勤，且本地有缓存未发送数据，获取缓存
                    if ((mAmPmState == 1 && !mAmSendState && !TextUtils.isEmpty(cacheAttendance)) || (mAmPmState == 2 && !mPmSendState && !TextUtils.isEmpty(cacheAttendance))) {
                        // The cached JSON array replaces the server's student list entirely, so
                        // unsent marks made on the device reappear.
                        attendanceBeans = JSON.parseArray(cacheAttendance, SchoolKaoqinBean.class);
                    } else {
                        attendanceBeans = attendanceBean.getData().getStudents();
                    }
                    // On a null or empty list nothing is cleared, so the adapter keeps showing the
                    // previous students.
                    if (attendanceBeans != null && attendanceBeans.size() > 0) {
                        mList.clear();
                        for (SchoolKaoqinBean schoolKaoqinBean : attendanceBeans) {
                            String allSpell = TextPinyinUtil.getInstance().getPinyin(schoolKaoqinBean.getStudentName());
                            schoolKaoqinBean.setAllSpell(allSpell);
                            // The first pinyin character sets the index letter: a spelling
                            // starting with z gives "Z", and one starting with a digit or other
                            // symbol gives "#".
                            String head = allSpell.substring(0, 1).toUpperCase();
                            if (head.matches("[A-Z]")) {
                                schoolKaoqinBean.setSpell(head.toUpperCase());
                            } else {
                                schoolKaoqinBean.setSpell("#");
                            }
                            mList.add(schoolKaoqinBean);
                        }

                        // Passes the shared list back to the adapter after it has been refilled.
                        mAdapter.setListData(mList);
                        // The current search text is passed along so an active filter survives the
                        // reload.
                        mAdapter.updateAmPm(mAmPmState, mAmSendState, mPmSendState, mSearchEt.getText().toString().trim());
                    }

                } else {
                    // A status other than "ok" shows the server's message and leaves the list
                    // unchanged.
                    ToastUtil.showToast(AttendanceSpecialActivity.this, attendanceBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(AttendanceSpecialActivity.this, "加载考勤数据失败！");
            }
        });
    }

    /**
     * 获取考勤日期List
     */
    private void initAttendHistoryData() {
        // Fetches the teacher's attendance dates by user id into mPopList for the date popup.
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getWeekAttend(params, new MyObserver<AttendancePopListBean>(this) {
            @Override
            public void onNext(AttendancePopListBean attendancePopListBean) {
                super.onNext(attendancePopListBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(attendancePopListBean.getStatus())) {
                    // Cleared before the data is checked, so an empty response leaves the popup
                    // with no dates.
                    mPopList.clear();
                    List<AttendancePopListBean.DataBean> data = attendancePopListBean.getData();
                    if (data != null && data.size() > 0) {
                        mPopList.addAll(data);
                    } else {
                        ToastUtil.showToast(AttendanceSpecialActivity.this, "未获取到历史考勤数据！");
                    }
                } else {
                    ToastUtil.showToast(AttendanceSpecialActivity.this, attendancePopListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(AttendanceSpecialActivity.this, "加载历史考勤数据失败！");
            }
        });
    }

    @OnClick({R.id.attendanceSpe_backIv, R.id.attendanceSpe_amCTv, R.id.attendanceSpe_pmCTv, R.id.attendanceSpe_allComeTv, R.id.attendanceSpe_scrollTopBtn, R.id.attendanceSpe_dateLl, R.id.attendanceSpe_cancleTv, R.id.attendanceSpe_sendBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attendanceSpe_sendBtn:
                // The confirmation text depends on the adapter's exception flag; send runs only
                // after the user confirms.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", mAdapter.getAllStuIsExceptionState() ? "发送考勤后，将无法对异常考勤学生进行备注，确定发送考勤信息？" : "确认发送考勤信息给家长吗?");
                confirmDialog.setOklistener(v -> {
                    confirmDialog.dismiss();
                    send();
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.attendanceSpe_backIv:
                finish();
                break;
            case R.id.attendanceSpe_amCTv:
                setAmState();
                break;
            case R.id.attendanceSpe_pmCTv:
                setPmState();
                break;
            case R.id.attendanceSpe_allComeTv:
                mAdapter.setAllStuCome();
                break;
            case R.id.attendanceSpe_scrollTopBtn:
                // The scroll sum is reset along with the jump, so the button hides on the next
                // scroll event near the top.
                mTotalDy = 0;
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.attendanceSpe_dateLl:
                showPopupwindow();
                break;
            case R.id.attendanceSpe_cancleTv:
                mSearchEt.setText("");
                break;
        }
    }

    /**
     * 发送考勤
     */
    private void send() {
        // A half-day with a send time cannot be sent again; the same check is repeated for the
        // afternoon below.
        if (mAmPmState == 1 && mAmSendState) {
            SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "您已经考勤过了，不能重复考勤", 14, "", R.color.blue_new).show(getSupportFragmentManager(), "");
            return;
        }
        if (mAmPmState == 2 && mPmSendState) {
            SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "您已经考勤过了，不能重复考勤", 14, "", R.color.blue_new).show(getSupportFragmentManager(), "");
            return;
        }
        String allStuAttendanceState = mAdapter.getAllStuAttendanceState();
        if (allStuAttendanceState == null) {
            // A null result from the adapter stops the send before the button is disabled or any
            // request is made.
            return;
        }
        // Disabled to block a second submission while the request runs; both callbacks enable it
        // again.
        mSendBtn.setEnabled(false);
        // State 1 maps to "am"; any other value, including 2, maps to "pm".
        String ampmState = mAmPmState == 1 ? "am" : "pm";
        CustomProgressDialog.showLoading(this, "考勤发送中...");
        Map<String, String> params = new HashMap<>();
        params.put("given_date", mQueryDate);
        params.put("sign", ampmState);
        params.put("uid", MyApplication.getUser_2().getMId());
        params.put("class_id", MyApplication.getMasterClass().getClassId());
        params.put("data", allStuAttendanceState);
        HttpUtils.getInstance().sendAttendance(params, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean results) {
                super.onNext(results);
                mSendBtn.setEnabled(true);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(results.getStatus())) {
                    SendSuccessDailog.newInstance().setMsg(R.drawable.ic_checkmarck_bg, "发送成功", 0, "", R.color.blue_new).show(getSupportFragmentManager(), "");
                    MobclickAgent.onEvent(AttendanceSpecialActivity.this, "SchoolAttendSendSuccess");
                    // The reload picks up the new send time, which disables all-present and blocks
                    // a repeat send.
                    initAttendData();//重新加载一次数据
                    // Refreshes the popup's date list after the send.
                    initAttendHistoryData();//重新加载一次日期，更新最新的考勤状态
                } else {
                    if (!TextUtils.isEmpty(results.getMsg())) {
                        // A failure status with an empty message shows nothing.
                        SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, results.getMsg(), 14, "", R.color.blue_new).show(getSupportFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSendBtn.setEnabled(true);
                CustomProgressDialog.stopLoading();
                SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "发送失败", 0, "", R.color.red_new).show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 执行上午操作
     */
    private void setAmState() {
        // The state is set before initAttendData because that request reads it for the enable
        // logic, the cache key and the adapter update.
        mAmPmState = 1;
        mAmCTv.setChecked(true);
        mPmCTv.setChecked(false);
        initAttendData();//初始化考勤状态
    }

    /**
     * 执行下午操作
     */
    private void setPmState() {
        mAmPmState = 2;
        mAmCTv.setChecked(false);
        mPmCTv.setChecked(true);
        initAttendData();//初始化考勤状态
    }

    /**
     * Builds a new full-width popup on each open, with a shade view that is shown while the popup
     * is open and hidden on dismiss.
     */
    private void showPopupwindow() {
        mShadeView.setVisibility(View.VISIBLE);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        View view = View.inflate(this, R.layout.attend_special_pop_window, null);
        mPopupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mShadeView.setVisibility(View.GONE);
            }
        });
        // The title shows the current month rather than the month of mQueryDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        TextView dateTitleTv = view.findViewById(R.id.attendPop_dateTitleTv);
        dateTitleTv.setText(sdf.format(new Date()));

        RecyclerView recyclerView = view.findViewById(R.id.attendPop_dateRecyclerView);
        // The popup adapter reads the shared mPopList and the current query date.
        AttendancePopListAdapter popListAdapter = new AttendancePopListAdapter(this, mPopList, mQueryDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popListAdapter);
        // A tap on the popup's root view also dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //日期点击
        popListAdapter.addOnItemClick(new AttendancePopListAdapter.ItemClick() {
            @Override
            public void addOnItemClick(int position) {
                mPopupWindow.dismiss();
                // The position indexes mPopList directly, which is the same list the popup adapter
                // displays.
                AttendancePopListBean.DataBean dataBean = mPopList.get(position);
                mDateTv.setText(dataBean.getDate());
                mQueryDate = dataBean.getDate();
                // The date is set on the adapter and in mQueryDate before the half-day switch,
                // because that switch starts the fetch for the new date.
                mAdapter.setDate(mQueryDate);
                // An amState of 0 opens the morning, and any other value opens the afternoon; for
                // example, a date with amState 1 loads its afternoon list.
                if (dataBean.getAmState() == 0) {
                    setAmState();
                } else {
                    setPmState();
                }
            }
        });
        // Anchored below the title bar.
        mPopupWindow.showAsDropDown(mTitleRl);
    }
}
