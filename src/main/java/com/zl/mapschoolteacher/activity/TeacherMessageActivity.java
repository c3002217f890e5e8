/*
 * Shows a staff member's details from the ClassTeacher passed in the "message" extra and lets the
 * current user open a chat with that person. onCreate first reads a school name and area name from
 * locally stored teacher info. It then fills the text views, loads the avatar with Glide, and
 * wires up the back and send-message buttons. Sending is refused with a toast when the shown user
 * name equals the logged-in user's name.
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

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

/**
 * 职工详情
 *
 */

public class TeacherMessageActivity extends BaseActivity {
    private TextView name;
    private Button btn_send_message;
    private TextView phone_tv,relate_tv;
    private TextView areaName_tv,accessName_tv;
    private ClassTeacher smModel;
    /**
     * Both names default to empty so their labels stay blank when no member id or stored teacher
     * info is available.
     */
    private String accessName="";
    private String areaName="";
    private ImageView head_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_message);
        setStatusColor();
        // School and area come from DbUtils' stored teacher info, not from smModel, and are only
        // read when the current user has a non-empty member id.
        if(MyApplication.getUser_2().getMId()!=null&&!TextUtils.isEmpty(MyApplication.getUser_2().getMId())) {
            TeacherInfoBean teacherInfo = DbUtils.getTeacherInfo();
            if (teacherInfo != null) {
                accessName = teacherInfo.getData().getSchoolName();
                areaName = teacherInfo.getData().getAreaName();
            }
        }
        // The caller must supply a serializable ClassTeacher under "message"; the name, avatar,
        // course and account shown below all come from it.
        smModel = (ClassTeacher) getIntent().getSerializableExtra("message");
        name= findViewById(R.id.detail_name);
        btn_send_message=findViewById(R.id.btn_send_message);
        name.setText(smModel.getUserName());
        head_image = findViewById(R.id.head_image);
        // Glide runs only when there is an avatar URL; otherwise head_image keeps whatever the
        // layout gives it.
        if(smModel.getHeadImg()!=null) {
            Glide.with(getBaseContext()).load(smModel.getHeadImg()).into(head_image);
        }
        relate_tv=findViewById(R.id.relate_tv);
        phone_tv= findViewById(R.id.phone_num);
        areaName_tv= findViewById(R.id.areaName);
        accessName_tv= findViewById(R.id.accessName);
        areaName_tv.setText(areaName);
        accessName_tv.setText(accessName);
        relate_tv.setText(smModel.getCourseName());
        phone_tv.setText(smModel.getAccount());
        //返回按钮监听
        LinearLayout linearLayout= findViewById(R.id.detail_back);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users are compared by user name. For example, viewing "t01" while logged in as
                // someone else opens ChatActivity with userId "t01_0".
                if(!smModel.getUserName().equals((MyApplication.getUser_2().getUserName()))) {
                    startActivity(new Intent(TeacherMessageActivity.this, ChatActivity.class).putExtra("userId", smModel.getUserName() + "_0"));
                }else{
                    ToastUtil.showToast(TeacherMessageActivity.this,"不能和自己聊天！");
                }
            }
        });
    }

}
