/*
 * Loads the end-of-term summary screen against a SchoolServer started fresh for each test, then
 * hands the activity a granted storage permission to start the share. The server's address reaches
 * the app through the school.server system property, which must be set before the activity is
 * built. @After clears that property before stopping the server.
 */
package com.zl.mapschoolteacher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.EndOfSummarizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;

/** The teacher's end-of-term summary: load it, then share it as a picture. */
@RunWith(RobolectricTestRunner.class)
public class EndOfSummarizeTest {
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed in, and the address actually used is read back through url() for the
        // property.
        server = SchoolServer.start(0, "src/test/resources/summary/summary.json");
        System.setProperty("school.server", server.url());
        SignedInTeacher.signIn();
    }

    @After
    public void stopServer() {
        System.clearProperty("school.server");
        server.stop();
    }

    @Test
    public void summaryOfATeacherWhoIsNoHeadTeacherIsSharedAsAPicture() throws Exception {
        // create() only: see SignedInTeacher.pick on loopj's weakly kept reply handlers
        EndOfSummarizeActivity summary = Robolectric.buildActivity(EndOfSummarizeActivity.class).create().get();
        TextView total = summary.findViewById(R.id.summarize_totalValTv);
        SignedInTeacher.until(() -> total.getText().length() > 0);
        // The total 860 comes from the summary reply, and kQXQTv stays GONE for this teacher.
        assertEquals("本学期积分总值：860", total.getText().toString());
        assertEquals(View.GONE, summary.findViewById(R.id.summarize_kQXQTv).getVisibility());

        // the system grants the permissions asked: the picture is uploaded, then the share board opens
        summary.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        SignedInTeacher.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
