/*
 * Changes the signed-in teacher's mobile number in two steps. requestCode validates the typed
 * number and asks the server to text a verification code; registerPhone then sends the new number,
 * the code and the stored old number. On success the user record is updated in memory, in the
 * local database and in SharedPreferences under "username", which is also where the next change
 * reads its old number. The push alias is then registered again. The loading dialog and the
 * disabled confirm button cover only the modify request, and touches on the scroll view or the
 * activity hide the soft keyboard.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.LoadingDialog;
import com.zl.mapschoolteacher.View.TimingButton;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号
 */
public class ChangeTelActivity extends BaseActivity implements View.OnClickListener {
    ImageView btn_back;
    /**
     * The nickname and openid fields are filled from the launching intent only when its "type"
     * extra is "qq" or "wx"; any other type leaves them null.
     */
    private String qq;
    private Dialog loadingDialog;
    private TimingButton btn_time;
    private EditText etInputPhone, etInputCode,
            password_two;
    /**
     * Values last read from the inputs. phoneStr is captured before the request and reused in
     * onNext, so the saved number is the one submitted even if the field changes meanwhile.
     */
    private String phoneStr, code;
    private String weixin;
    private String wopenid;
    private String qopenId;
    private Button login;
    private ScrollView scroll_view;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_change_tel);
        scroll_view = findViewById(R.id.scroll_view);
        // Returning false passes every touch on to the ScrollView's own touch handling, so it
        // still scrolls. ACTION_DOWN also hides the keyboard.
        scroll_view.setOnTouchListener(new View.OnTouchListener() { // 触摸隐藏软键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        loadingDialog = LoadingDialog.getLoadingDialog(this, "正在修改手机号…");
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Each lookup below supplies "" as the default when the nickname or openid key is
            // missing.
            if (bundle.containsKey("type") && bundle.getString("type") != null) {
                if ("wx".equals(bundle.getString("type"))) {
                    weixin = bundle.getString("nickname", "");
                    wopenid = bundle.getString("openid", "");
                } else if ("qq".equals(bundle.getString("type"))) {
                    qq = bundle.getString("nickname", "");
                    qopenId = bundle.getString("openid", "");
                }
            }
        }
        initView();
    }

    private void initView() {
        btn_back = this.findViewById(R.id.iv_back);
        login = this.findViewById(R.id.login);
        btn_time = this.findViewById(R.id.btn_time);
        etInputPhone = this.findViewById(R.id.etInputPhone);
        etInputCode = this.findViewById(R.id.test_set_code);
        password_two = this.findViewById(R.id.password_two);
        btn_back.setOnClickListener(this);
        login.setOnClickListener(this);
        btn_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time: // 获取验证码
                requestCode();
                break;
            case R.id.login: // 确认
                registerPhone();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        // Checks run in order: empty, then format, then connectivity. The first failure shows a
        // toast and returns before any request.
        phoneStr = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        } else if (!Utils.isMobileNO(phoneStr)) {
            ToastUtil.showToast(this, "手机号码格式错误");
            return;
        } else
            // 判断网络是否连接
            if (!NetUtils.isNetworkConnected(getApplicationContext())) {
                ToastUtil.showToast(ChangeTelActivity.this, "请先连接网络");
                return;
            }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneStr);
        map.put("codeType", "2"); // 短信类型
        map.put("app", "teacher");
        HttpUtils.getInstance().sendVerCode(map, new MyObserver<BaseNewBean>(this){
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                if("ok".equals(bean.getStatus())){
                    // 启动倒计时按钮
                    btn_time.start();
                    ToastUtil.showToast(ChangeTelActivity.this, "验证码已发送");
                }else {
                    ToastUtil.showToast(ChangeTelActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(ChangeTelActivity.this, "发送失败!");
            }
        });

    }


    /**
     * 修改手机号
     */
    private void registerPhone() {
        // Shown before validation, so every early return below has to dismiss it.
        loadingDialog.show();
        phoneStr = etInputPhone.getText().toString().trim();
        code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(etInputPhone.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入手机号码");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        } else if (!Utils.isMobileNO(phoneStr)) {
            ToastUtil.showToast(this, "手机号码格式错误");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        } else if (TextUtils.isEmpty(etInputCode.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入验证码");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }
        try {
            // Stays disabled until one of the callbacks re-enables it, which blocks a second
            // submit while the request is in flight.
            login.setEnabled(false);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneStr);
            map.put("app", "teacher");
            // The previous number comes from the "username" preference, which the success path
            // below overwrites with the new number.
            map.put("oldMobile", SPUtils.getString(this, "username", ""));
            map.put("vercode", etInputCode.getText().toString().trim());
            HttpUtils.getInstance().modifyTel(map, new MyObserver<BaseNewBean>(this){

                @Override
                public void onNext(BaseNewBean bean) {
                    super.onNext(bean);
                    // Re-enabled and the dialog closed before the status check, so both success
                    // and rejection restore the form.
                    login.setEnabled(true);
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if("ok".equals(bean.getStatus())){
                        ToastUtil.showToast(ChangeTelActivity.this, "修改成功！");
                        User user = MyApplication.getUser_2();
                        user.setAccount(phoneStr);
                        user.setMobile(phoneStr);
                        // insertOrReplace writes the updated user over the stored row with the
                        // same key, so the new number survives a restart.
                        MyApplication.getDaoSession().getUserDao().insertOrReplace(user);
                        MyApplication.setUser(user);
                        // Keeping "username" in step with the account makes the next change send
                        // this number as oldMobile.
                        SPUtils.setString(ChangeTelActivity.this, "username", user.getAccount());
                        // Called after MyApplication already holds the updated user.
                        MyApplication.registerPusthAlias();
                        Log.w("user.getAccount()",user.getAccount());
                        finish();
                    }else {
                        ToastUtil.showToast(ChangeTelActivity.this, bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    login.setEnabled(true);
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtil.showToast(ChangeTelActivity.this, "请求失败！");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reached for touches no child view consumed. It returns whether the keyboard was actually
        // hidden, and that result marks the event as handled.
        return inputMethodManager.hideSoftInputFromWindow(
                scroll_view.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
