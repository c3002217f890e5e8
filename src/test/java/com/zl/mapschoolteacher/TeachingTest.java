/*
 * Covers a teacher's own teaching assignments against server.json. It tests the assignment list
 * and the head-teacher class taken from it, adding and editing an assignment through the class,
 * course and head-teacher pickers, the course grid's cancel paths, the parent-binding tabs, the
 * timetable's cells and class switch, and the exam and test score rankings. Before each test,
 * logIn installs a bare user. waitFor polls the main looper, pick answers the newest list dialog,
 * and small helpers read text from adapters or laid-out views. RecyclerViews and grids are
 * measured and laid out by hand before their child views are read, because no real layout pass
 * runs.
 */
package com.zl.mapschoolteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.CourseListActivity;
import com.zl.mapschoolteacher.activity.ExamGradeActivity;
import com.zl.mapschoolteacher.activity.ScheduleActivity;
import com.zl.mapschoolteacher.activity.TestScoreActivity;
import com.zl.mapschoolteacher.activity.TeacherCourseListActivity;
import com.zl.mapschoolteacher.activity.TeacherInfoAddOrEditActivity;
import com.zl.mapschoolteacher.activity.UnbindStudentActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own teaching assignments, the course picker and the parents' binding list, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeachingTest {
    // One server for the class: the app's addresses are fixed when its URL classes load.
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/teaching/server.json");

    /**
     * A new User is set before every test, so a change one test makes to it, such as the
     * timetable's school id, does not carry over.
     */
    @Before
    public void logIn() {
        User user = new User();
        user.setMId("t1");
        user.setUid("t1");
        user.setSchoolId("s1");
        MyApplication.setUser(user);
    }

    /**
     * Unlike SignedInTeacher.until, this idles first, checks next and sleeps last. It throws after
     * 300 tries, about 15 s, instead of returning quietly, so a timeout fails at the wait itself.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Picks a row of the list dialog on top (the picker's stand-in). */
    static void pick(int position) {
        // The newest alert dialog is the picker the last click opened. Its item click takes the
        // position as both the position and the id.
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        list.performItemClick(null, position, position);
        // Idling runs what the choice posts, such as opening the next picker, before the caller
        // acts again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsAssignmentsAndTakesTheMasterClassFromThem() throws Exception {
        TeacherCourseListActivity a = Robolectric.buildActivity(TeacherCourseListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.teaCourseList_recyclerView);
        // getAdapter() is not null-checked here, so the list screen must set its adapter during
        // setup and only fill it later.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The master class is derived from the list reply. The assignment for class 102 is the
        // head-teacher one.
        TeacherCourse master = MyApplication.getMasterClass();
        assertNotNull(master);
        assertEquals("102", master.getClassId());
        // Layout at 1080x1920 creates the view holders, so row 0 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("语文,数学", ((TextView) row.findViewById(R.id.itemTeaCour_courseArrNameTv)).getText().toString());
    }

    @Test
    public void addBindsTheChosenClassCoursesAndMaster() throws Exception {
        Intent intent = new Intent().putExtra("type", "add");
        TeacherInfoAddOrEditActivity a = Robolectric.buildActivity(TeacherInfoAddOrEditActivity.class,
                intent.setClass(MyApplication.getInstance(), TeacherInfoAddOrEditActivity.class)).setup().get();
        // The wait is for a loading dialog that was shown and then dismissed, which marks the
        // grade and class data as loaded before the picker is opened.
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        // A grade without classes is left out of the picker: row 0 is 二年级.
        a.findViewById(R.id.editTeaInfo_choiseClassLl).performClick();
        // The first pick chooses the grade and the second chooses the class within it, in the
        // dialog the first pick opened.
        pick(0);
        pick(1);
        assertEquals("二年级2班", text(a, R.id.editTeaInfo_choiseClassTv));

        a.findViewById(R.id.editTeaInfo_choiseCourseLl).performClick();
        // The course screen is started for a result. Its intent is used both to build that screen
        // and to route the result back with receiveResult.
        Intent toCourses = shadowOf(a).getNextStartedActivityForResult().intent;
        CourseListActivity c = Robolectric.buildActivity(CourseListActivity.class, toCourses).setup().get();
        GridView grid = c.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        // Cell 2 is clicked before cell 0, so the ids come back in click order as c3,c1.
        clickCell(grid, 2);
        clickCell(grid, 0);
        c.findViewById(R.id.btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent result = shadowOf(c).getResultIntent();
        // Ids in the order clicked, names in the school's order.
        assertEquals("c3,c1", result.getStringExtra("courseIds"));
        assertEquals("语文,英语", result.getStringExtra("courseName"));
        // This delivers the result to onActivityResult as though CourseListActivity had finished
        // with it.
        shadowOf(a).receiveResult(toCourses, Activity.RESULT_OK, result);
        assertEquals("语文,英语", text(a, R.id.editTeaInfo_choiseCourseTv));

        // Row 1 of the head-teacher picker is chosen before saving. The add test then expects the
        // save to succeed.
        a.findViewById(R.id.editTeaInfo_isMasterLl).performClick();
        pick(1);
        a.findViewById(R.id.editTeaInfo_saveBtn).performClick();
        // The success message is a dialog fragment. The wait covers both the fragment being added
        // and its view being created.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > 0
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View dialog = a.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("保存成功", ((TextView) dialog.findViewById(R.id.send_success_msg_tv)).getText().toString());
    }

    @Test
    public void editFromTheListKeepsTheClassAndSendsOldAndNewCourses() throws Exception {
        TeacherCourseListActivity list = Robolectric.buildActivity(TeacherCourseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.teaCourseList_recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The edit link inside the first row, not the row itself, opens the edit screen with that
        // assignment.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemTeaCour_editTv).performClick();
        TeacherInfoAddOrEditActivity a = Robolectric.buildActivity(TeacherInfoAddOrEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("修改教学信息", text(a, R.id.editTeaInfo_titleTv));
        assertEquals("一年级1班", text(a, R.id.editTeaInfo_choiseClassTv));
        assertEquals("否", text(a, R.id.editTeaInfo_isMasterTv));
        a.findViewById(R.id.editTeaInfo_choiseCourseLl).performClick();
        Intent toCourses = shadowOf(a).getNextStartedActivityForResult().intent;
        // The assignment's current courses are passed to the picker, so they start checked there.
        assertEquals("c1,c2", toCourses.getStringExtra("courseIds"));
        shadowOf(a).receiveResult(toCourses, Activity.RESULT_OK,
                new Intent().putExtra("courseIds", "c1,c3").putExtra("courseName", "语文,英语"));
        // The stand-in answers ok only to class 101, old courses c1,c2, new c1,c3, not head teacher.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click then
        a.findViewById(R.id.editTeaInfo_saveBtn).performClick();
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > 0
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View dialog = a.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("保存成功", ((TextView) dialog.findViewById(R.id.send_success_msg_tv)).getText().toString());
    }

    /**
     * A null convertView makes getView build a fresh cell. Clicking its tv_name only works if the
     * adapter attaches the click handling in getView. The grid is laid out again on each call.
     */
    private static void clickCell(GridView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_name).performClick();
    }

    @Test
    public void courseListBackCancelsAndNothingCheckedCancels() throws Exception {
        // "c2" is passed in as already checked, so the second cell starts checked.
        CourseListActivity c = Robolectric.buildActivity(CourseListActivity.class,
                new Intent().putExtra("courseIds", "c2")).setup().get();
        GridView grid = c.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        // The id passed in starts checked; clicking it again leaves nothing checked.
        clickCell(grid, 1);
        c.findViewById(R.id.btn_submit).performClick();
        // With nothing checked, submitting cancels and returns no intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertEquals(null, shadowOf(c).getResultIntent());

        CourseListActivity d = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        waitFor(() -> ((GridView) d.findViewById(R.id.gridView)).getAdapter() != null);
        // Back finishes the screen without ever setting RESULT_OK.
        d.findViewById(R.id.iv_back).performClick();
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(d).getResultCode());
    }

    @Test
    public void bindingTabsSplitTheSortedStudents() throws Exception {
        // The master class is set directly, so the binding list loads class 102's students without
        // the assignment list.
        TeacherCourse master = new TeacherCourse();
        master.setClassId("102");
        MyApplication.setMasterClass(master);
        UnbindStudentActivity a = Robolectric.buildActivity(UnbindStudentActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        // Four rows means the whole class, before either tab filters it.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // By first pinyin letter, a name that doesn't start with a letter last.
        assertEquals("陈晨,李明,赵雪,1号", names(list));
        // Each tab shows a subset of the sorted list in the same order: the unbound tab and then
        // the bound tab.
        a.findViewById(R.id.unbindCTv).performClick();
        assertEquals("李明,1号", names(list));
        a.findViewById(R.id.bindCTv).performClick();
        assertEquals("陈晨,赵雪", names(list));
    }

    @Test
    public void timetablePutsLessonsInTheirCellsAndSwitchesClass() throws Exception {
        // School id 21 selects the timetable data this test expects from the server file.
        MyApplication.getUser_2().setSchoolId("21");
        ScheduleActivity a = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        // Row-major, 7 days a row: Wednesday period 2 is cell 9, Sunday period 9 the last.
        assertEquals("语文\n一年1班", cell(grid, 9));
        assertEquals("数学\n一年2班", cell(grid, 62));
        a.findViewById(R.id.classNameTv).performClick();
        ListView classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_popup_list);
        // The popup holds three entries. Rows 1 and 2 are the classes picked below.
        assertEquals(3, classes.getAdapter().getCount());
        classes.performItemClick(null, 1, 1);
        // The switch reloads asynchronously. Cell 0 filling in marks the class's timetable as
        // arrived.
        waitFor(() -> cell(grid, 0).length() > 0);
        assertEquals("一年级1班", text(a, R.id.classNameTv));
        assertEquals("英语\n一年1班", cell(grid, 0));
        // The personal timetable's lessons are gone.
        assertEquals("", cell(grid, 9));
        // Laid out now, so the next switch has to redraw the grid itself.
        assertEquals("英语\n一年1班", shown(grid, 0));
        // Class 102 has no lessons: the grid shows none of 101's.
        classes.performItemClick(null, 2, 2);
        waitFor(() -> cell(grid, 0).isEmpty());
        // The laid-out child must be empty too, which shows that the grid itself was redrawn and
        // not just the adapter.
        assertEquals("", shown(grid, 0));
    }

    private static String cell(GridView grid, int position) {
        // This reads a fresh view from the adapter. It reflects the adapter's data, not what the
        // grid currently shows.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    /** The text of the cell view the laid-out grid shows, not a fresh one from its adapter. */
    private static String shown(GridView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // getChildAt(position) matches the adapter position only while the grid shows from its
        // first cell, which holds after a fresh layout at this size.
        return ((TextView) grid.getChildAt(position)).getText().toString();
    }

    /** The teacher's classes as the list screen stores them; 102 is the master class. */
    private static void storeClasses() {
        // deleteAll first, so only these two class rows exist for the screens to read.
        DbUtils.teacherCourseDao.deleteAll();
        for (String id : new String[]{"101", "102"}) {
            TeacherCourse c = new TeacherCourse();
            c.setUserId("t1");
            c.setClassId(id);
            // charAt(2) takes the class number's last digit: "101" gives class 1 and "102" gives
            // class 2 of the grade.
            c.setClassName("一年级" + id.charAt(2) + "班");
            // Only class 102 is flagged as master, with 1. The exam screen is expected to open on
            // that class.
            c.setMaster("102".equals(id) ? 1 : 0);
            DbUtils.teacherCourseDao.insert(c);
        }
    }

    @Test
    public void examScoresFollowMasterClassExamTypeAndCourse() throws Exception {
        storeClasses();
        ExamGradeActivity a = Robolectric.buildActivity(ExamGradeActivity.class).setup().get();
        RecyclerView courses = a.findViewById(R.id.examGra_courseRecyclerView);
        RecyclerView scores = a.findViewById(R.id.examGra_gradeListRecyclerView);
        // One row is the first course's score list for the master class, before any course is
        // switched.
        waitFor(() -> scores.getAdapter().getItemCount() == 1);
        assertEquals("一年级2班", text(a, R.id.examGra_classTv));
        courses.measure(0, 0);
        courses.layout(0, 0, 1080, 1920);
        // Course tab 1 has two scores, ranked highest first.
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> scores.getAdapter().getItemCount() == 2);
        scores.measure(0, 0);
        scores.layout(0, 0, 1080, 1920);
        View first = scores.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李明", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("99.5", ((TextView) first.findViewById(R.id.sort_score_tv)).getText().toString());
        View second = scores.findViewHolderForAdapterPosition(1).itemView;
        // A whole score drops its ".0".
        assertEquals("91", ((TextView) second.findViewById(R.id.sort_score_tv)).getText().toString());
    }

    @Test
    public void testScoresRankBySubjectThenStudentNumber() throws Exception {
        storeClasses();
        TestScoreActivity a = Robolectric.buildActivity(TestScoreActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        RecyclerView courses = a.findViewById(R.id.testscore_recyclerView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Courses in name order: 数学 first, then 语文.
        assertEquals("李明,赵雪,陈晨", scoreNames(list));
        courses.measure(0, 0);
        courses.layout(0, 0, 1080, 1920);
        // The asserts run right after the click with no wait, so switching the course re-ranks
        // data that is already loaded.
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 语文: 96.5 first, then the two 90s by student number.
        assertEquals("赵雪,李明,陈晨", scoreNames(list));
    }

    @Test
    public void anExamTypeTheClassHasNoMarksForStillListsItsStudents() throws Exception {
        storeClasses();
        TestScoreActivity a = Robolectric.buildActivity(TestScoreActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        a.findViewById(R.id.iv_popu).performClick();
        // The exam-type popup's row 1 has no marks on the server. The list is checked without
        // waiting.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup_list);
        // 月考2: the server has only 月考1 marks
        types.performItemClick(null, 1, 1);
        assertEquals(3, list.getAdapter().getCount());
        // All three students still appear, each with a name, even with no marks.
        assertEquals(3, scoreNames(list).split(",").length);
    }

    private static String scoreNames(ListView list) {
        // Names are read from fresh name_tv rows and joined with commas, giving a list's order as
        // one string.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(i > 0 ? "," : "").append(((TextView) row.findViewById(R.id.name_tv)).getText());
        }
        return b.toString();
    }

    private static String names(AdapterView<?> list) {
        // This works like scoreNames but reads unbind_nameTv from the binding list's rows.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(i > 0 ? "," : "").append(((TextView) row.findViewById(R.id.unbind_nameTv)).getText());
        }
        return b.toString();
    }
}
