/*
 * Follows the start-up chain. The splash screen goes to the guide on the first launch, the guide's
 * last page leads to the welcome screen, later launches go straight to welcome, and launches go to
 * main once a User row exists. The welcome screen's two buttons open login and registration.
 * next() advances the main looper by three seconds of looper time so delayed posts fire, then
 * takes the next started activity from the application's shadow and turns its component name into
 * a class.
 */
package com.zl.mapschoolteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.zl.mapschoolteacher.activity.GuideActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.RegisterPhoneActivity;
import com.zl.mapschoolteacher.activity.StartActivity;
import com.zl.mapschoolteacher.activity.WelcomeActivity;
import com.zl.mapschoolteacher.activity.loginActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private Class<?> next() {
        // idleFor moves the looper clock forward, so postDelayed work due within 3 s runs. Any
        // start scheduled later than that would leave next() returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null result lets assertEquals fail with a readable message instead of a
        // NullPointerException.
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component name that does not load is treated as a test failure, not as a checked
            // exception for callers to handle.
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashLeadsToGuideThenWelcomeThenMainOnceSignedIn() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Order matters in this test: the next launch expects WelcomeActivity, which depends on
        // the guide having been gone through here first.
        assertEquals(GuideActivity.class, next());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // The pager jumps to index 2 without smooth scrolling, and the looper is idled so the
        // pager can attach that page's views.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only children that have click listeners are clicked, so the child that carries the enter
        // action fires without the test knowing its index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        }
        assertEquals(WelcomeActivity.class, next());

        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(WelcomeActivity.class, next());

        User user = new User();
        user.setMId("t1");
        // A User row with only mId set is enough for the launch below to choose MainActivity.
        MyApplication.getDaoSession().getUserDao().insert(user);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(MainActivity.class, next());
    }

    @Test
    public void welcomeButtonsOpenLoginAndRegister() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_login).performClick();
        assertEquals(loginActivity.class, next());
        // A fresh welcome screen is built for the second button, so whatever the first click did
        // to the old instance does not matter.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterPhoneActivity.class, next());
    }
}
