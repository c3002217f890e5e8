/*
 * Shows details for one contact, passed in the launching Intent as a serialized SortModel under
 * "message". The screen shows the contact's avatar (loaded with Glide), name and user name, plus
 * the teacher's own area and school from the local database, and either a subject or a
 * relationship line. The send button opens ChatActivity for that contact, and the back row closes
 * the screen.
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
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.utils.DbUtils;

public class SearchDetailActivity extends BaseActivity {
  private ImageView head_image;
  private TextView phone_tv, accessName_tv, areaName_tv;
  private Button btn_send_message;
  private SortModel smModel;
  private TextView relate_tv;
  private TextView relate_tv1;
  private LinearLayout relate_ll;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_detail);
    setStatusColor();
    // Order matters: initView dereferences smModel, which is only set here.
    initData();
    initView();
  }

  private void initView() {
    head_image = findViewById(R.id.head_image);
    Glide.with(getBaseContext())
        .load(smModel.getAvatar())
        .into(head_image);
    TextView detail_name = findViewById(R.id.detail_name);
    btn_send_message = findViewById(R.id.btn_send_message);
    detail_name.setText(smModel.getName());
    phone_tv = findViewById(R.id.phone_num);
    areaName_tv = findViewById(R.id.areaName);
    accessName_tv = findViewById(R.id.accessName);
    // The phone field shows the model's user name, the same value used below to build the chat id.
    phone_tv.setText(smModel.getUserName());

    // Area and school come from the logged-in teacher's stored info, not from the contact being
    // viewed. With no stored info, both fields are blanked.
    TeacherInfoBean teacherInfo = DbUtils.getTeacherInfo();
    if (teacherInfo != null) {
      areaName_tv.setText(teacherInfo.getData().getAreaName());
      accessName_tv.setText(teacherInfo.getData().getSchoolName());
    } else {
      areaName_tv.setText("");
      accessName_tv.setText("");
    }

    relate_ll = findViewById(R.id.relate_ll);
    relate_tv = findViewById(R.id.relate_tv);
    relate_tv1 = findViewById(R.id.relate_tv1);
    // INVISIBLE rather than GONE keeps the row's space in the layout when neither a subject nor a
    // relationship is known.
    if (smModel.getCourseName() == null && smModel.getRelaName() == null) {
      relate_ll.setVisibility(View.INVISIBLE);
    } else {
      // A course name wins over a relation name. The relation is shown only when the course name
      // is null.
      if (smModel.getCourseName() != null) {
        relate_tv.setText("任教科目：");
        relate_tv1.setText(smModel.getCourseName());
      } else if (smModel.getRelaName() != null) {
        relate_tv.setText("关系：");
        relate_tv1.setText(smModel.getRelaName());
      }
    }


    LinearLayout detail_back = findViewById(R.id.detail_back);
    detail_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    btn_send_message.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The chat id is the user name with "_0" appended; for example, user name "abc" gives
        // "abc_0".
        startActivity(new Intent(SearchDetailActivity.this, ChatActivity.class).putExtra("userId",
            smModel.getUserName() + "_0"));
      }
    });
  }

  private void initData() {
    // The cast assumes the extra was stored as a SortModel.
    smModel = (SortModel) getIntent().getSerializableExtra("message");
  }
}
