/*
 * Adds or edits one teaching assignment (class, course ids and head-teacher flag) for the
 * logged-in teacher and posts it to the server. onCreate first parses the grade/class JSON in the
 * "techInfo" extra into picker lists and a name-to-id map. It then sets up the views according to
 * the "type" extra, prefilling from the "data" and "checkedId" extras in edit mode. The class
 * picker, CourseListActivity (request 10) and the head-teacher picker set classId, checkedId and
 * isMaster. saveData checks the first two and posts all three with editType "0" for edit or "1"
 * for add, and after a successful save the confirm button closes the page.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.com.bigkoo.pickerview.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.javabean.GradeInfoBean;
import com.zl.mapschoolteacher.javabean.TeachInfoBean;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：教学信息的添加、修改页面
 */
public class TechInfoItemActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_right;
    private TextView tv_class;
    private LinearLayout ll_class;
    private TextView tv_course;
    private LinearLayout ll_course;
    private TextView tv_is_zhuren;
    private LinearLayout ll_is_zhuren;
    private Button btn_save;
    /**
     * Set only in edit mode; the save button uses it to choose editType "0" instead of "1".
     */
    private boolean isEdit;
    /**
     * Course id string returned by CourseListActivity; it is sent back to that screen as the
     * current selection and posted as courseIds.
     */
    private String checkedId;
    /**
     * Filled from classNameIds when a class is picked, or from the edited row; while it is empty,
     * saveData refuses to post.
     */
    private String classId;
    /**
     * Always "0" or "1", posted as master; defaults to not head teacher for new entries.
     */
    private String isMaster="0";//是否是班主任
    /**
     * grade_list and class_list are parallel: class_list.get(i) holds the class names of
     * grade_list.get(i), which is what the linked picker wheels rely on.
     */
    ArrayList<String> grade_list = new ArrayList<>();
    ArrayList<ArrayList<String>> class_list = new ArrayList<>();
    /**
     * The key is grade name followed by class name, e.g. "Grade 1" + "Class 2" gives "Grade 1Class
     * 2". If two pairs concatenate to the same text, the later put overwrites the earlier id.
     */
    HashMap<String, String> classNameIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_item);
        // The lists are parsed before the views are set up. If parsing fails, it only shows a
        // toast and the page still opens, with empty pickers.
        initClassInfo();
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_name = findViewById(R.id.tv_name);
        tv_class = findViewById(R.id.tv_class);
        ll_class = findViewById(R.id.ll_class);
        tv_course = findViewById(R.id.tv_course);
        ll_course = findViewById(R.id.ll_course);
        tv_is_zhuren = findViewById(R.id.tv_is_zhuren);
        ll_is_zhuren = findViewById(R.id.ll_is_zhuren);
        btn_save = findViewById(R.id.btn_save);

        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        ll_class.setOnClickListener(this);
        ll_course.setOnClickListener(this);
        ll_is_zhuren.setOnClickListener(this);

        // Only "add" and "edit" are handled; any other value leaves the title unset and keeps add
        // mode.
        String type = getIntent().getStringExtra("type");
        if (type.equals("add")) {
            tv_title.setText("添加教学信息");
        } else if (type.equals("edit")) {
            tv_title.setText("修改教学信息");
            isEdit=true;
            TeachInfoBean.DatasBean.DataBean bean= (TeachInfoBean.DatasBean.DataBean) getIntent().getSerializableExtra("data");
            checkedId = getIntent().getStringExtra("checkedId");
            // The label uses the same grade+class text that the picker writes and classNameIds
            // uses as its key.
            tv_class.setText(bean.getGradeName()+bean.getClassName());
            tv_course.setText(bean.getCourseName());
            tv_is_zhuren.setText("0".equals(bean.getMaster())?"否":"是");
            // Edit mode preloads classId, checkedId and the head-teacher choice shown above, so
            // saving without reopening the pickers passes validation and keeps the row's values.
            classId=bean.getClassId();
            // Prefilling classId, checkedId and isMaster lets an edit be saved without reopening
            // any picker, and keeps the row's values.
            isMaster="0".equals(bean.getMaster())?"0":"1";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.ll_class:
                initClassPicker(tv_class);
                break;
            case R.id.ll_course:
                // A course can only be chosen after the class label has text; in edit mode the
                // prefilled label already satisfies this.
                if(TextUtils.isEmpty(tv_class.getText().toString())){
                    Toast.makeText(context,"请您选择班级后再选择课程信息！",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(context, CourseListActivity.class);
                if(!TextUtils.isEmpty(checkedId))intent.putExtra("courseIds", checkedId);
                Log.w("res_pos", "init=" + checkedId);
                // Request code 10 is the one onActivityResult checks to take back the chosen
                // course ids and name.
                startActivityForResult(intent, 10);
                break;
            case R.id.ll_is_zhuren:
                initMasterPickerView(tv_is_zhuren);
                break;
            case R.id.btn_save:
                if(isEdit) {
                    saveData("0");
                }else {
                    saveData("1");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null intent returned for request 10 replaces
        // checkedId. If "courseIds" is missing, checkedId becomes null and saveData will then ask
        // for a course.
        if(requestCode==10&&data!=null){
            checkedId=data.getStringExtra("courseIds");
            Log.w("res_checkid",checkedId);
            String courseName = data.getStringExtra("courseName");
            // The course label changes only when a non-empty name comes back, so the previous text
            // stays otherwise.
            if(!TextUtils.isEmpty(courseName))tv_course.setText(courseName);
        }
    }
    /*
     * 弹出年级、班级选择器
     * */
    public void initClassPicker(final TextView textView) {
        Log.w("res_size",grade_list.size()+"="+class_list.size());
        // The first wheel lists grades and the second lists the class names of the chosen grade;
        // the third level is unused (null).
        OptionsPickerView<String> pickerView = new OptionsPickerView(context);
        pickerView.setPicker(grade_list, class_list, null, true);
        pickerView.setCyclic(false);
        // The picker always opens at the first grade and class, not at the current selection.
        pickerView.setSelectOptions(0, 0, 0);
        pickerView.setOnoptionsSelectListener((options1, option2, options3) -> {
            // For example, options1=1 and option2=0 take class_list.get(1).get(0). With empty
            // lists, the get calls throw before setText, and the catch leaves both the label and
            // classId unchanged.
            try {
                String gradeName = grade_list.get(options1);
                ArrayList<String> classinfo = class_list.get(options1);
                String className = classinfo.get(option2);
                textView.setText(gradeName + className);
                classId = classNameIds.get(gradeName + className);
            } catch (Exception e) {

            }
        });
        pickerView.show();
    }

    /*
    * 解析传入的年级及班级列表
    * */
    public void initClassInfo() {
        String techInfo = getIntent().getStringExtra("techInfo");
        Log.w("res_info", String.valueOf(techInfo));
        if (TextUtils.isEmpty(techInfo)) {
            Toast.makeText(context, "班级列表初始化失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        GradeInfoBean gradeInfoBean = JSON.parseObject(techInfo, GradeInfoBean.class);
        // "100" is the success code here as in saveData; any other result only shows a toast and
        // leaves the lists empty.
        if ("100".equals(gradeInfoBean.getResult())) {
            List<GradeInfoBean.DatasBean> gradeList = gradeInfoBean.getDatas();
            if (gradeList != null && gradeList.size() > 0) {
                for (GradeInfoBean.DatasBean bean : gradeList) {
                    List<GradeInfoBean.DatasBean.ClassesBean> classes = bean.getClasses();
                    if (classes != null && classes.size() > 0) {
                        // A grade is added only when it has classes, so it never shows an empty
                        // second wheel and both lists grow together.
                        grade_list.add(bean.getGradeName());
                        ArrayList<String> classNames = new ArrayList<>();
                        for (GradeInfoBean.DatasBean.ClassesBean cb : classes) {
                            classNames.add(cb.getClassName());
                            classNameIds.put(bean.getGradeName() + cb.getClassName(), cb.getClassId());
                        }
                        class_list.add(classNames);
                    }
                }
            }
        } else {
            Toast.makeText(context, "数据异常，稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 弹出是否为班主任的选择器：0-否，1-是
     * */
    private void initMasterPickerView(final TextView textView){
        OptionsPickerView<String> pickerView = new OptionsPickerView(context);
        ArrayList<String> masterOpitonList=new ArrayList<>();
        masterOpitonList.add("否");
        masterOpitonList.add("是");
        pickerView.setPicker(masterOpitonList);
        pickerView.setCyclic(false);
        // This picker always starts on "否", whatever is currently chosen.
        pickerView.setSelectOptions(0);
        pickerView.setOnoptionsSelectListener((options1, option2, options3) -> {
            // Index 0 is the first list entry, "否", and maps to "0"; index 1, "是", maps to "1".
            if(options1==0){
                isMaster="0";
                textView.setText("否");
            }else{
                isMaster="1";
                textView.setText("是");
            }
        });
        pickerView.show();
    }

    /**
     * 保存数据
     * @param editType 0-编辑，1-添加
     * */
    public void saveData(String editType){
        // Class is checked before course; the first one missing shows its toast and returns before
        // any request is built.
        if(TextUtils.isEmpty(classId)){
            Toast.makeText(context,"您没有选择授课班级！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(checkedId)){
            Toast.makeText(context,"您没有选择授课内容！",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        MyApplication.getUser_2().getMId();
        // The teacher id and school id come from the logged-in user and are turned into text by
        // string concatenation.
        params.put("tid", "" + MyApplication.getUser_2().getMId());
        params.put("accessId", "" + MyApplication.getUser_2().getSchoolId());
        params.put( "classId",classId);//班级id
        params.put( "courseIds",checkedId);//课程id字符串
        params.put( "master",isMaster);//是否是班主任
        params.put( "editType",editType);//操作类型：编辑=0，添加=1
        Log.w("res_save_req",params.toString());
        HttpClient.getInstance().post(HttpUrlConfig.SAVE_TEACH_INFO, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.w("res_save",content);
                // The reply is parsed as a JSON object; only a "result" of "100" counts as
                // success, and a missing result goes to the error branch.
                JSONObject jsonObject = JSON.parseObject(content);
                String result = jsonObject.getString("result");
                if (result!=null&&result.equals("100")) {
                    // After success, the "isHasClass" preference is set and DbUtils is
                    // re-initialised for this teacher; the dialog's confirm button then closes the
                    // page.
                    sp.edit().putBoolean("isHasClass",true).apply();
                    DbUtils.init(MyApplication.getUser_2().getMId());
                    SendSuccessDailog.newInstance()
                            .setMsg(R.drawable.ic_checkmarck_bg, "保存成功", 0, "",R.color.blue_new)
                            .setConfirmListener(view -> finish())
                            .show(getSupportFragmentManager(),"");

                }else{
                    // The server's msg is shown in a dialog without a confirm listener, so the
                    // user stays on the page with the entered values.
                    String msg = jsonObject.getString("msg");
                    SendSuccessDailog.newInstance()
                            .setMsg(R.drawable.ic_notrepeat_bg, msg, 14, "稍后再试",R.color.red_new)
                            .show(getSupportFragmentManager(),"");
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                // On a network failure, a dialog whose confirm closes the page is shown together
                // with a toast.
                SendSuccessDailog.newInstance()
                        .setMsg(0, "网络异常，稍后再试", 14, "好的",R.color.red_new)
                        .setConfirmListener(view -> finish())
                        .show(getSupportFragmentManager(),"");
                Toast.makeText(context,"网络异常,请稍后再试",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
