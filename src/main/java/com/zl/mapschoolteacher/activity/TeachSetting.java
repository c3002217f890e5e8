/*
 * Lets a teacher view, add, edit and delete their teaching assignments (class, courses,
 * head-teacher flag) for a chosen school. onCreate loads the school's grades and classes into two
 * index-aligned lists plus a name-to-classId map, and caches the school's course list in the
 * "config" preferences. onResume resets the row counter and rebuilds one inflated row per
 * assignment from the server. Each row gets a 1-based position that keys classid_pos,
 * courseid_pos, ismaster_pos, courseViews and list_view, and saveData, delTeachItem and the
 * pickers read and write those maps by that same key. Choosing another school goes through
 * TeachInfoSchoolActivity and changeSchool, which reloads grade data for the new id once the
 * server confirms.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.LoadingDialog;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.AlertDialog;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.javabean.GradeInfoBean;
import com.zl.mapschoolteacher.javabean.SchoolCourseListBean;
import com.zl.mapschoolteacher.javabean.TeachInfoBean;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeachSetting extends BaseActivity {
    /**
     * Request codes matched in onActivityResult: SCHOOL_CODE for the school picker started by the
     * ll_school click, COURSE_CODE for results that carry a row position and course ids.
     */
    private static final int SCHOOL_CODE = 10;
    public static final int COURSE_CODE = 20;
    @BindView(R.id.root)
    LinearLayout ll_root;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_add)
    ImageView tv_add;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.scroll_layout)
    ScrollView scroll_layout;

    Unbinder bind;
    Context context;
    private boolean isChanged;
    /**
     * Set true only when the grade response contains at least one class; the add button checks it
     * before opening TechInfoItemActivity.
     */
    private boolean initFinish;
    /**
     * Raw JSON of the last grade response, stored even when its result is not "100", and passed
     * unchanged to TechInfoItemActivity for both add and edit.
     */
    private String techInfo;
    private String teacher_uid;
    /**
     * Last choice from the master picker, "0" for 否 and "1" for 是.
     */
    private String isMaster;
    private Dialog loadingDialog;
    private String courseIds;
    /**
     * Row position to inflated row view, so a deleted row can be found and removed from ll_root.
     */
    HashMap<Integer, View> list_view = new HashMap<>();
    ArrayList<String> grade_list = new ArrayList<>();
    /**
     * Index i holds the class names of grade_list.get(i); a grade with no classes gets an empty
     * list so the two lists stay aligned for the picker.
     */
    ArrayList<ArrayList<String>> class_list = new ArrayList<>();//二级联动的第二部分
    /**
     * Count of rows added since the last onResume; addTeachItem increments it before use, so the
     * first row is position 1.
     */
    int pos;
    /**
     * Keyed by grade name followed directly by class name, e.g. grade "G1" with class "C2" gives
     * "G1C2".
     */
    HashMap<String, String> classIds = new HashMap<>();
    /**
     * The school whose grades, courses and assignments apply; sent as accessId or school_id in
     * requests.
     */
    String checkedSchoolId = "";
    /**
     * The picker's choice, held until the server accepts the switch in changeSchool.
     */
    private String pendingSchoolId;
    private String pendingSchoolName;
    String checkedClassId = "";
    /**
     * Row position to class id, course ids (comma-separated) and master flag; filled from server
     * rows, updated by the pickers and course results, and read by saveData.
     */
    HashMap<Integer, String> classid_pos = new HashMap<>();
    HashMap<Integer, String> courseid_pos = new HashMap<>();
    HashMap<Integer, String> ismaster_pos = new HashMap<>();
    /**
     * Row position to its course TextView, so a COURSE_CODE result can update that row's text.
     */
    HashMap<Integer, TextView> courseViews = new HashMap<>();
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_set);
        context = this;
        // sp and loadingDialog must exist before initView and initData, which read the preferences
        // and show the dialog.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        loadingDialog = LoadingDialog.getLoadingDialog(this, "正在加载数据");
        initView();
        initData();
    }

    private void initView() {
        bind = ButterKnife.bind(this);
        // Concatenating with "" turns the user's id into the String the request params take.
        teacher_uid = "" + MyApplication.getUser_2().getMId();
        String name = sp.getString("accessName", "");
        tv_school.setText(name);
        // Starts on the logged-in user's school; the displayed name comes from the stored
        // "accessName".
        checkedSchoolId = MyApplication.getUser_2().getSchoolId();
    }

    private void initData() {
        loadingDialog.show();
        // Drops the rows shown for the previous data before the grade request goes out.
        ll_root.removeAllViews();
        RequestParams params = new RequestParams();
        params.put("accessId", checkedSchoolId);
        // Asynchronous POST; the course list request at the end of this method is sent without
        // waiting for this reply.
        HttpClient.getInstance().post(HttpUrlConfig.GRADE_INFO, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Log.w("res_school", content);
                techInfo = content;
                GradeInfoBean gradeInfoBean = JSON.parseObject(content, GradeInfoBean.class);
                // "100" is the success code checked by every request in this file.
                if ("100".equals(gradeInfoBean.getResult())) {
                    // Cleared before refilling so a reload after a school change does not append
                    // to the old school's data.
                    grade_list.clear();
                    class_list.clear();
                    classIds.clear();
                    List<GradeInfoBean.DatasBean> datas = gradeInfoBean.getDatas();
                    if (datas != null && datas.size() > 0) {
                        for (GradeInfoBean.DatasBean data : datas) {
                            grade_list.add(data.getGradeName());
                            List<GradeInfoBean.DatasBean.ClassesBean> classes = data.getClasses();
                            if (classes != null && classes.size() > 0) {
                                ArrayList<String> classarry = new ArrayList<>();
                                for (GradeInfoBean.DatasBean.ClassesBean classesBean : classes) {
                                    classarry.add(classesBean.getClassName());
                                    classIds.put(data.getGradeName() + classesBean.getClassName(), classesBean.getClassId());
                                    // Lies inside the inner loop, so it turns true only once some
                                    // grade has at least one class.
                                    initFinish = true;
                                }
                                class_list.add(classarry);
                            } else {
                                // Placeholder that keeps class_list indexes in step with
                                // grade_list.
                                class_list.add(new ArrayList<>());
                            }
                        }
                    }

                } else {
                    Toast.makeText(context, "数据异常，稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                loadingDialog.dismiss();
                Toast.makeText(context, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        });
        requestCourseList();
    }


    private void requestCourseList() {
        //请求各院校课程列表
        Map<String, String> map = new HashMap<>();
        // Uses checkedSchoolId as it is at call time.
        map.put("school_id", checkedSchoolId);
        HttpUtils.getInstance().getSchCourses(map, new MyObserver<SchoolCourseListBean>(this) {
            @Override
            public void onNext(SchoolCourseListBean schoolCourseListBean) {
                super.onNext(schoolCourseListBean);
                Gson gson = new Gson();
                // The whole response bean is re-serialized with Gson and stored under
                // "course_List"; apply() writes it asynchronously.
                String toJson = gson.toJson(schoolCourseListBean);
                sp.edit().putString("course_List", toJson).apply();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(TeachSetting.this, "学校课程列表请求失败!");
            }
        });
    }

    /**
     * 请求教学信息，并显示
     */
    public void initTeachInfo() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        // GET by teacher id only; the school is not sent.
        params.put("tid", teacher_uid);
        HttpClient.getInstance().get(HttpUrlConfig.GET_TEACH_INFO, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Log.w("res_data", content);
                TeachInfoBean teachInfoBean = JSON.parseObject(content, TeachInfoBean.class);
                if ("100".equals(teachInfoBean.getResult())) {
                    if (ll_root != null) {
                        // pos is reset by onResume, not here, so rows number from 1 only when this
                        // runs from onResume.
                        ll_root.removeAllViews();
                    }
                    List<TeachInfoBean.DatasBean.DataBean> info = teachInfoBean.getDatas().getData();
                    for (int i = 0; i < info.size(); i++) {
                        TeachInfoBean.DatasBean.DataBean dataBean = info.get(i);
                        String grade_name = dataBean.getGradeName();
                        String class_name = dataBean.getClassName();
                        String course_name = dataBean.getCourseName();
                        String itemName = grade_name + class_name;
                        String master = dataBean.getMaster();
                        // "0" shows 否; any other value, including null, shows 是.
                        String masterStr = "0".equals(master) ? "否" : "是";
                        //添加项目到root下
                        addTeachItem(dataBean, itemName, course_name, masterStr);

                        //保存数据
                        if (TextUtils.isEmpty(checkedClassId)) {
                            // Runs after addTeachItem has incremented pos, so these entries share
                            // the new row's key; when checkedClassId is not empty nothing is
                            // recorded.
                            classid_pos.put(pos, dataBean.getClassId());
                            courseid_pos.put(pos, dataBean.getCourseId());
                            ismaster_pos.put(pos, dataBean.getMaster());

                            String courseIds = dataBean.getCourseId();
                            // Splitting "3,,5" gives "3", "" and "5"; the empty part is skipped,
                            // leaving 3 and 5.
                            String[] split = courseIds.split(",");
                            List<String> list = new ArrayList<>();
                            for (String s : split) {
                                if (!TextUtils.isEmpty(s)) {
                                    list.add(s);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissal sits in onFinish rather than onSuccess, so the dialog is closed after
                // a failure as well.
                loadingDialog.dismiss();
            }
        });
    }

    public void initClassPicker(TextView textView, int pos) {
        OptionsPickerView pickerView = new OptionsPickerView(context);//实例化OptionPickerView类
        // Second-level options come from class_list at the same index as the chosen grade.
        pickerView.setPicker(grade_list, class_list, null, true);
        pickerView.setCyclic(false);//不循环滚动
        pickerView.setSelectOptions(0, 0, 0);//初始化选中第一个
        pickerView.setOnoptionsSelectListener((option1, option2, option3) -> {
            try {
                String grade_name = grade_list.get(option1);
                // option1 indexes both lists, which initData keeps aligned.
                String class_name = class_list.get(option1).get(option2);
                textView.setText(grade_name + class_name);
                // Looks up the id by the same grade+class concatenation used when classIds was
                // filled.
                String classId = classIds.get(grade_name + class_name);
                Log.w("res_add_ii", "classId=" + classId);
                Set<Integer> integers = classid_pos.keySet();
                // Scans every row's class id, including the row at pos itself, so re-picking a
                // row's current class is also reported as a repeat.
                for (int ii : integers) {
                    Log.w("res_add_ii", classid_pos.get(ii));
                    // If the name pair is not in classIds, classId is null, the exception lands in
                    // the empty catch and nothing is stored.
                    if (classId.equals(classid_pos.get(ii))) {
                        Toast.makeText(context, "无法重复设置同一个班级的教学信息", Toast.LENGTH_SHORT).show();
                        pickerView.reOpen = true;
                        return;
                    }
                }
                // Recorded only after no row already holds this class.
                classid_pos.put(pos, classId);
                pickerView.reOpen = false;
            } catch (Exception e) {
            }
        });
        pickerView.show();
    }

    private void initMasterPickerView(TextView textView, int pos) {
        OptionsPickerView pickerView = new OptionsPickerView(context);//实例化OptionPickerView类
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("否");
        stringList.add("是");
        pickerView.setPicker(stringList);
        pickerView.setCyclic(false);//不循环滚动
        pickerView.setSelectOptions(0);//初始化选中第一个
        pickerView.setOnoptionsSelectListener((option1, option2, option3) -> {
            // Option 0 is 否 and option 1 is 是, matching the order of stringList.
            if (option1 == 0) {
                isMaster = "0";
                textView.setText("否");
            } else {
                isMaster = "1";
                textView.setText("是");
            }
            ismaster_pos.put(pos, isMaster);
        });
        pickerView.show();
    }

    public void saveData(String editType, int pos) {
        // All three values come from the position maps; a position with no entry sends null for
        // that field.
        String classId = classid_pos.get(pos);
        String courseIds = courseid_pos.get(pos);
        String isMaster = ismaster_pos.get(pos);

        RequestParams params = new RequestParams();
        MyApplication.getUser_2().getMId();
        params.put("tid", teacher_uid);
        params.put("accessId", checkedSchoolId);
        params.put("classId", classId);
        params.put("courseIds", courseIds);
        params.put("master", isMaster);
        params.put("editType", editType);
        Log.w("res_save_req", params.toString());
        HttpClient.getInstance().post(HttpUrlConfig.SAVE_TEACH_INFO, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.w("res_save", content);
                JSONObject jsonObject = JSON.parseObject(content);
                String result = jsonObject.getString("result");
                if (result != null && result.equals("100")) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    // On success the "isHasClass" flag is saved and DbUtils.init runs with the
                    // user's id.
                    sp.edit().putBoolean("isHasClass", true).apply();
                    DbUtils.init(MyApplication.getUser_2().getMId());
                } else {
                    // A non-"100" result shows the server's msg text in a dialog.
                    AlertDialog.newInstance("", jsonObject.getString("msg"), false).show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Toast.makeText(context, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    private void showMsg(String s) {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        // The dialog is shown first; its window content is then replaced by the dailog_alert2
        // layout, whose close icon dismisses it and whose msg view shows s.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        try {
            Window window = dialog.getWindow();
            final View contentView = View.inflate(context, R.layout.dailog_alert2, null);
            window.setContentView(contentView);
            contentView.findViewById(R.id.iv_close).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            TextView msg = contentView.findViewById(R.id.msg);
            msg.setText(s);
        } catch (Exception e) {
            // A failure while building the custom content is printed and the dialog stays open.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_add, R.id.iv_back, R.id.ll_school})
    public void onCick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Adding needs class data from the grade response; the raw grade JSON goes along
                // as "techInfo".
                if (initFinish) {
                    Intent intent = new Intent(context, TechInfoItemActivity.class);
                    intent.putExtra("type", "add");
                    intent.putExtra("techInfo", techInfo);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "该学校班级数据异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_school:
                Intent intent1 = new Intent(context, TeachInfoSchoolActivity.class);
                intent1.putExtra("id", checkedSchoolId);
                // Passes the current school id; the result returns to onActivityResult under
                // SCHOOL_CODE.
                startActivityForResult(intent1, SCHOOL_CODE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before reloading so rows number from 1 again; runs on every resume, including the
        // return from TechInfoItemActivity, and the new rows reuse the previous keys in the
        // position maps.
        pos = 0;
        initTeachInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SCHOOL_CODE) {
                if (data != null) {
                    // Held as pending; changeSchool applies them only if the server accepts.
                    pendingSchoolId = data.getStringExtra("id");
                    pendingSchoolName = data.getStringExtra("name");
                    String schNum = data.getStringExtra("code");
                    Log.w("res_result", pendingSchoolId + "==" + tv_school);
                    changeSchool(schNum);
                } else {
                    Toast.makeText(context, "异常", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == COURSE_CODE) {
                if (data != null) {
                    // -1 when the extra is missing.
                    int pos = data.getIntExtra("pos", -1);
                    courseIds = data.getStringExtra("courseIds");
                    String courseName = data.getStringExtra("courseName");
                    // Nothing changes when no course name comes back.
                    if (!TextUtils.isEmpty(courseName)) {
                        //更新课程显示
                        Log.w("res_pos", "pos=" + pos);
                        // Stored under the row's position so saveData sends the new ids.
                        courseid_pos.put(pos, courseIds);
                        Set<Integer> integers = courseViews.keySet();
                        for (Integer item : integers) {
                            Log.w("res_pos", "item=" + item);
                        }
                        // pos must be a position registered by addTeachItem, since courseViews
                        // holds only those.
                        courseViews.get(pos).setText(courseName);
                    }
                }
            }
        }
    }

    /**
     * Tells the server the teacher switched to pendingSchoolId. On success it makes that school the
     * checked one, stores its name as "accessName" and reloads grades and classes. The course list request at the end runs
     * regardless of the result.
     */
    private void changeSchool(String schNum) {
        RequestParams params = new RequestParams();
        params.put("tid", teacher_uid);
        params.put("accessId", pendingSchoolId);
        params.put("schNum", schNum);
        // GET with the pending school id and the picker's "code" value as schNum.
        HttpClient.getInstance().get(HttpUrlConfig.CHANGE_SCHOOL, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.w("res_change", content);
                JSONObject jsonObject = JSON.parseObject(content);
                String result = jsonObject.getString("result");
                if ("100".equals(result)) {
                    // tv_school is set from the picker result here, so the new school name is
                    // what gets stored.
                    checkedSchoolId = pendingSchoolId;
                    tv_school.setText(pendingSchoolName);
                    String trim = tv_school.getText().toString().trim();
                    sp.edit().putString("accessName", trim).apply();
                    // Reloads grades and classes for the new checkedSchoolId; initData also
                    // requests that school's course list.
                    initData();
                    Toast.makeText(context, "切换学校信息成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "切换学校信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Toast.makeText(context, "网络请求异常", Toast.LENGTH_SHORT).show();
            }
        });
        //请求课程
        requestCourseList();
    }

    private void delTeachItem(View tv) {
        // The plain tag is the row position; the tag keyed by the view's id is the row's
        // grade+class name, used in the success message.
        int pos = (int) tv.getTag();
        String courseName = (String) tv.getTag(tv.getId());
        String classId = classid_pos.get(pos);
        // A row with no class id was never sent to the server, so it is removed locally without a
        // request.
        if (TextUtils.isEmpty(classId)) {
            ll_root.removeView(list_view.remove(pos));
        } else {
            // The server delete is keyed by teacher id and class id only.
            RequestParams params = new RequestParams();
            params.put("tid", teacher_uid);
            params.put("classId", classId);

            Log.w("res_del_course", params.toString());
            HttpClient.getInstance().get(HttpUrlConfig.DEL_TEACH_INFO, params, new MyResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    Log.w("res_del", content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    String result = jsonObject.getString("result");
                    if ("100".equals(result)) {
                        SendSuccessDailog.newInstance().setMsg(R.drawable.ic_checkmarck_bg, "您在" + courseName + "的任课信息删除成功", 14, "好的", R.color.blue_new).show(getSupportFragmentManager(), "");
                        // The row is removed only after a "100" result; the position maps keep
                        // their entries for pos.
                        ll_root.removeView(list_view.remove(pos));
                    } else {
                        String msg = jsonObject.getString("msg");
                        // A failed delete shows the server's msg both in a dialog and as a toast.
                        SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notrepeat_bg, msg, 14, "稍后再试", R.color.red_new).show(getSupportFragmentManager(), "");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }
            });
        }
    }

    /**
     * 添加教学信息的item
     *
     * @param dataBean
     * @param itemName
     * @param course_name
     * @param masterStr   是否班主任
     */
    private void addTeachItem(TeachInfoBean.DatasBean.DataBean dataBean, String itemName, String course_name, String masterStr) {
        // Pre-increment makes this row's position the new pos value.
        pos++;
        // ii freezes this row's position for the lambdas below, since pos keeps changing as later
        // rows are added.
        int ii = pos;
        View inflate = View.inflate(this, R.layout.item_teach_set, null);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        // The label carries the position, e.g. the third row reads "任课信息3".
        tv_name.setText("任课信息" + pos);
        TextView tv_class = inflate.findViewById(R.id.tv_class);
        TextView tv_course = inflate.findViewById(R.id.tv_course);
        TextView tv_ismaster = inflate.findViewById(R.id.tv_is_zhuren);
        // Null names show as empty text.
        tv_class.setText(itemName == null ? "" : itemName);
        tv_course.setText(course_name == null ? "" : course_name);
        tv_ismaster.setText(masterStr == null ? "" : masterStr);

        courseViews.put(ii, tv_course);

        TextView tv_del = inflate.findViewById(R.id.tv_del);
        // Both tags are read back by delTeachItem to find the row and name it in the message.
        tv_del.setTag(pos);
        tv_del.setTag(tv_del.getId(), itemName);
        tv_del.setOnClickListener((v) -> {
            // Deletion runs only after the confirm dialog's OK.
            ConfirmDialog.newInstance("", "是否删除当前选中的任课信息").setOklistener(dialog -> {
                delTeachItem(v);
            }).show(getSupportFragmentManager(), "");
        });
        TextView tv_edit = inflate.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener((v) -> {
            Intent intent = new Intent(context, TechInfoItemActivity.class);
            intent.putExtra("type", "edit");
            intent.putExtra("data", dataBean);
            // Read at click time, so it reflects course ids updated later by a COURSE_CODE result.
            intent.putExtra("checkedId", courseid_pos.get(ii));
            intent.putExtra("techInfo", techInfo);
            startActivity(intent);
        });
        // Rows are appended in the order of the server's list.
        ll_root.addView(inflate);
        list_view.put(ii, inflate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and their click listeners.
        bind.unbind();
    }
}
