/*
 * Base activity shared by the app's screens. onCreate registers the activity with MyApplication,
 * opens the "config" preferences and reports the start to the push agent. When the activity is
 * restored from a state flagged as account removed or conflicting, it finishes and returns to
 * MainActivity; otherwise it colors the status bar. Subclasses get a data-state view whose error
 * helpers show it once and hide it on retry, plus toast and navigation helpers and a single
 * reusable progress dialog that is dismissed on pause and on destroy.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.umeng.message.PushAgent;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.chat.DemoHelper;

public class BaseActivity extends EaseBaseActivity {

    /**
     * mContext and context both refer to this activity and are only set in onCreate, so they are
     * null until BaseActivity.onCreate has run.
     */
    Context mContext;
    Activity context;
    /**
     * Private preferences file named config, available once onCreate has run.
     */
    public SharedPreferences sp;
    private boolean isAccountRemovedDialogShow;
    private boolean isConflictDialogShow;
    /**当前登录账号在其它设备登录*/
    protected boolean isCurrentAccountRemoved = false;
    public TextView mDataStateTv;
    public ImageView mDataStateIv;
    public LinearLayout mDataStateIld;
    private NotificationManager mNotificationManager;

    /**
     * Checked in onCreate; when true, the status bar is recolored.
     */
    boolean isLoadStatus=true;//默认状态栏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context =this;
        mContext=this;
        sp=this.getSharedPreferences("config",Context.MODE_PRIVATE);

        MyApplication.getInstance().addActivity(this);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();//统计应用启动数据

        // 帐号被移除或在其它设备登录时，跳回主页面
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            // Logs out before leaving; the early return skips the status-bar coloring since this
            // activity is already closing.
            DemoHelper.getInstance().logout(false,null);
            this.finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            // A conflict flag only redirects to MainActivity, without logging out.
            this.finish();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        if (isLoadStatus) {
            setStatusColor();
        }
    }

    /**
     * 数据请求状态
     */
    public void initStateView(){
        // These ids must exist in the current layout. initStateView must run after setContentView
        // and before setErrorState, dataInitError or connectError, which use these fields without
        // null checks.
        mDataStateIld = findViewById(R.id.dataStateIld);
        mDataStateIv = findViewById(R.id.dataStateIv);
        mDataStateTv = findViewById(R.id.dataStateTv);
    }

    /**
     * 显示错误状态
     */
    public void setErrorState(int resouce,String state) {
        // Acts only when the state view is GONE, so while an error is already shown a later call
        // keeps the first image and text.
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(resouce);
            mDataStateTv.setText(state);
        }
    }

    public void dataInitError() {
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(R.drawable.load_failure_bg);
            mDataStateTv.setText("数据加载失败");
        }
    }

    public void connectError() {
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(R.drawable.busy_system_bg);
            mDataStateTv.setText("网络不给力，点击屏幕重试");
            // The listener is set each time the error is shown; a tap calls onReloadData and then
            // hides the view so a later error can show again.
            mDataStateIld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReloadData();
                    mDataStateIld.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusColor(){
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from Lollipop on; on older versions only the window flags
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.new_bg));
        }
    }



    /**
     * Does nothing here; subclasses override it to retry loading when the connect-error view is
     * tapped.
     */
    public void onReloadData() {
    }

    //提示
    public void ShowToast(Context mContext, String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到下一个activity
     */
    public void goToNextActivity(Class<?> clz) {
        // Finishes this activity after starting the next, so Back will not return here;
        // goToActivity keeps it on the stack.
        startActivity(new Intent(this, clz));
        this.finish();
    }

    public void goToActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void showCenterToast(String str) {
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 返回
     */
    @Override
    public void back(View view){
        finish();
    }

    /**
     * One dialog is reused; cancelProgress nulls it after dismissing, so the next showProgress
     * builds a new one.
     */
    private ProgressDialog dialog = null;

    /**
     * 显示加载框
     */
    public void showProgress(String msg) {
        // msg is applied only when the dialog is created, so a call made while the dialog still
        // exists keeps the earlier message.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(msg);
        }
        // Skips showing once the activity is finishing, and avoids showing a dialog that is
        // already visible.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 取消加载框
     */
    public void cancelProgress() {
        // isValidContext checks that the activity is neither destroyed nor finishing; if it is
        // either, the dialog stays up here and onDestroy dismisses it instead.
        if (isValidContext(this) && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private boolean isValidContext(Context c) {
        Activity a = (Activity) c;
        return !a.isDestroyed() && !a.isFinishing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
        // Hands the activity to MyApplication.finishActivity, pairing the addActivity call from
        // onCreate.
        MyApplication.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog when the activity leaves the foreground.
        cancelProgress();
    }



}
