/*
 * Lets a teacher praise a chosen group of students for one lesson and submit that evaluation to
 * the server. The starting selection and the lesson details arrive as intent extras: class,
 * course, week, lesson number and tag. The students are shown in a three-column grid and counted
 * in the summary text and the submit button. Students are added through StudentListActivity
 * (request 100) and removed through ClassListEditActivity (request 11). onActivityResult merges
 * those results into mSelectedStuList and redraws the counts and button states. Submitting asks
 * for confirmation, joins the selected ids and posts them with commitEva.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.EvaSelectedStuAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 课堂评价界面
 */
public class ClassRoomEvaluateActivity extends BaseActivity {
    @BindView(R.id.ClaEva_backupIv)
    ImageView mBackupIv;
    @BindView(R.id.ClaEva_classTagTitleTv)
    TextView mClassTagTitleTv;
    @BindView(R.id.ClaEva_seleStuRecyclerView)
    RecyclerView mSeleStuRecyclerView;
    @BindView(R.id.ClaEva_evaluateContentTv)
    TextView mEvaluateContentTv;
    @BindView(R.id.ClaEva_addStuLl)
    LinearLayout mAddStuLl;
    @BindView(R.id.ClaEva_removeStuIv)
    ImageView mRemoveStuIv;
    @BindView(R.id.ClaEva_removeStuTv)
    TextView mRemoveStuTv;
    @BindView(R.id.ClaEva_removeStuLl)
    LinearLayout mRemoveStuLl;
    @BindView(R.id.ClaEva_submitTv)
    TextView mSubmitTv;
    /**
     * The one shared selection. It is sent to both child screens, joined into sids on submit, and
     * changed in place by onActivityResult, which then notifies the adapter built from it.
     */
    private List<StudentsBean> mSelectedStuList = new ArrayList<>();
    private EvaSelectedStuAdapter mSelectedStuAdapter;
    /**
     * Read from the intent and only forwarded to StudentListActivity.
     */
    private String mEvaluateType;
    private String mCurrClassId = "";           //班级id
    /**
     * Like mWeek, stays -1 when the intent lacks the extra and is then sent to the server as the
     * string "-1".
     */
    private int mClassNo = -1;                  //第几节课
    private String mCourseName = "";            //课程名称
    private String mCourseId = "";              //课程id
    private int mWeek = -1;                     //第几周
    private String mTagCode = "";               //标签code

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The starting selection comes under the key "all", the same key the add-student result
        // uses. If it is missing or empty, the screen starts with zero students.
        Serializable list = getIntent().getSerializableExtra("all");
        mEvaluateType = getIntent().getStringExtra("evaluateType");
        mTagCode = getIntent().getStringExtra("tag");
        mCurrClassId = getIntent().getStringExtra("classId");
        mClassNo = getIntent().getIntExtra("classNo", -1);
        mCourseName = getIntent().getStringExtra("courseName");
        mCourseId = getIntent().getStringExtra("courseId");
        mWeek = getIntent().getIntExtra("week", -1);
        if (list != null) {
            List<StudentsBean> mlist = (List<StudentsBean>) list;
            if (mlist != null && mlist.size() > 0) {
                mSelectedStuList.addAll(mlist);
            }
        }
        mSubmitTv.setText("提交" + "(" + mSelectedStuList.size() + ")");
        mSelectedStuAdapter = new EvaSelectedStuAdapter(this, mSelectedStuList);
        // Three columns per row, scrolling vertically.
        mSeleStuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        mSeleStuRecyclerView.setAdapter(mSelectedStuAdapter);

        mClassTagTitleTv.setText(mCourseName + "课堂表现");
        // Html.fromHtml renders the count inside the span in green. For example, with 3 selected
        // students the green part reads "3名".
        String content = "以上<span style='color:#4bc975'>" + mSelectedStuList.size() + "名</span>学生在" + mCourseName + "课堂上表现优秀，提出表扬！";
        mEvaluateContentTv.setText(Html.fromHtml(content));
        mSubmitTv.setText("提交" + "(" + mSelectedStuList.size() + ")");
    }

    @OnClick({R.id.ClaEva_backupIv, R.id.ClaEva_addStuLl, R.id.ClaEva_removeStuLl, R.id.ClaEva_submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ClaEva_backupIv:                          //返回
                finish();
                break;
            case R.id.ClaEva_addStuLl:                          //添加学生
                Intent addStuIntent = new Intent(ClassRoomEvaluateActivity.this, StudentListActivity.class);
                addStuIntent.putExtra("addStu", true);
                addStuIntent.putExtra("evaluateType", mEvaluateType);
                // The current selection goes along as "list". The "all" list that comes back is
                // merged into it in onActivityResult rather than replacing it.
                addStuIntent.putExtra("list", (Serializable) mSelectedStuList);
                addStuIntent.putExtra("classId", mCurrClassId);
                startActivityForResult(addStuIntent, 100);
                break;
            case R.id.ClaEva_removeStuLl:                       //编辑
                Intent removeStuIntent = new Intent(ClassRoomEvaluateActivity.this, ClassListEditActivity.class);
                removeStuIntent.putExtra("list", (Serializable) mSelectedStuList);
                startActivityForResult(removeStuIntent, 11);
                break;
            case R.id.ClaEva_submitTv:                          //发布
                // Nothing is sent until OK is pressed, and the dialog is dismissed before the
                // request starts.
                final ConfirmDialog dialog = ConfirmDialog.newInstance("", "是否发布本次评价？发布成功后不能对本次评价进行修改！");
                dialog.setOklistener(view1 -> {
                    dialog.dismiss();
                    submitEvaluate();
                }).show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluate() {
        if (checkInput()) {
            // Builds a comma-separated id list with no trailing comma. Students A, B and C give
            // "A,B,C"; a single student gives "A".
            String stuNo = "";
            for (int i = 0; i < mSelectedStuList.size(); i++) {
                if (i < mSelectedStuList.size() - 1) {
                    stuNo += mSelectedStuList.get(i).getmId() + ",";
                } else {
                    stuNo += mSelectedStuList.get(i).getmId();
                }
            }
            CustomProgressDialog.showLoading(ClassRoomEvaluateActivity.this, "正在提交...");
            /**
             * uid
             * sids：选择的学生id
             * picUrls：拍照
             * classId：班级id
             * week：周
             * classNo：第几节
             * courseId: 课程id
             * courseName：课程名称
             * transactionCode：交易码
             * labelCode:标签code
             */
            Map<String, String> map = new HashMap<>();
            map.put("uid", MyApplication.getUser_2().getMId());
            map.put("sids", stuNo);
            map.put("picUrls", "");             //拍照图片
            map.put("classId", mCurrClassId);
            map.put("week", String.valueOf(mWeek));
            map.put("classNo", String.valueOf(mClassNo));
            map.put("courseId", mCourseId);
            map.put("courseName", mCourseName);
            map.put("transactionCode", "60");   //交易码
            map.put("labelCode", mTagCode);
            HttpUtils.getInstance().commitEva(map, new MyObserver<BaseNewBean>(this) {
                @Override
                public void onNext(BaseNewBean baseNewBean) {
                    super.onNext(baseNewBean);
                    // Turns the button that checkInput disabled back on after success as well as
                    // failure.
                    mSubmitTv.setEnabled(true);
                    CustomProgressDialog.stopLoading();
                    if ("ok".equals(baseNewBean.getStatus())) {
                        //提交成功
                        SendSuccessDailog dailog = SendSuccessDailog.newInstance().setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ClassRoomEvaluateActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                        // The success dialog cannot be dismissed by cancelling. Its confirm button
                        // opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP; if a MainActivity is
                        // already in the task, this finishes the activities above it, this one
                        // included.
                        dailog.setCancelable(false);
                        dailog.show(getSupportFragmentManager(), "");
                    } else {
                        ToastUtil.showToast(ClassRoomEvaluateActivity.this, baseNewBean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mSubmitTv.setEnabled(true);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(ClassRoomEvaluateActivity.this, "请求失败!");

                }
            });
        }
    }

    /**
     * 检验输入合法性
     */
    private boolean checkInput() {
        // Disabling the button first stops repeated taps from starting a second request. It is
        // enabled again here when the list is empty, otherwise by the request callbacks.
        mSubmitTv.setEnabled(false);
        if (mSelectedStuList == null || mSelectedStuList.size() == 0) {
            ToastUtil.showToast(this, "请先选择要评价的学生!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {       //添加学生
                // Merges by mId: a returned student is appended only if no selected student has
                // the same id. So selected {A,B} plus returned {B,C} becomes {A,B,C}, keeping the
                // order.
                List<StudentsBean> all = (List<StudentsBean>) data.getSerializableExtra("all");
                for (StudentsBean bean : all) {
                    boolean isAdd = true;
                    for (StudentsBean bean2 : mSelectedStuList) {
                        if (bean.getmId().equals(bean2.getmId())) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) mSelectedStuList.add(bean);
                }
                mSelectedStuAdapter.notifyDataSetChanged();
            } else if (requestCode == 11) {
                if (data != null) {
                    if (data.getExtras().containsKey("delete")) { //说明要移除
                        // The "delete" extra holds the mIds to drop. Removing through the iterator
                        // avoids a ConcurrentModificationException while walking the list; for
                        // example {A,B,C} minus {B} gives {A,C}.
                        HashSet<String> removedIds = (HashSet<String>) data.getExtras().getSerializable("delete");
                        if (removedIds != null && removedIds.size() > 0) {
                            Iterator<StudentsBean> it = mSelectedStuList.iterator();
                            while (it.hasNext()) {
                                if (removedIds.contains(it.next().getmId())) {
                                    it.remove();
                                }
                            }
                            mSelectedStuAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // Runs for every result, cancelled ones too, so the summary text and the submit count
        // always match the current list size.
        String content = "以上<span style='color:#4bc975'>" + mSelectedStuList.size() + "名</span>学生在" + mCourseName + "课堂上表现优秀，提出表扬！";
        mEvaluateContentTv.setText(Html.fromHtml(content));
        mSubmitTv.setText("提交" + "(" + mSelectedStuList.size() + ")");

        // An empty selection disables both the remove row and the submit button and greys their
        // colours. A non-empty one restores the green delete icon and the white submit text.
        if (mSelectedStuList.size() > 0) {
            mRemoveStuLl.setEnabled(true);
            mRemoveStuIv.setBackgroundResource(R.drawable.ic_deletegreen_icon);
            mRemoveStuTv.setTextColor(getResources().getColor(R.color.title_bg));
            mSubmitTv.setEnabled(true);
            mSubmitTv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mRemoveStuLl.setEnabled(false);
            mRemoveStuIv.setBackgroundResource(R.drawable.ic_deletegray_icon);
            mRemoveStuTv.setTextColor(Color.parseColor("#c9caca"));
            mSubmitTv.setEnabled(false);
            mSubmitTv.setTextColor(Color.parseColor("#333333"));
        }
    }
}
