/*
 * Logs in through LoginAgainActivity against a StandInServer fed from jobs.json, then checks what
 * the login stored: the user row, the teacher's courses, the master class, class contacts and the
 * isHasClass flag. Each login types an account and password with AccountJobsTest.type, taps login
 * and waits until the activity finishes. Courses and contacts get their own wait, as they can land
 * after the screen finishes. The WeChat test replaces MyApplication.mWxApi with a WeChatStandIn
 * before the screen is built.
 */
package com.zl.mapschoolteacher;

import android.content.Context;
import android.content.SharedPreferences;

import com.zl.mapschoolteacher.activity.LoginAgainActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.ClassParentsDao;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import wechatdevice.WeChatStandIn;

import static com.zl.mapschoolteacher.AccountJobsTest.started;
import static com.zl.mapschoolteacher.AccountJobsTest.type;
import static com.zl.mapschoolteacher.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older login screen against the stand-in: its own class, as DbUtils keeps the DAOs of the first session. */
@RunWith(RobolectricTestRunner.class)
public class LoginAgainTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/account/jobs.json");

    @Test
    public void loginLoadsTheTeachersClassesIntoTheDaos() throws Exception {
        LoginAgainActivity again = Robolectric.buildActivity(LoginAgainActivity.class).setup().get();
        type(again, R.id.username, "13800000000");
        type(again, R.id.password, "123456");
        again.findViewById(R.id.login).performClick();
        until(again::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The first stored user row belongs to t1.
        assertEquals("t1", MyApplication.getDaoSession().getUserDao().loadAll().get(0).getMId());
        // Stored as the MD5 of 123456 that the login request sends.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MyApplication.getDaoSession().getUserDao().loadAll().get(0).getPassword());
        // Courses can arrive after the screen has finished, so the test waits for t1's list before
        // reading it; class 101 is also expected as the master class.
        until(() -> !DbUtils.getTeacherCourseByTid("t1").isEmpty());
        List<TeacherCourse> courses = DbUtils.getTeacherCourseByTid("t1");
        assertEquals("101", courses.get(0).getClassId());
        assertEquals("101", MyApplication.getMasterClass().getClassId());
    }

    /**
     * Shared login steps: the caller picks the account, the password is always 123456, and the
     * method returns once the activity finishes.
     */
    private static void logIn(String account) throws Exception {
        LoginAgainActivity again = Robolectric.buildActivity(LoginAgainActivity.class).setup().get();
        type(again, R.id.username, account);
        type(again, R.id.password, "123456");
        again.findViewById(R.id.login).performClick();
        until(again::isFinishing);
    }

    @Test
    public void aClassIdInsideAnEarlierOneStillHasItsContactsFetched() throws Exception {
        // Classes "12" then "2": "2" is in "12," but is a class of its own.
        logIn("13800000012");
        // Waits for a contacts row with classId "2", then expects exactly one such row, since
        // unique() fails on more than one, with the user name 孙丽.
        until(() -> !DbUtils.classParentsDao.queryBuilder().where(ClassParentsDao.Properties.ClassId.eq("2")).list().isEmpty());
        assertEquals("孙丽", DbUtils.classParentsDao.queryBuilder().where(ClassParentsDao.Properties.ClassId.eq("2")).unique().getUserName());
    }

    @Test
    public void aTeacherReplyWithoutCoursesClearsTheStoredClasses() throws Exception {
        // A course for t3 is stored before login. The reply for account 13800000003 carries no
        // courses, so the stored list should empty and isHasClass should read false; the check
        // defaults to true, so a missing key also fails.
        TeacherCourse stale = new TeacherCourse();
        stale.setUserId("t3");
        stale.setClassId("101");
        DbUtils.teacherCourseDao.insert(stale);
        logIn("13800000003");
        until(() -> DbUtils.getTeacherCourseByTid("t3").isEmpty());
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        assertFalse(config.getBoolean("isHasClass", true));
    }

    @Test
    public void weChatSignInWithAKnownOpenidLogsIn() throws Exception {
        // The WeChat object answers with openid wx-t1, which the server knows as teacher t1.
        MyApplication.mWxApi = new WeChatStandIn(RuntimeEnvironment.getApplication(), "wx-t1", "王老师");
        LoginAgainActivity again = Robolectric.buildActivity(LoginAgainActivity.class).setup().get();
        again.findViewById(R.id.btn_weixin_logon).performClick();
        until(again::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("t1", MyApplication.getDaoSession().getUserDao().loadAll().get(0).getMId());
    }
}
