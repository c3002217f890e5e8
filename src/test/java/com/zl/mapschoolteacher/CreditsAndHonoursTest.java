/*
 * Drives the credit list and the honour screen in Robolectric against a StandInServer fed from
 * credits.json. Each test signs in through SignedInTeacher, builds its activity, then hands
 * SignedInTeacher.until a condition on a view before asserting, since the server's replies are
 * shown only after the activity is built. The credit test pages the list forward and then switches
 * the type filter; the honour test reads the earned count label and the two grids.
 */
package com.zl.mapschoolteacher;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.CreditsActivity;
import com.zl.mapschoolteacher.activity.HallHonorActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The teacher's credit records with the type filter, and the honours earned and not yet. */
@RunWith(RobolectricTestRunner.class)
public class CreditsAndHonoursTest {
    /**
     * Shared by both tests, as a ClassRule wraps the whole class run rather than each test method.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/credits/credits.json");

    @Before
    public void signIn() {
        SignedInTeacher.signIn();
    }

    @Test
    public void anotherTypeStartsAtItsFirstPage() throws Exception {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        RecyclerView list = credits.findViewById(R.id.credits_recyclerView);
        // The first page holds one record, so waiting here keeps the pull-up from starting before
        // the list has any rows.
        SignedInTeacher.until(() -> list.getAdapter().getItemCount() == 1);
        // pull up at the end: page 2
        View refresh = credits.findViewById(R.id.credits_refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A down at y=400 and a move to y=100 with the same timestamp make a 300-pixel upward drag
        // on the refresh layout, which should append page 2 and raise the count from 1 to 2.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        SignedInTeacher.until(() -> list.getAdapter().getItemCount() == 2);

        // Picking a type is expected to drop both loaded records and load that type's first page,
        // so the count falls back to 1 rather than filtering the two already shown.
        SignedInTeacher.pick(credits, R.id.filter, 2);   // the filter's 考勤
        SignedInTeacher.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // Giving the RecyclerView a 480x800 size makes it bind its first row; without measure and
        // layout, getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("考勤", ((TextView) list.getChildAt(0).findViewById(R.id.message_tv)).getText().toString());
    }

    @Test
    public void customAndCompleteHonoursAreEarned() throws Exception {
        HallHonorActivity honours = Robolectric.buildActivity(HallHonorActivity.class).setup().get();
        TextView count = honours.findViewById(R.id.tv_num);
        // The label stays empty until the reply is shown; "2/3" means two of three honours earned,
        // which matches 2 items in gv_has and 1 in gv_no.
        SignedInTeacher.until(() -> count.getText().length() > 0);
        assertEquals("已获得2/3", count.getText().toString());
        assertEquals(2, ((GridView) honours.findViewById(R.id.gv_has)).getAdapter().getCount());
        assertEquals(1, ((GridView) honours.findViewById(R.id.gv_no)).getAdapter().getCount());
    }
}
