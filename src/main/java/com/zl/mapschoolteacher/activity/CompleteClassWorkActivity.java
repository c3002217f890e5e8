/*
 * Shows the head teacher's class roster for one class-affairs event and submits an evaluation for
 * it. initView reads the event type, the two thresholds and the title from the intent extras,
 * takes grade, class and course ids from MyApplication.getMasterClass(), and loads students
 * through getClassStuds. formatData turns those students into sorted StudentWorkBean entries in
 * mList, which the adapter displays and filters. The search box, cancel button and SideBar drive
 * the adapter's filter or its scroll position. Submitting builds a state string from the adapter,
 * asks for confirmation and posts it with commitBehavior. On success it notifies ClassWorkActivity
 * through EventBus and then closes.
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
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.CompleteClassWorkAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.ClassStudentBean;
import com.zl.mapschoolteacher.bean.StudentWorkBean;
import com.zl.mapschoolteacher.bean.StudentsBean;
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

public class CompleteClassWorkActivity extends BaseActivity {

    @BindView(R.id.completeClaWork_backIv)
    ImageView mBackIv;
    @BindView(R.id.completeClaWork_titleTv)
    TextView mTitleTv;
    @BindView(R.id.completeClaWork_submitTv)
    TextView mSubmitTv;
    @BindView(R.id.completeClaWork_searchEt)
    EditText mSearchEt;
    @BindView(R.id.completeClaWork_searchLl)
    LinearLayout mSearchLl;
    @BindView(R.id.completeClaWork_cancelSearchTv)
    TextView mCancelSearchTv;
    @BindView(R.id.completeClaWork_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.completeClaWork_sidebar)
    SideBar mSidebar;
    @BindView(R.id.completeClaWork_sideTitleTv)
    TextView mSideTitleTv;

    /**
     * Created only when master-class info exists. It receives mList, mEventType and both
     * thresholds, so the extras must be read before it is built.
     */
    private CompleteClassWorkAdapter mAdapter;
    //点击事件返回类型
    private int mEventType;

    /**
     * 优秀的标准
     */
    private String mExcellentStar;
    /**
     * 良好的标准
     */
    private String mFineStar;
    /**
     * 获取数据集合
     */
    private List<StudentWorkBean> mList = new ArrayList<>();

    /**
     * Start as empty strings and are overwritten with master-class values that may be null, which
     * is why sibmitClassWork guards each one.
     */
    private String mCurrGradeId="";
    private String mCurrClassId="";
    private String mCurrCourseId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_class_work);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        mSidebar.setTextView(mSideTitleTv);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // Falls back to 20 when the extra is absent. If there are no extras at all, mEventType
            // stays 0, so submission takes the all-students path and every student starts at pass
            // level 30.
            mEventType = bundle.getInt("eventType",20);
            mExcellentStar = bundle.getString("excellentStar");
            mFineStar = bundle.getString("fineStar");
            mTitleTv.setText(bundle.getString("titleName"));
        }
        // Without master-class info there is no class to load, so the activity shows a toast and
        // closes without creating the adapter.
        if (MyApplication.getMasterClass()!=null){
            mCurrGradeId = MyApplication.getMasterClass().getGradeId();
            mCurrClassId = MyApplication.getMasterClass().getClassId();
            mCurrCourseId = MyApplication.getMasterClass().getCourseId();
            initData();
            mAdapter = new CompleteClassWorkAdapter(this,mList,mEventType,mExcellentStar,mFineStar);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
        }else {
            ToastUtil.showToast(this,"未找到您的班主任信息！");
            finish();
        }
    }

    private void initData() {
        // The loading dialog is dismissed in both onNext and onError.
        CustomProgressDialog.showLoading(this,"加载中...");
        Map<String,String> params = new HashMap<>();
        // Only the class id is needed to fetch the roster; the grade and course ids are used at
        // submission.
        params.put("class_id",mCurrClassId);
        HttpUtils.getInstance().getClassStuds(params, new MyObserver<ClassStudentBean>(this) {
            @Override
            public void onNext(ClassStudentBean classStudentBean) {
                super.onNext(classStudentBean);
                // Clearing before formatData means a reload replaces the roster instead of
                // doubling it.
                mList.clear();
                CustomProgressDialog.stopLoading();
                if ("ok".equals(classStudentBean.getStatus())){
                    formatData(classStudentBean.getData());
                    mAdapter.setListData(mList);
                    // Reapplies whatever is already in the search box, so text typed before the
                    // response arrives still filters the new roster.
                    mAdapter.updateFilter(mSearchEt.getText().toString().trim());
                }else {
                    ToastUtil.showToast(CompleteClassWorkActivity.this,classStudentBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(CompleteClassWorkActivity.this,"请求失败!");
            }
        });
    }

    private void initListener(){
        //搜索框的内容监听事件
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {//搜索
                // Filters on the untrimmed text, while the post-load call trims it. Non-empty text
                // hides the search hint layout and shows the cancel button; empty text swaps them
                // back.
                mAdapter.updateFilter(s.toString());
                if(s.toString().length()>0){
                    mSearchLl.setVisibility(View.GONE);
                    mCancelSearchTv.setVisibility(View.VISIBLE);
                }else {
                    mCancelSearchTv.setVisibility(View.GONE);
                    mSearchLl.setVisibility(View.VISIBLE);
                }
            }
        });
        //取消输入框中的内容
        mCancelSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which resets the filter and restores
                // the hint layout.
                mSearchEt.setText("");
                InputMethodManager im = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(im.isActive()){
                    // Hides the keyboard for both the search box's window and the currently
                    // focused view's window.
                    im.hideSoftInputFromWindow(mSearchEt.getWindowToken(),0);
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        //左边字母索引事件处理
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no student starts with the touched letter, so the list keeps its
                // current position.
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
    }

    @OnClick({R.id.completeClaWork_backIv, R.id.completeClaWork_submitTv,R.id.completeClaWork_cancelSearchTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.completeClaWork_backIv:
                finish();
                break;
            case R.id.completeClaWork_submitTv:
                /**
                 * 当eventType==20时，只提交选中学生的行为，
                 * 否则提交所有学生的行为
                 */
                String studentList;
                if(mEventType==20){
                    studentList = mAdapter.getCheckedStuState();
                }else {
                    studentList = mAdapter.getAllStuState();
                }
                // An empty state string means nothing to submit, so no confirmation dialog
                // appears.
                if(TextUtils.isEmpty(studentList)){
                    return;
                }
                ConfirmDialog dialog = ConfirmDialog.newInstance("","是否发布本次评价？发布成功后不能对本次评价进行修改！");
                // Submission happens only from the dialog's OK action; the lambda captures
                // studentList as it was when the button was pressed.
                dialog.setOklistener(v -> {
                    dialog.dismiss();
                    sibmitClassWork(studentList);
                }).show(getSupportFragmentManager(),"");

                break;
        }
    }

    /**
     * 提交班级事务
     */
    private void sibmitClassWork(String studentList) {
        CustomProgressDialog.showLoading(CompleteClassWorkActivity.this,"信息提交中...");
        Map<String,String> params = new HashMap<>();
        params.put("uid", MyApplication.getUser_2().getMId());
        // Null master-class ids are sent as empty strings rather than leaving the key without a
        // usable value.
        params.put("gradeId",mCurrGradeId==null?"":mCurrGradeId);
        params.put("classId",mCurrClassId==null?"":mCurrClassId);
        params.put("courseId",mCurrCourseId==null?"":mCurrCourseId);
        // The event type is sent as text; for example, type 20 becomes "20".
        params.put("transactionCode",String.valueOf(mEventType));//区分不同的操作事件
        params.put("evaluates",studentList);

        HttpUtils.getInstance().commitBehavior(params, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean baseBean) {
                super.onNext(baseBean);
                CustomProgressDialog.stopLoading();
                if("ok".equals(baseBean.getStatus())){
                    //刷新事务消息，回到上级列表Activity
                    EventBus.getDefault().post(new MessageEvent("refreshClassWork",0));
                    new ConfirmWarnDialog.Builder()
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
                            .Build(mContext)
                            .show();


                }else {
                    ToastUtil.showToast(CompleteClassWorkActivity.this,baseBean.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(CompleteClassWorkActivity.this,"请求失败!");
            }
        });
    }

    /**
     * 数据处理，获取id、拼音、首字母
     */
    private void formatData(List<StudentsBean> studsBeanList) {
        // Each student from the server becomes one StudentWorkBean appended to mList, which
        // initData's onNext has already cleared.
        for (StudentsBean bean : studsBeanList) {
            StudentWorkBean studentWorkBean = new StudentWorkBean();
            studentWorkBean.setSids(bean.getmId());
            studentWorkBean.setClassName(bean.getClassName());
            studentWorkBean.setHeadImg(bean.getHeadImg());
            // 事件类型为20时不设默认行为
            if(mEventType==20){
                studentWorkBean.setPassLevel(-1);
            }else {//其他事件类型的默认行为
                studentWorkBean.setPassLevel(30);
            }
            studentWorkBean.setSex(bean.getSex());
            studentWorkBean.setStudentName(bean.getStudentName());
            // The name's pinyin gives both the full spelling and the index letter. A pinyin
            // starting with "z" yields "Z", and one starting with a digit or other symbol yields
            // "#".
            String pinyin = TextPinyinUtil.getInstance().getPinyin(bean.getStudentName());
            studentWorkBean.setAllSpell(pinyin);
            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                studentWorkBean.setSpell(firstLetter.toUpperCase());
            } else {
                studentWorkBean.setSpell("#");
            }
            mList.add(studentWorkBean);
        }
        // Sorted by StudentWorkBean's natural ordering; the adapter receives the list in exactly
        // this order.
        Collections.sort(mList);
    }


    /**
     * Sets the whole window's opacity, where 1 is opaque and 0 transparent; for example, 0.5f
     * shows the window at half opacity.
     */
    public void setAlpha(float alpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


}
