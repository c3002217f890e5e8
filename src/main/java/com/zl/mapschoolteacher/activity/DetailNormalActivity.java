/*
 * Shows one parent's contact details and opens a chat with them. onCreate reads the ClassParents
 * passed under the "message" extra and fills the name, relation, phone and avatar from it. The
 * area and school names come from the locally stored teacher info. The send-message button starts
 * ChatActivity addressed to that parent.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.utils.DbUtils;

public class DetailNormalActivity extends BaseActivity {

    private TextView relate_tv, phone_tv, areaName_tv, accessName_tv;
    private ImageView parent_head;
    private ClassParents smModel;

    private Button btn_send_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_normal);
        setStatusColor();
        // The caller must supply this extra; every later field read depends on it.
        smModel = (ClassParents) getIntent().getSerializableExtra("message");
        TextView name_tv = findViewById(R.id.detail_name);
        btn_send_message = findViewById(R.id.btn_send_message);
        name_tv.setText(smModel.getUserName());
        relate_tv = findViewById(R.id.relate_tv);
        phone_tv = findViewById(R.id.phone_num);
        areaName_tv = findViewById(R.id.areaName);
        accessName_tv = findViewById(R.id.accessName);
        parent_head = findViewById(R.id.parent_head);
        // The avatar path from the model is appended to the server base URL.
        Glide.with(this).load(HttpUrlConfig.BASE_URL + smModel.getHeadImg()).into(parent_head);
        TeacherInfoBean teacherInfo = DbUtils.getTeacherInfo();
        // Without stored teacher info the area and school fields are blanked instead of keeping
        // layout text.
        if (teacherInfo != null) {
            areaName_tv.setText(teacherInfo.getData().getAreaName());
            accessName_tv.setText(teacherInfo.getData().getSchoolName());
        } else {
            areaName_tv.setText("");
            accessName_tv.setText("");
        }
        // Shown as student name followed by the relation in parentheses, e.g. "Amy(Mother)".
        relate_tv.setText(smModel.getStudentName() + "(" + smModel.getRelateName() + ")");
        phone_tv.setText(smModel.getAccount());

        LinearLayout detail_back = findViewById(R.id.detail_back);
        detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 发送消息按钮
        btn_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailNormalActivity.this, ChatActivity.class);
                // Example: userName "u1" and sid "42" give userId "u1_42", while "to" carries just
                // "42".
                intent.putExtra("userId", smModel.getUserName() + "_" + smModel.getSid());
                intent.putExtra("to", smModel.getSid());
                startActivity(intent);

            }

        });
    }
}
