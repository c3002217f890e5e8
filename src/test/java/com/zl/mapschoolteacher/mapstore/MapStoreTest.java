/*
 * Checks the map store page that the Weex SDK renders inside MapStoreActivity, and the dataModule
 * calls the page can make. The teacher id and the coin count in the config preferences feed the
 * page's two text lines. The test then calls linkTo on the first rendered instance for each page
 * number and checks which activity, if any, starts. It also checks that a type 1 link opens
 * Mywebview with its url and name.
 */
package com.zl.mapschoolteacher.mapstore;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.zl.mapschoolteacher.activity.EveryDayTaskActivity;
import com.zl.mapschoolteacher.activity.HallHonorActivity;
import com.zl.mapschoolteacher.activity.KaoqinActivity;
import com.zl.mapschoolteacher.activity.StudentChoiseActivity;
import com.zl.mapschoolteacher.activity.StudentSortActivity;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.StandInServer;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map store page and its calls into WXdataModule: coins, teacher id and linkTo each screen. */
@RunWith(RobolectricTestRunner.class)
public class MapStoreTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/mapstore/store.json");

    @Test
    public void storeShowsCoinsAndTeacherAndItsLinksOpenTheScreensTheyName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setMId("t1");
        MyApplication.setUser(user);
        // teacher_golf holds the coin count that the page shows as 我的金币：120.
        app.getSharedPreferences("config", Application.MODE_PRIVATE).edit().putString("teacher_golf", "120").commit();

        MapStoreActivity store = Robolectric.buildActivity(MapStoreActivity.class).setup().get();
        ViewGroup container = store.findViewById(R.id.mapStore_container);
        // Rendering is asynchronous; this waits up to 100 rounds of 50 ms for the page view to be
        // added.
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup page = (ViewGroup) container.getChildAt(0);
        assertEquals("我的金币：120", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals("老师：t1", ((TextView) page.getChildAt(1)).getText().toString());
        // The fourth child links to the daily task screen.
        page.getChildAt(3).performClick();
        assertEquals(EveryDayTaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first rendered instance, used to call module methods directly.
        WXSDKInstance instance = WXSDKManager.getInstance().getWXRenderManager().getAllInstances().get(0);
        // The expected screen for linkTo type 2, pages 1 to 6; page 5 starts nothing.
        Class<?>[] screens = {StudentChoiseActivity.class, EveryDayTaskActivity.class, HallHonorActivity.class, KaoqinActivity.class, null, StudentSortActivity.class};
        for (int page_ = 1; page_ <= 6; page_++) {
            // Arguments are type 2, an empty url, the page number as a string and an empty name.
            instance.callModule("dataModule", "linkTo", "2", "", String.valueOf(page_), "");
            Intent started = shadowOf(app).getNextStartedActivity();
            if (screens[page_ - 1] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[page_ - 1].getName(), started.getComponent().getClassName());
            }
        }
        // Type 1 opens the web view with the given url, and the last argument becomes its name
        // extra.
        instance.callModule("dataModule", "linkTo", "1", "http://127.0.0.1/detail", "", "商品详情");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Mywebview.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/detail", web.getStringExtra("url"));
        assertEquals("商品详情", web.getStringExtra("name"));
        // navBarRatio returns a number as a string, which must be positive.
        assertTrue(Double.parseDouble((String) instance.callModule("dataModule", "navBarRatio")) > 0);
    }
}
