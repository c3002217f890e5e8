/*
 * Lets a teacher add a class-and-course assignment or edit an existing one, then submits it to the
 * server. onCreate reads the type extra: "add" starts with a blank form, and any other value fills
 * the form from the passed DataBean and locks the class row. The grade and class lists are fetched
 * once at start and feed the two-level class picker, which resolves the chosen class id through a
 * name-to-id map. Courses are picked in CourseListActivity and come back through onActivityResult.
 * Saving sends either a bind request or an update that carries both the old and new ids.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.bigkoo.pickerview.OptionsPickerView;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.BindClassBean;
import com.zl.mapschoolteacher.bean.GradeClassBean;
import com.zl.mapschoolteacher.bean.TeacherCoursesBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加或者修改教学信息
 */

public class TeacherInfoAddOrEditActivity extends BaseActivity {

    @BindView(R.id.editTeaInfo_cancleTv)
    TextView mCancleTv;
    @BindView(R.id.editTeaInfo_titleTv)
    TextView mTitleTv;
    @BindView(R.id.editTeaInfo_choiseClassTv)
    TextView mChoiseClassTv;
    @BindView(R.id.editTeaInfo_choiseClassLl)
    LinearLayout mChoiseClassLl;
    @BindView(R.id.editTeaInfo_choiseCourseTv)
    TextView mChoiseCourseTv;
    @BindView(R.id.editTeaInfo_choiseCourseLl)
    LinearLayout mChoiseCourseLl;
    @BindView(R.id.editTeaInfo_isMasterTv)
    TextView mIsMasterTv;
    @BindView(R.id.editTeaInfo_isMasterLl)
    LinearLayout mIsMasterLl;
    @BindView(R.id.editTeaInfo_saveBtn)
    Button mSaveBtn;
    @BindView(R.id.editTeaInfo_choiseClassIv)
    ImageView mChoiseClassIv;

    /**
     * "add" selects add mode; any other value, including null, is treated as edit.
     */
    private String mType;
    /**
     * Holds 0 or 1 and is sent as the master parameter; it is set from the edited record or from
     * the master picker.
     */
    private int mIsMster = 0;
    /**
     * mGradeList and mClassList are parallel: index i of the class list holds the class names of
     * grade i, and the picker relies on that alignment.
     */
    ArrayList<String> mGradeList = new ArrayList<>();
    ArrayList<ArrayList<String>> mClassList = new ArrayList<>();
    /**
     * The key is the grade name followed by the class short name, so grade "G1" and class "C2"
     * give "G1C2", which is the same string the picker builds for its lookup.
     */
    HashMap<String, String> mIdByGradeClass = new HashMap<>();
    private String mClassId;
    /**
     * The old ids are captured once when editing starts, so the update request can tell the server
     * which assignment to replace.
     */
    private String mOldClassId;
    private String mCheckedCourseIds, mOldCourseIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info_add_or_edit);
        ButterKnife.bind(this);
        initView();
        initClassData();
    }


    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString("type");
        }
        if ("add".equals(mType)) {
            mTitleTv.setText("添加教学信息");
        } else {
            //修改信息应该不允许修改班级信息
            mChoiseClassLl.setEnabled(false);
            mChoiseClassIv.setVisibility(View.INVISIBLE);

            mTitleTv.setText("修改教学信息");
            // In edit mode the bundle carries checkedIds and data; the course ids are sent back
            // unchanged unless the user picks courses again.
            mCheckedCourseIds = bundle.getString("checkedIds");
            mOldCourseIds = mCheckedCourseIds;
            TeacherCoursesBean.DataBean dataBean = (TeacherCoursesBean.DataBean) bundle.getSerializable("data");

            mChoiseClassTv.setText(dataBean.getClassName());
            mIsMasterTv.setText(dataBean.isMaster() ? "是" : "否");

            mIsMster = dataBean.isMaster() ? 1 : 0;
            mClassId = dataBean.getClassId();
            mOldClassId = dataBean.getClassId();

            // Joins the course names with commas and drops the trailing one, so Math and Art give
            // "Math,Art"; with no courses the text stays empty, and the save check later rejects
            // it.
            StringBuilder stringBuilder = new StringBuilder();
            for (TeacherCoursesBean.DataBean.CourseBean b : dataBean.getCourse()) {
                stringBuilder.append(b.getCourseName()).append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            }
            mChoiseCourseTv.setText(stringBuilder.toString());
        }
    }

    /**
     * 初始化班级数据
     */
    private void initClassData() {
        // Runs from onCreate after initView; until the response arrives, the picker lists are
        // empty.
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("school_id", MyApplication.getUser_2().getSchoolId());
        HttpUtils.getInstance().getGradeClass(map, new MyObserver<GradeClassBean>(this) {
            @Override
            public void onNext(GradeClassBean gradeClassBean) {
                super.onNext(gradeClassBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(gradeClassBean.getStatus())) {
                    List<GradeClassBean.DataBean> data = gradeClassBean.getData();
                    if (data != null && data.size() > 0) {
                        for (GradeClassBean.DataBean bean : data) {
                            List<GradeClassBean.DataBean.ClassBean> classes = bean.getClasses();
                            // Grades without classes are left out of both lists, which keeps the
                            // grade list and the class list aligned by index.
                            if (classes != null && classes.size() > 0) {
                                mGradeList.add(bean.getGradeName());
                                ArrayList<String> simples = new ArrayList<>();
                                for (GradeClassBean.DataBean.ClassBean b : classes) {
                                    simples.add(b.getSimpleName());
                                    //将班级和班级id对应起来
                                    mIdByGradeClass.put(bean.getGradeName() + b.getSimpleName(), b.getClassId());
                                }
                                mClassList.add(simples);
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(TeacherInfoAddOrEditActivity.this, gradeClassBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(TeacherInfoAddOrEditActivity.this, "请求失败!");
            }
        });
    }

    @OnClick({R.id.editTeaInfo_cancleTv, R.id.editTeaInfo_choiseClassLl, R.id.editTeaInfo_choiseCourseLl, R.id.editTeaInfo_isMasterLl, R.id.editTeaInfo_saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editTeaInfo_cancleTv:
                finish();
                break;
            case R.id.editTeaInfo_choiseClassLl:
                initClassPicker();
                break;
            case R.id.editTeaInfo_choiseCourseLl:
                // Courses can be picked only once the class text is filled. Existing ids are
                // passed so the course screen can show them as checked, and request code 10 is
                // matched in onActivityResult.
                if (TextUtils.isEmpty(mChoiseClassTv.getText().toString())) {
                    Toast.makeText(context, "请您选择班级后再选择课程信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(context, CourseListActivity.class);
                if (!TextUtils.isEmpty(mCheckedCourseIds)) {
                    intent.putExtra("courseIds", mCheckedCourseIds);
                }
                startActivityForResult(intent, 10);
                break;
            case R.id.editTeaInfo_isMasterLl:
                initMasterPickerView();
                break;
            case R.id.editTeaInfo_saveBtn:
                saveCourseInfo();
                break;
        }
    }

    private void saveCourseInfo() {
        // Both checks test the displayed text, not mClassId or mCheckedCourseIds.
        if (TextUtils.isEmpty(mChoiseClassTv.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择任课班级!");
            return;
        }
        if (TextUtils.isEmpty(mChoiseCourseTv.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择所授科目!");
            return;
        }
        CustomProgressDialog.showLoading(this, "正在提交...");
        Map<String, String> map = new HashMap<>();
        // Add mode posts a bind with the chosen class and courses; edit mode posts the old and new
        // class and course ids together.
        if ("add".equals(mType)) {
            map.put("user_id", MyApplication.getUser_2().getMId());
            map.put("class_id", mClassId);
            map.put("course_id", mCheckedCourseIds);
            map.put("master", String.valueOf(mIsMster));
            HttpUtils.getInstance().bindClasses(map, new MyObserver<BindClassBean>(this) {
                @Override
                public void onNext(BindClassBean baseNewBean) {
                    super.onNext(baseNewBean);
                    CustomProgressDialog.stopLoading();
                    if ("ok".equals(baseNewBean.getStatus())) {
                        // On success the isHasClass flag is set and DbUtils is initialised again
                        // for this user before the confirmation dialog opens. Confirming it
                        // finishes the activity, and the list screen then reloads in its onResume.
                        sp.edit().putBoolean("isHasClass", true).apply();
                        DbUtils.init(MyApplication.getUser_2().getMId());

                        SendSuccessDailog.newInstance()
                                .setMsg(R.drawable.ic_checkmarck_bg, "保存成功", 0, "", R.color.blue_new)
                                .setConfirmListener(view -> finish())
                                .show(getSupportFragmentManager(), "");
                    } else {
                        // A failure status with an empty message shows nothing.
                        if (!TextUtils.isEmpty(baseNewBean.getMsg())) {
                            SendSuccessDailog.newInstance()
                                    .setMsg(R.drawable.ic_notrepeat_bg, baseNewBean.getMsg(), 14, "稍后再试", R.color.red_new)
                                    .show(getSupportFragmentManager(), "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(TeacherInfoAddOrEditActivity.this, "请求失败!");
                }
            });
        } else {
            map.put("user_id", MyApplication.getUser_2().getMId());
            map.put("class_id", mClassId);
            map.put("old_class_id", mOldClassId);
            map.put("old_course_id", mOldCourseIds);
            map.put("new_course_id", mCheckedCourseIds);
            map.put("master", String.valueOf(mIsMster));
            HttpUtils.getInstance().updateTeacherCourse(map, new MyObserver<BaseNewBean>(this) {
                @Override
                public void onNext(BaseNewBean baseNewBean) {
                    super.onNext(baseNewBean);
                    CustomProgressDialog.stopLoading();
                    if ("ok".equals(baseNewBean.getStatus())) {
                        sp.edit().putBoolean("isHasClass", true).apply();
                        DbUtils.init(MyApplication.getUser_2().getMId());

                        SendSuccessDailog.newInstance()
                                .setMsg(R.drawable.ic_checkmarck_bg, "保存成功", 0, "", R.color.blue_new)
                                .setConfirmListener(view -> finish())
                                .show(getSupportFragmentManager(), "");
                    } else {
                        if (!TextUtils.isEmpty(baseNewBean.getMsg())) {
                            SendSuccessDailog.newInstance()
                                    .setMsg(R.drawable.ic_notrepeat_bg, baseNewBean.getMsg(), 14, "稍后再试", R.color.red_new)
                                    .show(getSupportFragmentManager(), "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(TeacherInfoAddOrEditActivity.this, "请求失败!");
                }
            });
        }
    }


    /**
     * 选择班级
     */
    private void initClassPicker() {
        // A new picker is built on each click, so it shows the grade lists as loaded at that
        // moment.
        OptionsPickerView classPicker = new OptionsPickerView(context);

        // Passing null for the third level gives a two-level picker of grade then class, and it
        // always opens on the first grade and class.
        classPicker.setPicker(mGradeList, mClassList, null, true);
        classPicker.setCyclic(false);
        classPicker.setSelectOptions(0, 0, 0);
        classPicker.setOnoptionsSelectListener((option1, option2, options3) -> {
            // The indexes come from the picker over the same two lists, and the joined name is the
            // key stored in mIdByGradeClass; any exception in this lookup is ignored, which leaves
            // the earlier choice in place.
            try {
                String str1 = mGradeList.get(option1);
                String str2 = mClassList.get(option1).get(option2);

                mChoiseClassTv.setText(str1 + str2);
                mClassId = mIdByGradeClass.get(str1 + str2);
            } catch (Exception e) {
            }
        });
        classPicker.show();
    }

    /**
     * 选择是否是主班级
     */
    private void initMasterPickerView() {
        OptionsPickerView masterPickerView = new OptionsPickerView(context);
        ArrayList<String> list = new ArrayList<String>();
        // Index 0 is 否 and index 1 is 是, matching the 0 and 1 stored in mIsMster; the picker
        // always starts on 否 whatever the current value is.
        list.add("否");
        list.add("是");
        masterPickerView.setPicker(list);
        masterPickerView.setCyclic(false);
        masterPickerView.setSelectOptions(0);
        masterPickerView.setOnoptionsSelectListener((option1, option2, options3) -> {
            if (option1 == 0) {
                mIsMster = 0;
                mIsMasterTv.setText("否");
            } else {
                mIsMster = 1;
                mIsMasterTv.setText("是");
            }
        });
        masterPickerView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data under request code 10 replaces mCheckedCourseIds, even when that
        // extra is null, while the label changes only when courseName is non-empty.
        if (requestCode == 10 && data != null) {
            mCheckedCourseIds = data.getStringExtra("courseIds");
            String courseName = data.getStringExtra("courseName");
            if (!TextUtils.isEmpty(courseName)) {
                mChoiseCourseTv.setText(courseName);
            }
        }
    }
}
