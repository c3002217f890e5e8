/*
 * Shows one parent contact passed in through the intent, together with the class name and the
 * teacher's school name from the local database, and offers back, chat and dial actions.
 * ButterKnife binds the annotated views after the layout is set, and the three clickable views
 * route to onViewClicked.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.TeacherInfoBean;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.utils.DbUtils;

public class AllStudentMessageActivity extends BaseActivity
{

    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.allStuMsg_headImage)
    ImageView      mHeadImage;
    @BindView(R.id.allStuMsg_nameTv)
    TextView       mNameTv;
    @BindView(R.id.iv_sex)
    ImageView      ivSex;
    @BindView(R.id.allStuMsg_relateTv)
    TextView       mRelateTv;
    @BindView(R.id.allStuMsg_classTv)
    TextView       mClassTv;
    @BindView(R.id.allStuMsg_accessNameTv)
    TextView       mAccessNameTv;
    @BindView(R.id.allStuMsg_phoneNumTv)
    TextView       mPhoneNumTv;
    @BindView(R.id.allStuMsg_msgIv)
    ImageView      mMsgIv;
    @BindView(R.id.allStuMsg_dailIv)
    ImageView      mDailIv;
    /**
     * Read by the chat click, so clicks depend on initView having stored the "message" extra here
     * first.
     */
    private ClassParents smModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_student_message);
        // Must follow setContentView, because binding looks the view ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        smModel = (ClassParents)getIntent().getSerializableExtra("message");
        String className = getIntent().getStringExtra("className");
        // Glide loads the head image asynchronously and shows R.drawable.head if loading fails.
        Glide.with(this).load(smModel.getHeadImg()).error(R.drawable.head).into(mHeadImage);

        TeacherInfoBean teacherInfo = DbUtils.getTeacherInfo();
        if (teacherInfo != null)
        {
            mAccessNameTv.setText(teacherInfo.getData().getSchoolName());
        }
        else
        {
            mAccessNameTv.setText("");
        }
        mNameTv.setText(smModel.getStudentName());
        mRelateTv.setText(smModel.getRelateName());
        mClassTv.setText(className);
        // The account is shown as the phone number, and call() reads it back from this view rather
        // than from smModel.
        mPhoneNumTv.setText(smModel.getAccount());

    }

    @OnClick(
    { R.id.iv_back, R.id.allStuMsg_msgIv, R.id.allStuMsg_dailIv })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
        case R.id.iv_back:
            finish();
            break;
        case R.id.allStuMsg_msgIv:
            Intent intent = new Intent(AllStudentMessageActivity.this, ChatActivity.class);
            intent.putExtra("userId", smModel.getStudentName());
            // hxAccount joins getHxAccount() and getSid() with a comma; for example "abc" and 12
            // give "abc,12".
            intent.putExtra("hxAccount", smModel.getHxAccount() + "," + smModel.getSid());
            startActivity(intent);
            break;
        case R.id.allStuMsg_dailIv:
            call();
            break;
        }
    }

    private void call()
    {
        String phoneNumStr = mPhoneNumTv.getText().toString();
        // An empty number only raises a long toast and nothing is started.
        if (TextUtils.isEmpty(phoneNumStr))
        {
            Toast.makeText(AllStudentMessageActivity.this, "电话号码有误！", Toast.LENGTH_LONG).show();
        }
        else
        {
            // ACTION_DIAL needs no CALL_PHONE permission, so no permission check is made here.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // 拨号：打开拨号界面并填入号码，由用户确认拨打
            Uri data = Uri.parse("tel:" + phoneNumStr);
            intent.setData(data);
            startActivity(intent);
        }

    }

}
