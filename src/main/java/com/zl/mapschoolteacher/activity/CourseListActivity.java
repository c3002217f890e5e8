/*
 * Lets the user pick courses of their school and hands the choice back to the calling screen.
 * onCreate requests the school's course list, and on an "ok" reply parseCourseData keeps the list.
 * It then turns the comma-separated "courseIds" extra into pre-checked ids and only then calls
 * initView, so the buttons and grid are wired only after a successful reply. saveData returns the
 * checked ids and matching course names as comma-joined extras with RESULT_OK; back, cancel or an
 * empty selection return RESULT_CANCELED.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.TechInfoAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.javabean.SchoolCourseListBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridView;
    private Button btn_submit;
    private TechInfoAdapter techInfoAdapter;
    /**
     * Filled from the server reply; stays null until parseCourseData sees an "ok" status.
     */
    private List<SchoolCourseListBean.DataBean> courseList;
    /**
     * Ids to show as checked, parsed from the incoming "courseIds" extra; empty when that extra is
     * missing or empty.
     */
    private ArrayList<String> checkedIdList;
    private StringBuilder checkedIds = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The request is scoped to the logged-in user's school, read from the application-wide
        // user object.
        String schoolId = MyApplication.getUser_2().getSchoolId();
        map.put("school_id", schoolId);
        HttpUtils.getInstance().getSchCourses(map, new MyObserver<SchoolCourseListBean>(this) {
            @Override
            public void onNext(SchoolCourseListBean schoolCourseListBean) {
                super.onNext(schoolCourseListBean);
                // Only a successful network call reaches here; a non-"ok" status is handled inside
                // parseCourseData.
                parseCourseData(schoolCourseListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(CourseListActivity.this,"学校课程列表请求失败!");
            }
        });
    }

    private void parseCourseData(SchoolCourseListBean schoolCourseListBean) {
        if ("ok".equals(schoolCourseListBean.getStatus())){
            courseList =  schoolCourseListBean.getData();
            String courseIds = getIntent().getStringExtra("courseIds");
            checkedIdList = new ArrayList<>();
            if (!TextUtils.isEmpty(courseIds)) {
                // Example: "3,7" gives pre-checked ids "3" and "7"; no trimming is done, so "3, 7"
                // keeps the space in " 7".
                String[] split = courseIds.split(",");
                for (String s : split) {
                    checkedIdList.add(s);
                }
            }
            initView();
        }else {
            Toast.makeText(context,"学校课程列表请求失败，稍后再试",Toast.LENGTH_SHORT).show();

        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        gridView = findViewById(R.id.gridView);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // With an empty list no adapter is set, and saveData then treats the selection as empty.
        if (courseList != null && courseList.size() > 0) {
            techInfoAdapter = new TechInfoAdapter(CourseListActivity.this, courseList, checkedIdList);
            gridView.setAdapter(techInfoAdapter);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.btn_submit:
                saveData();
                break;
            default:
                break;
        }
    }

    /**
     * 保存数据
     */
    public void saveData() {
        // The adapter owns the current check state; without one the selection is empty.
        List<String> cid = techInfoAdapter != null ? techInfoAdapter.getCheckedIds() : new ArrayList<String>();

        StringBuilder cids = new StringBuilder();

        for (String id : cid) {
            cids.append(id + ",");
        }
        String res_ids = cids.toString();

        // No checked ids means nothing to return, so the caller gets RESULT_CANCELED and no
        // extras.
        if(TextUtils.isEmpty(res_ids) ){
            //如果为空
            setResult(RESULT_CANCELED);
            finish();

            return;
        }


        StringBuilder names = new StringBuilder();
        // Names are collected in courseList order, not the order ids were checked, and only for
        // ids present in the server list.
        for (SchoolCourseListBean.DataBean courseBean : courseList) {
            String itemId = courseBean.getmId();
            if (cid.contains(itemId)) {
                names.append(courseBean.getCourseName() + ",");
            }
        }

        String res_names_check = names.toString();


        Log.w("res_ids", res_ids + "==" + res_names_check);

        Log.w("res_names_check", res_names_check);


        if (!TextUtils.isEmpty(res_ids)) {
            // Drops the trailing comma left by the join loops, e.g. "3,7," becomes "3,7" and
            // "Math,Art," becomes "Math,Art".
            if (res_ids.endsWith(",")) {
                res_ids = res_ids.substring(0, res_ids.length() - 1);
            }
            if (res_names_check.endsWith(",")) {
                res_names_check = res_names_check.substring(0, res_names_check.length() - 1);
            }

            Intent intent = new Intent();
            // The result uses the same "courseIds" key and comma format this screen reads on
            // entry.
            intent.putExtra("courseIds", res_ids);

            intent.putExtra("courseName", res_names_check);

            Log.w("res_names_check", res_ids + "after" + res_names_check);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(context, "请选择科目后返回", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling so leaving through back reports RESULT_CANCELED
        // before finishing.
        setResult(RESULT_CANCELED);
        finish();
    }
}
