/*
 * Lets a teacher review the homework of one class at a time and publish the evaluation. onCreate
 * binds views, builds the student adapter with star values from the intent extras, and requests
 * the teacher's homework classes; a non-empty reply builds a class drop-down, selects the first
 * entry and loads its students through initData. Each pick in the drop-down rewrites the mCurr id
 * fields and reloads, and after the user confirms, sibmitClassWork sends those ids with the
 * adapter's evaluations. A search box filters the adapter, and the side letter bar scrolls to the
 * first student under a letter.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.EvaluateHomeworkAdapter;
import com.zl.mapschoolteacher.adapter.RecyclerClassAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.EvaluateHomeworkBean;
import com.zl.mapschoolteacher.bean.HomeWorkClassBean;
import com.zl.mapschoolteacher.bean.StudentWorkBean;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.ConfirmWarnDialog;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;
import com.zl.mapschoolteacher.utils.MessageEvent;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 老师批阅作业（点评作业）
 */
public class EvaluateHomeworkActivity extends BaseActivity {

    @BindView(R.id.completeClaWork_backIv)
    ImageView mBackIv;
    @BindView(R.id.completeClaWork_submitTv)
    TextView mSubmitTv;
    @BindView(R.id.completeClaWork_classesTv)
    TextView mClassTv;
    @BindView(R.id.completeClaWork_searchEt)
    EditText mSearchEt;
    @BindView(R.id.completeClaWork_cancelSearchTv)
    TextView mCancelSearchTv;
    @BindView(R.id.completeClaWork_searchLl)
    LinearLayout mSearchLl;
    @BindView(R.id.completeClaWork_sideTitleTv)
    TextView mSideTitleTv;
    @BindView(R.id.completeClaWork_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.completeClaWork_sidebar)
    SideBar mSidebar;
    private EvaluateHomeworkAdapter mAdapter;
    /**
     * Classes from the homework request, replaced as a whole in onNext and indexed by the
     * drop-down position.
     */
    private List<HomeWorkClassBean.DataBean> mClassList = new ArrayList<>();
    private PopupWindow mPopupClassWindow;
    /**
     * Ids of the selected class entry: empty until the first load, then set from mClassList on the
     * first load and on each pick. initData sends the class and evaluate ids; submission sends the
     * grade, class and course ids.
     */
    private String mCurrGradeId = "";
    private String mCurrClassId = "";
    private String mCurrCourseId = "";
    private String mCurrEvalueateId = "";
    /**
     * Student list shared with mAdapter; initData clears and refills it, then hands it to
     * setListData.
     */
    private List<StudentWorkBean> mList = new ArrayList<>();
    /**
     * These two stay null when the intent has no extras or lacks the keys, and are passed to the
     * adapter as they are.
     */
    private String mExcellentStar;//优秀分值
    private String mFineStar;//良好分值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_homework);
        ButterKnife.bind(this);
        // initView must run before initHomeWorkData and initListener, since both the response
        // handlers and the text watcher use mAdapter.
        initView();
        initHomeWorkData();
        initListener();
    }

    private void initView() {
        mSidebar.setTextView(mSideTitleTv);
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            mExcellentStar = bundleExtra.getString("excellentStar");
            mFineStar = bundleExtra.getString("fineStar");
        }
        // The adapter gets the same mList instance that formatData later fills.
        mAdapter = new EvaluateHomeworkAdapter(this, mList, mExcellentStar,mFineStar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
                // Runs on every edit, including when the text becomes empty; the search hint row
                // and the cancel label swap so only one of them is visible.
                mAdapter.updateFilter(s.toString());
                if (s.toString().length() > 0) {
                    mSearchLl.setVisibility(View.GONE);
                    mCancelSearchTv.setVisibility(View.VISIBLE);
                } else {
                    mCancelSearchTv.setVisibility(View.GONE);
                    mSearchLl.setVisibility(View.VISIBLE);
                }
            }
        });

        mCancelSearchTv.setOnClickListener(view -> {
            // Clearing the text fires afterTextChanged, which resets the filter and swaps the two
            // views back.
            mSearchEt.setText("");
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden twice: once from the search field's window and once from
            // whatever view now has focus.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });



        //点击右侧字母导航定位对应的item
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first character of the touched letter; -1 means no student falls
                // under it, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
    }

    private void initHomeWorkData() {
        // The loading dialog is stopped in both onNext and onError, so every reply path closes it.
        CustomProgressDialog.showLoading(this);
        Map<String,String> params = new HashMap<>();
        params.put("tid", MyApplication.getInstance().getUser_2().getMId());
        HttpUtils.getInstance().getHomeWorkData(params, new MyObserver<HomeWorkClassBean>(this) {
            @Override
            public void onNext(HomeWorkClassBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                // Only an "ok" status with at least one class builds the drop-down; otherwise
                // mPopupClassWindow stays null and tapping the class title does nothing.
                if ("ok".equals(bean.getStatus())) {
                    if(bean.getData()!=null && bean.getData().size()>0){
                        mClassList = bean.getData();
                        initPopWindow();
                    } else {
                        ToastUtil.showToast(EvaluateHomeworkActivity.this, "未查询到昨天布置的作业信息！");
                    }
                } else {
                    ToastUtil.showToast(EvaluateHomeworkActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(EvaluateHomeworkActivity.this, "请求失败!");
            }
        });
    }

    private void initPopWindow() {
        // Inflated with no parent, since the view's only container is the PopupWindow.
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_window_class, null);
        RecyclerView classRecyclerView= view.findViewById(R.id.RecyclerView);
        mPopupClassWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupClassWindow.setFocusable(true);
        RecyclerClassAdapter adapter = new RecyclerClassAdapter(mContext, mClassList);
        classRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        classRecyclerView.setAdapter(adapter);

        //测量列表，使popwindow自适应内容大小
        classRecyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupClassWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupClassWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores the full window alpha that onViewClicked lowered when the menu opened, whether
        // it closed by a pick or by an outside touch.
        mPopupClassWindow.setOnDismissListener(() -> {
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            setAlpha(1f);
        });
        mPopupClassWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        mPopupClassWindow.setOutsideTouchable(true);
        // Index 0 is valid here because initPopWindow runs only after a non-empty class list; the
        // first class is selected and its students are loaded at once, before the menu is ever
        // opened.
        adapter.setPos(0);
        mCurrGradeId = mClassList.get(0).getGradeId();
        mCurrClassId = mClassList.get(0).getClassId();
        mCurrCourseId = mClassList.get(0).getCourseId();
        mCurrEvalueateId = mClassList.get(0).getEvaluateId();
        mClassTv.setText(mClassList.get(0).getClassName() + mClassList.get(0).getCourseName() +  "作业");
        initData();
        adapter.setOnItemClickListener(new RecyclerClassAdapter.OnClassListItemListener() {
            @Override
            public void onItemClickListener(int pos) {
                mCurrGradeId = mClassList.get(pos).getGradeId();
                mCurrClassId = mClassList.get(pos).getClassId();
                mCurrCourseId = mClassList.get(pos).getCourseId();
                mCurrEvalueateId = mClassList.get(pos).getEvaluateId();
                mClassTv.setText(mClassList.get(pos).getClassName() + mClassList.get(pos).getCourseName() + "作业");
                initData();
                if(mPopupClassWindow.isShowing()){
                    mPopupClassWindow.dismiss();
                }
            }
        });

    }

    private void initData() {
        // The loading dialog is stopped on both paths below.
        CustomProgressDialog.showLoading(this, "加载中...");
        Map<String,String> params = new HashMap<>();
        params.put("class_id", mCurrClassId);
        // A null evaluate id is sent as an empty string.
        params.put("evaluate_id", mCurrEvalueateId == null ? "": mCurrEvalueateId);
        HttpUtils.getInstance().getClassHomeworkStus(params, new MyObserver<EvaluateHomeworkBean>(EvaluateHomeworkActivity.this) {
            @Override
            public void onNext(EvaluateHomeworkBean classWorkBean) {
                super.onNext(classWorkBean);
                // Cleared on every reply, before the status check, so formatData always appends to
                // an empty list.
                mList.clear();
                CustomProgressDialog.stopLoading();
                if ("ok".equals(classWorkBean.getStatus())) {
                    formatData(classWorkBean.getData());
                    mAdapter.setListData(mList);
                    // Reapplies the current search text, so switching classes keeps the user's
                    // filter.
                    mAdapter.updateFilter(mSearchEt.getText().toString().trim());

                } else {
                    ToastUtil.showToast(EvaluateHomeworkActivity.this, classWorkBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(EvaluateHomeworkActivity.this, "请求失败!");
            }
        });
    }

    /**
     * 将学生数据转换为StudentWorkBean并按拼音排序
     */
    private void formatData(List<EvaluateHomeworkBean.DataBean> data) {

        // For each student, copies the id, photo, pass level and name, and stores the full pinyin
        // of the name.
        for (EvaluateHomeworkBean.DataBean studentBean : data) {
            StudentWorkBean studentWorkBean = new StudentWorkBean();
            studentWorkBean.setSids(studentBean.getMid());
            studentWorkBean.setHeadImg(studentBean.getHeadImg());
            studentWorkBean.setPassLevel(studentBean.getPassLevel());
            studentWorkBean.setStudentName(studentBean.getStudentName());
            String allSpell = TextPinyinUtil.getInstance().getPinyin(studentBean.getStudentName());
            studentWorkBean.setAllSpell(allSpell);
            // Index letter from the pinyin: a spelling starting with "w" gives "W"; one starting
            // with anything outside A–Z, such as a digit, gives "#".
            String s = allSpell.substring(0, 1).toUpperCase();
            if (s.matches("[A-Z]")) { // 如果是英文字母的话，正常处理
                studentWorkBean.setSpell(s.toUpperCase());
            } else {
                studentWorkBean.setSpell("#");
            }

            mList.add(studentWorkBean);
        }
        // Sorted by StudentWorkBean's own ordering after all students are added.
        Collections.sort(mList);
    }

    @OnClick({R.id.completeClaWork_backIv, R.id.completeClaWork_classesTv, R.id.completeClaWork_submitTv,R.id.completeClaWork_reviewTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.completeClaWork_backIv:
                finish();
                break;
            case R.id.completeClaWork_submitTv:
                // Publishing happens only after confirmation, because a published evaluation can
                // no longer be changed.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", "是否发布本次评价？发布成功后不能对本次评价进行修改！");
                confirmDialog.setOklistener((v) -> {
                    confirmDialog.dismiss();
                    sibmitClassWork();
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.completeClaWork_classesTv:
                // Null until the class list has loaded, so taps before then are ignored.
                if (mPopupClassWindow != null) {
                    if (mPopupClassWindow.isShowing()) {
                        if (mPopupClassWindow.isShowing()) {
                            mPopupClassWindow.dismiss();
                        }
                    } else {
                        // Dims the whole window to 0.3 while the menu is open; the dismiss
                        // listener sets it back to 1.
                        setAlpha(0.3f);
                        // The menu opens under the class title, shifted 10 pixels down.
                        mPopupClassWindow.showAsDropDown(mClassTv, 0, 10);
                    }
                }
                break;
        }
    }

    private void sibmitClassWork() {
        // A null or empty result from the adapter ends the submit before any loading dialog or
        // request.
        String allStuChecked = mAdapter.getAllStuStateAndTip();
        if(TextUtils.isEmpty(allStuChecked)){
            return;
        }
        CustomProgressDialog.showLoading(this, "信息提交中...");
        Map<String,String> params = new HashMap<>();
        params.put("uid", MyApplication.getUser_2().getMId());
        params.put("gradeId", mCurrGradeId);
        params.put("classId", mCurrClassId);
        params.put("courseId", mCurrCourseId);
        params.put("transactionCode", "10");
        params.put("evaluates", allStuChecked);
        HttpUtils.getInstance().commitBehavior(params, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bean.getStatus())) {
                    // Posts refreshClassWork on the default EventBus before the dialog is shown,
                    // so subscribers are told even if the user never taps confirm.
                    EventBus.getDefault().post(new MessageEvent("refreshClassWork", 0));
                    // The dialog cannot be cancelled, so the activity closes only when its single
                    // confirm button is tapped.
                    ConfirmWarnDialog noticeDialog = new ConfirmWarnDialog.Builder()
                            .setTitleStr("提示")
                            .setContentStr("发布成功!")
                            .setConfirmType(ConfirmWarnDialog.CONFIRM_SINGLE_TYPE)
                            .setCancelable(false)
                            .setClickConfirmListener(new DialogConfirmClickListener() {
                                @Override
                                public void onDialogConfirmClickListener(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .Build(mContext);
                    noticeDialog.show();
                } else {
                    ToastUtil.showToast(EvaluateHomeworkActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the activity stays open, so the teacher can confirm and submit again.
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(EvaluateHomeworkActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window rather than of a single view.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams params;
        params = getWindow().getAttributes();
        params.alpha = alpha;

        getWindow().setAttributes(params);
    }
}
