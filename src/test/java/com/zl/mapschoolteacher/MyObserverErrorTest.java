/*
 * Sends one login to a SchoolServer with the account "slow" to get the time-out toast, then stops
 * the server and sends the same login again to get the refused-connection toast. The school.server
 * property is set to the server's address before the activity is built and is cleared after the
 * test.
 */
package com.zl.mapschoolteacher;

import com.zl.mapschoolteacher.activity.loginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

import static com.zl.mapschoolteacher.AccountJobsTest.type;
import static com.zl.mapschoolteacher.AccountJobsTest.until;

/** A server that answers too late, then none at all: the request's observer shows its toasts. */
@RunWith(RobolectricTestRunner.class)
public class MyObserverErrorTest {

    @After
    public void clear() {
        System.clearProperty("school.server");
    }

    @Test
    public void timeOutAndRefusedConnectionShowTheirToasts() throws Exception {
        SchoolServer server = SchoolServer.start(0, "src/test/resources/account/jobs.json");
        System.setProperty("school.server", server.url());
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        type(login, R.id.username, "slow");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        until(() -> ShadowToast.showedToast("连接超时，请检查网络是否正常！"));

        // Once the server stops, nothing listens at the address still in the property, so this
        // second tap must come after stop() to fail to connect.
        server.stop();
        login.findViewById(R.id.btn_login).performClick();
        until(() -> ShadowToast.showedToast("加载失败，请检查网络是否正常！"));
    }
}
