/*
 * Checks more star-mark screens against more.json: competition points per student, arts-score
 * subject tabs and their ranking, the hygiene week range and its step back, and the class ranking
 * by grade with its hygiene tab. Before each test, SignedInTeacher seeds the teacher and the two
 * classes. Each test then builds a screen and waits with until for the server reply to fill a
 * list, and only after that reads rows from the list's adapter. Two tests recreate the activity
 * through its controller to check that the lists come back after a configuration change.
 */
package com.zl.mapschoolteacher;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.ClassSortActivity;
import com.zl.mapschoolteacher.activity.EntertainmentScoreActivity;
import com.zl.mapschoolteacher.activity.SportCompetitionActivity;
import com.zl.mapschoolteacher.activity.WeishengCheckActivity;
import com.zl.mapschoolteacher.bean.ClassSortBean;
import com.zl.mapschoolteacher.bean.EntertainmentBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;

/** More star-mark screens (competitions, arts scores, hygiene by week) and the class ranking by grade and week. */
@RunWith(RobolectricTestRunner.class)
public class StarMarksMoreTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/marks/more.json");

    @Before
    public void signIn() {
        // This runs before each test, so the user and the class rows exist before each screen
        // reads them in onCreate.
        SignedInTeacher.signIn();
    }

    @Test
    public void competitionStarsAddUpEachStudentsEntries() throws Exception {
        SportCompetitionActivity sport = Robolectric.buildActivity(SportCompetitionActivity.class).setup().get();
        // The wait is for exactly two rows, one per student in the reply. A partial or empty
        // adapter keeps the loop polling.
        SignedInTeacher.until(() -> SignedInTeacher.rows(sport, R.id.sport_listView) == 2);
        ListView list = sport.findViewById(R.id.sport_listView);
        // getView with a null convertView inflates and binds a fresh row, so the point text
        // checked here comes from the adapter's binding and not from a laid-out child.
        assertEquals("5", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_point)).getText().toString());
        assertEquals("0", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void artsScoresHaveATabForEverySubjectAndRankByTheTabsSubject() throws Exception {
        ActivityController<EntertainmentScoreActivity> screen = Robolectric.buildActivity(EntertainmentScoreActivity.class).setup();
        EntertainmentScoreActivity arts = screen.get();
        RecyclerView tabs = arts.findViewById(R.id.WorkQuality_recycleView);
        // The tabs adapter is only set once the subject reply is in, so its presence marks the
        // data as loaded.
        SignedInTeacher.until(() -> tabs.getAdapter() != null);
        // 舞蹈 only one student has, after a student with more subjects
        assertEquals(3, tabs.getAdapter().getItemCount());

        // A RecyclerView creates view holders only during layout. Measuring and laying out at
        // 1000x200 makes the first tabs exist, so findViewHolderForAdapterPosition does not return
        // null.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1000, 200);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick(); // 音乐
        ListView[] scores = new ListView[1];
        // The wait checks both that the list exists and that its first row changed. Clicking a tab
        // reloads the scores asynchronously, and until then the list can still hold the previous
        // order.
        SignedInTeacher.until(() -> (scores[0] = arts.findViewById(R.id.score_listView)) != null
                && "赵雪".equals(((EntertainmentBean.MarksBean) scores[0].getItemAtPosition(0)).getUserName()));
        assertEquals("李明", ((EntertainmentBean.MarksBean) scores[0].getItemAtPosition(1)).getUserName());
        assertEquals("安然", ((EntertainmentBean.MarksBean) scores[0].getItemAtPosition(2)).getUserName());
        // 美术: only 李明 has it, and students without it rank after him
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedInTeacher.until(() -> (scores[0] = arts.findViewById(R.id.score_listView)) != null
                && "李明".equals(((EntertainmentBean.MarksBean) scores[0].getItemAtPosition(0)).getUserName()));
        assertEquals("李明", ((EntertainmentBean.MarksBean) scores[0].getItemAtPosition(0)).getUserName());

        // a rebuilt screen (rotation) brings the scores list back
        EntertainmentScoreActivity rebuilt = screen.recreate().get();
        // Three rows means the rebuilt screen loaded the whole class again, not just the tab
        // state.
        SignedInTeacher.until(() -> (scores[0] = rebuilt.findViewById(R.id.score_listView)) != null && scores[0].getCount() == 3);
        assertEquals("李明", ((EntertainmentBean.MarksBean) scores[0].getItemAtPosition(0)).getUserName());
    }

    @Test
    public void hygieneWeekRunsMondayToSundayAndStepsBackAWeek() throws Exception {
        WeishengCheckActivity hygiene = Robolectric.buildActivity(WeishengCheckActivity.class).setup().get();
        SignedInTeacher.until(() -> SignedInTeacher.rows(hygiene, R.id.country_lvcountry) == 1);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        // previousOrSame(MONDAY) gives today when today is Monday, and otherwise the last Monday.
        // On a Thursday it goes back three days, and the end label is that Monday plus 6, the
        // Sunday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(f.format(monday), ((TextView) hygiene.findViewById(R.id.begin_tv)).getText().toString());
        assertEquals(f.format(monday.plusDays(6)), ((TextView) hygiene.findViewById(R.id.end_tv)).getText().toString());

        // Nothing waits after this click, so the labels are expected to change synchronously,
        // without a server reply.
        hygiene.findViewById(R.id.last_week).performClick();
        assertEquals(f.format(monday.minusWeeks(1)), ((TextView) hygiene.findViewById(R.id.begin_tv)).getText().toString());
        // The day before this week's Monday is the previous Sunday, the same day as
        // monday.minusWeeks(1).plusDays(6).
        assertEquals(f.format(monday.minusDays(1)), ((TextView) hygiene.findViewById(R.id.end_tv)).getText().toString());
    }

    @Test
    public void classRankingOpensOnTheTeachersGradeAndSwitchesToHygiene() throws Exception {
        ActivityController<ClassSortActivity> screen = Robolectric.buildActivity(ClassSortActivity.class).setup();
        ClassSortActivity sort = screen.get();
        // The list view is checked for null first because rows() dereferences it. The list only
        // appears once the ranking reply is in.
        SignedInTeacher.until(() -> sort.findViewById(R.id.class_sort_listView) != null && SignedInTeacher.rows(sort, R.id.class_sort_listView) == 2);
        // The grade comes from the seeded teacher courses, both of which are in grade g1.
        assertEquals("一年级", ((TextView) sort.findViewById(R.id.tv_classname)).getText().toString());
        ListView classes = sort.findViewById(R.id.class_sort_listView);
        // A delta of 0 demands the exact average from the reply.
        assertEquals(8.5, ((ClassSortBean.DataBean) classes.getItemAtPosition(0)).getAve(), 0);

        // ll_clean switches to the hygiene tab. That tab fills its own list from a separate reply,
        // so the test waits again.
        sort.findViewById(R.id.ll_clean).performClick();
        SignedInTeacher.until(() -> sort.findViewById(R.id.sanitation_listView) != null && SignedInTeacher.rows(sort, R.id.sanitation_listView) == 2);
        ListView hygiene = sort.findViewById(R.id.sanitation_listView);
        assertEquals("一年级2班", ((ClassSortBean.DataBean) hygiene.getItemAtPosition(0)).getClassName());

        // rebuilt (rotation) from the hygiene tab, then from the ranking it reopens on: the grade's ranking shows each time
        for (int i = 0; i < 2; i++) {
            // The first pass recreates the screen from the hygiene tab. The second recreates it
            // from the ranking the first pass reopened on, so both starting tabs are covered.
            ClassSortActivity rebuilt = screen.recreate().get();
            SignedInTeacher.until(() -> rebuilt.findViewById(R.id.class_sort_listView) != null && SignedInTeacher.rows(rebuilt, R.id.class_sort_listView) == 2);
            assertEquals(8.5, ((ClassSortBean.DataBean) ((ListView) rebuilt.findViewById(R.id.class_sort_listView)).getItemAtPosition(0)).getAve(), 0);
        }
    }
}
