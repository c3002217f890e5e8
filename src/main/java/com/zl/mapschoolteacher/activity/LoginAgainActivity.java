/*
 * Signs a teacher in through one of three routes and then opens the main screen. A phone and
 * password are posted to the login URL with the password MD5-hashed. A QQ login goes through the
 * Tencent SDK, then a user-info request, then an openid lookup on the same login URL. A WeChat
 * login sends an SDK auth request, and the result comes back as a "WeiXin_Auth" broadcast that
 * triggers a lookup by wopenId. Any lookup answering result "100" goes through parseAcount, which
 * stores the user, sets uid, queues the contacts download and opens MainActivity; the uid-based
 * requests must run only after that.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.Child;
import com.zl.mapschoolteacher.bean.QQInformationBean;
import com.zl.mapschoolteacher.bean.QQfanhuiBean;
import com.zl.mapschoolteacher.bean.QqUserInfoBean;
import com.zl.mapschoolteacher.bean.TeaMessageBean;
import com.zl.mapschoolteacher.chat.DemoHelper;
import com.zl.mapschoolteacher.chat.db.DemoDBManager;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.TeacherCourseDao;
import com.zl.mapschoolteacher.entity.TeacherInfo;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.Md5Util;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single click handler serves the back layout, the three login buttons, the register button and
 * the forgot-password button, branching on the view id in onClick.
 */
public class LoginAgainActivity extends Activity implements View.OnClickListener {
    private Button btn_qq_logon, btn_register, btn_weixin_logon;
    private LinearLayout backLayout;
    private ImageView iv_back;

    /**
     * 微信
     */
    public static final String WX_APPID = "YOUR_WX_APP_ID";

    /**
     * Prefilled from the "username" preference that parseAcount writes, so the last signed-in user
     * name shows again on the next visit.
     */
    private android.widget.EditText username;
    private EditText password;
    private ProgressDialog pd;
    private Button login;
    private Button login_forget_pwd;
    private UserInfo userInfo;
    /**
     * QQ
     */
    private QQListner myListener;
    private Tencent mTencent;
    private QQInformationBean qqInformationBean;
    private QQfanhuiBean qQfanhuiBean;
    private WeiXinBroadcastReceiver weiXinBroadcastReceiver;
    /**
     * 微信
     */
    private IWXAPI api;
    /**
     * Holds the "cancel_btn" intent extra, or 0 if it is absent; only the value 123321 changes
     * behaviour, by hiding the back icon and making the back key go to the home screen.
     */
    private int arres;
    /**
     * Set only in parseAcount, from the parsed User; requstConstacts and initClassData post it, so
     * they are useful only after a successful login has filled it.
     */
    String uid;
    /**
     * One shared client taken from DbUtils when the activity is constructed, so every request here
     * goes through that same instance.
     */
    AsyncHttpClient asyncHttpClient = DbUtils.asyncHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.update=true;
        setContentView(R.layout.activity_login_again);
        setStatusColor();
        // Read before initView, because initView uses arres to decide whether the back icon is
        // visible.
        arres = getIntent().getIntExtra("cancel_btn", 0);
        initView();
        // Registered here and unregistered in onDestroy, so WeChat results are only heard while
        // this activity exists.
        registerBraodcast();
    }

    /**
     * 注册微信授权结果的广播接收者
     */
    private void registerBraodcast() {
        /**注册接收广播的receiver*/
        weiXinBroadcastReceiver = new WeiXinBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WeiXin_Auth");
        // Only a sender holding the app's signature permission (the app itself) is heard.
        registerReceiver(weiXinBroadcastReceiver, intentFilter, getPackageName() + ".permission.WX_AUTH", null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBraodcast in onCreate; without it the receiver, which points back at
        // this activity, would stay registered after the screen is gone.
        unregisterReceiver(weiXinBroadcastReceiver);
    }

    private void setStatusColor() {
        Window window = getWindow();
        // The translucent flag has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only exists from API 21, so on older devices the status bar keeps its
        // default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }

    /**
     * 获取班级课程
     */
    private void initClassData() {
        String url = HttpUrlConfig.TEACHERMESSAGE;
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // Failures are ignored, and only a 200 status with result "100" changes any state; "102"
        // and every other result code leave things as they were.
        asyncHttpClient.post(url, params, new MyResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (200 == statusCode) {
                    try {
                        JSONObject taskJsonObject = new JSONObject(content);
                        if ("100".equals(taskJsonObject.get("result"))) {
                            TeaMessageBean teaMessageBean = JSON.parseObject(content, TeaMessageBean.class);
                            String teacher_golf = teaMessageBean.getTeacher().getGold();
                            String teacher_uid = teaMessageBean.getTeacher().getUid() + "";
                            SharedPreferences spf = getSharedPreferences("information", MODE_PRIVATE);
                            spf.edit().putString("teacher_golf", teacher_golf).putString("teacher_uid", teacher_uid).apply();
                            // Every lecture whose master flag is 1 is passed to setMasterClass, so
                            // if more than one matches, the last one in the list is the one kept.
                            for (TeacherCourse item : teaMessageBean.getLectures()) {
                                if (item.getMaster() == 1) {
                                    MyApplication.setMasterClass(item);
                                }
                            }

                            // The same body is parsed a second time with fastjson so that
                            // "teacher" and "lectures" come out directly as the database entity
                            // types.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                            TeacherInfo classes = jsonObject.getObject("teacher",TeacherInfo.class);
                            TeacherCourse[] courses = jsonObject.getObject("lectures", TeacherCourse[].class);
                            // This user's old course rows are deleted first and the new ones
                            // inserted after, so a repeated fetch replaces the list instead of
                            // adding duplicate rows.
                            DbUtils.teacherCourseDao.deleteInTx(DbUtils.teacherCourseDao.queryBuilder().where(TeacherCourseDao.Properties.UserId.eq(uid)).list());
                            DbUtils.teacherInfoDao.insertOrReplace(classes);
                            DbUtils.teacherCourseDao.insertInTx(courses);
                            // Started only after the course data is stored; it reads the class ids
                            // from classnameid.txt in the app files directory.
                            initDatas();
                        } else if ("102".equals(taskJsonObject.get("result"))) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Joins every line of the file with no separator, so lines "a" and "b" give "ab". If the file
     * is missing or unreadable, the error is printed and whatever was read so far is returned,
     * which is "" when nothing was read.
     */
    private String read(String FileName) {
        InputStreamReader reader = null;
        String oldContent = "";
        try {
            //建立文件输入流
            reader = new InputStreamReader(new FileInputStream(FileName));
            //建立BufferedReader输入流对象
            BufferedReader buff = new BufferedReader(reader);
            try {
                String temp = "";
                while ((temp = buff.readLine()) != null) {
                    oldContent += temp;
                }
                buff.close();
                reader.close();
            } catch (IOException io) {
                System.out.println("读取文件失败");
                io.printStackTrace();
            } catch (Exception e) {
                System.out.println("读取文件失败");
                e.printStackTrace();
            }
        } catch (FileNotFoundException fileNotFound) {
            System.out.println("没有找到目标文件");
            fileNotFound.printStackTrace();
        } catch (Exception e) {
            System.out.println("没有找到目标文件");
            e.printStackTrace();
        }

        return oldContent;
    }

    /**
     * 试图获取所有的班级学生
     */

    private void initDatas() {
        try {
            // The id list is '#'-separated and its first piece is skipped. For example "#12#34"
            // splits into ["", "12", "34"], which gives containers = 2 and one request each for 12
            // and 34. An empty file splits into [""], which gives 0 requests.
            String classname = read(getFilesDir().getPath() + "/classnameid" + ".txt");
            String[] classid1 = classname.split("\\#");
            int containers = classid1.length - 1;

            for (int q = 0; q < containers; q++) {
                // Copied into a final local so that each asynchronous callback saves its response
                // under its own class id and not the id of a later loop turn.
                final String position = classid1[q + 1];
                String url = HttpUrlConfig.GETCLASSSTUDSANDTEACHERS;
                RequestParams params = new RequestParams();
                params.put("classId", position);
                params.put("flag", "1");
                asyncHttpClient.post(url, params, new MyResponseHandler() {
                    @Override
                    public void onFailure(Throwable error, String content) {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (200 == statusCode) {
                            try {
                                JSONObject taskJsonObject = new JSONObject(content.toString());
                                if ("100".equals(taskJsonObject.get("result"))) {

                                    // Each successful class response is written to its own file,
                                    // named "class" plus the id plus ".txt", for example
                                    // class12.txt.
                                    FileUtils.save(LoginAgainActivity.this, content.toString(), "class" + position + ".txt");
                                } else if ("102".equals(taskJsonObject.get("result"))) {

                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is logged frame by frame under an
                                // empty tag and nothing is saved.
                                StackTraceElement[] stackElements = e.getStackTrace();
                                if (stackElements != null) {
                                    for (int i = 0; i < stackElements.length; i++) {
                                        Log.d("", stackElements[i].toString());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            StackTraceElement[] stackElements = e.getStackTrace();
            if (stackElements != null) {
                for (int i = 0; i < stackElements.length; i++) {
                    Log.d("wwwwww", stackElements[i].toString());
                }
            }
        }
    }

    /**
     * 获取所有联系人数据
     */
    private void requstConstacts() {

        String url = HttpUrlConfig.CATEGORY_CONTACTS;
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // Posts the uid set by parseAcount; parseAcount calls this just before leaving for the
        // main screen, so the reply arrives after that switch has begun.
        asyncHttpClient.post(url, params, new MyResponseHandler() {
            public ArrayList<Child> listChild;

            @Override
            public void onFailure(Throwable error, String content) {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (200 == statusCode) {
                    try {
                        JSONObject taskJsonObject = new JSONObject(content.toString());

                        if ("100".equals(taskJsonObject.get("result"))) {

                            // The raw response for result "100" is saved through FileUtils under
                            // allteacher.txt; any other result, and any JSON error, leaves the
                            // file as it was.
                            FileUtils.save(LoginAgainActivity.this, content.toString(), "allteacher.txt");
                        } else if ("102".equals(taskJsonObject.get("result"))) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void initView() {
        // One dialog is shared by intitupdater, login and their callbacks; touching outside it
        // does not close it, and cancelling it does nothing beyond closing it.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        pd.setMessage(getString(R.string.Is_landing));

        /**
         * 获取微信登录数据信息  登录完成后，会走广播
         */
        btn_weixin_logon = this.findViewById(R.id.btn_weixin_logon);
        btn_weixin_logon.setOnClickListener(this);

        /**
         * 获取qq登录的信息  登录完成后，会返回到 onactivityResult  领取响应的数据
         */
        btn_qq_logon = this.findViewById(R.id.btn_qq_logon);
        btn_qq_logon.setOnClickListener(this);

        /**
         * 跳转到注册页
         */
        btn_register = this.findViewById(R.id.btn_register);


        /**
         * 回退
         */
        iv_back = this.findViewById(R.id.iv_back);
        backLayout = this.findViewById(R.id.btn_back);
        backLayout.setOnClickListener(this);

        /**
         * 手机
         */
        password = this.findViewById(R.id.password);
        username = this.findViewById(R.id.username);
        /**
         * 登录
         */
        login = this.findViewById(R.id.login);
        login_forget_pwd = this.findViewById(R.id.login_forget_pwd);
        login.setOnClickListener(this);
        login_forget_pwd.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        // The back icon is made invisible but still sits inside backLayout, which keeps its click
        // listener.
        if (arres == 123321) {
            iv_back.setVisibility(View.INVISIBLE);
        } else {
            iv_back.setVisibility(View.VISIBLE);
        }
        String us = SPUtils.getString(this, "username", "");
        username.setText(us);
    }


    @Override
    public void onClick(View v) {
        // Each branch reacts only to the id of the view that was tapped; the validation branches
        // return early after showing a toast.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_qq_logon:
                /**
                 *  qq登录
                 */
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
                myListener = new QQListner();
                mTencent.login(this, "all", myListener);
                Log.d("sxx", "----------sadas");
                Toast.makeText(this, "正在跳转到QQ", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_register:
                /**
                 * 跳转到注册页
                 */
                Intent mIntent = new Intent(this, RegisterOneStepActivity.class);
                startActivity(mIntent);
                break;
            case R.id.btn_weixin_logon:
                /**
                 * 微信登录
                 */
                api = MyApplication.mWxApi;
                if (api != null) {
                    if (api.isWXAppInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test_neng";
                        api.sendReq(req);
                        Toast.makeText(this, "正在跳转到微信", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                    }
                }


                break;
            case R.id.login:

                //登录到服务器
                if (TextUtils.isEmpty(username.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(password.getText())) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intitupdater();
                }
                break;
            case R.id.login_forget_pwd:
                //忘记密码
                if (TextUtils.isEmpty(username.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent mintent = new Intent(this, ForgetPwdActivity.class);
                    mintent.putExtra("number", username.getText().toString().trim());
                    startActivity(mintent);
                }
                break;

        }
    }

    /**
     * Signs in to the Hyphenate chat service. The dialog is shown before the checks, the local
     * chat database is closed, and the current user name is set before EMClient.login starts. On
     * success it loads groups and conversations and then opens MainActivity.
     */
    public void login(final String currentUsername, final String currentPassword) {
        // show login dialog
        if (pd != null) pd.show();

        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(currentUsername);
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The dialog is only dismissed while the activity is not finishing and the dialog
                // is still showing, so a late callback does not touch a closing window.
                if (!LoginAgainActivity.this.isFinishing() && pd.isShowing()) {
                    pd.dismiss();
                }
                try {
                    // If the server group fetch throws, the error is printed and the code still
                    // loads the locally stored groups and conversations.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();


                Intent intent = new Intent(LoginAgainActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                pd.dismiss();
            }

            @Override
            public void onError(int code, final String message) {
                Log.e("===", code + message);
                // An "already logged in" error, in either Chinese or English, logs the chat client
                // out so that a later attempt can go through.
                if (message.contains("用户已登录") || message.contains("User is already login")) {
                    EMClient.getInstance().logout(true);
                }
                // Dismissing is posted to the UI thread because the dialog must be changed there
                // and the callback is not guaranteed to run on it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Looks up a QQ openid with a GET to the login URL. Result "108" opens registration with the
     * nickname, the openid and type "qq"; "100" signs in through parseAcount; "113" shows a toast;
     * any other result is ignored.
     */
    private void qqLogin(String openid, final String nickname) {
        String url = HttpUrlConfig.LOGACTIVTY;
        RequestParams requestParams = new RequestParams();
        requestParams.put("qopenId", openid);
        final String finalOpenid = openid;
        HttpClient.getInstance().get(url, requestParams, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.w("res_qq_log", content);
                if (200 == statusCode) {
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(content);
                    if ("108".equals(object.get("result"))) {
                        Intent intent = new Intent(LoginAgainActivity.this, RegisterOneStepActivity.class);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("openid", finalOpenid);
                        intent.putExtra("type", "qq");
                        startActivity(intent);
                    } else if ("100".equals(object.get("result"))) {
                        parseAcount(object.getString("user"));
                    } else if ("113".equals(object.get("result"))) {
                        Toast.makeText(LoginAgainActivity.this, "该微信号已绑定有账号，不能重复绑定", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both Tencent helpers deliver the returned intent to myListener, which is only set after
        // the QQ button has been tapped.
        Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
        Tencent.handleResultData(data, myListener);
    }

    /**
     * QQ
     */
    private class QQListner implements IUiListener {
        /**
         * 触发登录结果
         *
         * @param o
         */
        @Override
        public void onComplete(Object o) {
            // The login response gives the openid, the access token and its expiry. These are set
            // on mTencent before getQQUserInfo, because the UserInfo request is built from
            // mTencent's token.
            qQfanhuiBean = JSON.parseObject(o.toString(), QQfanhuiBean.class);
            Log.w("res_qq_", qQfanhuiBean.getOpenid() + "");
            mTencent.setOpenId(qQfanhuiBean.getOpenid());
            mTencent.setAccessToken(qQfanhuiBean.getAccess_token(), qQfanhuiBean.getExpires_in() + "");
            getQQUserInfo();

        }

        /**
         * 取消授权
         */
        @Override
        public void onCancel() {
            Toast.makeText(getBaseContext(), "取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getBaseContext(), "登录出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取用户的个人信息(qq)
     */
    public void getQQUserInfo() {
        // Must run after the openid and token are set on mTencent; the nickname it gets back is
        // what qqLogin forwards to registration.
        userInfo = new UserInfo(this, mTencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            /**
             * 获取成功后的回调函数
             * @param o
             */
            @Override
            public void onComplete(Object o) {
                QqUserInfoBean qqUsers = JSON.parseObject(String.valueOf(o), QqUserInfoBean.class);
                Log.w("res_qq_info", qqUsers.toString());

                String nickname = qqUsers.getNickname();
                // The openid comes from the qQfanhuiBean kept by the login callback, not from this
                // user-info response.
                qqLogin(qQfanhuiBean.getOpenid(), nickname);
            }

            /**
             *  出错的回调函数
             * @param uiError
             */
            @Override
            public void onError(UiError uiError) {
                Log.w("res_qq_info", "erro:" + uiError.errorDetail);
            }

            /**
             * 用户取消的回调函数
             */
            @Override
            public void onCancel() {
                Log.w("res_qq_info", "cancel");
            }
        });
    }

    /**
     * Posts the typed user name and the URL-encoded MD5 of the typed password. The dialog shows
     * before the request and is dismissed in both the failure and the success callback.
     */
    private void intitupdater() {
        if (pd != null) pd.show();
        String url = HttpUrlConfig.LOGACTIVTY;
        try {
            RequestParams params = new RequestParams();
            params.put("userName", "" + username.getText());
            params.put("userPwd", URLEncoder.encode(Md5Util.getMD5String("" + password.getText()), "UTF-8"));
            asyncHttpClient.post(url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    pd.dismiss();
                    ToastUtil.showToast(LoginAgainActivity.this, "服务器异常");

                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    Log.w("res_login", content);
                    pd.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(content);

                        // Results "102", "101" and "104" each show their own toast, and only "100"
                        // goes on to parseAcount; any other result closes the dialog and shows
                        // nothing.
                        if ("102".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(LoginAgainActivity.this, "登录有误，请重新登录！");
                        } else if ("101".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(LoginAgainActivity.this, "该账号没有权限，请联系客服！");
                        } else if ("104".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(LoginAgainActivity.this, "登录密码有误，请重新输入！");
                        } else if ("100".equals(jsonObject.get("result"))) {
                            parseAcount(jsonObject.getString("user"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the "user" JSON into a User and finishes the sign-in. It stores the user, makes it the
     * app's current user, clears the master class and remembers the user name, then sets uid
     * before the contacts request that reads it.
     */
    private void parseAcount(String content) {
        User trueUser = JSON.parseObject(content, User.class);
        // The stored row is stamped with the time of this login.
        trueUser.setTimestamp(new Date());

        // The avatar path from the server is made absolute by putting BASE_URL in front of it.
        trueUser.setAvatar(HttpUrlConfig.BASE_URL + trueUser.getAvatar());

        // Kept as the MD5 the login requests send, not as typed.
        trueUser.setPassword(Md5Util.getMD5String(password.getText().toString()));
        MyApplication.getDaoSession().getUserDao().insertOrReplace(trueUser);
        MyApplication.setUser(trueUser);
        // Any master class left from a previous user is cleared; initClassData is where a new one
        // gets set.
        MyApplication.setMasterClass(null);

        SPUtils.setString(this, "username", trueUser.getUserName());
        // The flag is raised so the rest of the app can see that a fresh login has just happened.
        MyApplication.firstLogin = true;

        // Has to come before requstConstacts, because that request posts this field.
        uid = trueUser.getUid() + "";
        requstConstacts();
        DbUtils.init(trueUser.getUid());
        MyApplication.registerPusthAlias();
        // The main screen opens at once, without waiting for the contacts response that was just
        // queued.
        goHome();
    }


    /**
     * Opens MainActivity and finishes this screen, so pressing back from the main screen does not
     * return here.
     */
    public void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With cancel_btn set to 123321, the back key starts the home launcher and leaves this
        // activity alive; any other value keeps the normal back behaviour.
        if (arres == 123321) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent backHome = new Intent(Intent.ACTION_MAIN);
                backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                backHome.addCategory(Intent.CATEGORY_HOME);
                startActivity(backHome);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听微信授权结果的广播
     */
    public class WeiXinBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String openid = intent.getStringExtra("openid");
            String url = HttpUrlConfig.LOGACTIVTY;
            RequestParams requestParams = new RequestParams();
            requestParams.put("wopenId", openid);
            // The post is tied to this activity as its context, and the final intent parameter
            // lets the callback read the broadcast's extras later on.
            DbUtils.asyncHttpClient.post(LoginAgainActivity.this, url, requestParams, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);

                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    Log.w("res_regiester", content);
                    if (200 == statusCode) {
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(content);
                        if ("108".equals(object.get("result"))) {
                            Intent intent1 = new Intent(LoginAgainActivity.this, RegisterOneStepActivity.class);
                            intent1.putExtra("nickname", intent.getStringExtra("nickname"));
                            intent1.putExtra("openid", intent.getStringExtra("openid"));
                            intent1.putExtra("type", "wx");
                            startActivity(intent1);
                        } else if ("100".equals(object.get("result"))) {
                            parseAcount(object.getString("user"));
                        } else if ("113".equals(object.get("result"))) {
                            Toast.makeText(LoginAgainActivity.this, "该微信号已绑定有账号，不能重复绑定", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

}
