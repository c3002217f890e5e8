/*
 * Covers QQ and WeChat sign-in from the login screens. A click opens a dialog that authorize fills
 * with an openid and a nickname and then confirms. A known openid logs straight in: a User row
 * with the server's token is stored and MainActivity starts. An unknown openid goes on to
 * registration. From loginActivity that screen receives the type and the openid. From
 * LoginAgainActivity the openid travels on to RegisterOneStepActivity, whose filled-in form hands
 * the phone number, QQ id and nickname to the next screen. The until, started and type helpers
 * come from AccountJobsTest.
 */
package com.zl.mapschoolteacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.LoginAgainActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.RegisterOneStepActivity;
import com.zl.mapschoolteacher.activity.RegisterPhoneActivity;
import com.zl.mapschoolteacher.activity.loginActivity;
import com.zl.mapschoolteacher.app.MyApplication;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import wechatdevice.WeChatStandIn;

import static com.zl.mapschoolteacher.AccountJobsTest.started;
import static com.zl.mapschoolteacher.AccountJobsTest.type;
import static com.zl.mapschoolteacher.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;

/** QQ and WeChat sign-in through the sign-in stand-ins' openid dialogs, against the school server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * As a class rule, one server on jobs.json is started before the first test and stopped after
     * the last, not once per test.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/account/jobs.json");

    /** Answers the sign-in stand-in's dialog with this openid. */
    private static void authorize(String openid) {
        // The newest dialog is the one the sign-in click just opened. text1 takes the openid and
        // text2 the nickname, which the last test expects back as the "qq" extra.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(android.R.id.text1)).setText(openid);
        ((TextView) dialog.findViewById(android.R.id.text2)).setText("小王");
        // Confirming the dialog is what sends the openid to the server, so every wait below starts
        // from this click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void qqWithAKnownOpenidLogsIn() throws Exception {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        login.findViewById(R.id.btn_qq_logon).performClick();
        authorize("qq-t1");
        // The login reply arrives asynchronously, so the test waits for the stored User row rather
        // than reading the DAO right after the click.
        until(() -> !MyApplication.getDaoSession().getUserDao().loadAll().isEmpty());
        assertEquals("tok-qq", MyApplication.getDaoSession().getUserDao().loadAll().get(0).getToken());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void weChatWithAnUnknownOpenidGoesOnToRegister() throws Exception {
        // This is set before the screen is built, so that the WeChat button goes through this
        // object rather than the one MyApplication held.
        MyApplication.mWxApi = new WeChatStandIn(RuntimeEnvironment.getApplication(), "wx-new", "");
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        login.findViewById(R.id.btn_weixin_logon).performClick();
        authorize("wx-new");
        // The one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started()) != null);
        assertEquals(RegisterPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("wx", next[0].getStringExtra("type"));
        assertEquals("wx-new", next[0].getStringExtra("openid"));
    }

    @Test
    public void olderScreensCarryAnUnknownQqOpenidIntoRegister() throws Exception {
        LoginAgainActivity again = Robolectric.buildActivity(LoginAgainActivity.class).setup().get();
        again.findViewById(R.id.btn_qq_logon).performClick();
        authorize("qq-new");
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started()) != null);
        // The registration screen is built from the intent the older screen started, so it
        // receives the unknown openid carried there.
        RegisterOneStepActivity one = Robolectric.buildActivity(RegisterOneStepActivity.class, next[0]).setup().get();
        // The phone number, both password fields and the code are filled before submitting,
        // because the next screen is checked for what this form passes on.
        type(one, R.id.etInputPhone, "13900000001");
        type(one, R.id.password, "123456");
        type(one, R.id.password_two, "123456");
        type(one, R.id.test_set_code, "1234");
        one.findViewById(R.id.login).performClick();
        // started() is read straight after the click with no wait, so this step is expected to
        // start the next screen without a server round trip.
        Intent two = started();
        assertEquals("13900000001", two.getStringExtra("mobile"));
        assertEquals("qq-new", two.getStringExtra("qq_id"));
        assertEquals("小王", two.getStringExtra("qq"));
    }
}
