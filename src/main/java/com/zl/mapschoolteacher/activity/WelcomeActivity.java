/*
 * Shows the entry screen with login and register buttons. On API 23 and above it asks for storage,
 * camera and audio permissions, and it offers to open the app's settings page when the reflective
 * notification check reports notifications off. When the local user table loads as null or
 * non-empty, it moves straight on to MainActivity. An accelerometer listener, registered in
 * onResume and removed in onPause, watches for a shake; a strong enough shake vibrates and reveals
 * a hidden panel whose button rewrites HttpUrlConfig.BASE_URL by reflection and saves it under
 * "resetIP", which initSensor reapplies each time the screen is created.
 */
package com.zl.mapschoolteacher.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.ConfirmTipDialog;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;
import com.zl.mapschoolteacher.entity.User;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Input, container and button of the server-address panel; the sensor listener only ever sets
     * the container to VISIBLE.
     */
    private EditText mIPEt;
    private LinearLayout mIPLl;
    private Button mResetIPBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mIPLl= findViewById(R.id.personalFrag_ipLl);
        mIPEt= findViewById(R.id.personalFrag_ipEt);
        mResetIPBtn= findViewById(R.id.personalFrag_resetIPBtn);

        //重力感应需要震动！
        initSensor();

        // Both buttons finish this screen after starting the next one, so pressing back from there
        // does not return here.
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), loginActivity.class));
                finish();
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, RegisterPhoneActivity.class));
                finish();
            }
        });

        // 申请必要权限  6.0以上需要动态申请读写存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestPermission asks only for the entries of PERMISSIONS that are not yet granted.
            requestPermission();
        }

        // 引导用户开启通知权限
        if (!isEnableV26(WelcomeActivity.this)){
            // Shown only when isEnableV26 returns false; because that method returns true on any
            // reflection failure, the dialog is skipped whenever the check cannot be made.
            ConfirmTipDialog.Builder builder = new ConfirmTipDialog.Builder();
            builder
                    .setContentStr("检测到您没有打开通知权限，是否去打开")
                    .setThemeResId(R.style.transparentFrameWindowStyle)
                    .setClickConfirmListener(new DialogConfirmClickListener<ConfirmTipDialog>() {
                        @Override
                        public void onDialogConfirmClickListener(ConfirmTipDialog dialog) {
                            dialog.dismiss();

                            Intent intent=new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API level 9 and above opens the app-details settings screen for this
                            // package through a "package:" URI; older levels address the
                            // InstalledAppDetails activity by class name and pass the package as
                            // an extra. FLAG_ACTIVITY_NEW_TASK is set before either branch.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(intent);
                        }
                    });
            builder.Build(WelcomeActivity.this).show();
        }


        // Runs after the dialog is shown; if loadAll returns null or at least one stored user, the
        // screen hands off to MainActivity.
        List<User> mUsers = MyApplication.getDaoSession().getUserDao().loadAll();
        if (mUsers==null || mUsers.size()>0) {
            goToNextActivity(MainActivity.class);
        }
    }

    /**
     * Shake threshold compared against the scaled speed computed in onSensorChanged.
     */
    private static final int SPEED_SHRESHOLD = 100;// 移动的阈值

    /**
     * Minimum milliseconds between two processed readings; readings arriving sooner are dropped
     * without updating the stored values.
     */
    private static final int UPTATE_INTERVAL_TIME = 50;// 两次检测的时间间隔
    private SensorManager sensorManager;// 获得传感器管理器
    private Vibrator vibrator;// 震动

    private Sensor sensor;// 获得重力传感器
    /**
     * Previous accelerometer reading, 0 until the first processed event.
     */
    private float lastX;// x轴方向的重力加速度，向右为正
    private float lastY;// y轴方向的重力加速度，向前为正
    private float lastZ;// z轴方向的重力加速度，向上为正
    /**
     * Time of the last processed reading; starting at 0 makes the first interval equal to the
     * current epoch time in ms, so the first computed speed is close to zero.
     */
    private long lastUpdateTime;// 上次检测时间

    /**
     * Checked one by one in requestPermission; each entry not granted goes into the request list.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code sent with the permission request.
     */
    private static final int PERMISSION_CODES = 0x3E9;

    /**
     * Fetches the sensor and vibrator services, wires the reset button, then reapplies a saved
     * address; the accelerometer itself is looked up later, in onResume.
     */
    private void initSensor() {
        // 检测重力
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);// 获取传感器管理对象
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); //获取系统震动服务

        mResetIPBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is saved under "resetIP" only when setIP reports success.
                String newIP = mIPEt.getText().toString().trim();
                if (setIP(newIP)) {
                    Toast.makeText(WelcomeActivity.this,"设置成功！",Toast.LENGTH_SHORT).show();
                    sp.edit().putString("resetIP",newIP).commit();
                }else
                    Toast.makeText(WelcomeActivity.this,"设置失败！",Toast.LENGTH_SHORT).show();
            }
        });

        // A saved value is reapplied only if it is non-empty and contains "http"; a bare host
        // without a scheme is accepted by the button but ignored here on the next start.
        String resetIP = sp.getString("resetIP", "");
        if (!TextUtils.isEmpty(resetIP) && resetIP.contains("http"))
            setIP(resetIP);
    }

    /**
     * Scans the public fields of HttpUrlConfig and assigns newIP to the one named BASE_URL; for a
     * static field the first argument of Field.set is ignored. Returns true whenever nothing
     * throws, including when no such field exists, and false if the assignment throws, for example
     * when the field is final or of another type.
     */
    public boolean setIP(String newIP){
        try {
            // 获得公有字段
            Field[] fields = HttpUrlConfig.class.getFields();
            // 循环
            for (Field field : fields) {
                String fieldName = field.getName();
                if (fieldName.equals("BASE_URL")){
                    field.set(fieldName,newIP);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /***
     * 开启通知栏权限
     * @param context
     * @return true-已开启
     */
    public static boolean isEnableV26(Context context) {
        // Calls NotificationManager's hidden getService, then
        // areNotificationsEnabledForPackage(pkg, uid) on the returned object, both by reflection
        // with access checks disabled; any failure, such as a missing method, yields true.
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method method= mManager.getClass().getDeclaredMethod("getService");
            method.setAccessible(true);
            Object service=method.invoke(mManager);
            Method method1=service.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            method1.setAccessible(true);
            return (Boolean) method1.invoke(service,pkg,uid);
        } catch (Exception e) {
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        // Collects only permissions not yet granted and sends them in one request; nothing is
        // requested when all are granted.
        List<String> lackedPermission = new ArrayList<>();
        for(String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(permission);
            }
        }
        if(lackedPermission.size() > 0) {
            // 有不是通过的权限  申请
            requestPermissions(lackedPermission.toArray(new String[lackedPermission.size()]),PERMISSION_CODES);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer is looked up on each resume and registered at SENSOR_DELAY_GAME;
        // onPause removes the listener, so readings stop while the screen is hidden.
        if (sensorManager != null)// 注册监听器
        {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 获取加速度传感器
        }

        if (sensor != null){
            sensorManager.registerListener(mSensorEventListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);// 注册事件监听
        }
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        // 手机方向改变
        @Override
        public void onSensorChanged(SensorEvent event) {
            Log.e("----------重力感应---------",event.sensor.getName());

            // Readings arriving less than UPTATE_INTERVAL_TIME ms after the last processed one are
            // dropped.
            long currentUpdateTime = System.currentTimeMillis();
            // 两次检测的时间间隔
            long timeInterval = currentUpdateTime - lastUpdateTime;

            // 判断是否达到了检测时间间隔
            if (timeInterval < UPTATE_INTERVAL_TIME)
                return;

            // 现在的时间变成last时间
            lastUpdateTime = currentUpdateTime;

            // 获得x,y,z坐标
            float currentX = event.values[0];
            float currentY = event.values[1];
            float currentZ = event.values[2];

            // 获得x,y,z的变化值
            float currentDeltaX = currentX - lastX;
            float currentDeltaY = currentY - lastY;
            float currentDeltaZ = currentZ - lastZ;

            // 将现在的坐标变成last坐标
            lastX = currentX;
            lastY = currentY;
            lastZ = currentZ;

            // 计算三轴移动的速度  　根据xyz轴三个维度的重力加速度数值和该次需要测量的间隔时间，算出“该次测量过程中”的大致移动速度
            double speed = Math.sqrt(currentDeltaX * currentDeltaX + currentDeltaY * currentDeltaY
                    + currentDeltaZ * currentDeltaZ) / timeInterval * 100;

            // Speed is the length of the change vector divided by the elapsed ms, times 100. A
            // change of (3, 4, 0) over 50 ms gives 5 / 50 * 100 = 10, below the threshold; at 50
            // ms between readings the change must reach a length of 50 to trigger.
            if (speed >= SPEED_SHRESHOLD) {// 达到速度阀值，发出提示
                // 可以拿起手机时振动
                vibrator.vibrate(300);

                // Vibrates for 300 ms and shows the address panel; every later qualifying shake
                // repeats both.
                mIPLl.setVisibility(View.VISIBLE);
            }
        }

        // 当传感器精度改变时
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };


    @Override
    protected void onPause() {
        super.onPause();
        // Guarded by sensor, which stays null if onResume found no accelerometer.
        if (sensor != null && mSensorEventListener != null){
            sensorManager.unregisterListener(mSensorEventListener, sensor);// 取消监听
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Repeats the unregistration done in onPause.
        if (sensor != null && mSensorEventListener != null){
            sensorManager.unregisterListener(mSensorEventListener, sensor);// 取消监听
        }
    }
}
