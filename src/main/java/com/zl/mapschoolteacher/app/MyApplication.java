/*
 * Sets up process-wide state when the app starts: ACRA crash reporting, the greenDAO session and
 * the WeChat API. Static fields carry the logged-in user, the head-teacher class and flags read
 * across screens. Instance fields keep the current class and the open activities. getUser_2
 * reloads the last user from the database when the static copy was lost along with the process.
 * Everything that reads instance needs onCreate to have run.
 */
package com.zl.mapschoolteacher.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.zl.mapschoolteacher.activity.LoginAgainActivity;
import com.zl.mapschoolteacher.core.ACRAReportSender;
import com.zl.mapschoolteacher.entity.BlackList;
import com.zl.mapschoolteacher.entity.DaoMaster;
import com.zl.mapschoolteacher.entity.DaoSession;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：打开数据库，保存当前登录的老师、班主任班级和打开的界面；崩溃由 ACRA 交给
 * ACRAReportSender 上传到服务器。
 */
@ReportsCrashes(
        customReportContent = {ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.LOGCAT},
        reportSenderFactoryClasses = {MyApplication.CrashReportSenderFactory.class})
public class MyApplication extends Application {

    // Set in onCreate; the static getters that read it fail if they are called earlier.
    private static MyApplication instance;
    private static DaoSession daoSession;
    private static User user;
    private static TeacherCourse masterClass;

    public static boolean firstLogin;
    public static boolean update;
    public static boolean login;
    public static IWXAPI mWxApi;
    // One map shared by the whole process.
    public static Map<String, BlackList> black = new HashMap<>();

    private String username;
    private List<TeacherCourse> classes;
    private TeacherCourse curClasses;
    // Screens add and remove themselves here, and finishAllActivity closes them all together.
    private List<Activity> activities = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here rather than in onCreate, so crashes during the rest of start-up are also
        // reported.
        ACRA.init(this);
    }

    /**
     * ACRA 按类名建出发送者
     */
    public static class CrashReportSenderFactory implements ReportSenderFactory {
        @Override
        public ReportSender create(Context context, ACRAConfiguration config) {
            return new ACRAReportSender();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // greenDAO's DevOpenHelper drops all tables when the schema version rises, so stored data
        // is lost on an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "mapschoolteacher.db").getWritableDb()).newSession();
        mWxApi = WXAPIFactory.createWXAPI(this, LoginAgainActivity.WX_APPID, true);
        // registerApp must run before other WeChat requests are made through mWxApi.
        mWxApi.registerApp(LoginAgainActivity.WX_APPID);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 当前登录的用户；进程重启后从数据库取最近登录的一个。
     */
    public static User getUser_2() {
        // A null from DbUtils leaves user null, so the lookup runs again on the next call.
        if (user == null) {
            user = DbUtils.getLastUser();
        }
        return user;
    }

    public static void setUser(User u) {
        user = u;
    }

    public static TeacherCourse getMasterClass() {
        return masterClass;
    }

    public static void setMasterClass(TeacherCourse course) {
        masterClass = course;
    }

    public static String getCurClassId() {
        // Returns null until a current class is set.
        return instance.curClasses == null ? null : instance.curClasses.getClassId();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setClasses(List<TeacherCourse> classes) {
        this.classes = classes;
    }

    public void setCurClasses(TeacherCourse curClasses) {
        this.curClasses = curClasses;
    }

    /**
     * 以老师的id注册推送别名
     */
    public static void registerPusthAlias() {
        User u = getUser_2();
        if (u != null) {
            // Does nothing when no user is known.
            PushAgent.getInstance(instance).addAlias(u.getMId(), "teacher");
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so a finish callback that calls finishActivity cannot change the
        // list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
