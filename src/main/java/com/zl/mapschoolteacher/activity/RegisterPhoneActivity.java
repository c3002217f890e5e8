/*
 * Collects a phone number, password and SMS verification code, checks them locally and passes them
 * to RegisterTwoStepActivity, which does the actual registration. initData first reads an optional
 * WeChat or QQ nickname and openid from the launching intent. onClick then routes taps: the timer
 * button calls requestCode, which asks the server to send a code and starts the countdown only
 * when the status is "ok". The login button shows the loading dialog and calls
 * processRegiesterData, which dismisses that dialog on every outcome. Touching the scroll area
 * hides the soft keyboard.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.TimingButton;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.javabean.LogonBean;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener{

    private ImageView btn_back;
    private Button login;
    /**
     * The password and password_two fields are compared after trimming, and registration goes
     * ahead only when they are equal.
     */
    private EditText password,password_two,etInputPhone,etInputCode;
    private TimingButton timeButton;
    private TextView service_list,privacy_list;
    /**
     * phone is read by requestCode when a code is requested, while phoneStr is read separately by
     * processRegiesterData at submit time. Each is taken fresh from the same field at the moment
     * of the tap.
     */
    private String phone,user_password,code;
    private LogonBean logonBean;
    /**
     * These stay null unless the intent extra "type" is "wx"; they are forwarded as extras even
     * when null.
     */
    private String weixin,wopenid;
    /**
     * These stay null unless the intent extra "type" is "qq".
     */
    private String qq,qopenId;
    /**
     * Created once in onCreate and reused for every submit attempt.
     */
    private Dialog loadingDialog;
    private Bundle bundle;
    private String phoneStr;
    private ScrollView scroll_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_register);
        loadingDialog = LoadingDialog.getLoadingDialog(this,"正在注册…");
        initData();
        inintView();
    }

    private void initData() {
        bundle = getIntent().getExtras();
        // Without extras or a "type" key, all four third-party identity fields keep their null
        // defaults.
        if (bundle != null && bundle.containsKey("type")) {
            if (bundle.getString("type") != null){
                if ("wx".equals(bundle.getString("type"))) {
                    // The two-argument getString returns "" when the key is absent, so a "wx"
                    // launch with no nickname forwards an empty string rather than null.
                    weixin = bundle.getString("nickname","");
                    wopenid = bundle.getString("openid","");
                } else if ("qq".equals(bundle.getString("type"))) {
                    qq = bundle.getString("nickname", "");
                    qopenId = bundle.getString("openid", "");
                }
            }

        }
    }

    private void inintView() {
        btn_back = findViewById(R.id.iv_back);
        login = findViewById(R.id.login);
        timeButton = findViewById(R.id.btn_time);
        etInputPhone = findViewById(R.id.etInputPhone);
        etInputCode = findViewById(R.id.test_set_code);//验证码
        password = findViewById(R.id.password);
        password_two = findViewById(R.id.password_two);
        service_list = findViewById(R.id.service_list);
        privacy_list = findViewById(R.id.privacy_list);

        btn_back.setOnClickListener(this);
        login.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        service_list.setOnClickListener(this);
        privacy_list.setOnClickListener(this);

        scroll_view = findViewById(R.id.scroll_view);
        // Returning false lets the ScrollView still receive the touch, so scrolling keeps working
        // while the keyboard closes.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flag 0 requests a plain hide, using the token of the touched
                        // ScrollView's window.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login:
                // The dialog is shown before validation runs, so every branch of
                // processRegiesterData has to dismiss it again.
                loadingDialog.show();
                processRegiesterData();
                break;
            case R.id.btn_time:
                requestCode();
                break;

            case R.id.service_list:
                // ArticleActivity receives the type "10" together with the service-terms title;
                // the privacy link below uses "20". RegisterTwoStepActivity uses the same pairs.
                Intent intent1 = new Intent(this, ArticleActivity.class);
                intent1.putExtra("title", "服务条款");
                intent1.putExtra("type", "10");
                startActivity(intent1);
                break;
            case R.id.privacy_list:
                Intent intent = new Intent(this, ArticleActivity.class);
                intent.putExtra("type", "20");
                intent.putExtra("title", "隐私条款");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码请求，并开启计时
     */
    private void requestCode() {
        // The checks run in order (empty, mobile format, network connection), and the first
        // failure shows a toast and sends no request.
        phone = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号码");
        } else if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast(this, "手机号码格式错误");
        }else if (!NetUtils.isNetworkConnected(getApplicationContext())){
            ToastUtil.showToast(this, "请先连接网络");
        }else {
            Map<String,String> params = new HashMap<>();
            params.put("mobile",phone);
            // codeType "0" and app "teacher" are fixed values sent with every code request from
            // this screen.
            params.put("codeType","0");
            params.put("app","teacher");
            HttpUtils.getInstance().sendVerCode(params, new MyObserver<BaseNewBean>(this) {
                @Override
                public void onNext(BaseNewBean value) {
                    super.onNext(value);
                    // Only status "ok" starts the countdown. Any other status shows the server's
                    // message and leaves the button usable for another try.
                    if ("ok".equals(value.getStatus())){
                        timeButton.start();
                        ToastUtil.showToast(RegisterPhoneActivity.this, "验证码已发送");
                    }else {
                        ToastUtil.showToast(RegisterPhoneActivity.this,value.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On a transport error the countdown is not started, so the user can tap again
                    // right away.
                    ToastUtil.showToast(RegisterPhoneActivity.this,"发送失败!");
                }
            });
        }
    }
    /**
     * 注册数据校验
     */
    private void processRegiesterData() {
        // The checks run in this order: phone empty, phone format, password empty, password
        // length, confirmation empty, mismatch, code empty. Only the first failing check shows its
        // toast.
        phoneStr = etInputPhone.getText().toString().trim();
        user_password = password.getText().toString().trim();
        code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入手机号码");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        } else if (!Utils.isMobileNO(phoneStr)) {
            showToast("手机号码格式错误");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        } else if (TextUtils.isEmpty(user_password)) {
            showToast("请输入密码");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        } else if (user_password.length() < 6 || user_password.length() > 20) {
            showToast("密码长度为 6~20位");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }else if (TextUtils.isEmpty(password_two.getText().toString().trim())) {
            showToast("请确认密码");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }else if (!password.getText().toString().trim().equals(password_two.getText().toString().trim())){
            showToast("密码不一致，请重新输入");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }else if (TextUtils.isEmpty(etInputCode.getText().toString().trim())){
            showToast("请输入验证码");
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }else {
            // The extras keys "mobile", "pwd", "code", "wx", "wx_id", "qq" and "qq_id" must match
            // what RegisterTwoStepActivity.initData reads.
            Intent intent = new Intent(this,RegisterTwoStepActivity.class);
            intent.putExtra("mobile",phoneStr);
            intent.putExtra("pwd",user_password);
            intent.putExtra("code",code);
            intent.putExtra("wx",weixin);
            intent.putExtra("wx_id",wopenid);
            intent.putExtra("qq",qq);
            intent.putExtra("qq_id",qopenId);
            startActivity(intent);
            // This activity is not finished here, so pressing back on the second step returns to
            // this filled-in form.
            loadingDialog.dismiss();
        }
    }


    @Override
    public void showToast(String text) {
        // Overrides BaseActivity's toast helper with a short Toast on this activity.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void regiestAccount(){
        RequestParams requestParams = new RequestParams();
        requestParams .put("mobile","");
        requestParams .put("vercode","");
        requestParams .put("userPwd","");
        requestParams .put("userName","");
        requestParams .put("sex","");
        requestParams.put("idCard","");
        requestParams.put("schNum","");

        HttpClient.getInstance().get(HttpUrlConfig.REGISTER_ACCOUNT, requestParams, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
