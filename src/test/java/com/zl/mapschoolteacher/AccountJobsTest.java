/*
 * Drives the account screens through Robolectric against a local server rule. Each test types into
 * the screen fields, clicks, then waits with until, which also runs the main looper so that
 * network callbacks reach the screen. started() pops launched intents in order, so a test has to
 * take the intents in the same order the screens fire them. The teacher helper puts a saved user
 * in the database for the pages that need a signed-in account.
 */
package com.zl.mapschoolteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.ArticleActivity;
import com.zl.mapschoolteacher.activity.ChangeTelActivity;
import com.zl.mapschoolteacher.activity.ForgetPwdActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.PersonalMessageActivity;
import com.zl.mapschoolteacher.activity.RegisterPhoneActivity;
import com.zl.mapschoolteacher.activity.RegisterTwoStepActivity;
import com.zl.mapschoolteacher.activity.SettingPwdActivity;
import com.zl.mapschoolteacher.activity.SignWarnActivity;
import com.zl.mapschoolteacher.activity.WelcomeActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.SPUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgotten password, password and phone change, notification switches, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The class rule starts the server once for all tests and loads its replies from
     * account/jobs.json.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/account/jobs.json");

    /**
     * Checks up to 1500 times, 20 ms apart (about 30 s). Each round idles the main looper so that
     * posted callbacks run, then it fails with AssertionError.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }

    /**
     * Takes the next launched intent off the queue; null when none is left, which assertNull uses
     * to prove nothing opened.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Sets the text directly, with no key events, so watchers see just one change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Inserts the user into the DAO with mId t1, then sets it as the current user; later checks
     * reload it by id.
     */
    private static User teacher() {
        User user = new User();
        user.setMId("t1");
        user.setAccount("13800000000");
        MyApplication.getDaoSession().getUserDao().insertOrReplace(user);
        MyApplication.setUser(user);
        return user;
    }

    @Test
    public void registerSendsTheCodeThenLogsInWithTheNewAccount() throws Exception {
        RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(phone, R.id.etInputPhone, "13900000001");
        phone.findViewById(R.id.btn_time).performClick();
        // The send-code button disables itself while the countdown runs, which marks the code
        // request as done.
        until(() -> !phone.findViewById(R.id.btn_time).isEnabled());
        type(phone, R.id.password, "123456");
        type(phone, R.id.password_two, "123456");
        type(phone, R.id.test_set_code, "1234");
        phone.findViewById(R.id.service_list).performClick();
        // Popping the article intent here matters, because it leaves the login click's intent next
        // in the queue.
        assertEquals(ArticleActivity.class.getName(), started().getComponent().getClassName());
        phone.findViewById(R.id.login).performClick();

        // The second step is built from the intent the first step's login click started.
        RegisterTwoStepActivity two = Robolectric.buildActivity(RegisterTwoStepActivity.class, started()).setup().get();
        type(two, R.id.ed_name, "李老师");
        type(two, R.id.ed_school_id, "1001");
        two.findViewById(R.id.privacy_list).performClick();
        assertEquals(ArticleActivity.class.getName(), started().getComponent().getClassName());
        two.findViewById(R.id.btn_register).performClick();
        until(two::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The user saved after registering carries the id t2 from the reply, in place of any
        // earlier user.
        assertEquals("t2", MyApplication.getDaoSession().getUserDao().loadAll().get(0).getMId());
        // the login screen fills its account field from "username"
        assertEquals("13900000001", SPUtils.getString(two, "username", ""));
    }

    @Test
    public void registerStopsOnBadFieldsAndShowsARefusal() throws Exception {
        RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(phone, R.id.etInputPhone, "13900000001");
        type(phone, R.id.password, "123456");
        type(phone, R.id.password_two, "1234567");
        type(phone, R.id.test_set_code, "1234");
        phone.findViewById(R.id.login).performClick();
        // Mismatched passwords are refused before any request, so the toast is there at once and
        // nothing opens.
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // The extras are built by hand so the second step can be tested alone; code 9999 is the
        // one refused below.
        Intent intent = new Intent().putExtra("mobile", "13900000001").putExtra("pwd", "123456").putExtra("code", "9999");
        RegisterTwoStepActivity two = Robolectric.buildActivity(RegisterTwoStepActivity.class, intent).setup().get();
        type(two, R.id.ed_name, "李老师");
        two.findViewById(R.id.btn_register).performClick();
        // An empty school number is refused locally, before any request.
        assertEquals("请输入您所在学校的编号", ShadowToast.getTextOfLatestToast());
        type(two, R.id.ed_school_id, "1001");
        two.findViewById(R.id.btn_register).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());
    }

    @Test
    public void forgotPasswordShowsARefusalThenResets() throws Exception {
        // The login screen hands on the phone number it holds
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("number", "13800000000")).setup().get();
        type(forget, R.id.ed_passwd, "654321");
        type(forget, R.id.ed_code, "9999");
        forget.findViewById(R.id.btn_ok).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open so it can be tried again.
        assertFalse(forget.isFinishing());
        type(forget, R.id.ed_code, "1234");
        forget.findViewById(R.id.btn_ok).performClick();
        until(forget::isFinishing);
        assertEquals("密码重置完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordFromTheAccountPageSignsOutToWelcome() throws Exception {
        teacher();
        PersonalMessageActivity page = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
        // The account page masks the middle four digits of 13800000000.
        assertEquals("138****0000", ((TextView) page.findViewById(R.id.maili)).getText().toString());
        page.findViewById(R.id.personal_pwd).performClick();
        SettingPwdActivity pwd = Robolectric.buildActivity(SettingPwdActivity.class, started()).setup().get();
        type(pwd, R.id.old_et, "111111");
        type(pwd, R.id.new_et_first, "654321");
        type(pwd, R.id.new_et_again, "654321");
        pwd.findViewById(R.id.complete_btn).performClick();
        // Old password 111111 is refused; the retry with 123456 is accepted.
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, R.id.old_et, "123456");
        pwd.findViewById(R.id.complete_btn).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming the dialog signs out: WelcomeActivity opens and the saved users are removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_search).performClick();
        assertEquals(WelcomeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(MyApplication.getDaoSession().getUserDao().loadAll().isEmpty());
    }

    @Test
    public void changePhoneSavesTheNewNumber() throws Exception {
        User user = teacher();
        // Seeds the old number so the test can show it gets overwritten.
        SPUtils.setString(RuntimeEnvironment.getApplication(), "username", "13800000000");
        ChangeTelActivity tel = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
        type(tel, R.id.etInputPhone, "13800000009");
        tel.findViewById(R.id.btn_time).performClick();
        until(() -> !tel.findViewById(R.id.btn_time).isEnabled());
        type(tel, R.id.test_set_code, "1234");
        tel.findViewById(R.id.login).performClick();
        until(tel::isFinishing);
        // The change must reach both the stored user row and the "username" preference.
        assertEquals("13800000009", MyApplication.getDaoSession().getUserDao().load(user.getId()).getAccount());
        assertEquals("13800000009", SPUtils.getString(tel, "username", ""));
    }

    @Test
    public void notificationSwitchesLoadAndSave() throws Exception {
        teacher();
        SignWarnActivity warn = Robolectric.buildActivity(SignWarnActivity.class).setup().get();
        CompoundButton school = warn.findViewById(R.id.school);
        // Waits for the loaded state: system and classes on, school off. Clicking school then
        // saves and shows "保存成功".
        until(() -> ((CompoundButton) warn.findViewById(R.id.system)).isChecked());
        assertFalse(school.isChecked());
        assertTrue(((CompoundButton) warn.findViewById(R.id.classes)).isChecked());
        school.performClick();
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
