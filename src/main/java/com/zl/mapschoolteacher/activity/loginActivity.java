/*
 * Logs a user in by account and password, or by a third-party openid obtained through UMShareAPI
 * for QQ or WEIXIN. Each path sends a map to HttpUtils.login and, when the response status is
 * "ok", parseAcount stores the returned user and token locally and opens MainActivity. A failed
 * third-party login instead opens RegisterPhoneActivity carrying the nickname, openid and type.
 * WEIXIN results can also arrive as a "wx_msg" EventBus event, so the activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.zl.mapschoolteacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.qq.tencent.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.LoginUserBean;
import com.zl.mapschoolteacher.bean.QQfanhuiBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.eventbus.MessageEvent;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.Md5Util;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class loginActivity extends BaseActivity implements View.OnClickListener {

    AsyncHttpClient asyncHttpClient = DbUtils.asyncHttpClient;
    private ImageView iv_back;
    /**
     * Read from the "cancel_btn" extra, default true; when false, the back arrow is hidden and the
     * back key sends the user to the home screen instead of closing this page.
     */
    private boolean is_show_back;
    private EditText password, username;
    /**
     * Spinner used by the two third-party logins; password login uses CustomProgressDialog
     * instead.
     */
    private ProgressDialog progress;
    private SHARE_MEDIA mShareMedia;
    private Map<String, String> mQqAndWxMap;
    private Tencent mTencent;
    /**
     * Log tag for the authorization callbacks.
     */
    private String TAG = "weixin_____qq";
    private QQfanhuiBean qqInfoBean;
    /**
     * Read from MyApplication.mWxApi on each WEIXIN click.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.update = true;
        setContentView(R.layout.activity_login_again);
        StatusBarUtil.setStatus(this);
        is_show_back = getIntent().getBooleanExtra("cancel_btn", true);
        initView();

        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent msg){
        // Only "wx_msg" events are handled; their intent's "openid" and "nickname" extras go down
        // the same WxReceiver path as the UMShareAPI callback.
        if ("wx_msg".equals(msg.type)){
            Intent data = msg.intent;
            if (data != null) {
                // 微信登录回调
                WxReceiver(data.getStringExtra("openid"),data.getStringExtra("nickname"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除eventbus
        EventBus.getDefault().removeAllStickyEvents();
        // Sticky events are cleared for the whole bus, not only those this activity received,
        // before it stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Spinner the user can dismiss by tapping outside it.
        progress = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        progress.setCanceledOnTouchOutside(true);
        progress.setMessage(getString(R.string.Is_landing));
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);
        findViewById(R.id.btn_weixin_logon).setOnClickListener(this);
        findViewById(R.id.btn_qq_logon).setOnClickListener(this);
        password = findViewById(R.id.password);
        username = findViewById(R.id.username);
        if (!is_show_back) {
            iv_back.setVisibility(View.INVISIBLE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
        // Pre-fills the account field with the last account saved by parseAcount.
        String string = SPUtils.getString(this, "username", "");
        username.setText(string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Password login runs only when both fields are non-empty; each empty case shows
                // its own toast.
                if (TextUtils.isEmpty(username.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password.getText())) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    LoginByPwd();
                }
                break;
            case R.id.btn_qq_logon:
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_weixin_logon:
                // If mWxApi is null the click does nothing; if the WEIXIN app is not installed,
                // only a toast is shown.
                api = MyApplication.mWxApi;
                if (api != null) {
                    boolean wxAppInstalled = api.isWXAppInstalled();
                    if (wxAppInstalled) {
                        authorization(SHARE_MEDIA.WEIXIN);
                        return;
                    }
                    Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_forget_pwd:
                // Forgot-password needs the account, passed trimmed as the "number" extra.
                if (TextUtils.isEmpty(username.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent;
                    intent = new Intent(this, ForgetPwdActivity.class);
                    intent.putExtra("number", username.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterPhoneActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录
     *
     * @param openid
     */

    private void WxReceiver(final String openid,final String nickname) {
        // Sends the openid under "wopenId". On "ok" the user is logged in; otherwise the server
        // message is shown and registration opens with the openid, nickname and type "wx".
        // Exceptions thrown while building the request are swallowed.
        if (progress != null)
            progress.show();

        try {
            Map<String, String> map = new HashMap<>();
            map.put("wopenId", openid);
            HttpUtils.getInstance().login(map, new MyObserver<LoginUserBean>(context) {
                @Override
                public void onNext(LoginUserBean bean) {
                    super.onNext(bean);
                    // The spinner is dismissed on both success and error before the result is
                    // used.
                    progress.dismiss();
                    if ("ok".equals(bean.getStatus())) {
                        parseAcount(bean.getData().getUser(), bean.getData().getToken());
                    }else {
                        ToastUtil.showToast(context,bean.getMsg());
                        Intent intent = new Intent(loginActivity.this, RegisterPhoneActivity.class);
                        intent.putExtra("nickname",nickname);
                        intent.putExtra("openid",openid);
                        intent.putExtra("type","wx");
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progress.dismiss();
                    ToastUtil.showToast(context, "请求失败!");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * qq登录
     */

    private void qqLogin(final String openid,final String nickname)  {
        // Same flow as WxReceiver, but the openid is sent under "qopenId" and registration is
        // tagged "qq".
        if (progress!=null)
            progress.show();

        try {
            Map<String,String> map = new HashMap<>();
            map.put("qopenId", openid);
            HttpUtils.getInstance().login(map, new MyObserver<LoginUserBean>(context) {
                @Override
                public void onNext(LoginUserBean bean) {
                    progress.dismiss();
                    if ("ok".equals(bean.getStatus())) {
                        parseAcount(bean.getData().getUser(), bean.getData().getToken());
                    }else {
                        ToastUtil.showToast(context,bean.getMsg());
                        Intent intent = new Intent(loginActivity.this, RegisterPhoneActivity.class);
                        intent.putExtra("nickname",nickname);
                        intent.putExtra("openid",openid);
                        intent.putExtra("type","qq");
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    progress.dismiss();
                    ToastUtil.showToast(context, "请求失败!");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 密码登录
     */
    private void LoginByPwd() {
        try {
            // The password is MD5-hashed and the hash URL-encoded as UTF-8 before sending; the
            // account is sent as typed, untrimmed. The loading dialog is stopped in both onNext
            // and onError.
            CustomProgressDialog.showLoading(this, "请求中...");
            HashMap<String, String> map = new HashMap<>();
            map.put("account", "" + username.getText().toString());
            map.put("pwd", URLEncoder.encode(Md5Util.getMD5String("" + password.getText().toString()), "UTF-8"));
            HttpUtils.getInstance().login(map, new MyObserver<LoginUserBean>(context) {
                @Override
                public void onNext(LoginUserBean bean) {
                    super.onNext(bean);
                    CustomProgressDialog.stopLoading();
                    if ("ok".equals(bean.getStatus())) {
                        parseAcount(bean.getData().getUser(), bean.getData().getToken());
                    } else {
                        ToastUtil.showToast(context, bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(context, "请求失败!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the app logged in, stamps the user with the token and the current time, and upserts it
     * into the local User table, the same table WelcomeActivity reads to skip straight to
     * MainActivity. It then caches the user in MyApplication, clears the master class, saves
     * account and id for pre-filling, sets firstLogin, registers the push alias and starts
     * MainActivity; this screen is not finished here.
     */
    private void parseAcount(User user, String token) {
        MyApplication.login = true;
        user.setToken(token);
        user.setTimestamp(new Date());
        user.setHeadImg(user.getHeadImg());
        MyApplication.getDaoSession().getUserDao().insertOrReplace(user);

        MyApplication.setUser(user);
        MyApplication.setMasterClass(null);
        SPUtils.setString(this, "username", user.getAccount());
        SPUtils.setString(this, "userid", user.getMId());

        MyApplication.firstLogin = true;

        // 注册推送别名!
        MyApplication.registerPusthAlias();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the back arrow is hidden: a back press opens the home screen and consumes the
        // event, leaving this activity in place.
        if (!is_show_back) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(mHomeIntent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that the QQ or WEIXIN authorization started in
        // authorization can deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 授权
     *
     * @param shareMedia
     */
    private void authorization(SHARE_MEDIA shareMedia) {
        // Fetches platform info. On completion the returned map, read for "openid" and "name", is
        // stored and passed to loginByQqOrWx; errors show a toast, and a cancel is only logged.
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                mQqAndWxMap = map;
                mShareMedia = share_media;
                loginByQqOrWx(share_media, map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
                Toast.makeText(getBaseContext(), "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }


    /**
     * WEIXIN goes to WxReceiver and every other platform to qqLogin, each with the map's "openid"
     * and "name".
     */
    public void loginByQqOrWx(SHARE_MEDIA shareMedia, Map<String, String> map) {
        Map<String, String> wxParams = new HashMap<>();
        if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
            // 请求服务器，登录
            wxParams.put("wopenId", map.get("openid"));
            WxReceiver(map.get("openid"),map.get("name"));
        } else {
            qqLogin(map.get("openid"),map.get("name"));
        }
    }
}
