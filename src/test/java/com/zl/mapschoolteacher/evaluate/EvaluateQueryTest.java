package com.zl.mapschoolteacher.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.StandInServer;
import com.zl.mapschoolteacher.activity.AddScoreKindActivity;
import com.zl.mapschoolteacher.activity.EvaluateActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The evaluation query ranks the first class by the tapped tag. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateQueryTest {
    // One server for the class: the app builds its URLs once.
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/evaluate/tags.json");

    /**
     * Runs before each test, giving the screen a signed-in teacher and class 101 to rank.
     */
    @Before
    public void start() throws Exception {
        User u = new User();
        u.setMId("t1");
        u.setUid("t1");
        u.setSchoolId("s1");
        MyApplication.setUser(u);
        TeacherCourse c = new TeacherCourse();
        c.setUserId("t1");
        c.setClassId("101");
        c.setClassName("一年级1班");
        DbUtils.teacherCourseDao.insert(c);
    }

    /**
     * Allows up to 600 checks 50 ms apart, about 30 seconds. Each pass also advances the looper
     * clock by 100 ms, so callbacks posted with a delay still run. It returns without failing on
     * timeout.
     */
    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    @Test
    public void queryRanksTheClassByATag() throws Exception {
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        RecyclerView tags = a.findViewById(R.id.recyclerView);
        ListView ranking = a.findViewById(R.id.listView);
        // Tags come from the server, so the test waits until at least one is in the adapter before
        // binding.
        waitFor(() -> tags.getAdapter().getItemCount() > 0);
        // A view-type-0 holder bound at position 0 stands for the first tag. Its tag_name view
        // carries the click that starts the query.
        RecyclerView.ViewHolder h = tags.getAdapter().createViewHolder(tags, 0);
        tags.getAdapter().bindViewHolder(h, 0);
        h.itemView.findViewById(R.id.tag_name).performClick();
        // The ranking fills only after the tag query is answered, so the test polls until a row
        // exists.
        waitFor(() -> ranking.getAdapter().getCount() > 0);
        // Two rows is the exact count expected from the JSON served for this class and tag.
        assertEquals(2, ranking.getAdapter().getCount());
    }
}
