/*
 * Shows a contact's detail page built from the ClassTeacher passed in the intent extra "message":
 * name, avatar, course and account. The school and area names come from locally stored teacher
 * info rather than from the passed object. A button opens ChatActivity with a user id built from
 * the contact's user name.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.utils.DbUtils;

public class ClassGroupActivity extends Activity {
	private TextView name ,relate_tv,phone_tv,areaName_tv,accessName_tv;
	private LinearLayout back;
	private Button btn_send_message;
	private ClassTeacher smModel;
	/**
	 * These default to empty strings, so the labels are blank when no stored teacher info is
	 * available.
	 */
	private String accessName="" , areaName="";

	private ImageView head_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_message);
		setStatusColor();
		// Stored teacher info is read only when the current user has an id, and it is applied only
		// if the lookup returns a value.
		if (MyApplication.getUser_2().getMId () != null) {
			TeacherInfoBean teacher =  DbUtils.getTeacherInfo();
			if (teacher != null){
				accessName = teacher.getData().getSchoolName();
				areaName = teacher.getData().getAreaName();
			}
		}

		// The intent must carry a ClassTeacher under "message"; every label and the chat id below
		// read from it.
		smModel = (ClassTeacher) getIntent().getSerializableExtra("message");
		name = findViewById(R.id.detail_name);

		btn_send_message=findViewById(R.id.btn_send_message);
		name.setText(smModel.getUserName());




		head_image = findViewById(R.id.head_image);
		// The avatar path is appended to BASE_URL by plain concatenation and loaded only when a
		// path is present.
		if (smModel.getHeadImg() != null) {
			Glide.with(getBaseContext()).load(HttpUrlConfig.BASE_URL+smModel.getHeadImg()).into(head_image);
		}



		relate_tv=findViewById(R.id.relate_tv);
		phone_tv=findViewById(R.id.phone_num);
		areaName_tv=findViewById(R.id.areaName);
		accessName_tv=findViewById(R.id.accessName);

		areaName_tv.setText(areaName);
		accessName_tv.setText(accessName);
		relate_tv.setText(smModel.getCourseName());
		phone_tv.setText(smModel.getAccount());

		back = findViewById(R.id.detail_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_send_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chat target id is the contact's user name with "_0" appended.
				startActivity(new Intent(ClassGroupActivity.this, ChatActivity.class)
						.putExtra("userId", smModel.getUserName() + "_0")
				);

			}
		});

	}

	/**
	 * Clears the translucent status flag and asks the window to draw the bar background. The
	 * colour call is guarded because setStatusBarColor exists only from Lollipop on.
	 */
	private void setStatusColor() {
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(getResources().getColor(R.color.title_bg));
		}
	}
}
