/*
 * Lets a teacher reset a forgotten password in two server steps: request a verification code for a
 * phone number, then send that code with a new password. The phone field is filled in from the
 * number extra of the launching intent. The code button validates the phone, stores it in number
 * and calls requestCode. The confirm button checks that code and password are not blank and calls
 * resetPasswd, which reads the phone field again and sends an MD5 hash of the password. A
 * successful reset closes the activity.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.TimingButton;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.utils.Md5Util;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private TimingButton btn_time;
    private Button btn_ok;
    private EditText ed_code;
    private EditText ed_passwd;
    private EditText ed_phone;
    /**
     * Phone text last read by the code button; requestCode sends this value, so it is only set on
     * that path.
     */
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        StatusBarUtil.setStatus(this);
        initview();
    }

    private void initview() {
        // The back icon uses this lambda rather than onClick; only btn_ok and btn_time are given
        // this activity as their listener.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        ((TextView)findViewById(R.id.tv_title)).setText("找回密码");

        btn_time = findViewById(R.id.btn_time);
        btn_ok = findViewById(R.id.btn_ok);
        ed_passwd = findViewById(R.id.ed_passwd);
        ed_code = findViewById(R.id.ed_code);
        ed_phone = findViewById(R.id.ed_phone);
        // If no number extra was passed, getStringExtra gives null and setText leaves the field
        // empty.
        ed_phone.setText(getIntent().getStringExtra("number"));

        btn_ok.setOnClickListener(this);
        btn_time.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time:
                //获取手机号码
                number=ed_phone.getText().toString().trim();
                // The number is stored before these checks, so an empty or invalid entry still
                // replaces number, then returns before any request is sent.
                if(TextUtils.isEmpty(number)){
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!Utils.isMobileNO(number)){
                    Toast.makeText(this, "手机号码输入有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestCode();
                break;
            case R.id.btn_ok:
                // Only emptiness is checked here; the phone is not checked again, and the password
                // is trimmed just for this check, because resetPasswd hashes the untrimmed text.
                String codeString = ed_code.getText().toString().trim();
                if(TextUtils.isEmpty(codeString)){
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                String passwdString = ed_passwd.getText().toString().trim();
                if(TextUtils.isEmpty(passwdString)){
                    ToastUtil.showToast(this, "请输入您的新密码");
                    return;
                }
                resetPasswd();
                break;
        }

    }

    //重设密码请求
    private void resetPasswd() {
        // The try is needed because URLEncoder.encode declares UnsupportedEncodingException; the
        // catch also stops the loading dialog, which no callback would stop in that case.
        try {
            CustomProgressDialog.showLoading(this, "正在操作...");
            Map<String,String> map = new HashMap<>();
            map.put("mobile", ed_phone.getText().toString().trim());
            map.put("vercode", ed_code.getText().toString().trim());
            // The password is sent as the URL-encoded MD5 string from Md5Util, not as the typed
            // text.
            map.put("pwd", URLEncoder.encode(Md5Util.getMD5String(ed_passwd.getText().toString()),"UTF-8"));
            HttpUtils.getInstance().findPwd(map, new MyObserver<BaseNewBean>(this) {
                @Override
                public void onNext(BaseNewBean bean) {
                    super.onNext(bean);
                    CustomProgressDialog.stopLoading();
                    // Constant-first equals sends a null status to the message toast; only an ok
                    // status closes the screen.
                    if ("ok".equals(bean.getStatus())) {
                        Toast.makeText(ForgetPwdActivity.this, "密码重置完成", Toast.LENGTH_SHORT).show();
                        ForgetPwdActivity.this.finish();
                    } else {
                        ToastUtil.showToast(ForgetPwdActivity.this, bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(ForgetPwdActivity.this, "请求失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
    }

    //请求验证码
    private void requestCode() {
        /*
         * @param mobile 用户手机号
         * @param codeType  验证码类型  1为找回密码
         * @param app 客户端类型
         */
        Map<String,String> reqmap = new HashMap<>();
        reqmap.put("mobile", number);
        reqmap.put("codeType", "1");
        reqmap.put("app", "teacher");
        HttpUtils.getInstance().sendVerCode(reqmap, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())) {
                    // start() runs only on an ok answer, so a rejected or failed send shows a
                    // toast without starting the button's timer.
                    btn_time.start();
                    ToastUtil.showToast(ForgetPwdActivity.this,"验证码已发送");
                } else {
                    ToastUtil.showToast(ForgetPwdActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(ForgetPwdActivity.this, "发送失败!");
            }
        });
    }
}
