/*
 * Lets the teacher record the master class's attendance for the morning or the afternoon session
 * and send it to parents. The session is chosen from the current hour at start and can be switched
 * with the two toggles; each switch sets mAmPmState and reloads through initAttendData. Loading
 * fetches the student list and the session send times, prefers locally cached marks for a session
 * not yet sent, adds pinyin initials for the letter sidebar and hands the list to the adapter. The
 * search box filters the adapter and the sidebar jumps to a letter's section. Sending asks for
 * confirmation, refuses a session that was already sent, posts the adapter's serialized states and
 * reloads on success.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.AttendanceAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.AttendanceBean;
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

/**
 * <p>班级管理-考勤</p>
 */

public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.attendance_cancleTv)
    TextView mCancleTv;
    @BindView(R.id.attendance_searchEt)
    EditText mSearchEt;
    @BindView(R.id.attendance_scrollTopBtn)
    Button mScrollTopBtn;
    @BindView(R.id.attendance_dateTv)
    TextView mDateTv;
    @BindView(R.id.attendance_backIv)
    ImageView mBackIv;
    @BindView(R.id.attendance_amCTv)
    CheckedTextView mAmCTv;
    @BindView(R.id.attendance_pmCTv)
    CheckedTextView mPmCTv;
    @BindView(R.id.attendance_sideTitleTv)
    TextView mSideTitleTv;
    @BindView(R.id.attendance_allComeTv)
    TextView mAllComeTv;
    @BindView(R.id.attendance_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.attendance_sidebar)
    SideBar mSidebar;
    @BindView(R.id.attendance_sendBtn)
    Button mSendBtn;
    @BindView(R.id.attendance_searchIv)
    ImageView mSearchIv;
    @BindView(R.id.attendance_emptyIv)
    ImageView mEmptyIv;

    private AttendanceAdapter mAdapter;//考勤适配器
    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK minus one.
     */
    private String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};//每周的星期数
    /**
     * Also decides the cache key suffix and the "am"/"pm" sign sent to the server.
     */
    private int mAmPmState;//判断上下午：1 上午，2 下午
    private String mQueryDate;
    private boolean mAmSendState;//上午是否已经考勤过
    private boolean mPmSendState;//下午是否已经考勤过
    /**
     * Resets only when the scroll-to-top button is tapped.
     */
    private int mTotalDy = 0;//recyclerview总的y轴上的偏移量之和
    private List<SchoolKaoqinBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mSidebar.setTextView(mSideTitleTv);
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Monday gives 2 - 1 = 1, which maps
        // to 星期一.
        int weeks = cal.get(Calendar.DAY_OF_WEEK) - 1;
        mDateTv.setText(weekDays[weeks]);
        // Fixed when the screen opens, and used both as the query date and as part of the cache
        // key.
        mQueryDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        // Hours run 0 to 23, so 12:30 still counts as morning and 13:00 as afternoon. The state is
        // set before the adapter is built so that its constructor receives mAmPmState.
        if (hours > 12) {
            setPmState();
        } else {
            setAmState();
        }
        mAdapter = new AttendanceAdapter(AttendanceActivity.this, mList, mAmPmState, sp, mQueryDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AttendanceActivity.this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter is reapplied on every edit; non-empty text swaps the search icon for
                // the cancel text.
                mAdapter.updateFilter(s.toString());
                if (s.toString().length() > 0) {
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
                // Only the first character of the touched letter is used; -1 means no student
                // falls under it, so nothing scrolls.
                int i = mAdapter.getPositionForSection(s.charAt(0));
                if (i != -1) {
                    mRecyclerView.scrollToPosition(i);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the distance from the top; past 500 the back-to-top button shows.
                mTotalDy += dy;
                if (mTotalDy > 500) {
                    mScrollTopBtn.setVisibility(View.VISIBLE);
                } else {
                    mScrollTopBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取考勤数据
    private void initAttendData() {
        CustomProgressDialog.showLoading(AttendanceActivity.this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("class_id", MyApplication.getMasterClass().getClassId());
        map.put("given_date", mQueryDate);
        HttpUtils.getInstance().getStudentsAttend(map, new MyObserver<AttendanceBean>(AttendanceActivity.this) {
            @Override
            public void onNext(AttendanceBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();// 停止等待框
                if ("ok".equals(bean.getStatus())) {
                    // A non-null send time marks that session as already sent to parents.
                    mAmSendState = (bean.getData().getAmSendTime() != null);
                    mPmSendState = (bean.getData().getPmSendTime() != null);
                    // "All present" is disabled only for the session currently shown, when that
                    // session has been sent.
                    if ((mAmPmState == 1 && mAmSendState) || (mAmPmState == 2 && mPmSendState)) {
                        mAllComeTv.setEnabled(false);
                    } else {
                        mAllComeTv.setEnabled(true);
                    }
                    List<SchoolKaoqinBean> list = bean.getData().getStudents();
                    //未发送时优先使用本地缓存的考勤数据
                    String data = sp.getString("cacheAttendance" + mQueryDate + mAmPmState + MyApplication.getUser_2().getMId(), "");
                    // Cached marks replace the server list only while the current session is
                    // unsent and the cache is non-empty; once sent, the server data wins.
                    if (mAmPmState == 1 && !mAmSendState && !TextUtils.isEmpty(data)) {
                        list = JSON.parseArray(data, SchoolKaoqinBean.class);
                    } else if (mAmPmState == 2 && !mPmSendState && !TextUtils.isEmpty(data)) {
                        list = JSON.parseArray(data, SchoolKaoqinBean.class);
                    }
                    // A null or empty list leaves mList and the adapter showing whatever they held
                    // before.
                    if (list != null && list.size() > 0) {
                        mList.clear();
                        for (SchoolKaoqinBean bean1 : list) {
                            // The first letter of the pinyin spelling, upper-cased, becomes the
                            // sidebar section, and anything outside A–Z goes under "#". A spelling
                            // starting with "z" lands in "Z". An empty spelling would make
                            // substring throw.
                            String allSpell = TextPinyinUtil.getInstance().getPinyin(bean1.getStudentName());
                            bean1.setAllSpell(allSpell);
                            String name = allSpell.substring(0, 1).toUpperCase();
                            if (name.matches("[A-Z]")) {
                                bean1.setSpell(name.toUpperCase());
                            } else {
                                bean1.setSpell("#");
                            }
                            mList.add(bean1);
                        }

                        mAdapter.setListData(mList);
                        // The current search text is passed along so the filter survives a reload
                        // or a session switch.
                        mAdapter.updateAmPm(mAmPmState, mAmSendState, mPmSendState, mSearchEt.getText().toString().trim());
                    }
                } else {
                    ToastUtil.showToast(AttendanceActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();// 停止等待框
                ToastUtil.showToast(AttendanceActivity.this, "加载考勤数据失败！");
            }
        });
    }

    @OnClick({R.id.attendance_backIv, R.id.attendance_amCTv, R.id.attendance_pmCTv, R.id.attendance_allComeTv,
            R.id.attendance_scrollTopBtn, R.id.attendance_sendBtn, R.id.attendance_cancleTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attendance_backIv://back键
                finish();
                break;
            case R.id.attendance_cancleTv://清空查询数据
                mSearchEt.setText("");
                break;
            case R.id.attendance_amCTv://上午
                setAmState();
                break;
            case R.id.attendance_pmCTv://下午
                setPmState();
                break;
            case R.id.attendance_allComeTv://所有学生到齐
                mAdapter.setAllStuCome();
                break;
            case R.id.attendance_scrollTopBtn://点击滚回顶部
                // The offset is reset here because jumping to position 0 puts the list back at the
                // top.
                mTotalDy = 0;
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.attendance_sendBtn://发送给家长
                final ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", "确认发送考勤信息给家长吗?");
                // The dialog is dismissed first, and the send runs only after the user confirms.
                confirmDialog.setOklistener(v -> {
                    confirmDialog.dismiss();
                    send();
                }).show(getSupportFragmentManager(), "");
                break;
        }
    }


    /**
     * 发送给家长
     */
    private void send() {
        // Both branches block a second send for a session whose send time the last load reported.
        if (mAmPmState == 1 && mAmSendState) {
            SendSuccessDailog.newInstance()
                    .setMsg(R.drawable.ic_notcheck_bg, "您已经考勤过了，不能重复考勤", 14, "", R.color.blue_new)
                    .show(getSupportFragmentManager(), "");
            return;
        } else if (mAmPmState == 2 && mPmSendState) {
            SendSuccessDailog.newInstance()
                    .setMsg(R.drawable.ic_notcheck_bg, "您已经考勤过了，不能重复考勤", 14, "", R.color.blue_new)
                    .show(getSupportFragmentManager(), "");
            return;
        }
        String result = mAdapter.getAllStuAttendanceState();
        // A null result from the adapter ends the send before any request or loading dialog.
        if (result == null) return;
        // Disabling the button stops a double send; both onNext and onError enable it again.
        mSendBtn.setEnabled(false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String sign = mAmPmState == 1 ? "am" : "pm";
        CustomProgressDialog.showLoading(AttendanceActivity.this, "考勤发送中...");
        Map<String, String> map = new HashMap<>();
        // Uses today's date with the same pattern as mQueryDate.
        map.put("given_date", format.format(new Date()));
        map.put("sign", sign);
        map.put("uid", MyApplication.getUser_2().getMId());
        map.put("class_id", MyApplication.getMasterClass().getClassId());
        map.put("data", result);
        HttpUtils.getInstance().sendAttendance(map, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                mSendBtn.setEnabled(true);
                CustomProgressDialog.stopLoading();// 停止等待框
                if ("ok".equals(bean.getStatus())) {
                    SendSuccessDailog.newInstance()
                            .setMsg(R.drawable.ic_checkmarck_bg, "发送成功", 0, "", R.color.blue_new)
                            .show(getSupportFragmentManager(), "");
                    MobclickAgent.onEvent(AttendanceActivity.this, "SchoolAttendSendSuccess");
                    //从服务器上更新考勤信息
                    initAttendData();
                } else {
                    // A failed status shows a dialog only when the server sent a message.
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        SendSuccessDailog.newInstance()
                                .setMsg(R.drawable.ic_notcheck_bg, bean.getMsg(), 14, "", R.color.blue_new)
                                .show(getSupportFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSendBtn.setEnabled(true);
                CustomProgressDialog.stopLoading();// 停止等待框
                SendSuccessDailog.newInstance()
                        .setMsg(R.drawable.ic_notcheck_bg, "发送失败", 0, "", R.color.red_new)
                        .show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 设置上午状态
     */
    private void setAmState() {
        // Every switch, including the first one in initView, starts a fresh load for the new
        // session.
        mAmPmState = 1;
        mAmCTv.setChecked(true);
        mPmCTv.setChecked(false);
        initAttendData();
    }

    /**
     * 设置下午状态
     */
    private void setPmState() {
        mAmPmState = 2;
        mAmCTv.setChecked(false);
        mPmCTv.setChecked(true);
        initAttendData();
    }
}
