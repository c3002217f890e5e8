/*
 * Checks that the teacher's evaluation records load from a SchoolServer and are cached for the
 * next launch. A fresh server is started before each test and its URL is given to the app through
 * the school.server system property. Both the server and the property are cleared afterwards.
 */
package com.zl.mapschoolteacher.evaluate;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.MyEvaluateRecordActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's own records load from the server and are kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluateRecordTest {
    private SchoolServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which server.url() then reports.
        server = SchoolServer.start(0, "src/test/resources/evaluate/records.json");
        System.setProperty("school.server", server.url());
        User u = new User();
        u.setMId("t1");
        u.setUid("t1");
        MyApplication.setUser(u);
    }

    @After
    public void stop() {
        System.clearProperty("school.server");
        server.stop();
    }

    @Test
    public void recordsShowAndAreCached() throws Exception {
        MyEvaluateRecordActivity a = Robolectric.buildActivity(MyEvaluateRecordActivity.class).setup().get();
        ListView list = a.findViewById(R.id.content_view);
        // Up to 600 rounds of a 50 ms sleep plus 100 ms of looper time, stopping as soon as the
        // list has rows.
        for (int i = 0; i < 600 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("#乐于助人#", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        // The first record's two images give two cells in its nine-grid layout.
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.layout_nine_grid)).getChildCount());
        // the second start shows the cached page before any reply
        server.stop();
        // With the server stopped, only the cache can supply the two rows, and they must already
        // be there right after setup.
        MyEvaluateRecordActivity b = Robolectric.buildActivity(MyEvaluateRecordActivity.class).setup().get();
        assertEquals(2, ((ListView) b.findViewById(R.id.content_view)).getAdapter().getCount());
    }
}
