/*
 * Finishes registration using the phone, password and code passed from RegisterPhoneActivity, plus
 * a name, school number and sex entered on this screen. registerAccount checks the two text
 * fields, MD5-hashes and URL-encodes the password, and posts everything through
 * HttpUtils.register. On status "ok", parseAcount stores the returned User in the local database
 * and in MyApplication, saves the account name to preferences, registers the push alias, opens
 * MainActivity and finishes. Other statuses or errors dismiss the dialog and show a toast, leaving
 * the form open for another try.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.LoadingDialog;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.RegisterOrLoginBean;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.Md5Util;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 新用户注册
 */

public class RegisterTwoStepActivity extends BaseActivity {

    private EditText ed_name, ed_school_id;
    private SwitchButton switch_btn;
    private Button btn_register;
    private String uid;
    private String mobile,pwd,code;
    private String weixin,wxOpenId;
    private String qq,qqOpenId;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiester);
        loadingDialog = LoadingDialog.getLoadingDialog(context,"正在注册");
        initView();
        // initData only reads intent extras, so it does not depend on running before or after
        // initView.
        initData();
    }

    private void initData() {
        mobile = getIntent().getStringExtra("mobile");
        pwd = getIntent().getStringExtra("pwd");
        code = getIntent().getStringExtra("code");
        weixin = getIntent().getStringExtra("wx");
        wxOpenId = getIntent().getStringExtra("wx_id");
        qq = getIntent().getStringExtra("qq");
        qqOpenId = getIntent().getStringExtra("qq_id");
    }

    private void registerAccount(){

        // Name and school number are checked before the dialog is shown, so these early returns
        // leave no dialog to dismiss.
        String name = ed_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            Toast.makeText(RegisterTwoStepActivity.this,"请输入您的姓名",Toast.LENGTH_SHORT).show();
            return;
        }
        String schoolId = ed_school_id.getText().toString().trim();
        if (TextUtils.isEmpty(schoolId)){
            Toast.makeText(RegisterTwoStepActivity.this,"请输入您所在学校的编号",Toast.LENGTH_SHORT).show();
            return;
        }
        // Sex is sent as "1" when the switch is checked and "0" otherwise.
        String sex = "0";
        if (switch_btn.isChecked()){
            sex = "1";
        }
        loadingDialog.show();
        // URLEncoder.encode declares a checked UnsupportedEncodingException, which is why the
        // request is built inside a try.
        try {
            Map<String,String> map = new HashMap<>();
            map.put("user_name",name);
            map.put("mobile",mobile);//手机号
            map.put("pwd", URLEncoder.encode(Md5Util.getMD5String(pwd),"UTF-8"));//密码
            map.put("vercode",code);
            map.put("sex",sex);
            map.put("sch_number",schoolId);//学校编号
            HttpUtils.getInstance().register(map, new MyObserver<RegisterOrLoginBean>(RegisterTwoStepActivity.this) {
                @Override
                public void onNext(RegisterOrLoginBean value) {
                    // The dialog is dismissed before branching, so success and server rejection
                    // both clear it.
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    // Only status "ok" continues to parseAcount with the returned User; any other
                    // status shows the server message.
                    if ("ok".equals(value.getStatus())){
                        parseAcount(value.getData());
                    }else {
                        ToastUtil.showToast(RegisterTwoStepActivity.this,value.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(RegisterTwoStepActivity.this,"注册失败!");
                }
            });
        }catch (Exception e){

        }
    }

    private void initView() {
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(v->finish());
        ((TextView)findViewById(R.id.tv_title)).setText("完善信息");
        ed_name = findViewById(R.id.ed_name);
        switch_btn = findViewById(R.id.switch_btn);
        ed_school_id = findViewById(R.id.ed_school_id);
        btn_register = findViewById(R.id.btn_register);
        findViewById(R.id.service_list).setOnClickListener(view -> {
            Intent intent1 = new Intent(this, ArticleActivity.class);
            intent1.putExtra("title", "服务条款");
            intent1.putExtra("type", "10");
            startActivity(intent1);
        });
        findViewById(R.id.privacy_list).setOnClickListener(view -> {
            Intent intent = new Intent(this, ArticleActivity.class);
            intent.putExtra("title", "隐私条款");
            intent.putExtra("type", "20");
            startActivity(intent);
        });

        btn_register.setOnClickListener(view -> registerAccount());
    }

    private void parseAcount(User user) {
        // Stamps the user with the current time before it is stored.
        user.setTimestamp(new Date());
        user.setHeadImg(user.getHeadImg());
        // insertOrReplace overwrites any stored row with the same key, so registering the same
        // user again does not add a duplicate.
        MyApplication.getDaoSession().getUserDao().insertOrReplace(user);
        MyApplication.setUser(user);
        // Resets the cached master class so nothing from a previous account carries over.
        MyApplication.setMasterClass(null);
        SPUtils.setString(RegisterTwoStepActivity.this, "username", user.getAccount());
        MyApplication.firstLogin = true;
        uid = ""+user.getMId();
        MyApplication.registerPusthAlias();
        startActivity(new Intent(context, MainActivity.class));
        // Finishing here keeps back navigation from MainActivity from returning to the
        // registration form.
        finish();
    }
}
