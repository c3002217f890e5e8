/*
 * Lets the user pick a school from a list fetched from the server, type a school code, and return
 * both to the calling screen. requestSchoolList runs at start, fills school_list with names in the
 * same order as schoolList and builds the picker. A pick copies that school's id and name into
 * checkedId and checkedName. When the list comes back empty or the request fails, initFailure
 * makes a tap on the school field retry the request instead of opening the picker. Back, the back
 * icon and the submit button all end in submit, which finishes with either the choice or a cancel.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.com.bigkoo.pickerview.OptionsPickerView;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.javabean.SchoolListBean;
import com.zl.mapschoolteacher.utils.MyResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class TeachInfoSchoolActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_school;
    private Button btn_submit;

    private EditText tv_school_id;

    OptionsPickerView<String> schoolPick;
    private List<SchoolListBean.DatasBean> schoolList;
    private String checkedName;
    private String checkedId;
    /**
     * Set after an empty list or a failed request; cleared only when a picker is built.
     */
    private boolean initFailure;


    ArrayList<String> school_list = new ArrayList<>();



    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_shool);

        initView();
        requestSchoolList();



    }


    private void requestSchoolList() {
        HttpClient.getInstance().get(HttpUrlConfig.SCHOOL_LIST, null, new MyResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                SchoolListBean result_ = JSON.parseObject(content, SchoolListBean.class);

                // Any other result only shows a toast and leaves initFailure and the picker as
                // they were, so with no picker a tap on the school field does nothing.
                if ("100".equals(result_.getResult())) {
                    schoolList = result_.getDatas();

                    if (schoolList != null && schoolList.size() > 0) {
                        // A retry rebuilds the names, so one picker index still points into both lists.
                        school_list.clear();
                        //生成学校名称列表
                        for(SchoolListBean.DatasBean bean : schoolList){
                            school_list.add(bean.getAccessName());
                        }
                        initPicker();
                    } else {
                        initFailure = true;
                    }


                } else {
                    Toast.makeText(context,"请求失败，请稍后再试",Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                initFailure = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_school = findViewById(R.id.tv_school);
        tv_school_id = findViewById(R.id.tv_school_id);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        tv_school.setOnClickListener(this);
    }



    /**
     * Builds a new picker from the current school_list each call, so a retry replaces any earlier
     * one; the cyclic wheel starts on the first school.
     */
    private void initPicker(){
        schoolPick = new OptionsPickerView<>(this);
        schoolPick.setPicker(school_list);
        schoolPick.setCyclic(true);
        schoolPick.setSelectOptions(0);
        schoolPick.setOnoptionsSelectListener((options1, option2, options3) -> {

            // options1 indexes both schoolList and school_list, which hold the same schools in the
            // same order.
            checkedId = schoolList.get(options1).getAccessId();
            checkedName = school_list.get(options1);
            tv_school.setText(checkedName);

        });
        initFailure = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon hands back the current choice through submit, the same as the submit
            // button.
            case R.id.btn_submit:
            case R.id.iv_back:
                submit();

                break;
            case R.id.tv_school:
                // After onCreate, this is the only place the list request is retried.
                if (initFailure) {
                    Toast.makeText(context, "学校数据初始化失败", Toast.LENGTH_SHORT).show();
                    requestSchoolList();
                }else if (schoolPick != null) {
                    schoolPick.show();
                }
                break;


        }
    }

    /**
     * System back also goes through submit, so leaving the screen always sets a result.
     */
    @Override
    public void onBackPressed() {
        submit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submit() {
        String schoolName = tv_school.getText().toString().trim();
        String schoolId = tv_school_id.getText().toString().trim();

        // Needs both the shown school name and the typed code; if either is blank after trimming,
        // the caller gets RESULT_CANCELED with no data.
        if (TextUtils.isEmpty(schoolId) || TextUtils.isEmpty(schoolName)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // The id and name come from the last picker selection, while the code is whatever the user
        // typed.
        Intent intent = new Intent();
        intent.putExtra("id", checkedId);
        intent.putExtra("name", checkedName);
        intent.putExtra("code", schoolId);
        setResult(RESULT_OK, intent);
        finish();
    }

}
