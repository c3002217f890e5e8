/*
 * Shows one student's quality report for a chosen term and lets the class's head teacher save or
 * commit an end-of-term remark. On start it loads the student's terms and picks the one flagged
 * current, or the last one if none is. It then runs four requests: profile and scores, growth
 * track, parent remark and teacher remark. All four read the shared term id, and each fills its
 * own part of the screen. Picking another term or saving a remark reruns the same four requests.
 * Whether the teacher fields can be edited depends on three things: the stored module switch,
 * head-teacher status and the term's type.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.ObservableScrollView;
import com.zl.mapschoolteacher.adapter.GradeReportAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.StudentQuaRepBean;
import com.zl.mapschoolteacher.bean.SummaryRemarkBean;
import com.zl.mapschoolteacher.bean.TermBean;
import com.zl.mapschoolteacher.bean.TitleValueEntity;
import com.zl.mapschoolteacher.custom.MyRadarChart;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.DropDownPopupWindow;
import com.zl.mapschoolteacher.entity.ModuleControll;
import com.zl.mapschoolteacher.interfaces.ScrollBottomListener;
import com.zl.mapschoolteacher.javabean.GrowColumDataBean;
import com.zl.mapschoolteacher.utils.CommonUtils;
import com.zl.mapschoolteacher.utils.LineChartManager;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityReportActivity extends BaseActivity {

    @BindView(R.id.change_term)
    ImageView mChangeTerm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.qualityRep_headImgIv)
    ImageView mHeadImgIv;
    @BindView(R.id.qualityRep_stuNameTv)
    TextView mStuNameTv;
    @BindView(R.id.qualityRep_schoolNameTv)
    TextView mSchoolNameTv;
    @BindView(R.id.qualityRep_headThanksTv)
    TextView mHeadThanksTv;
    @BindView(R.id.qualityRep_totalStartTv)
    TextView mTotalStartTv;
    @BindView(R.id.qualityRep_stuNickTv)
    TextView mStuNickTv;
    @BindView(R.id.qualityRep_classNameTv)
    TextView mClassNameTv;
    @BindView(R.id.qualityRep_radarChart)
    MyRadarChart mRadarChart;
    @BindView(R.id.qualityRep_mdxValTv)
    TextView mMdxValTv;
    @BindView(R.id.qualityRep_zhxValTv)
    TextView mZhxValTv;
    @BindView(R.id.qualityRep_tjxValTv)
    TextView mTjxValTv;
    @BindView(R.id.qualityRep_wyxValTv)
    TextView mWyxValTv;
    @BindView(R.id.qualityRep_qlxValTv)
    TextView mQlxValTv;
    @BindView(R.id.qualityRep_grouthOverViewTv)
    TextView mGrouthOverViewTv;
    @BindView(R.id.qualityRep_gradeRecyclerView)
    RecyclerView mGradeRecyclerView;
    @BindView(R.id.qualityRep_grouthTrailTv)
    TextView mGrouthTrailTv;
    @BindView(R.id.qualityRep_lineChart)
    LineChart mLineChart;
    @BindView(R.id.qualityRep_parentSignTv)
    TextView mParentSignTv;
    @BindView(R.id.qualityRep_parentCommentsEt)
    EditText mParentCommentsEt;
    @BindView(R.id.qualityRep_teacherCommentsEt)
    EditText mTeacherCommentsEt;
    @BindView(R.id.qualityRep_teacherSignEt)
    EditText mTeacherSignEt;
    @BindView(R.id.qualityRep_saveBtn)
    Button mSaveBtn;
    @BindView(R.id.qualityRep_commitBtn)
    Button mCommitBtn;
    @BindView(R.id.qualityRep_scrollBottomIv)
    ImageView mScrollBottomIv;
    @BindView(R.id.scrlloView)
    ObservableScrollView mScrollView;
    @BindView(R.id.qualityRep_teacherCommentsLimitEt)
    TextView mTeacherCommentsLimitEt;
    @BindView(R.id.qualityRep_termNameTv)
    TextView mTermNameTv;

    /**
     * Term type as text: "1" means the term's cur flag is 1. It starts as "1" and only changes
     * when a term is picked from the drop-down, where it is copied from the picked term's cur
     * value.
     */
    private String mTermType = "1";
    /**
     * Id of the term every report request sends. It stays empty until the term list arrives, so
     * initData must not run before initTermData has set it.
     */
    private String mTermId = "";
    private String mSID;
    private String mUID;
    private TermBaseAdapter mTermAdapter;
    private GradeReportAdapter mGradeAdapter;
    private List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> mGradeList = new ArrayList<>();
    private List<TermBean.DataBean> mTerms = new ArrayList<>();
    /**
     * Id of the existing teacher remark, sent as m_id when saving. It is empty when the last
     * teacher-remark reply held no data.
     */
    private String mTeacherRemakeId = "";
    private List<ModuleControll> mModuleControlls;
    /**
     * Parsed state of the "qualitySum" module entry. It stays 0 when no such entry is stored, and
     * editing then stays off.
     */
    private int mQualitySumState;
    /**
     * True only when this screen's class is the head teacher's own class; it gates editing and the
     * default signature.
     */
    private boolean isMarster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView and initTermData, because both touch bound fields and
        // the async replies write into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_report);
        ButterKnife.bind(this);
        initView();
        initTermData();
        initListener();
    }

    private void initListener() {
        // Hides the scroll-to-bottom arrow once the view reports it reached the bottom, and shows
        // it again on any other scroll.
        mScrollView.setScrollBottomListener(new ScrollBottomListener() {
            @Override
            public void onScrollBottomState(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, boolean isBottom) {
                if (isBottom) {
                    mScrollBottomIv.setVisibility(View.GONE);
                } else {
                    mScrollBottomIv.setVisibility(View.VISIBLE);
                }
            }
        });

        mTeacherCommentsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the full current text, so a remark loaded by setText also updates the
                // counter, e.g. 35 characters shows "35/200".
                String editable = mTeacherCommentsEt.getText().toString();
                int len = editable.length();
                mTeacherCommentsLimitEt.setText(len + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // Both ids come from outside: the user id from the logged-in user, and the student id from
        // the "sid" intent extra.
        mUID = String.valueOf(MyApplication.getUser_2().getMId());
        mSID = getIntent().getStringExtra("sid");
        String classId = getIntent().getStringExtra("classId");
        // The master class must exist and have a class id before the equality check runs. Any
        // mismatch leaves isMarster false.
        if (MyApplication.getMasterClass() != null && MyApplication.getMasterClass().getClassId() != null
                && classId.equals(MyApplication.getMasterClass().getClassId())) {
            isMarster = true;
        } else {
            isMarster = false;
        }
        mTermAdapter = new TermBaseAdapter();
        // The module list is read as JSON from preferences, defaulting to an empty array. If
        // several entries are named "qualitySum", the last one's state wins.
        mModuleControlls = JSONArray.parseArray(sp.getString("moduleControlls", "[]"), ModuleControll.class);
        for (ModuleControll mc : mModuleControlls) {
            if (mc.getName().equals("qualitySum")) {
                mQualitySumState = Integer.parseInt(mc.getState());
            }
        }
    }

    /**
     * Fires four independent requests with no order between their replies. Each one shows and
     * cancels the progress dialog on its own.
     */
    private void initData() {
        initStudentData();
        initStudItalItemsData();
        findParentSumRe();
        findTeacherSumRe();
    }

    /**
     * Entry point of the load chain: it sets the term id, the adapter highlight and the term
     * label, and only then triggers initData.
     */
    private void initTermData() {
        showProgress("正在生成学生信息报告...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        HttpUtils.getInstance().getStudentTerms(map, new MyObserver<TermBean>(this) {
            @Override
            public void onNext(TermBean data) {
                super.onNext(data);
                cancelProgress();

                if ("ok".equals(data.getStatus())) {
                    // A null data list becomes an empty list, so the size check below is the only
                    // guard. An empty list means no report request is made at all.
                    mTerms = data.getData() == null ? new ArrayList<TermBean.DataBean>() : data.getData();
                    if (mTerms != null && mTerms.size() > 0) {
                        for (int i = 0; i < mTerms.size(); i++) {
                            // If several terms have cur equal to 1, the last one in the list is
                            // the one kept.
                            if (mTerms.get(i).getCur() == 1) {
                                mTermId = mTerms.get(i).getmId();
                                mTermAdapter.setPos(i);
                                mTermNameTv.setText(mTerms.get(i).getName());
                            }
                        }

                        // no current term: fall back to the last one
                        if (TextUtils.isEmpty(mTermId)) {
                            mTermId = mTerms.get(mTerms.size() - 1).getmId();
                            mTermAdapter.setPos(mTerms.size() - 1);
                            mTermNameTv.setText(mTerms.get(mTerms.size() - 1).getName());
                        }


                        // Runs only when at least one term exists, so mTermId is non-empty from
                        // here on unless the server sent an empty id.
                        initData();
                    }
                } else {
                    // A non-"ok" status shows the server's own message, unlike the other requests,
                    // which show fixed texts.
                    ToastUtil.showToast(QualityReportActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Loads the student's profile, star count, radar values and subject scores for mTermId, and
     * hands them to setStudentData.
     */
    private void initStudentData() {
        showProgress("正在生成学生信息报告...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("term_id", mTermId);
        HttpUtils.getInstance().getStudentReport(map, new MyObserver<StudentQuaRepBean>(this) {
            @Override
            public void onNext(StudentQuaRepBean data) {
                super.onNext(data);
                cancelProgress();

                if ("ok".equals(data.getStatus())) {
                    setStudentData(data.getData());
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, "学生信息获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Loads the growth-track text and chart items for the current term.
     */
    private void initStudItalItemsData() {
        showProgress("正在生成学生成长信息报告...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("term_id", mTermId);
        HttpUtils.getInstance().getGrowTrack(map, new MyObserver<GrowColumDataBean>(this) {
            @Override
            public void onNext(GrowColumDataBean data) {
                super.onNext(data);
                cancelProgress();
                if ("ok".equals(data.getStatus())) {
                    // The eight leading spaces act as a first-line indent, as with the growth
                    // overview in setStudentData.
                    mGrouthTrailTv.setText("        " + data.getData().getDescribe());
                    // The chart is only rebuilt when there are items; a term with none clears
                    // the previous chart.
                    if (data.getData().getItems() != null && data.getData().getItems().size() > 0) {
                        final LineChartManager lineChartManager = new LineChartManager(QualityReportActivity.this, mLineChart, data.getData().getItems());
                    } else {
                        mLineChart.clear();
                    }
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, "学生成长轨迹信息获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Fills the parent's signature and remark; both are read-only here and are never sent by save
     * or commit.
     */
    private void findParentSumRe() {
        showProgress("正在获取家长评语...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("term_id", mTermId);
        map.put("user_type", "0");
        HttpUtils.getInstance().getParentRemark(map, new MyObserver<SummaryRemarkBean>(this) {
            @Override
            public void onNext(SummaryRemarkBean data) {
                super.onNext(data);
                cancelProgress();
                if ("ok".equals(data.getStatus())) {
                    // With no data both fields are emptied, so a previous term's parent remark
                    // does not stay visible after switching.
                    if (data.getData() != null) {
                        mParentSignTv.setText(data.getData().getUserName() == null ? "" : data.getData().getUserName());

                        if (data.getData().getRemark() != null && !TextUtils.isEmpty(data.getData().getRemark())) {
                            mParentCommentsEt.setText(data.getData().getRemark());
                        } else {
                            mParentCommentsEt.setText("");
                        }
                    } else {
                        mParentSignTv.setText("");
                        mParentCommentsEt.setText("");
                    }
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, "家长评语信息获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Fills the teacher signature and remark, remembers the remark id for saving, and decides
     * whether the teacher may still edit.
     */
    private void findTeacherSumRe() {
        showProgress("正在您的评语...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("term_id", mTermId);
        map.put("user_type", "0");
        HttpUtils.getInstance().getTeacherRemark(map, new MyObserver<SummaryRemarkBean>(this) {
            @Override
            public void onNext(SummaryRemarkBean data) {
                super.onNext(data);
                cancelProgress();
                if ("ok".equals(data.getStatus())) {
                    // Reset before reading, so a reply without data makes the next save send an
                    // empty m_id.
                    mTeacherRemakeId = "";
                    if (data.getData() != null) {
                        mTeacherRemakeId = data.getData().getmId() == null ? "" : data.getData().getmId();

                        // A head teacher with no stored signature gets their own user name as the
                        // default; others get an empty field.
                        if (isMarster) {
                            mTeacherSignEt.setText(data.getData().getUserName() == null ? MyApplication.getUser_2().getUserName() : data.getData().getUserName());
                        } else {
                            mTeacherSignEt.setText(data.getData().getUserName() == null ? "" : data.getData().getUserName());
                        }

                        if (data.getData().getRemark() != null && !TextUtils.isEmpty(data.getData().getRemark())) {
                            mTeacherCommentsEt.setText(data.getData().getRemark());
                        } else {
                            mTeacherCommentsEt.setText("");
                        }

                        // Editing needs all three conditions at once: module state 1, head
                        // teacher, and a current term. Example: head teacher, state 1, term type
                        // "1", sendSave "0" gives editable fields and both buttons.
                        if (mQualitySumState == 1 && isMarster && "1".equals(mTermType)) {
                            if (data.getData().getSendSave() != null) {
                                if (data.getData().getSendSave().equals("0")) {
                                    mTeacherSignEt.setEnabled(true);
                                    mTeacherCommentsEt.setEnabled(true);
                                    mSaveBtn.setVisibility(View.VISIBLE);
                                    mCommitBtn.setVisibility(View.VISIBLE);
                                } else if (data.getData().getSendSave().equals("1")) {
                                    mTeacherSignEt.setEnabled(false);
                                    mTeacherCommentsEt.setEnabled(false);
                                    mSaveBtn.setVisibility(View.GONE);
                                    mCommitBtn.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Outside the three conditions the remark is view-only whatever
                            // sendSave says.
                            mTeacherSignEt.setEnabled(false);
                            mTeacherCommentsEt.setEnabled(false);
                            mSaveBtn.setVisibility(View.GONE);
                            mCommitBtn.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, "教师评语信息获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Maps the report bean onto the header, the radar chart, the five value labels, the overview
     * text and the score list.
     */
    private void setStudentData(StudentQuaRepBean.DataBean data) {
        StudentQuaRepBean.DataBean.StudentBean student = data.getStudent();

        // Skips the avatar load when the activity is finishing or destroyed, since the reply may
        // arrive after the screen has closed.
        if (isValidContextForGlide(this)) {
            Glide.with(this)
                    .load(data.getStudent().getHeadImg())
                    .error(R.drawable.head)
                    .into(mHeadImgIv);
        }


        // A missing name falls back to a fixed default name, which is also used in the thank-you
        // line.
        String studentName = student.getStudentName() == null ? "麦小粒" : student.getStudentName();
        mStuNameTv.setText(studentName);
        mHeadThanksTv.setText("感谢您本学期对" + studentName + "同学的成长记录");

        // The title is wrapped in a coloured span and rendered as HTML. With no title the label
        // gets an empty string.
        String achieveName = student.getAchieveName() != null ? "称号：<span style='color:#4bc975'>" + student.getAchieveName() + "</span>" : "";
        mStuNickTv.setText(Html.fromHtml(achieveName));


        // Star count is shown as text, defaulting to "0" when absent.
        mTotalStartTv.setText(student.getStar() == null ? "0" : student.getStar());
        mSchoolNameTv.setText(student.getSchoolName() == null ? "学校：" : "学校：" + student.getSchoolName());
        mClassNameTv.setText("班级：" + (student.getClassName() == null ? "" : student.getClassName()));
        initRadarChart(student, data.getTally());

        mMdxValTv.setText(student.getMoral() + "");
        mZhxValTv.setText(student.getIntel() + "");
        mTjxValTv.setText(student.getPhysic() + "");
        mWyxValTv.setText(student.getCulture() + "");
        mQlxValTv.setText(student.getLabour() + "");

        mGrouthOverViewTv.setText("        " + student.getText());


        // Scores are replaced only when the reply has some. An empty reply keeps whatever the list
        // holds, which is why changeTerm clears it first.
        if (student.getScores() != null && student.getScores().size() > 0) {
            mGradeList = student.getScores();

            // The layout manager and adapter are created once on the first non-empty reply; later
            // replies just swap the data.
            if (mGradeAdapter == null) {
                mGradeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mGradeAdapter = new GradeReportAdapter(this, mGradeList);
                mGradeRecyclerView.setAdapter(mGradeAdapter);

            } else {
                mGradeAdapter.setData(mGradeList);
                mGradeAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Builds five axes in the fixed order moral, labour, culture, physic, intel, each with its
     * title string and the student's value.
     */
    private void initRadarChart(StudentQuaRepBean.DataBean.StudentBean student, StudentQuaRepBean.DataBean.TallyBean tally) {
        List<TitleValueEntity> list = new ArrayList<>();
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), student.getMoral()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), student.getLabour()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), student.getCulture()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), student.getPhysic()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), student.getIntel()));

        // The per-axis maximums come from the tally in the same order as the entries above, so
        // index i of both describes the same axis.
        float[] scores = new float[]{
                tally.getMoralMax(),
                tally.getLabourMax(),
                tally.getCultureMax(),
                tally.getPhysicMax(),
                tally.getIntelMax()
        };

        if (mRadarChart != null) {
            mRadarChart.setMaxScore(scores);
            mRadarChart.setData(list);
            mRadarChart.setLatitudeNum(4);
            mRadarChart.invalidate();
        }
    }

    /**
     * One handler for all clicks: back, scroll to bottom, save (type 0), commit (type 1) and the
     * term drop-down.
     */
    @OnClick({R.id.iv_back, R.id.qualityRep_scrollBottomIv, R.id.qualityRep_saveBtn, R.id.qualityRep_commitBtn, R.id.change_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qualityRep_scrollBottomIv:
                mScrollView.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.qualityRep_saveBtn:
                saveOrCommitSummaryRemark(0);
                break;
            case R.id.qualityRep_commitBtn:
                saveOrCommitSummaryRemark(1);
                break;
            case R.id.change_term:
                changeTerm();
                break;
        }
    }

    /**
     * type is sent as send_save: 0 saves a draft and 1 commits. Nothing is sent unless checkInput
     * passes.
     */
    private void saveOrCommitSummaryRemark(final int type) {
        if (checkInput()) {
            // Both buttons are disabled while the request is in flight, so a second tap cannot
            // send a duplicate.
            mSaveBtn.setEnabled(false);
            mCommitBtn.setEnabled(false);
            CustomProgressDialog.showLoading(this, "正在提交...");
            Map<String, String> map = new HashMap<>();
            // An empty m_id goes with a remark that has no stored id yet; otherwise the stored
            // remark's id is sent.
            map.put("m_id", mTeacherRemakeId);
            map.put("term_id", mTermId);
            map.put("sid", mSID);
            map.put("uid", mUID);
            map.put("send_save", String.valueOf(type));
            // Remark and signature are trimmed before sending, the same way checkInput tests them.
            map.put("remark", mTeacherCommentsEt.getText().toString().trim());
            map.put("user_name", mTeacherSignEt.getText().toString().trim());
            map.put("user_type", "0");

            HttpUtils.getInstance().commitReportRemark(map, new MyObserver<BaseNewBean>(this) {
                @Override
                public void onNext(BaseNewBean data) {
                    super.onNext(data);
                    CustomProgressDialog.stopLoading();
                    mSaveBtn.setEnabled(true);
                    mCommitBtn.setEnabled(true);
                    if ("ok".equals(data.getStatus())) {
                        if (type == 0) {
                            ToastUtil.showToast(QualityReportActivity.this, "已保存");
                        } else {
                            ToastUtil.showToast(QualityReportActivity.this, "已提交");
                        }
                        // After success all four sections reload; a returned sendSave of "1" then
                        // locks the teacher fields.
                        initData();
                    } else {
                        ToastUtil.showToast(QualityReportActivity.this, "提交失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(QualityReportActivity.this, "提交失败");
                    // Re-enabled on every reply, so a saved draft can still be committed.
                    mSaveBtn.setEnabled(true);
                    mCommitBtn.setEnabled(true);
                }
            });
        }
    }

    /**
     * Checks the remark before the signature, so with both empty only the remark prompt is shown.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mTeacherCommentsEt.getText().toString().trim())) {
            Toast.makeText(context, "请输入您的评语", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mTeacherSignEt.getText().toString().trim())) {
            Toast.makeText(context, "请输入您的签名", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Opens a drop-down of terms anchored at the change-term icon. A pick updates the term state,
     * resets editing and reloads everything.
     */
    private void changeTerm() {
        DropDownPopupWindow.Builder builder = new DropDownPopupWindow.Builder();
        builder.setAdapter(mTermAdapter)
                .setAlpha(0.3f)
                .setAnchor(mChangeTerm)
                .setClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Moves the highlight to the picked row before any reload, so the list
                        // shows the new choice at once.
                        mTermAdapter.setPos(position);
                        TermBean.DataBean item = mTerms.get(position);
                        mTermId = String.valueOf(item.getmId());
                        // The picked term's cur flag becomes the term type, e.g. a past term with
                        // cur 0 gives "0" and disables editing below.
                        mTermType = String.valueOf(item.getCur());
                        mTermNameTv.setText(item.getName());

                        // Sets editing from term type alone for now; the teacher-remark reply that
                        // follows may then lock it further through sendSave.
                        if (mQualitySumState == 1 && isMarster) {
                            if (!mTermType.equals("1")) {
                                mTeacherCommentsEt.setEnabled(false);
                                mTeacherSignEt.setEnabled(false);
                                mSaveBtn.setVisibility(View.GONE);
                                mCommitBtn.setVisibility(View.GONE);
                            } else {
                                mTeacherSignEt.setEnabled(true);
                                mTeacherCommentsEt.setEnabled(true);
                                mSaveBtn.setVisibility(View.VISIBLE);
                                mCommitBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTeacherCommentsEt.setEnabled(false);
                            mTeacherSignEt.setEnabled(false);
                            mSaveBtn.setVisibility(View.GONE);
                            mCommitBtn.setVisibility(View.GONE);
                        }

                        // Old scores are cleared first, because setStudentData leaves the list
                        // untouched when the new term has no scores.
                        if (mGradeAdapter != null) {
                            mGradeList.clear();
                            mGradeAdapter.setData(mGradeList);
                            mGradeAdapter.notifyDataSetChanged();
                        }

                        initData();
                    }
                });
        builder.Build().show(this);
    }

    /**
     * Returns true for any non-activity context. It returns false for null or for an activity that
     * is destroyed or finishing.
     */
    public boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !((activity.isDestroyed() || activity.isFinishing()));
        }
        return true;
    }

    /**
     * Adapter for the term drop-down, reading mTerms directly. Calls to setPos keep its
     * highlighted row in line with mTermId.
     */
    class TermBaseAdapter extends BaseAdapter {
        /**
         * Highlighted row index. -1 highlights no row until a term is chosen.
         */
        private int pos = -1;

        @Override
        public int getCount() {
            return mTerms.size();
        }

        @Override
        public String getItem(int position) {
            return mTerms.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView mTextView;
            // New rows are plain TextViews with fixed size, 120 by 40 dp; recycled rows only get
            // new text and colour.
            if (convertView == null) {
                mTextView = new TextView(QualityReportActivity.this);
                convertView = mTextView;
                mTextView.setTextSize(14);
                mTextView.setTextColor(getResources().getColor(R.color.text_6));
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setWidth(CommonUtils.dip2px(QualityReportActivity.this, 120));
                mTextView.setHeight(CommonUtils.dip2px(QualityReportActivity.this, 40));
            }
            // A recycled convertView is always one of these TextViews, so the cast holds.
            mTextView = (TextView) convertView;
            // strip "_<digit>" suffixes from the term name
            mTextView.setText(getItem(position).replaceAll("\\_\\d", ""));
            // Only the row at pos gets the highlight colour. Every other row is reset, because
            // rows are recycled.
            if (position == pos) {
                mTextView.setTextColor(getResources().getColor(R.color.new_bg));
            } else {
                mTextView.setTextColor(getResources().getColor(R.color.text_3));
            }
            return convertView;
        }

        /**
         * Redraws the list so the highlight moves even if the drop-down is already showing.
         */
        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }
    }

}
