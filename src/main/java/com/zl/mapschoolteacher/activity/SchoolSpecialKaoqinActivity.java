/*
 * Shows today's school attendance for the teacher's class as a letter-indexed list, and lets the
 * teacher mark each student present, absent, on leave or late for the morning or afternoon period.
 * Tapping a period tab sets period and fetches the school's standard times once if needed. It then
 * loads the roster into mSortList, which AttendAdapter filters by the search text, gives index
 * letters and sorts into the rows it shows. Row buttons post one student's state, sending absent
 * and leave through a remark dialog the first time in a period. The bottom buttons mark everyone
 * present or push the result to parents. Replies update the beans in place and redraw the adapter,
 * and the single-student and all-present replies write to the period captured when the request was
 * sent.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.SaveExcepKaoQinDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.dialog.interfaces.KQDialogConfirmClickListener;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SchoolSpecialKaoqinActivity extends BaseActivity {

    @BindView(R.id.week)
    TextView weekTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.amCTv)
    CheckedTextView amCTv;
    @BindView(R.id.pmCTv)
    CheckedTextView pmCTv;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.emptyIv)
    ImageView emptyIv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.allComeTv)
    TextView allComeTv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.cancleTv)
    TextView cancleTv;

    /**
     * Adapter over a filtered, sorted copy of mSortList. It must exist before initView triggers
     * the first tab click, because loading reads and refreshes it.
     */
    private AttendAdapter mAdapter;

    /**
     * Loading dialog shown around the roster, all-present and push requests. It is created in
     * initView before the first load can run.
     */
    private Dialog mLoading;
    //获取星期数组
    private String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    //考勤时间段，早间班和中午班，默认为早间班
    private int period=1;
    /**
     * School's morning check-in time, stored with a leading space and seconds, e.g. " 08:00:00".
     * It stays empty until initSchoolTime answers, and loadStateData checks that emptiness to
     * decide whether to query.
     */
    private String mAmStandardTime;
    private String mPmStandardTime;
    /**
     * Full roster last loaded for the displayed period. The adapter's filters list is rebuilt only
     * from this list, and the all-present request sends every student in it, not just the rows
     * matching the search.
     */
    private List<SchoolKaoqinBean> mSortList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_special_kaoqin);
        // Binding must come before initView, which uses the bound views and clicks a tab.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mLoading = LoadingDialog.getLoadingDialog(this, "正在加载数据");
        sidebar.setTextView(titleTv);
        //判断今天星期几
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays;
        // e.g. Wednesday is 4 and picks index 3.
        weekTv.setText(weekDays[day - 1]);
        int value = instance.get(Calendar.HOUR_OF_DAY);
        // The adapter is attached before the tab click below, because that click starts
        // loadAttend, which uses mAdapter.
        mAdapter = new AttendAdapter();
        listview.setAdapter(mAdapter);
        // Hours 13 to 23 open the afternoon tab, and anything up to 12:59 opens the morning tab;
        // e.g. 12:40 gives 12 and picks AM. performClick runs the @OnClick handler, so the first
        // load goes through loadStateData just like a real tap.
        if (value > 12) {
            pmCTv.performClick();
        } else {
            amCTv.performClick();
        }
    }

    private void initListener() {
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit, and an empty string shows the whole roster. The search
                // icon and the cancel text swap so only one of them is visible.
                mAdapter.updateFilter(s.toString());
                if (s.toString().length()>0){
                    searchIv.setVisibility(View.GONE);
                    cancleTv.setVisibility(View.VISIBLE);
                }else {
                    cancleTv.setVisibility(View.GONE);
                    searchIv.setVisibility(View.VISIBLE);
                }
            }
        });
        sidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                listview.setSelection(position);
            }
        });
    }

    @OnClick({R.id.allComeTv, R.id.sendTv, R.id.back,R.id.amCTv,R.id.pmCTv,R.id.cancleTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.allComeTv:
                // Asks for confirmation before marking everyone present. The button stays disabled
                // until the request ends, so a second tap cannot send a duplicate batch.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", "是否确认所有学生全勤？");
                confirmDialog.setOklistener(v -> {

                            confirmDialog.dismiss();
                            allComeTv.setEnabled(false);//防止连续点击按钮
                            sendAllCome();
                        }
                ).show(getSupportFragmentManager(), "");
                break;
            case R.id.sendTv:
                // The push to parents also waits for confirmation, and its button stays disabled
                // until the response arrives.
                ConfirmDialog confirmDialog1 = ConfirmDialog.newInstance("", "是否发送消息到家长端？");
                confirmDialog1.setOklistener(v -> {

                            confirmDialog1.dismiss();
                            sendTv.setEnabled(false);//防止连续点击按钮
                            sendKaoqin();
                        }
                ).show(getSupportFragmentManager(), "");
                break;
            case R.id.amCTv:
                // Both tabs go through loadStateData, which switches period and reloads even if
                // that tab is already selected.
                loadStateData("AM");
                break;
            case R.id.pmCTv:
                loadStateData("PM");
                break;
            case R.id.cancleTv:
                // Clearing the text fires the search watcher, which restores the full list and
                // swaps the icons back.
                searchEt.setText("");
                break;
        }
    }

    /**
     * Marks every loaded student present for the selected period in one request. The beans are
     * updated only after the server accepts it.
     */
    private void sendAllCome() {
        if (mLoading != null) {
            mLoading.show();
        }
        // With no roster there is nothing to send, so the dialog is closed and the button
        // re-enabled before returning.
        if (mSortList == null || mSortList.size() == 0) {
            if (mLoading != null) {
                mLoading.dismiss();
            }
            allComeTv.setEnabled(true);
            Toast.makeText(this, "学生信息不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuffer sids = new StringBuffer();
        for (SchoolKaoqinBean studentBean : mSortList) {
            // Students are set to present in memory and the list is redrawn only when the server
            // returns 100.
            sids.append(",").append(studentBean.getSid());
        }
        // Each id is written with a leading comma, so the first character is removed; e.g. sids 5
        // and 9 build ",5,9" and send "5,9".
        if (sids.length() > 0) {
            sids.deleteCharAt(0);
        }
        // Only the day is sent here; the sign parameter carries the period.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        RequestParams params = new RequestParams();
        if (period == 1) {
            params.put("givenDate", sdf.format(new Date()));
        } else {
            params.put("givenDate", sdf.format(new Date()));
        }
        String sign = "";
        if (period == 1) {
            sign = "am";
        } else {
            sign = "pm";
        }
        // State 1 is present, the same code the rows treat as present.
        params.put("state","1");
        params.put("sign", sign);
        params.put("sids", sids.toString());
        // Period and roster are captured now. A reply that arrives after a tab switch or reload
        // then still updates the students that were sent, under the period they were sent for.
        final int sentPeriod = period;
        final List<SchoolKaoqinBean> sentList = new ArrayList<>(mSortList);
        DbUtils.asyncHttpClient.post(this, HttpUrlConfig.SAVEALLSCHOOLATTEND, params, new MyResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                // On failure only the button and dialog are restored; no student state changes.
                allComeTv.setEnabled(true);
                if (mLoading != null) {
                    mLoading.dismiss();
                }
            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                mLoading.dismiss();
                allComeTv.setEnabled(true);
                // Only HTTP 200 with result 100 changes state. Result 102 shows a could-not-attend
                // toast, and other results or unparsable bodies leave everything as it is.
                if (200 == arg0) {
                    try {
                        JSONObject jsonObj = new JSONObject(arg1);
                        if ("100".equals(jsonObj.get("result"))) {
                            for (SchoolKaoqinBean studentBean : sentList) {
                                if (sentPeriod == 1) {
                                    studentBean.setAmState(1);
                                } else {
                                    studentBean.setPmState(1);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if ("102".equals(jsonObj.get("result"))) {
                            ToastUtil.showToast(SchoolSpecialKaoqinActivity.this, "暂时无法考勤");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks the server to push the selected period's attendance for the master class to parents. It
     * sends the full current timestamp, unlike the day-only dates of the save requests.
     */
    private void sendKaoqin() {
        if (mLoading != null) {
            mLoading.show();
        }
        String url = HttpUrlConfig.PUSH;
        RequestParams params = new RequestParams();
        params.put("classId", MyApplication.getMasterClass().getClassId() + "");
        params.put("uid", MyApplication.getUser_2().getMId());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (period == 1) {
            params.put("givenDate", sdf.format(new Date()));
            params.put("sign", "am");
        } else {
            params.put("givenDate", sdf.format(new Date()));
            params.put("sign", "pm");
        }
        DbUtils.asyncHttpClient.post(this, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                mLoading.dismiss();
                sendTv.setEnabled(true);
                SendSuccessDailog bdt = SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "发布失败",
                        0, "", R.color.red_new);
                bdt.show(getSupportFragmentManager(), "");

            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                // Result 100 reloads the list, shows the sent dialog and records an analytics
                // event. Results 102 and 105 each show their own dialog, and any other result only
                // restores the button and loading dialog.
                com.alibaba.fastjson.JSONObject jsobj = JSON.parseObject(arg1);
                sendTv.setEnabled(true);
                mLoading.dismiss();
                if ("100".equals(jsobj.getString("result"))) {
                    // Reloads with period as it stands when the reply arrives, so the rows show
                    // what the server now holds.
                    loadAttend(period);
                    SendSuccessDailog bdt = SendSuccessDailog.newInstance().setMsg(R.drawable.ic_checkmarck_bg, "发送成功",
                            0, "", R.color.blue_new);
                    bdt.show(getSupportFragmentManager(), "");
                    MobclickAgent.onEvent(SchoolSpecialKaoqinActivity.this,"SchoolAttendSendSuccess");
                } else if ("102".equals(jsobj.get("result"))) {
                    SendSuccessDailog bdt = SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "暂时无法考勤",
                            0, "", R.color.blue_new);
                    bdt.show(getSupportFragmentManager(), "");
                } else if ("105".equals(jsobj.get("result"))) {
                    SendSuccessDailog bdt = SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "您已经考勤过了，不能重复考勤",
                            14, "", R.color.blue_new);
                    bdt.show(getSupportFragmentManager(), "");
                }
            }
        });
    }



    /**
     * 切换上下午状态
     *
     */
    private void loadStateData(String state) {
        // Any value other than "AM" selects period 2, but the load below runs only for exactly
        // "AM" or "PM".
        if (state.equals("AM")) {
            this.period = 1;
        } else {
            this.period = 2;
        }
        // Both tabs are set explicitly, so exactly one is checked after a valid call.
        amCTv.setChecked(state.equals("AM"));
        pmCTv.setChecked(state.equals("PM"));
        //初始化标准打卡时间
        if (state.equals("AM")) {
            // The school's times are fetched only while still empty. The load then runs from the
            // callback, after the query finishes either way, so the list appears even when the
            // time query fails.
            if (TextUtils.isEmpty(mAmStandardTime)) {
                initSchoolTime(new Runnable() {
                    @Override
                    public void run() {
                        loadAttend(1);
                    }
                });
            } else {
                loadAttend(1);
            }
        }
        if (state.equals("PM")) {
            if (TextUtils.isEmpty(mPmStandardTime)) {
                initSchoolTime(new Runnable() {
                    @Override
                    public void run() {
                        loadAttend(2);
                    }
                });
            } else {
                loadAttend(2);
            }
        }

    }

    /**
     * 学校接口，获取学校的上下午签到时间
     */
    private void initSchoolTime(final Runnable onDone) {
        // Queries the school's standard times by the user's school id. onDone runs once the
        // request finishes, whether it succeeds or fails.
        final String url = HttpUrlConfig.QUERYSCHOOLTIME;
        RequestParams params = new RequestParams();
        params.put("accessId", MyApplication.getUser_2().getSchoolId());
        DbUtils.asyncHttpClient.post(this, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                super.onFailure(arg0, arg1);
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                com.alibaba.fastjson.JSONObject jsobj = JSON.parseObject(arg1);
                if ("100".equals(jsobj.getString("result"))) {
                    // A blank value keeps the previous time, which the defaults below then fill. A
                    // present value gets a leading space as well as seconds, e.g. "07:50" becomes
                    // " 07:50:00".
                    if (!TextUtils.isEmpty(jsobj.getString("am"))) {
                        // 末尾补上 :00 秒数
                        mAmStandardTime = " " + jsobj.getString("am") + ":00";
                    }
                    if (!TextUtils.isEmpty(jsobj.getString("pm"))) {
                        mPmStandardTime = " " + jsobj.getString("pm") + ":00";
                    }
                }
                // Defaults apply when the result is not 100 or a time is blank, so a successful
                // response always fills both times before onDone runs. A failed request leaves the
                // times unset and still runs onDone, so the list loads and the times are fetched later.
                if (TextUtils.isEmpty(mAmStandardTime)) {
                    mAmStandardTime = " 08:00:00";
                }
                if (TextUtils.isEmpty(mPmStandardTime)) {
                    mPmStandardTime = " 14:30:00";
                }

                if (onDone != null) {
                    onDone.run();
                }
            }
        });


    }


    /**
     * Loads today's roster for tag (1 morning, 2 afternoon) into mSortList and redraws the adapter
     * for that period.
     */
    private void loadAttend(final int tag) {
        mLoading.show();
        // Switching periods empties the roster and the visible list at once. Reloading the same
        // period keeps the current rows on screen until the reply arrives.
        if (mAdapter.type != tag) {
            mSortList.clear();
            mAdapter.updateAmPm(tag);
        }
        // givenDate is "yyyy-MM-dd 06:00:00" for morning or "yyyy-MM-dd 14:00:00" for afternoon.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        RequestParams params = new RequestParams();
        params.put("uid", MyApplication.getUser_2().getMId());
        String format = sdf.format(new Date());
        if (tag == 1) {
            params.put("givenDate", format+" 06:00:00");
        } else {
            params.put("givenDate", format+" 14:00:00");
        }
        DbUtils.asyncHttpClient.post(this, HttpUrlConfig.OBTAINDAYCHECK, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                super.onFailure(arg0, arg1);
                mLoading.dismiss();
            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                mLoading.dismiss();
                try {
                    com.alibaba.fastjson.JSONObject jsobj = JSON.parseObject(arg1);
                    // Result 100 with a non-empty students array replaces the roster. Result 100
                    // with an empty array leaves the previous roster in place, and 102 shows a
                    // no-data toast.
                    if ("100".equals(jsobj.get("result"))) {
                        List<SchoolKaoqinBean> schoolKaoqinBeanList = JSON.parseArray(jsobj.getString("students"), SchoolKaoqinBean.class);
                        if (schoolKaoqinBeanList != null && schoolKaoqinBeanList.size() > 0) {
                            mSortList.clear();
                            for (SchoolKaoqinBean studentBean : schoolKaoqinBeanList) {
                                // Each student gets the full pinyin of the name, plus an
                                // uppercased index letter from its first character; e.g. pinyin
                                // starting "wang" gives "W", and anything outside A to Z gives
                                // "#".
                                String allSpell = TextPinyinUtil.getInstance().getPinyin(studentBean.getStudentName());
                                studentBean.setAllSpell(allSpell);
                                String spell = allSpell.substring(0, 1).toUpperCase();
                                if (spell.matches("[A-Z]")) {
                                    studentBean.setSpell(spell.toUpperCase());
                                } else {
                                    studentBean.setSpell("#");
                                }
                                mSortList.add(studentBean);
                            }
                            // updateAmPm rebuilds the filtered list with the current search text,
                            // so a search typed before the reply still applies.
                            mAdapter.updateAmPm(tag);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("102".equals(jsobj.get("result"))) {
                        ToastUtil.showToast(SchoolSpecialKaoqinActivity.this, "暂无数据");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(SchoolSpecialKaoqinActivity.this, "暂无数据");

                }
            }

        });
    }

    /**
     * Absent and leave go through a remark dialog the first time in a period; once that period's
     * remark id is set, the state is saved directly. && binds tighter than ||, so the test reads
     * as (morning and no morning remark) or (afternoon and no afternoon remark).
     */
    private void showDialog(SchoolKaoqinBean studentBean, int state) {
        if (period == 1 && studentBean.getAmExcepId() == null
                || period == 2 && studentBean.getPmExcepId() == null) {

            SaveExcepKaoQinDialog.Builder builder = new SaveExcepKaoQinDialog.Builder();
            builder.setThemeResId(R.style.transparentFrameWindowStyle).setRemark(state).setBean(studentBean).setAmPmState(period).setImgViewUrl(HttpUrlConfig.BASE_URL + studentBean.getHeadImg())
                    .setHeadName(studentBean.getStudentName())
                    .setClickConfirmListener(new KQDialogConfirmClickListener() {
                        @Override
                        public void onDialogConfirmClickListener(Dialog dialog, int type, String temp, String remark) {
                            // The remark is saved first, and saveExcepRemark saves the state
                            // itself once the server accepts the remark.
                            saveExcepRemark(studentBean, state, type, temp, remark);
                            dialog.dismiss();
                        }
                    });
            Dialog dialog = builder.Build(SchoolSpecialKaoqinActivity.this);
            dialog.show();
            return;
        }
        save(studentBean, state);

    }


    /**
     * Posts one student's state for the selected period and today's date. On acceptance it writes
     * the state to the bean for the period captured at send time.
     */
    private void save(SchoolKaoqinBean studentBean, int state) {
        String url = HttpUrlConfig.SAVE_SCHOOL_KAOQIN;
        String ampm = "";
        if (period == 1) {
            ampm = "am";
        } else {
            ampm = "pm";
        }

        RequestParams params = new RequestParams();
        params.put("sid", studentBean.getSid() + "");
        params.put("sign", ampm);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (period == 1) {
            params.put("givenDate", sdf.format(new Date()));
        } else {
            params.put("givenDate", sdf.format(new Date()));
        }
        // The local state changes only when the result is not 102, and it is written to the period
        // selected when the request was sent.
        params.put("state", state + "");//2是请假，3是迟到
        final int savePeriod = period;
        DbUtils.asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, String arg1) {
                com.alibaba.fastjson.JSONObject jsobj = JSON.parseObject(arg1);
                if ("102".equals(jsobj.get("result"))) {
                    Toast.makeText(SchoolSpecialKaoqinActivity.this, "考勤失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (savePeriod == 1) {
                        studentBean.setAmState(state);
                    } else {
                        studentBean.setPmState(state);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 保存考勤异常备注
     */
    private void saveExcepRemark(SchoolKaoqinBean studentBean, int state, int type, String temp, String remark) {
        // Posts the remark text, temperature and remark type for the student and period. ampm is
        // final so the callback uses the period as it was when the request was built.
        final String ampm;
        RequestParams params = new RequestParams();
        params.put("sid", studentBean.getSid() + "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (period == 1) {
            params.put("givenDate", sdf.format(new Date()));
        } else {
            params.put("givenDate", sdf.format(new Date()));
        }
        if (period == 1) {
            ampm = "am";
        } else {
            ampm = "pm";
        }
        params.put("ampm", ampm);

        params.put("remark", remark);
        params.put("temperature", temp);
        params.put("typeRemark", String.valueOf(type));

        String url = HttpUrlConfig.SAVE_EXCEP_REMARK;
        DbUtils.asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, String arg1) {
                com.alibaba.fastjson.JSONObject jsobj = JSON.parseObject(arg1);

                if ("102".equals(jsobj.get("result"))) {
                    Toast.makeText(SchoolSpecialKaoqinActivity.this, "备注失败！", Toast.LENGTH_SHORT).show();
                } else {
                    // Setting the period's remark id to "1" hides the note button and makes later
                    // absent or leave taps for this student save directly.
                    if (ampm.equals("am")) {
                        studentBean.setAmExcepId("1");
                    } else {
                        studentBean.setPmExcepId("1");
                    }
                    // The state is saved only after the remark is accepted, so a rejected remark
                    // leaves attendance unchanged.
                    save(studentBean, state);
                    Toast.makeText(SchoolSpecialKaoqinActivity.this, "已备注！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Resets the given buttons to the gray background and enables them. This clears the highlight
     * a recycled row may carry before one button is marked as current.
     */
    private void setBtnGray(Button... buttons) {
        if (buttons != null) {
            for (Button button : buttons) {
                button.setBackgroundResource(R.drawable.ic_gray_bg);
                button.setEnabled(true);
            }
        }
    }

    /**
     * Caches a row's subviews in the convertView tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView student_number;
        TextView tvTitle;
        TextView tvLetter;
        Button come, uncome, leave, late, leaveNote;
        ImageView ManImg;
    }

    /**
     * Displays filters, the subset of mSortList matching the search. It indexes rows by the char
     * code of each bean's spell letter for the side bar and the section headers.
     */
    class AttendAdapter extends BaseAdapter implements SectionIndexer {
        private List<SchoolKaoqinBean> filters;
        /**
         * Period whose states the rows display, 1 for morning and 2 for afternoon. It is 0 until
         * the first updateAmPm, so the first load counts as a period switch in loadAttend.
         */
        private int type;

        public AttendAdapter() {
            filters = new ArrayList<>();
        }

        public void updateFilter(String text) {
            filters.clear();
            for (SchoolKaoqinBean studentBean : mSortList) {
                // A bean is kept when the text is empty or when its name contains the text as a
                // case-sensitive substring.
                if ((!TextUtils.isEmpty(text)&&studentBean.getStudentName().contains(text))||TextUtils.isEmpty(text)) {
                    // Only students present in the selected period get an index letter. Every
                    // other row gets an empty spell, so it falls in section 0 and never shows a
                    // header or answers a side-bar letter.
                    if (period==1){
                        if (1==studentBean.getAmState()){
                            String spell = studentBean.getAllSpell().substring(0, 1).toUpperCase();
                            if (spell.matches("[A-Z]")) {
                                studentBean.setSpell(spell.toUpperCase());
                            } else {
                                studentBean.setSpell("#");
                            }
                        }else {
                            studentBean.setSpell("");
                        }
                    } else {
                        if (1==studentBean.getPmState()){
                            String spell = studentBean.getAllSpell().substring(0, 1).toUpperCase();
                            if (spell.matches("[A-Z]")) {
                                studentBean.setSpell(spell.toUpperCase());
                            } else {
                                studentBean.setSpell("#");
                            }
                        }else {
                            studentBean.setSpell("");
                        }
                    }

                    filters.add(studentBean);
                }
            }
            // Sorted by the bean's own compareTo. Headers appear only at the first row of each
            // letter, so rows sharing a letter need to be adjacent to get one header per letter.
            Collections.sort(filters);
            for (SchoolKaoqinBean bean:filters){
                System.out.println(bean.getStudentName()+"===="+bean.getSpell()+"==="+bean.getAllSpell()+"==="+bean.getAmState()+"----"+bean.getPmState());
            }
            // mAdapter is this adapter, so this redraws the list.
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Records which period's states to draw and rebuilds filters with the current search text.
         */
        public void updateAmPm(int type) {
            this.type=type;
            updateFilter(searchEt.getText().toString());
        }
        @Override
        public int getCount() {
            return filters.size();
        }

        @Override
        public SchoolKaoqinBean getItem(int position) {
            return filters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SchoolKaoqinBean item = getItem(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(SchoolSpecialKaoqinActivity.this).inflate(R.layout.item_school_special_kaoqin, null);
                holder = new ViewHolder();
                //set subviews
                holder.tvTitle = convertView.findViewById(R.id.ManName);
                holder.tvLetter = convertView.findViewById(R.id.catalog);
                holder.leaveNote = convertView.findViewById(R.id.leave_note);
                holder.come = convertView.findViewById(R.id.come);
                holder.uncome = convertView.findViewById(R.id.uncome);
                holder.late = convertView.findViewById(R.id.late);
                holder.leave = convertView.findViewById(R.id.leave);
                holder.ManImg = convertView.findViewById(R.id.ManImg);
                holder.student_number = convertView.findViewById(R.id.student_number);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int student_state =item.getAmState();
            // The row state follows type, which changes when a load for the other period starts
            // (updateAmPm), while the letter and remark logic read period, which changes as soon
            // as a tab is tapped.
            if (type==2){
                student_state =item.getPmState();
            }
            // Example: sorted spells "A", "A", "B", "" give sections 65, 65, 66, 0. Rows 0 and 2
            // show a letter, and the empty-spell row never does, because getPositionForSection(0)
            // is -1.
            int section = getSectionForPosition(position);
            System.out.println(section+"=a=="+item.getSpell());
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(item.getSpell());
                Log.w("res_title", "111");
            } else {
                Log.w("res_title", "000");
                holder.tvLetter.setVisibility(View.GONE);
            }
            // The current state's button gets its colour and is disabled so it cannot be resent,
            // while the other three are reset to gray and enabled. States 1, 0, 2 and 3 are
            // present, absent, leave and late.
            if (1 == student_state) {
                setBtnGray(holder.uncome, holder.late, holder.leave);
                holder.come.setBackgroundResource(R.drawable.ic_ready_bg);
                holder.come.setEnabled(false);
            } else if (student_state == 0) {
                setBtnGray(holder.come, holder.late, holder.leave);
                holder.uncome.setBackgroundResource(R.drawable.ic_non_bg);
                holder.uncome.setEnabled(false);
            } else if (2 == student_state) {
                setBtnGray(holder.come, holder.late, holder.uncome);
                holder.leave.setBackgroundResource(R.drawable.ic_leave_bg);
                holder.leave.setEnabled(false);
            } else if (3 == student_state) {
                setBtnGray(holder.come, holder.uncome, holder.leave);
                holder.late.setBackgroundResource(R.drawable.ic_late_bg);
                holder.late.setEnabled(false);
            }
            // The note button appears only for absent or leave rows that have no remark yet for
            // the selected period. Its click passes the bean's state for that period.
            if (period == 1 && item.getAmExcepId() == null
                    || period == 2 && item.getPmExcepId() == null) {
                if (student_state == 0 || 2 == student_state) {
                    holder.leaveNote.setVisibility(View.VISIBLE);
                    holder.leaveNote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (period == 1) {
                                showDialog(item, item.getAmState());
                            }
                            if (period == 2) {
                                showDialog(item, item.getPmState());
                            }
                        }
                    });
                } else {
                    holder.leaveNote.setVisibility(View.GONE);
                }
            } else {
                //前面的条件是判断是否已经备注过了
                holder.leaveNote.setVisibility(View.GONE);
            }

            holder.student_number.setText(item.getStudentNum());
            holder.tvTitle.setText(item.getStudentName());
            Glide.with(SchoolSpecialKaoqinActivity.this).load(item.getHeadImg()).into(holder.ManImg);
            // Listeners are reattached on every bind, so a recycled view acts on its current item.
            // Absent and leave go through showDialog for a remark, while present and late save
            // directly.
            holder.uncome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item, 0);
                }
            });
            holder.come.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(item, 1);
                }
            });
            holder.late.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(item, 3);
                }
            });
            holder.leave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item, 2);
                }
            });

            return convertView;
        }
        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Section 0 stands for rows with no letter, so it and negative values return -1.
            // Otherwise the first filtered row whose letter code matches is returned, e.g. 90
            // finds the first "Z" row.
            if (sectionIndex > 0) {
                for (int j = 0; j < filters.size(); j++) {
                    String sortStr = filters.get(j).getSpell();
                    if (!TextUtils.isEmpty(sortStr)&&sortStr.toUpperCase().charAt(0)==sectionIndex ) {
                        return j;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Rows without a letter are section 0; otherwise the section is the letter's char
            // code, e.g. "#" is 35.
            if (TextUtils.isEmpty(filters.get(position).getSpell())){
                return 0;
            }
            return filters.get(position).getSpell().charAt(0);
        }
    }
}
