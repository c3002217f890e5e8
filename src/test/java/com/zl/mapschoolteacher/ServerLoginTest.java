/*
 * Drives the login screen against a SchoolServer that answers from login.json, with the app
 * pointed at it through the school.server system property. The test types an account and password,
 * clicks login, and then polls the main looper until an activity start appears. It then checks
 * what the reply left behind: the next screen is MainActivity, exactly one User row is stored with
 * the typed account and the returned token, and the user id is saved in shared preferences. The
 * server is started and stopped around each test, before any screen is built.
 */
package com.zl.mapschoolteacher;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.loginActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Logs in through the login screen against the school server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerLoginTest {
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so the real address has to be read back through url()
        // before it is published.
        server = SchoolServer.start(0, "src/test/resources/schoolserver/login.json");
        System.setProperty("school.server", server.url());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so nothing later in the same JVM reads
        // an address whose server is gone.
        System.clearProperty("school.server");
        server.stop();
    }

    @Test
    public void loginSavesTheUserAndOpensMain() throws Exception {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        // This polls up to 100 times with a 50 ms sleep, about 5 s in all. The login reply comes
        // back off the main thread, so idle() is needed to run what it posts.
        // getNextStartedActivity consumes the start it returns, so the loop ends at the first one.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The account, the token and the user id checked below must match the reply in login.json.
        List<User> users = MyApplication.getDaoSession().getUserDao().loadAll();
        assertEquals(1, users.size());
        assertEquals("13800000000", users.get(0).getAccount());
        assertEquals("tok-1", users.get(0).getToken());
        assertEquals("t1", SPUtils.getString(login, "userid", ""));
    }
}
