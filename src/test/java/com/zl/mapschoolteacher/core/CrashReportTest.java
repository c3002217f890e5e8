package com.zl.mapschoolteacher.core;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zl.mapschoolteacher.StandInServer;

import org.acra.ACRA;
import org.acra.sender.SenderService;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A crash caught by ACRA (set up by MyApplication) is posted to the server's error-upload URL. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/crash/errorup.json");

    @Test
    public void aCrashIsPostedToTheErrorUploadUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // handleSilentException reports the exception without ending the process, so the test
        // thread keeps running and can watch for the report being handed off.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("crash-under-test"));
        Intent sending = null;
        // Polls up to 100 times at 50 ms apart, about 5 seconds of wall time. Each pass idles the
        // main looper so work ACRA posted there can run, then asks the shadow application for the
        // next service it started.
        for (int i = 0; i < 100 && sending == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            sending = shadowOf(app).getNextStartedService();
        }
        assertNotNull("no report sent", sending);
        // Only the start of SenderService counts as the report being sent. Any other service
        // started first would fail here.
        assertEquals(SenderService.class.getName(), sending.getComponent().getClassName());

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on so each write reaches the byte buffer at once, where the polling loop
        // below can read it.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            // Builds the service from ACRA's own intent, so its extras carry the report, and runs
            // onStartCommand with flags 0 and startId 1.
            Robolectric.buildService(SenderService.class, sending).create().startCommand(0, 1);
            // Polls for the upload path in the captured output for about 5 seconds. The sending
            // may finish on another thread after startCommand returns.
            for (int i = 0; i < 100 && !log.toString("UTF-8").contains("/app/errorUp"); i++) {
                Thread.sleep(50);
            }
        } finally {
            // Restores the real stream in finally, so a failure above still leaves later tests
            // printing normally.
            System.setOut(out);
        }
        String request = log.toString("UTF-8");
        // The captured output is the assertion message, so a failure shows what the server did
        // receive.
        assertTrue(request, request.contains("POST /app/errorUp"));
        assertTrue(request, request.contains("crash-under-test"));
    }
}
