/*
 * Opens one student's detail screen with a server started per test on detail.json. The test checks
 * the name shown, the monthly stars line chart with two points, an x-axis month label and the
 * value label of the second point. The activity is only created, not set up, and the test polls
 * until the chart has data.
 */
package com.zl.mapschoolteacher;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.zl.mapschoolteacher.activity.StudentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;

/** One student's five-dimension chart and monthly stars. */
@RunWith(RobolectricTestRunner.class)
public class StudentDetailTest {
    private SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(0, "src/test/resources/detail/detail.json");
        System.setProperty("school.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("school.server");
        server.stop();
    }

    @Test
    public void monthlyStarsAreChartedByMonth() throws Exception {
        // The name label is expected to come from the "item" extra. "sid" and "locate" select the
        // student and the view passed to the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity.class)
                .putExtra("locate", 1).putExtra("sid", "st1").putExtra("item", "李明");
        // create() only: loopj 1.4.4 keeps the reply's handler weakly, so a reply left waiting
        // through a slow setup() may be dropped by a garbage collection
        StudentDetailActivity detail = Robolectric.buildActivity(StudentDetailActivity.class, intent).create().get();
        LineChart chart = detail.findViewById(R.id.line_chart);
        // The chart's data is only set once the reply arrives, so a null value means it is still
        // loading.
        SignedInTeacher.until(() -> chart.getData() != null);
        assertEquals("李明", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
        LineDataSet months = chart.getData().getDataSets().get(0);
        // Two points means one per month present in the reply.
        assertEquals(2, months.getValues().size());
        assertEquals("十二月", chart.getXAxis().label(2));
        // The second point's label joins a fixed prefix with that point's star value.
        assertEquals("星值24", months.label(months.getValues().get(1), 0));
    }
}
