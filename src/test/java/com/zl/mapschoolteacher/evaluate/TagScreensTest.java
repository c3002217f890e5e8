/*
 * Checks that tags downloaded from the class-wide server fill the local store, and that
 * AddScoreKindActivity groups them by star category and returns the tapped tag. Before each test,
 * teacher t1 is logged in with one course for class 101. waitFor polls the store while running the
 * main looper.
 */
package com.zl.mapschoolteacher.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

/** Tags come from the server into the store; the tag picker and the evaluation query use them. */
@RunWith(RobolectricTestRunner.class)
public class TagScreensTest {
    // One server for the class: the app builds its URLs once.
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/evaluate/tags.json");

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
     * Up to 600 tries, each a 50 ms sleep plus 100 ms of looper time; it returns without failing
     * on timeout.
     */
    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    @Test
    public void pickingATagReturnsIt() throws Exception {
        AddScoreKindActivity a = Robolectric.buildActivity(AddScoreKindActivity.class, new Intent().putExtra("x", "")).setup().get();
        ListView groups = a.findViewById(R.id.tags_listview);
        waitFor(() -> DbUtils.getAllTags().size() > 0);
        a.findViewById(R.id.meide_tv).performClick();
        // 美德星: the server's 友善 group and the four custom tags
        assertEquals(2, groups.getAdapter().getCount());
        // Switches category, then scans the rows for the group titled 课堂; the loop has no bound
        // and stops only when that title is found.
        a.findViewById(R.id.zhihui_tv).performClick();
        View row = null;
        for (int i = 0; row == null; i++) {
            View r = groups.getAdapter().getView(i, null, groups);
            if ("课堂".equals(((TextView) r.findViewById(R.id.title)).getText().toString())) row = r;
        }
        GridView grid = row.findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv1).performClick();
        // Tapping a tag finishes with RESULT_OK and the tag serialized under tag.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        QuotaTags tag = (QuotaTags) shadowOf(a).getResultIntent().getSerializableExtra("tag");
        assertEquals("积极发言", tag.getTagName());
        // The download leaves five tags in the store.
        assertEquals(5, DbUtils.getAllTags().size());
        // 勤劳星: the server's 劳动 group and two custom groups
        a.findViewById(R.id.qinlao_tv).performClick();
        assertEquals(3, groups.getAdapter().getCount());
    }
}
