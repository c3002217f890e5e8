/*
 * Shows the profile of another teacher, passed in as a serialized DepartmentUser under the "user"
 * extra, and lets the viewer phone or chat with them. onCreate reads the school name from the
 * cached teacher info before initView, so the name is ready when the views are filled. initView
 * matches the contact's class rows against the logged-in teacher's classes to set the sex icon and
 * the shared class names. onClick starts the dialer or ChatActivity, and blocks a chat with one's
 * own account.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.ClassTeacherDao;
import com.zl.mapschoolteacher.entity.DepartmentUser;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.List;

/**
 * 老师资料
 */

public class AllTeacherMessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mHeadImageView, iv_dail, iv_msg;//头像
    private TextView mAccessNameTextView, mRelateTextView, mTelphoneTextView;
    /**
     * Starts empty, so the school line stays blank when the user has no id or no teacher info is
     * cached.
     */
    private String mAccessName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_teacher_message);
        StatusBarUtil.setStatus(this);
        if (MyApplication.getUser_2().getMId() != null) {
            TeacherInfoBean bean = DbUtils.getTeacherInfo();
            if (bean != null){
                mAccessName = bean.getData().getSchoolName();
            }
        }
        initView();
    }

    TextView tv_class;
    TextView detail_name;

    private DepartmentUser user;
    private void initView() {
        ImageView iv_sex = findViewById(R.id.iv_sex);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_msg = findViewById(R.id.iv_msg);
        iv_dail = findViewById(R.id.iv_dail);
        tv_class = findViewById(R.id.tv_class);
        // The "user" extra is required, because initView and onClick read its fields without
        // checking it first.
        user = (DepartmentUser)getIntent().getSerializableExtra("user");
        detail_name = findViewById(R.id.detail_name);
        mHeadImageView = findViewById(R.id.head_image);
        mRelateTextView = findViewById(R.id.relate_tv);
        mTelphoneTextView = findViewById(R.id.phone_num);
        mAccessNameTextView = findViewById(R.id.accessName);
        iv_back.setOnClickListener(v -> {
            finish();
        });
        iv_msg.setOnClickListener(this);
        iv_dail.setOnClickListener(this);
        if (user.getHeadImg() != null) {
            Glide.with(getBaseContext()).load(user.getHeadImg()).into(mHeadImageView);
        }
        // The contact's own rows in the class contacts, one per class of ours it teaches.
        List<ClassTeacher> rows = DbUtils.classTeacherDao.queryBuilder().where(ClassTeacherDao.Properties.HxAccount.eq(user.getHxAccount())).list();
        if (!rows.isEmpty()) {
            // The icon comes from the first matching row only: 0 picks the man icon and any other
            // value picks the woman icon; with no rows the layout's default image stays.
            Integer sex = rows.get(0).getSex();
            iv_sex.setImageDrawable(getResources().getDrawable(sex == 0 ? R.drawable.man_icon : R.drawable.woman_icon));
        }
        List<TeacherCourse> list = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        String s = "";
        // Joins the names of those classes with commas and then trims the trailing one. For
        // example, [A, B] gives "A,B", and an empty list leaves "".
        for (TeacherCourse c : list){
            for (ClassTeacher t : rows) {
                if (c.getClassId().equals(t.getClassId())) {
                    s += c.getClassName() + ",";
                    break;
                }
            }
        }
        s = s.endsWith(",") ? s.substring(0,s.length() - 1) : s;
        tv_class.setText(s);
        detail_name.setText(user.getUserName());
        mAccessNameTextView.setText(mAccessName);
        mRelateTextView.setText(user.getCourseName());
        mTelphoneTextView.setText(user.getAccount());
    }
    private String phone;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dail:
                // The number is read back from the phone view, which holds the contact's account.
                phone = mTelphoneTextView.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(this, "电话号码有误！", Toast.LENGTH_LONG).show();
                    return;
                }
                call();
                break;
            case R.id.iv_msg:
                // Comparing chat accounts stops a teacher from opening a chat with themselves.
                if (!user.getHxAccount().equals(MyApplication.getUser_2().getHxAccount())) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", user.getUserName());
                    intent.putExtra("hxAccount", user.getHxAccount());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(AllTeacherMessageActivity.this, "不能和自己聊天！");
                }
                break;
        }
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

}
