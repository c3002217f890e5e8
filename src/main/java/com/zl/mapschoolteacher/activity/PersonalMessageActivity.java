/*
 * Personal info screen that shows the logged-in account with its middle masked and links to the
 * password and phone-change screens; the account text is written in initView and again on every
 * onResume, so it is read from the current user each time the screen returns to the foreground.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.utils.ToastUtil;

public class PersonalMessageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private LinearLayout pwdLayout;
    private LinearLayout telLayout;


    private TextView phone_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message);
        initView();
    }

    @Override
    protected void onResume(){
        super.onResume();
        String account = MyApplication.getUser_2().getAccount();
        // Keeps the first three characters and everything from index 7 on, hiding indices 3 to 6,
        // so 13812345678 becomes 138****5678; the account must have at least 7 characters.
        phone_tv.setText(account.substring(0, 3) + "****" + account.substring(7,account.length()));

    }

    private void initView(){
        backLayout = findViewById(R.id.personal_back);
        pwdLayout = findViewById(R.id.personal_pwd);
        telLayout = findViewById(R.id.personal_tel);
        phone_tv = findViewById(R.id.maili);
        String account = MyApplication.getUser_2().getAccount();
        phone_tv.setText(account.substring(0, 3) + "****" + account.substring(7,account.length()));
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalMessageActivity.this.finish();
            }
        });
        pwdLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both rows start their screens with the application context rather than the
                // activity.
                Intent intent = new Intent(getApplicationContext(), SettingPwdActivity.class);
                startActivity(intent);
            }
        });

        telLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChangeTelActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void upLoadWay() {
        ToastUtil.showToast(this, "已保存！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();


    }



}
