/*
 * Robolectric tests that drive the class-affairs screens (the task list, rating students, marking
 * homework) and the teaching-settings screens, checking what each screen shows and what it sends
 * to a StandInServer loaded from a JSON resource. Before every test, logIn puts a teacher and a
 * head-teacher class on MyApplication's statics, and the asserts on ids such as s1 and class 101
 * depend on those values. Activities are built with Robolectric. The tests poll with
 * TeachingTest.waitFor for lists to load or dialogs to appear before they click. The helpers lay
 * out RecyclerView rows, click rating levels, and reach the dialog fragment tagged "" and the
 * latest warning dialog. After each test the main looper is drained.
 */
package com.zl.mapschoolteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.ClassWorkActivity;
import com.zl.mapschoolteacher.activity.CompleteClassWorkActivity;
import com.zl.mapschoolteacher.activity.EvaluateHomeworkActivity;
import com.zl.mapschoolteacher.activity.TeachInfoSchoolActivity;
import com.zl.mapschoolteacher.activity.TeachSetting;
import com.zl.mapschoolteacher.activity.TechInfoItemActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.ConfirmWarnDialog;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zl.mapschoolteacher.TeachingTest.pick;
import static com.zl.mapschoolteacher.TeachingTest.text;
import static com.zl.mapschoolteacher.TeachingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class affairs (rating students, marking homework) and the older teaching settings, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassAffairsTest {
    /**
     * As a ClassRule the server wraps the whole test class rather than each test, so every test
     * here reads the same server.json replies.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/classaffairs/server.json");

    /**
     * Runs before every test: user t1 in school s1, and the head-teacher class g1/101/c1. Later
     * asserts, such as the "s1" school id passed to the school picker, rely on these values.
     */
    @Before
    public void logIn() {
        User user = new User();
        user.setMId("t1");
        user.setUid("t1");
        user.setSchoolId("s1");
        MyApplication.setUser(user);
        TeacherCourse master = new TeacherCourse();
        master.setGradeId("g1");
        master.setClassId("101");
        master.setCourseId("c1");
        MyApplication.setMasterClass(master);
    }

    /** ButterKnife's clicks wait for the looper to take clicks again: let it before the next test. */
    @After
    public void settle() {
        // Runs every task queued on the main looper, including delayed ones that Robolectric's
        // paused looper has not yet run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records each MessageEvent posted on the default EventBus as "type:message", so a test can
     * check exactly which refresh events a screen sent.
     */
    public static class Refreshes {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            // For example, new MessageEvent("refreshClassWork", 0) is recorded as
            // "refreshClassWork:0".
            seen.add(e.type + ":" + e.message);
        }
    }

    /**
     * RecyclerView binds view holders only during layout, so the list is measured and laid out
     * first. Without this, findViewHolderForAdapterPosition returns null for the row and itemView
     * throws. Only rows that fit in the 1080x1920 area get holders.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks one of a row's four levels: R.id.compClaWorkItem_goodTv, fineTv, qualifiedTv or poorTv. */
    private static void rate(RecyclerView list, int position, int level) {
        // level is the view id of one of the row's level views, not an index.
        row(list, position).findViewById(level).performClick();
    }

    /** The view of the dialog fragment on top (the screens show them with the tag ""), once shown. */
    private static View topFragment(FragmentActivity a) throws Exception {
        // Waits for the fragment and also for its view, because a fragment can be found by tag
        // before its view has been created.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("") != null
                && a.getSupportFragmentManager().findFragmentByTag("").getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag("").getView();
    }

    /**
     * Clicks OK on the confirmation fragment that a submit or delete opens.
     */
    private static void confirm(FragmentActivity a) throws Exception {
        topFragment(a).findViewById(R.id.confirm_ok_btn).performClick();
    }

    /**
     * Reads the content of the latest dialog, so the latest dialog must be a ConfirmWarnDialog
     * layout. Any other dialog yields a null view here.
     */
    private static String warning() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_warn_content_tv)).getText().toString();
    }

    /**
     * Opens the rating screen with the given eventType, a title and the star counts as strings,
     * then waits for the server's six students. setup() carries the activity through create,
     * start, resume and visible.
     */
    private static CompleteClassWorkActivity rating(int eventType) throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), CompleteClassWorkActivity.class)
                .putExtra("eventType", eventType).putExtra("titleName", "卫生值日")
                .putExtra("excellentStar", "3").putExtra("fineStar", "2");
        CompleteClassWorkActivity a = Robolectric.buildActivity(CompleteClassWorkActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.completeClaWork_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        return a;
    }

    @Test
    public void theListOpensEachTaskByItsCodeAndReloadsWhenATaskIsDone() throws Exception {
        // The controller is kept so the activity can be destroyed at the end, after the EventBus
        // check.
        ActivityController<ClassWorkActivity> c = Robolectric.buildActivity(ClassWorkActivity.class).setup();
        ClassWorkActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.classWork_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Row 3's progress text comes straight from the server's task data.
        assertEquals("(2/4)", ((TextView) row(list, 3).findViewById(R.id.claWorkItem_progressTv)).getText().toString());
        StringBuilder opened = new StringBuilder();
        // Each pass clicks a row's go button and takes the started intent. getNextStartedActivity
        // removes that intent, so the next pass sees only the next row's. Row 0 gives
        // ".activity.EvaluateHomeworkActivity", which becomes " EvaluateHomeworkActivity". Then
        // eventType 10 and a "*" for the excellentStar extra are appended.
        for (int i = 0; i < 5; i++) {
            row(list, i).findViewById(R.id.claWorkItem_goTv).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            opened.append(next.getComponent().getShortClassName().replace(".activity.", " "))
                    .append(next.getIntExtra("eventType", 0)).append(next.getStringExtra("excellentStar") != null ? "*" : "");
        }
        // Homework marking, roll call, rating students (code 50), classroom evaluation, homework notice.
        assertEquals(" EvaluateHomeworkActivity10* AttendanceActivity0 CompleteClassWorkActivity50*"
                + " ClassEvaluationActivity0 BooksMessageActivity0", opened.toString());
        // A finished task has no go button.
        assertEquals(View.INVISIBLE, row(list, 5).findViewById(R.id.claWorkItem_goTv).getVisibility());
        // A finished task posts this event: the list reloads (the stand-in holds the reply 1 s).
        EventBus.getDefault().post(new MessageEvent("refreshClassWork", 0));
        // Lets the posted event be handled. The next assert shows the adapter is already empty
        // when the reload starts, before the reply arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        c.pause().stop().destroy(); // leaves EventBus
    }

    @Test
    public void ratingTheClassSendsEveryStudentWithStarsAndAsksTheListToRefresh() throws Exception {
        // Registered before the activity is built so that the event posted after submitting is
        // caught. It is unregistered after the check so that later tests' events don't pile up in
        // it.
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        // eventType 30 sends every student, including those left at the default level.
        CompleteClassWorkActivity a = rating(30);
        RecyclerView list = a.findViewById(R.id.completeClaWork_recyclerView);
        assertEquals("卫生值日", text(a, R.id.completeClaWork_titleTv));
        // Sorted by pinyin; everyone starts as qualified.
        assertEquals("陈晨", ((TextView) row(list, 0).findViewById(R.id.compClaWorkItem_nameTv)).getText().toString());
        // Row 3 is never clicked, so this is the default level every student starts with.
        assertTrue(((Checkable) row(list, 3).findViewById(R.id.compClaWorkItem_qualifiedTv)).isChecked());
        // Rows 0, 1 and 5 are rated. Rows 2 to 4 stay qualified, and the server must see exactly
        // this mix.
        rate(list, 0, R.id.compClaWorkItem_goodTv);
        rate(list, 1, R.id.compClaWorkItem_fineTv);
        rate(list, 5, R.id.compClaWorkItem_poorTv);
        // Submitting opens the confirmation fragment first; nothing is sent until confirm clicks
        // its OK button.
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        confirm(a);
        // The stand-in answers ok only to the exact ratings: excellent 3 stars, fine 2, the rest 0.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmWarnDialog);
        assertEquals("发布成功!", warning());
        assertEquals("[refreshClassWork:0]", refreshes.seen.toString());
        EventBus.getDefault().unregister(refreshes);
        // Clicking OK on the success warning finishes the rating screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_warn_ok_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eventTwentySendsOnlyRatedStudentsAndNeedsFive() throws Exception {
        // eventType 20 sends only the students the teacher clicked, and it needs at least five of
        // them.
        CompleteClassWorkActivity a = rating(20);
        RecyclerView list = a.findViewById(R.id.completeClaWork_recyclerView);
        rate(list, 0, R.id.compClaWorkItem_goodTv);
        rate(list, 1, R.id.compClaWorkItem_qualifiedTv);
        rate(list, 2, R.id.compClaWorkItem_qualifiedTv);
        rate(list, 3, R.id.compClaWorkItem_poorTv);
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        // Four rated students are refused before any request, so the warning text is already
        // showing here without a wait.
        assertEquals("至少选择5个学生后才能发布本次评价！", warning());
        // No confirmation fragment was shown, so the count is checked before the confirm step.
        assertNull(a.getSupportFragmentManager().findFragmentByTag(""));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_warn_ok_btn).performClick();
        // Drains the looper so that the click guard lets the next click through.
        settle();
        // The fifth rated student meets the minimum of five, so this submit reaches confirm.
        rate(list, 4, R.id.compClaWorkItem_fineTv);
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        confirm(a);
        // isShowing is checked as well because the earlier refusal also left a ConfirmWarnDialog
        // as the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmWarnDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发布成功!", warning());
    }

    /**
     * Opens homework marking with eventType 10 and waits for the five students of the default
     * class.
     */
    private static EvaluateHomeworkActivity marking() throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), EvaluateHomeworkActivity.class)
                .putExtra("eventType", 10).putExtra("excellentStar", "3").putExtra("fineStar", "2");
        EvaluateHomeworkActivity a = Robolectric.buildActivity(EvaluateHomeworkActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.completeClaWork_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return a;
    }

    @Test
    public void homeworkOfAnotherClassIsMarkedAndSent() throws Exception {
        EvaluateHomeworkActivity a = marking();
        assertEquals("一年级1班语文作业", text(a, R.id.completeClaWork_classesTv));
        // Tapping the class label opens a popup listing classes. It is read from the application
        // shadow's latest popup window.
        a.findViewById(R.id.completeClaWork_classesTv).performClick();
        RecyclerView classes = shadowOf(MyApplication.getInstance()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.RecyclerView);
        // Picks the second class. The list reloads, and the wait below ends when row 0 shows that
        // class's first student.
        row(classes, 1).performClick();
        RecyclerView list = a.findViewById(R.id.completeClaWork_recyclerView);
        waitFor(() -> "高飞".equals(((TextView) row(list, 0).findViewById(R.id.compClaWorkItem_nameTv)).getText().toString()));
        assertEquals("一年级2班数学作业", text(a, R.id.completeClaWork_classesTv));
        // The level the server already has shows checked, as 未完成.
        TextView notDone = row(list, 0).findViewById(R.id.compClaWorkItem_poorTv);
        assertEquals("未完成", notDone.getText().toString());
        assertTrue(((Checkable) notDone).isChecked());
        // Rows 1 to 4 are rated. Row 0 keeps the level the server sent, so every student has a
        // level.
        rate(list, 1, R.id.compClaWorkItem_goodTv);
        rate(list, 2, R.id.compClaWorkItem_fineTv);
        rate(list, 3, R.id.compClaWorkItem_fineTv);
        rate(list, 4, R.id.compClaWorkItem_qualifiedTv);
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        confirm(a);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmWarnDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发布成功!", warning());
    }

    @Test
    public void homeworkNeedsEveryStudentAndCapsExcellentAndFine() throws Exception {
        EvaluateHomeworkActivity a = marking();
        RecyclerView list = a.findViewById(R.id.completeClaWork_recyclerView);
        // Only row 0 is rated, so after confirming, a toast names the first student still without
        // a level.
        rate(list, 0, R.id.compClaWorkItem_qualifiedTv);
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        confirm(a);
        assertEquals("未对李明同学操作！", ShadowToast.getTextOfLatestToast());
        // Five students: at most round(1.0) = 1 excellent and round(2.0) = 2 fine.
        rate(list, 1, R.id.compClaWorkItem_goodTv);
        rate(list, 2, R.id.compClaWorkItem_goodTv);
        rate(list, 3, R.id.compClaWorkItem_fineTv);
        rate(list, 4, R.id.compClaWorkItem_fineTv);
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        confirm(a);
        assertTrue(warning().startsWith("本次评价选取的优秀学生人数已到上线"));
        // Moving row 2 from excellent to fine leaves one excellent but three fine (rows 2, 3 and
        // 4) against a cap of two, so the fine warning shows.
        rate(list, 2, R.id.compClaWorkItem_fineTv);
        a.findViewById(R.id.completeClaWork_submitTv).performClick();
        confirm(a);
        assertTrue(warning().startsWith("本次评价选取的良好学生人数已到上线"));
    }

    // ---- The older teaching settings (loopj) ----

    private static TeachSetting settings() throws Exception {
        // The settings screen adds one child view to R.id.root per teaching row. The server has
        // two rows.
        TeachSetting a = Robolectric.buildActivity(TeachSetting.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.root);
        waitFor(() -> rows.getChildCount() == 2);
        return a;
    }

    private static String successMessage(FragmentActivity a) throws Exception {
        // Reads the message of the success dialog fragment shown after a save or delete.
        return ((TextView) topFragment(a).findViewById(R.id.send_success_msg_tv)).getText().toString();
    }

    @Test
    public void editingARowKeepsItsClassAndHeadTeacherAndSavesNewCourses() throws Exception {
        TeachSetting s = settings();
        LinearLayout rows = s.findViewById(R.id.root);
        assertEquals("数学,英语", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_course)).getText().toString());
        // Edit on row 0 starts the item screen. Its intent is used as-is to build that screen, so
        // the row's data reaches it through the extras.
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(s).getNextStartedActivity();
        TechInfoItemActivity a = Robolectric.buildActivity(TechInfoItemActivity.class, edit).setup().get();
        assertEquals("修改教学信息", text(a, R.id.tv_title));
        assertEquals("一年级1班", text(a, R.id.tv_class));
        assertEquals("是", text(a, R.id.tv_is_zhuren));
        a.findViewById(R.id.ll_course).performClick();
        // The course picker is started for a result, and its intent carries the row's current
        // course ids.
        Intent toCourses = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("c1", toCourses.getStringExtra("courseIds"));
        // Acts as the picker returning two courses; the item screen shows their names.
        shadowOf(a).receiveResult(toCourses, Activity.RESULT_OK,
                new Intent().putExtra("courseIds", "c1,c3").putExtra("courseName", "语文,英语"));
        assertEquals("语文,英语", text(a, R.id.tv_course));
        // The stand-in answers 100 only to class 101, c1,c3, still head teacher, editType 0.
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", successMessage(a));
    }

    @Test
    public void addingARowPicksClassCoursesAndHeadTeacher() throws Exception {
        TeachSetting s = settings();
        View add = s.findViewById(R.id.tv_add);
        // Adding waits for the school's grades and classes.
        waitFor(() -> {
            // Clicking again until an activity starts, because clicks made before the school's
            // grades and classes load start nothing. peekNextStartedActivity leaves the intent in
            // place for the next line to take.
            add.performClick();
            return shadowOf(s).peekNextStartedActivity() != null;
        });
        TechInfoItemActivity a = Robolectric.buildActivity(TechInfoItemActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("添加教学信息", text(a, R.id.tv_title));
        // Both the course picker and save are refused until a class is chosen, each with its own
        // toast.
        a.findViewById(R.id.ll_course).performClick();
        assertEquals("请您选择班级后再选择课程信息！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("您没有选择授课班级！", ShadowToast.getTextOfLatestToast());
        // A grade without classes is left out: row 1 is 三年级.
        a.findViewById(R.id.ll_class).performClick();
        // pick chooses a row in the latest picker: first the grade, then its first class.
        pick(1);
        pick(0);
        assertEquals("三年级1班", text(a, R.id.tv_class));
        a.findViewById(R.id.ll_course).performClick();
        Intent toCourses = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(toCourses, Activity.RESULT_OK,
                new Intent().putExtra("courseIds", "c2").putExtra("courseName", "数学"));
        // The head-teacher choice takes the second option.
        a.findViewById(R.id.ll_is_zhuren).performClick();
        pick(1);
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", successMessage(a));
    }

    @Test
    public void deletingARowRemovesIt() throws Exception {
        TeachSetting s = settings();
        LinearLayout rows = s.findViewById(R.id.root);
        // Deletes row 1. After confirming, the success message names the deleted row's class and
        // the row leaves the layout.
        rows.getChildAt(1).findViewById(R.id.tv_del).performClick();
        confirm(s);
        assertEquals("您在一年级2班的任课信息删除成功", successMessage(s));
        assertEquals(1, rows.getChildCount());
        assertEquals("一年级1班", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_class)).getText().toString());
    }

    @Test
    public void changingSchoolTakesTheChosenSchoolAndItsCode() throws Exception {
        TeachSetting s = settings();
        s.findViewById(R.id.ll_school).performClick();
        Intent toSchools = shadowOf(s).getNextStartedActivityForResult().intent;
        // The school picker is started for a result with the current school id from logIn.
        assertEquals("s1", toSchools.getStringExtra("id"));

        // Leaving without a code gives nothing back.
        TeachInfoSchoolActivity none = Robolectric.buildActivity(TeachInfoSchoolActivity.class, toSchools).setup().get();
        // Leaving with back sets RESULT_CANCELED and gives no result intent.
        none.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        assertNull(shadowOf(none).getResultIntent());

        TeachInfoSchoolActivity c = Robolectric.buildActivity(TeachInfoSchoolActivity.class, toSchools).setup().get();
        // Clicks the school field until its choice dialog appears, which happens only once the
        // schools have loaded.
        waitFor(() -> {
            c.findViewById(R.id.tv_school).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The second school in the list is s2.
        pick(1);
        ((EditText) c.findViewById(R.id.tv_school_id)).setText("2002");
        c.findViewById(R.id.btn_submit).performClick();
        Intent result = shadowOf(c).getResultIntent();
        assertEquals("s2", result.getStringExtra("id"));
        assertEquals("第二小学", result.getStringExtra("name"));
        assertEquals("2002", result.getStringExtra("code"));

        // The picker's result is fed back to the settings screen, which sends the change to the
        // server. On success it shows the new name and stores it in the "config" preferences.
        shadowOf(s).receiveResult(toSchools, Activity.RESULT_OK, result);
        waitFor(() -> "切换学校信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第二小学", text(s, R.id.tv_school));
        assertEquals("第二小学", s.getSharedPreferences("config", 0).getString("accessName", ""));

        // A code the server turns down.
        shadowOf(s).receiveResult(toSchools, Activity.RESULT_OK, new Intent(result).putExtra("code", "9"));
        waitFor(() -> "切换学校信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // One turned down for the other school leaves the school as it was.
        ShadowToast.reset();
        shadowOf(s).receiveResult(toSchools, Activity.RESULT_OK, new Intent(result).putExtra("id", "s1").putExtra("name", "实验小学").putExtra("code", "9"));
        waitFor(() -> "切换学校信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第二小学", text(s, R.id.tv_school));
    }
}
