/*
 * Shows the signed-in teacher's course list and mirrors it into the local TeacherCourse table.
 * onCreate binds the views and builds the adapter over an empty list. onResume then fetches
 * courses for the current user id each time the screen comes back, so returning from the add
 * screen refreshes it. A successful response fills the adapter or shows the empty layout, and in
 * both cases saveTeaCourseInfoToDb replaces this user's stored rows and recomputes the
 * application-wide master class. The add icon and the add text both open
 * TeacherInfoAddOrEditActivity in add mode.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zl.mapschoolteacher.adapter.TeacherCourseListAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TeacherCoursesBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.TeacherCourseDao;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师课程信息
 */

public class TeacherCourseListActivity extends BaseActivity {

    @BindView(R.id.teaCourseList_backIv)
    ImageView mBackIv;
    @BindView(R.id.teaCourseList_AddIv)
    ImageView mAddIv;
    @BindView(R.id.teaCourseList_schoolNameTv)
    TextView mSchoolNameTv;
    @BindView(R.id.teaCourseList_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.teaCourseList_addTv)
    TextView mAddTv;
    @BindView(R.id.teaCourseList_emptyLl)
    LinearLayout mEmptyLl;
    private TeacherCourseListAdapter mAdapter;
    /**
     * Replaced by the server's list on each successful load; it starts empty so initView can build
     * the adapter before any data arrives.
     */
    private List<TeacherCoursesBean.DataBean> mList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches whenever the activity resumes, including
        // after the add or edit screen finishes.
        initData();
    }

    private void initData() {
        // The dialog is stopped in both onNext and onError, so it does not stay up when the
        // request fails.
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getTeacherCourses(map, new MyObserver<TeacherCoursesBean>(this) {
            @Override
            public void onNext(TeacherCoursesBean teacherCoursesBean) {
                super.onNext(teacherCoursesBean);
                CustomProgressDialog.stopLoading();
                // A non-ok status only shows the server message and leaves the list, the view
                // visibility and the database as they were.
                if ("ok".equals(teacherCoursesBean.getStatus())) {
                    mList = teacherCoursesBean.getData();
                    // A null list also takes the empty branch, so the empty layout shows and this
                    // user's stored rows are cleared.
                    if (mList!=null&&mList.size()>0){
                        mEmptyLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.setData(mList);
                        // An empty server result is saved in the else branch, which clears the
                        // stored courses and the master class.
                        saveTeaCourseInfoToDb(mList);
                    }else {
                        mEmptyLl.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        saveTeaCourseInfoToDb(new ArrayList<TeacherCoursesBean.DataBean>());
                    }
                } else {
                    ToastUtil.showToast(TeacherCourseListActivity.this, teacherCoursesBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(TeacherCourseListActivity.this, "请求失败!");
            }
        });
    }

    /**
     * 将通过后台接口获取到的老师课程信息，存入数据库
     */
    public void saveTeaCourseInfoToDb(List<TeacherCoursesBean.DataBean> mList) {
        // Builds one TeacherCourse per bean, stamped with the current user's id, name and school,
        // and turns the master flag into 1 or 0; for example a bean with isMaster true becomes
        // master 1.
        List<TeacherCourse> courseList = new ArrayList<>();
        TeacherCourse course = null;
        String userId=MyApplication.getUser_2().getMId();
        String userName=MyApplication.getUser_2().getUserName();
        String schoolId=MyApplication.getUser_2().getSchoolId();
        for (TeacherCoursesBean.DataBean bean : mList) {
            course = new TeacherCourse();
            course.setUserId(userId);
            course.setUserName(userName);
            course.setSchoolId(schoolId);
            course.setGradeId(bean.getGradeId());
            course.setGradeName(bean.getGradeName());
            course.setTermId(bean.getTermId());
            course.setTermName(bean.getTermName());
            course.setClassId(bean.getClassId());
            course.setClassName(bean.getClassName());
            course.setMaster(bean.isMaster()?1:0);
            if (bean.isMaster()) {
                MyApplication.setMasterClass(course);
            }
            courseList.add(course);
        }

        //保存数据之前先判断主班级是不是还在,不在的话应该把主班级信息为空
        MyApplication.setMasterClass(null);
        for (TeacherCourse c : courseList) {
            if (c.getMaster()==1){
                MyApplication.setMasterClass(c);
            }
        }
        //保存数据之前先删除再插入
        // Only this user's rows are replaced, delete then insert, each in its own transaction.
        // Other users' courses in the same table are kept.
        DbUtils.teacherCourseDao.deleteInTx(DbUtils.teacherCourseDao.queryBuilder().where(TeacherCourseDao.Properties.UserId.eq(userId)).list());
        // An empty list skips the insert, so after the delete the user has no stored rows.
        if (courseList.size() > 0) {
            DbUtils.teacherCourseDao.insertInTx(courseList);
        }
    }

    private void initView() {
        // The school name is read from the shared preferences under accessName, and is empty if
        // unset.
        mSchoolNameTv.setText(sp.getString("accessName", ""));
        mAdapter = new TeacherCourseListAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.teaCourseList_backIv, R.id.teaCourseList_AddIv, R.id.teaCourseList_addTv})
    public void onViewClicked(View view) {
        // Both add views share one branch; the type extra "add" is what the add/edit screen reads
        // to choose add mode.
        switch (view.getId()) {
            case R.id.teaCourseList_backIv:
                finish();
                break;
            case R.id.teaCourseList_AddIv:
            case R.id.teaCourseList_addTv:
                Intent intent = new Intent(this, TeacherInfoAddOrEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
