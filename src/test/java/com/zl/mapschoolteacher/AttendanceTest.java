/*
 * Runs the attendance screens end to end against a local school server that serves a JSON data
 * file. Each test builds one activity, waits for its network load by idling the main looper,
 * drives it with clicks and typed text, and then checks the shown rows, toasts, dialogs or started
 * intents. setUp starts the server once for the class and, before every test, signs in a
 * head-teacher user with a master class and turns ButterKnife clicks back on. The helpers share
 * one pattern: sleep briefly so background replies can arrive, then idle the main looper so their
 * callbacks run.
 */
package com.zl.mapschoolteacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.AttendanceActivity;
import com.zl.mapschoolteacher.activity.AttendanceSpecialActivity;
import com.zl.mapschoolteacher.activity.AttendanceStatisticalActivity;
import com.zl.mapschoolteacher.activity.KaoQinRecordActivity;
import com.zl.mapschoolteacher.activity.KaoqinActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.SaveExcepKaoQinActivity;
import com.zl.mapschoolteacher.activity.SchoolKaoqinActivity;
import com.zl.mapschoolteacher.activity.SchoolSpecialKaoqinActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;

import org.junit.Before;
import butterknife.internal.DebouncingOnClickListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The attendance jobs against the school server's stand-in. Its data file names today's date as
 * TODAY, so a request matches only when it sends the date as the server reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    // The server URLs are fixed when the app's config classes load, so one server serves the class.
    private static SchoolServer server;

    /**
     * The server and its system property are made on the first run only; the user, the master
     * class and the click switch are reset every time because tests change them.
     */
    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // Every TODAY becomes the current date in yyyy-MM-dd form, the format
            // LocalDate.toString gives.
            String data = new String(Files.readAllBytes(Paths.get("src/test/resources/attendance/attendance.json")),
                    StandardCharsets.UTF_8).replace("TODAY", LocalDate.now().toString());
            // The rewritten data goes to a temp file, deleted when the JVM exits, because the
            // server loads from a path.
            File file = File.createTempFile("attendance", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
            server = SchoolServer.start(0, file.getPath());
            System.setProperty("school.server", server.url());
        }
        User user = new User(null, "t1", "t1", "王芳", "13800000000", "", "", "s1", "s1", "", "", "t1", 1, "tok", null);
        MyApplication.setUser(user);
        TeacherCourse master = new TeacherCourse(null, "t1", "王芳", "s1", "c1", "语文", "g1", "一年级", "", "", "101", "一年级1班", "1", 1);
        MyApplication.setMasterClass(master);
        // Also stored in the local database, replacing any row with the same key from an earlier
        // test.
        MyApplication.getDaoSession().getTeacherCourseDao().insertOrReplace(master);
        // ButterKnife turns clicks back on by a post that a test may end before.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each time so
     * replies posted from other threads run; fails with "timed out" if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A fixed half second of the same sleep and idle, for steps with no condition to wait on.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // ButterKnife's click listeners take one click per main-looper turn, as a finger does.
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the load the screen started on its own, then switches to the half-day tab. */
    private static void load(View halfDayTab) throws InterruptedException {
        waitFor(() -> !latestDialog().isShowing());
        click(halfDayTab);
        waitFor(() -> !latestDialog().isShowing());
    }

    /**
     * Laying the list out 5000 pixels tall gives every row of these short lists a view holder;
     * without a layout, findViewHolderForAdapterPosition finds none.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Gives the confirmation dialog time to show before its OK button is tapped.
     */
    private static void confirm() throws InterruptedException {
        settle();
        click(latestDialog().findViewById(R.id.confirm_ok_btn));
    }

    /**
     * Checks every dialog shown so far that is still showing for a message view holding exactly
     * this text.
     */
    private static void waitForDialogText(String text) throws InterruptedException {
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View msg = d.isShowing() ? d.findViewById(R.id.send_success_msg_tv) : null;
                if (msg != null && text.equals(((TextView) msg).getText().toString())) return true;
            }
            return false;
        });
    }

    /**
     * Marks every student present for the half-day, sends and confirms; the test passes only when
     * the success message appears.
     */
    @Test
    public void rollCallGroupsByPinyinAndSendsTheHalfDay() throws Exception {
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        load(a.findViewById(R.id.attendance_amCTv));
        RecyclerView list = a.findViewById(R.id.attendance_recyclerView);
        // 安琪, 李明, 赵雪: each starts its letter's group
        assertEquals("A", text(row(list, 0), R.id.attendanceItem_catalogTv));
        assertEquals("李明", text(row(list, 1), R.id.attendanceItem_nameTv));
        assertEquals("Z", text(row(list, 2), R.id.attendanceItem_catalogTv));
        // Marks every student at once, so the send that follows has no unmarked student.
        click(a.findViewById(R.id.attendance_allComeTv));
        click(a.findViewById(R.id.attendance_sendBtn));
        confirm();
        waitForDialogText("发送成功");
    }

    @Test
    public void rollCallIsRefusedToATeacherWhoIsNoHeadTeacher() throws Exception {
        MyApplication.setMasterClass(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tiles = main.findViewById(R.id.gridView);
        // An item click on the tiles grid at position 3, with no row view and id 3.
        tiles.performItemClick(null, 3, 3);
        settle();
        assertEquals("只有班主任才能做考勤,\n如有疑问请联络学校管理员！", text(latestDialog().getWindow().getDecorView(), R.id.alert_msg_tv));
        // Nothing may be started: the refusal dialog is the only result.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rollCallSendIsRefusedWhileAStudentIsUnmarked() throws Exception {
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        load(a.findViewById(R.id.attendance_amCTv));
        RecyclerView list = a.findViewById(R.id.attendance_recyclerView);
        // Marks only the first student, leaving another unmarked, so the send is refused with a
        // toast naming that student.
        click(row(list, 0).findViewById(R.id.attendanceItem_comeBtn));
        click(a.findViewById(R.id.attendance_sendBtn));
        confirm();
        assertEquals("赵雪同学未考勤！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsentMarksStayWithTheirHalfDay() throws Exception {
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        load(a.findViewById(R.id.attendance_amCTv));
        RecyclerView list = a.findViewById(R.id.attendance_recyclerView);
        // A mark disables its button, so the checks below read the late button's enabled state.
        click(row(list, 0).findViewById(R.id.attendanceItem_lateBtn));
        load(a.findViewById(R.id.attendance_pmCTv));
        // An enabled button in the afternoon shows that the morning's mark did not carry over.
        assertTrue("the afternoon shows the morning's mark", row(list, 0).findViewById(R.id.attendanceItem_lateBtn).isEnabled());
        load(a.findViewById(R.id.attendance_amCTv));
        assertFalse("the morning lost its mark", row(list, 0).findViewById(R.id.attendanceItem_lateBtn).isEnabled());
    }

    @Test
    public void specialRollCallForAHistoryDateSendsTheLeaveRemark() throws Exception {
        AttendanceSpecialActivity a = Robolectric.buildActivity(AttendanceSpecialActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.attendanceSpe_recyclerView);
        // Today's load gives three students; the date popup then picks its second entry, which
        // reloads with two.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(a.findViewById(R.id.attendanceSpe_dateLl));
        // The date picker is a PopupWindow, reached through the application's shadow.
        View popup = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView dates = popup.findViewById(R.id.attendPop_dateRecyclerView);
        click(row(dates, 1));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2024-09-03", text(a.getWindow().getDecorView(), R.id.attendanceSpe_dateTv));
        click(row(list, 0).findViewById(R.id.attendanceItem_comeBtn));
        click(row(list, 1).findViewById(R.id.attendanceItem_leaveBtn));
        Dialog remark = latestDialog();
        // Fills the leave remark in the dialog and submits it before the whole list is sent.
        click(remark.findViewById(R.id.saveExcepKQ_bjTv));
        ((EditText) remark.findViewById(R.id.saveExcepKQ_reasonEt)).setText("发烧");
        click(remark.findViewById(R.id.saveExcepKQ_submitBtn));
        click(a.findViewById(R.id.attendanceSpe_sendBtn));
        confirm();
        waitForDialogText("发送成功");
    }

    @Test
    public void weeklyAttendanceListsExceptionsFirstAndOpensAStudentsRecord() throws Exception {
        KaoqinActivity a = Robolectric.buildActivity(KaoqinActivity.class).setup().get();
        ListView list = a.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Three students in all, with the one who has an exception row listed first.
        assertEquals(3, list.getCount());
        assertEquals("赵雪", text(list.getChildAt(0), R.id.ManName));
        assertEquals("迟到 1", text(list.getChildAt(0), R.id.tv_late));
        assertEquals("李明", text(list.getChildAt(1), R.id.ManName));
        assertEquals("王五", text(list.getChildAt(2), R.id.ManName));
        click(a.findViewById(R.id.tv_last_week));
        // After the switch to last week, waits for the list to empty or rebind, then settles so
        // the new rows are in place.
        waitFor(() -> list.getChildCount() == 0 || list.getAdapter() != null);
        settle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Tapping a row starts the record screen with that student's id and the Monday-to-Sunday
        // range of the week shown.
        click(list.getChildAt(0).findViewById(R.id.kaoqinItem_rowLl));
        Intent record = shadowOf(a).getNextStartedActivity();
        // with(MONDAY) stays in the current ISO week and minusWeeks(1) steps back one week; the
        // end date is six days later, the Sunday.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        assertEquals(KaoQinRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("2", record.getStringExtra("sid"));
        assertEquals(monday.toString(), record.getStringExtra("startDate"));
        assertEquals(monday.plusDays(6).toString(), record.getStringExtra("endDate"));
    }

    @Test
    public void recordShowsTheStudentsExceptionDays() throws Exception {
        Intent intent = new Intent().putExtra("sid", "2").putExtra("startDate", "2024-09-02").putExtra("endDate", "2024-09-08");
        KaoQinRecordActivity a = Robolectric.buildActivity(KaoQinRecordActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.kaoqinRecord_recyclerView);
        // One exception day in the range yields a single row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View day = row(list, 0);
        // The first temperature field shows the not-recorded text, while the second shows a value
        // and the note beside it.
        assertEquals("未记录", text(day, R.id.kaoQinRec_temperature1Tv));
        assertEquals("37.8℃", text(day, R.id.kaoQinRec_temperature2Tv));
        assertEquals("发烧", text(day, R.id.kaoQinRec_note2Tv));
    }

    @Test
    public void recordWithoutExceptionsSaysSo() throws Exception {
        Intent intent = new Intent().putExtra("sid", "1").putExtra("startDate", "2024-09-02").putExtra("endDate", "2024-09-08");
        Robolectric.buildActivity(KaoQinRecordActivity.class, intent).setup();
        // A student with no exception days gets a toast instead of rows.
        waitFor(() -> "该学生本周内没有考勤异常！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void schoolRollCallListsAbsenteesFirstMarksAllPresentAndPushes() throws Exception {
        SchoolKaoqinActivity a = Robolectric.buildActivity(SchoolKaoqinActivity.class).setup().get();
        // Choosing the morning starts the load.
        click(a.findViewById(R.id.am));
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // only students marked present get a letter, so the absent 赵雪 comes first
        assertEquals("赵雪", text(list.getChildAt(0), R.id.ManName));
        assertEquals("L", text(list.getChildAt(1), R.id.catalog));
        // Mark-all asks for confirmation before it marks anyone.
        click(a.findViewById(R.id.all_come_btn));
        confirm();
        waitFor(() -> {
            // Lays out again on each poll so getChildAt sees the rebuilt rows; a disabled present
            // button means the first student is now marked.
            list.layout(0, 0, 1080, 5000);
            return !list.getChildAt(0).findViewById(R.id.come).isEnabled();
        });
        click(a.findViewById(R.id.send));
        confirm();
        waitForDialogText("发送成功");
    }

    @Test
    public void schoolSpecialRollCallSavesTheLeaveWithItsRemark() throws Exception {
        SchoolSpecialKaoqinActivity a = Robolectric.buildActivity(SchoolSpecialKaoqinActivity.class).setup().get();
        click(a.findViewById(R.id.amCTv));
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // A leave tap opens the remark dialog, and submitting it saves the leave.
        click(list.getChildAt(0).findViewById(R.id.leave));
        Dialog remark = latestDialog();
        click(remark.findViewById(R.id.saveExcepKQ_bjTv));
        ((EditText) remark.findViewById(R.id.saveExcepKQ_reasonEt)).setText("发烧");
        click(remark.findViewById(R.id.saveExcepKQ_submitBtn));
        waitFor(() -> {
            list.layout(0, 0, 1080, 5000);
            // The leave button turns disabled once the saved leave is shown on the row.
            return !list.getChildAt(0).findViewById(R.id.leave).isEnabled();
        });
    }

    @Test
    public void exceptionScreenSavesOnSubmitAndNotOnCancel() throws Exception {
        SchoolKaoqinBean bean = new SchoolKaoqinBean();
        bean.setSid(9);
        // A bean with only sid 9 set, a state of "2" and ap 1; submitting it shows the failure
        // toast, and cancel must finish the screen.
        Intent intent = new Intent().putExtra("bean", bean).putExtra("state", "2").putExtra("ap", 1);
        SaveExcepKaoQinActivity a = Robolectric.buildActivity(SaveExcepKaoQinActivity.class, intent).setup().get();
        click(a.findViewById(R.id.saveExcepKQ_submitBtn));
        waitFor(() -> "考勤失败".equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.saveExcepKQ_cancleBtn));
        assertTrue(a.isFinishing());
    }

    @Test
    public void statisticsShowTodaysCheckInsWhoJoinedAndTheDaysLeft() throws Exception {
        AttendanceStatisticalActivity a = Robolectric.buildActivity(AttendanceStatisticalActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        RecyclerView noJoin = a.findViewById(R.id.todayStatis_noJoinRecyclerView);
        // Waits for both loads: the not-joined list with one student and the check-in count.
        waitFor(() -> noJoin.getAdapter().getItemCount() == 1 && "共2人".equals(text(screen, R.id.todayStatis_attendNumTv)));
        // The remaining-days figure comes from the server data.
        assertEquals("12天", text(screen, R.id.attendStatiscal_remainDayTv));
        assertEquals("共1人", text(screen, R.id.todayStatis_noAttendNumTv));
        // a student with no card days has not joined
        assertEquals("共2人", text(screen, R.id.todayStatis_joinNumTv));
        assertEquals("赵雪", text(row(noJoin, 0), R.id.AttendStaItem_nameTv));
        assertEquals("未参与", text(row(noJoin, 0), R.id.AttendStaItem_daysTv));
    }
}
