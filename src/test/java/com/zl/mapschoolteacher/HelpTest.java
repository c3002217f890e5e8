/*
 * Opens the help topic list for a given user id against a StandInServer fed from help.json. One
 * test checks the list's grouping and that an entry opens HelpDetailsActivity with its title and
 * HTML body; the other checks that a failing reply keeps the empty view. openHelp sets the user
 * before setup, because setup is when the list starts loading.
 */
package com.zl.mapschoolteacher;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.HelpActivity;
import com.zl.mapschoolteacher.activity.HelpDetailsActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help topics and one article, against the school server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/home/help.json");

    /**
     * Sets the user's mId, builds the activity, then polls up to 40 times at 50 ms, about 2 s,
     * running posted main-looper tasks and stopping as soon as the list has rows. On time-out it
     * returns with an empty list, and the caller's assertions decide the outcome.
     */
    private HelpActivity openHelp(String uid) throws Exception {
        User user = new User();
        user.setMId(uid);
        MyApplication.setUser(user);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = help.findViewById(R.id.help_listView);
        for (int i = 0; i < 40 && list.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return help;
    }

    @Test
    public void topicsListGroupsThenEntriesAndAnEntryOpensItsArticle() throws Exception {
        HelpActivity help = openHelp("t1");
        ListView list = help.findViewById(R.id.help_listView);
        // Three rows: position 0 is a group header and position 2 an entry, and the clicks below
        // rely on that layout.
        assertEquals(3, list.getCount());

        list.performItemClick(null, 0, 0);
        assertNull("a group header opens nothing", shadowOf(help).getNextStartedActivity());

        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed into a new HelpDetailsActivity, so the detail screen
        // sees the same extras the list sent.
        HelpDetailsActivity details = Robolectric.buildActivity(HelpDetailsActivity.class, next).setup().get();
        assertEquals("如何撤回评价", ((TextView) details.findViewById(R.id.title)).getText().toString());
        WebView web = details.findViewById(R.id.help_webView);
        assertEquals("<p>在评价记录里长按。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aFailedReplyLeavesTheEmptyView() throws Exception {
        HelpActivity help = openHelp("t2");
        // For t2, openHelp returns only after its 2 s of polling with no rows; this extra sleep
        // and idle let a late failure callback run before the empty view is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) help.findViewById(R.id.help_listView)).getCount());
        assertTrue(help.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }
}
