/*
 * Tests the homework and class-notice screens against a SchoolServer started in-process on a free
 * port, with its URL put into the school.server system property. System.out is swapped for an
 * in-memory stream before the server starts, so each line the server prints about a request lands
 * in serverLog, and tests check request parameters by searching log(). Before each test teacher t1
 * is signed in, the head-teacher class is cleared and toasts are reset. Tests then drive the
 * screens, wait with waitFor for replies, and read the outcome from toasts, dialog fragments and
 * started intents. The server and the output swap are both undone once, after the class.
 */
package com.zl.mapschoolteacher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.AddressDetailsActivity;
import com.zl.mapschoolteacher.activity.BooksActivity;
import com.zl.mapschoolteacher.activity.BooksMessageActivity;
import com.zl.mapschoolteacher.activity.ClassMessageActivity;
import com.zl.mapschoolteacher.activity.DialogActivity;
import com.zl.mapschoolteacher.activity.MessageDetailsActivity;
import com.zl.mapschoolteacher.activity.MsgSendDetailActivity;
import com.zl.mapschoolteacher.activity.PublishMessageActivity;
import com.zl.mapschoolteacher.activity.SchoolDetailsActivity;
import com.zl.mapschoolteacher.adapter.BooksClassMsgAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework and class notices: publish (text, photos, voice), the lists, and the two notice inboxes. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Shared by every test in the class; started in startServer and stopped in stopServer.
     */
    private static SchoolServer server;
    /** What the stand-in printed: a line per request with its parameters. */
    private static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The console stream as it was before the swap, so it can be put back.
     */
    private static PrintStream out;

    /**
     * A new temporary folder per test holds the files handed back as picked photos.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        // The original stream has to be saved before the swap, or stopServer would have nothing to
        // restore.
        out = System.out;
        // Autoflush and UTF-8 make each println reach serverLog at once and let the Chinese
        // parameters decode in log().
        System.setOut(new PrintStream(serverLog, true, "UTF-8"));
        // Port 0 lets the system pick a free port; url() reports the address actually bound.
        server = SchoolServer.start(0, "src/test/resources/publish/publish.json");
        // Set before any screen is built, so the server address is in place when the first request
        // is made.
        System.setProperty("school.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared first and the server stopped next; the console comes back last,
        // so any shutdown output still goes into serverLog.
        System.clearProperty("school.server");
        server.stop();
        System.setOut(out);
    }

    @Before
    public void logIn() {
        // mId and uid are both t1 because the requests here carry the teacher id as tid, as the
        // delete check further down shows.
        User user = new User();
        user.setMId("t1");
        user.setUid("t1");
        MyApplication.setUser(user);
        // MyApplication keeps the head-teacher class between tests; clearing it undoes
        // headTeacherOf101 from an earlier test.
        MyApplication.setMasterClass(null);
        // Reset so each test's toast checks see only its own toasts.
        ShadowToast.reset();
    }

    /**
     * Same polling as in the notice tests: at most 100 rounds of 50 ms, with the Looper idled each
     * round and once more at the end.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * serverLog is never cleared, so the text holds every request made since the class started,
     * not just the current test's.
     */
    static String log() {
        try {
            return serverLog.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java guarantees that UTF-8 exists, so this branch is not expected to run; wrapping
            // the exception keeps callers free of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The view of the shown dialog fragment of that type, or null. */
    static View dialog(FragmentActivity a, Class<? extends Fragment> type) {
        // Only a fragment of the right type that already has a view counts, so a dialog that is
        // not yet attached gives null and a waitFor keeps polling.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** The text of the send-result dialog, or null while none shows. */
    static String sendResult(FragmentActivity a) {
        // Reads the message TextView of the SendSuccessDailog fragment, so the waits end as soon
        // as that dialog appears, whether it reports success or failure.
        View v = dialog(a, SendSuccessDailog.class);
        return v == null ? null : ((TextView) v.findViewById(R.id.send_success_msg_tv)).getText().toString();
    }

    static void click(AdapterView<?> list, int position) {
        // A null view is passed because the lists are never laid out here; the position doubles as
        // the row id.
        list.performItemClick(null, position, position);
    }

    /** Opens the publish screen and picks 语文 (c1) once the teacher's courses are in. */
    private BooksMessageActivity publishScreenWithCourseC1() throws Exception {
        // setup() starts the courses request and shows a loading dialog;
        // ShadowDialog.getLatestDialog() must not be null here.
        BooksMessageActivity a = Robolectric.buildActivity(BooksMessageActivity.class).setup().get();
        // the loading dialog closes when the courses are in
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The subject row opens an AlertDialog listing the courses; item 0 is 语文, course c1.
        a.findViewById(R.id.ll_subject).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        return a;
    }

    @Test
    public void homeworkGoesToTheClassesOfThePickedCourse() throws Exception {
        BooksMessageActivity a = publishScreenWithCourseC1();
        assertEquals("语文", ((TextView) a.findViewById(R.id.tv_message)).getText().toString());
        AdapterView<?> classes = a.findViewById(R.id.classgridview);
        // 全部 first, then the classes that have 语文 among their courses
        assertEquals(3, classes.getCount());
        assertEquals("一年级3班", ((com.zl.mapschoolteacher.bean.TeacherCoursesBean.DataBean) classes.getItemAtPosition(2)).getClassName());
        // A tap on 全部 selects both classes (2), and a tap on the class at position 1 then drops it
        // (1): tapping a selected class clears it.
        click(classes, 0);
        assertEquals(2, ((BooksClassMsgAdapter) classes.getAdapter()).getSelect().size());
        click(classes, 1);
        assertEquals(1, ((BooksClassMsgAdapter) classes.getAdapter()).getSelect().size());
        ((EditText) a.findViewById(R.id.et_text)).setText("背诵第三课");
        // btn_setting sends the homework, and only this exact request gets the success reply.
        a.findViewById(R.id.btn_setting).performClick();
        // the stand-in answers ok only to subject c1, type 4, this text and no files
        waitFor(() -> sendResult(a) != null);
        assertEquals("发送成功", sendResult(a));
    }

    @Test
    public void homeworkPhotosAreUploadedAndTheirKeysSent() throws Exception {
        BooksMessageActivity a = publishScreenWithCourseC1();
        // A class is picked so the class check passes and the send reaches the upload.
        click(a.findViewById(R.id.classgridview), 1);
        RecyclerView photos = a.findViewById(R.id.image_recycler);
        // Laid out at 480 by 200 so the add-photo cell exists as child 0.
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 200);
        photos.getChildAt(0).performClick();
        // The idle lets the SelectImageTypeDialog fragment attach and get its view before dialog()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog(a, SelectImageTypeDialog.class).findViewById(R.id.select_image_photo_tv).performClick();
        // Choosing the photo option starts the picker for a result; the intent is captured here so
        // the result can be matched to it.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        // Two three-byte files in the temporary folder are returned as the picker's choice under
        // SELECTED_PHOTOS.
        for (String name : Arrays.asList("board.png", "notes.png")) {
            File f = folder.newFile(name);
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            chosen.add(f.getAbsolutePath());
        }
        // receiveResult hands the activity a RESULT_OK for the captured intent, as if the picker
        // had returned.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        a.findViewById(R.id.btn_setting).performClick();
        // each photo goes to the upload host with the token; the post carries both keys
        waitFor(() -> sendResult(a) != null);
        assertEquals("发送成功", sendResult(a));
        // A POST to / carrying file=notes.png shows that the second photo went to the upload host;
        // a successful send shows that the post went through.
        assertTrue(log().contains("POST / ") && log().contains("file=notes.png"));
    }

    @Test
    public void aRecordedVoiceNoteIsUploadedAndSentAsVoiceUrl() throws Exception {
        // Recording needs the microphone permission and mounted external storage, so both are set
        // up before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BooksMessageActivity a = publishScreenWithCourseC1();
        click(a.findViewById(R.id.classgridview), 1);
        View sound = a.findViewById(R.id.sound);
        // ACTION_DOWN on the sound view starts a recording and has the screen choose a path, which
        // it keeps in its private filePath field.
        sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // the microphone's part: the recorder writes the file the screen named
        Field path = BooksMessageActivity.class.getDeclaredField("filePath");
        // setAccessible opens the private field; the name filePath has to match the activity or
        // getDeclaredField throws.
        path.setAccessible(true);
        // The test writes three bytes to that path itself, in place of the recorder, so the upload
        // has a file to send.
        Files.write(new File((String) path.get(a)).toPath(), new byte[]{4, 5, 6});
        // ACTION_UP ends the recording. The screen then shows the delete layout and hides the text
        // field, so the voice note is sent instead of text.
        sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sound_delete_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.et_text).getVisibility());
        a.findViewById(R.id.btn_setting).performClick();
        waitFor(() -> sendResult(a) != null);
        assertEquals("发送成功", sendResult(a));
        // The file name of the recording shows up as voiceUrl in the logged post.
        assertTrue(log().contains("voiceUrl=" + new File((String) path.get(a)).getName()));
    }

    @Test
    public void holdingRecordWithTheMicrophoneRefusedLeavesTheScreenUsable() throws Exception {
        // No microphone permission is granted here, unlike in the voice test.
        BooksMessageActivity a = publishScreenWithCourseC1();
        View sound = a.findViewById(R.id.sound);
        // A press and release with the permission refused must leave the text field usable, which
        // the test proves by typing into it and reading the text back.
        sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        sound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ((EditText) a.findViewById(R.id.et_text)).setText("背诵第三课");
        assertEquals("背诵第三课", ((EditText) a.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void homeworkIsRefusedWithoutCourseClassOrContentAndWhenTheServerSaysNo() throws Exception {
        // Built without waiting for courses or picking one, so the subject is the first check to
        // fail.
        BooksMessageActivity a = Robolectric.buildActivity(BooksMessageActivity.class).setup().get();
        View publish = a.findViewById(R.id.btn_setting);
        publish.performClick();
        assertEquals("科目不能为空", ShadowToast.getTextOfLatestToast());
        // The first screen is finished, and a new one is built with course c1 picked.
        a.finish();
        a = publishScreenWithCourseC1();
        publish = a.findViewById(R.id.btn_setting);
        publish.performClick();
        // The checks fail one at a time: with a course but no class the toast asks for a class,
        // then with a class but empty text it asks for content.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.classgridview), 1);
        publish.performClick();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        // A publish refused by a local check leaves the button enabled.
        assertTrue(publish.isEnabled());
        ((EditText) a.findViewById(R.id.et_text)).setText("没有这份作业");
        publish.performClick();
        // a was reassigned above, so the lambda cannot capture it; shown is an effectively final
        // copy.
        BooksMessageActivity shown = a;
        waitFor(() -> sendResult(shown) != null);
        // The server refuses text it does not know. The failure dialog shows, and the button is
        // enabled again afterwards.
        assertEquals("发布失败！", sendResult(a));
        assertTrue(publish.isEnabled());
    }

    @Test
    public void homeworkListLoadsTypeFourAndOpensThePublishScreen() throws Exception {
        // The prompt's icon leads to BooksActivity, and the started intent is reused to build it,
        // as if it had been launched from the prompt.
        DialogActivity prompt = Robolectric.buildActivity(DialogActivity.class).setup().get();
        prompt.findViewById(R.id.iv_icon).performClick();
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(BooksActivity.class.getName(), next.getComponent().getClassName());
        BooksActivity a = Robolectric.buildActivity(BooksActivity.class, next).setup().get();
        RecyclerView list = a.findViewById(R.id.bookMsg_recyclerView);
        // The homework list (type 4) brings back two items, after which the preload image is
        // hidden.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.prelod_iv).getVisibility());
        // The publish button opens BooksMessageActivity and finishes the list screen.
        a.findViewById(R.id.btn_setting).performClick();
        assertEquals(BooksMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private void headTeacherOf101() {
        // Makes the class 101 record the head-teacher class in MyApplication and stores it in the
        // teacher-course table next to a second record for class 102.
        TeacherCourse master = new TeacherCourse(null, "t1", "王芳", "s1", "c1", "语文", "g1", "一年级", "", "", "101", "一年级1班", "1", 1);
        MyApplication.setMasterClass(master);
        // DbUtils keeps the DAOs of the JVM's first application
        DbUtils.teacherCourseDao.deleteAll();
        // The deleteAll call first clears any rows that earlier tests left behind, so the table
        // holds exactly these two records.
        DbUtils.teacherCourseDao.insert(master);
        DbUtils.teacherCourseDao.insert(new TeacherCourse(null, "t1", "王芳", "s1", "c2", "数学", "g1", "一年级", "", "", "102", "一年级2班", "2", 0));
    }

    @Test
    public void classNoticeGoesToTheHeadTeachersClasses() throws Exception {
        headTeacherOf101();
        // Only 全部 and class 101 appear, so the 102 record is not among the classes offered.
        PublishMessageActivity a = Robolectric.buildActivity(PublishMessageActivity.class).setup().get();
        AdapterView<?> classes = a.findViewById(R.id.classgridview);
        // 全部 and the one class the teacher heads
        assertEquals(2, classes.getCount());
        // tv_publish checks the title, then the content, then the class, and each toast names the
        // first one that is missing.
        View publish = a.findViewById(R.id.tv_publish);
        publish.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_titile)).setText("家长会");
        publish.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_text)).setText("周六开家长会");
        publish.performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        // Position 1 is class 101.
        click(classes, 1);
        publish.performClick();
        // the stand-in answers ok only to type 3, class 101, this title and text, no files
        waitFor(() -> sendResult(a) != null);
        assertEquals("发送成功", sendResult(a));
    }

    @Test
    public void classNoticesListOnceWithThePublishButtonForHeadTeachersAndDelete() throws Exception {
        // Without a head-teacher class the publish button is invisible; after headTeacherOf101, a
        // newly built screen shows it.
        ClassMessageActivity plain = Robolectric.buildActivity(ClassMessageActivity.class).setup().get();
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.btn_setting).getVisibility());
        headTeacherOf101();
        ClassMessageActivity a = Robolectric.buildActivity(ClassMessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_setting).getVisibility());
        RecyclerView list = a.findViewById(R.id.claMsg_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // page 1 is asked for once: each notice shows once
        Thread.sleep(300);
        // After the first items arrive, 300 ms more and an idle give a second page-1 reply time to
        // land, so a count of 2 proves the page was loaded only once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // A height of 1600 lays out both rows.
        list.layout(0, 0, 480, 1600);
        // tv_detail opens MsgSendDetailActivity for that notice.
        list.getChildAt(0).findViewById(R.id.tv_detail).performClick();
        assertEquals(MsgSendDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // tv_cancle asks for confirmation in a dialog, tel_btn confirms, and the list drops to one
        // row.
        list.getChildAt(0).findViewById(R.id.tv_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tel_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Laid out again because the delete changed the rows; the one left is 春游.
        list.layout(0, 0, 480, 1600);
        assertEquals("春游", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        a.findViewById(R.id.btn_setting).performClick();
        assertEquals(PublishMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A drag up from y 400 to 100 over the refresh layout: load-more when the list is at its end. */
    static void pullUp(View refresh) {
        // All events share one timestamp; the 300-pixel move up at x 100 is what the refresh
        // layout reads as a pull.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void classNoticesLoadMoreAgainAfterTheScreenIsLeftAndResumed() throws Exception {
        // Teacher t2 gets one notice per page, so the count shows how many pages have been loaded.
        User user = new User();
        user.setMId("t2");
        MyApplication.setUser(user);
        ActivityController<ClassMessageActivity> screen = Robolectric.buildActivity(ClassMessageActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.claMsg_recyclerView);
        View refresh = screen.get().findViewById(R.id.claMsg_refreshLayout);
        // Page 1 gives one notice, and a pull up loads page 2, bringing the list to two.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // the two notices overflow the list: one drag scrolls to the end, the next is past page 2 (no more data)
        pullUp(refresh);
        // One more pull leaves the list at its end; the pull after that asks past page 2 and finds
        // no more data.
        assertFalse(list.canScrollVertically(1));
        pullUp(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        // back from another screen, page 1 is reloaded and page 2 can be pulled in again
        screen.pause().resume();
        // After pause and resume the list reloads page 1 alone (one item), and a pull loads page 2
        // again, so the paging starts over.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void inboxOpensAndMarksReadAndDeletesOnlyTheTickedNotices() throws Exception {
        // The inbox loads three notices, and row 0 is unread while row 1 is read.
        AddressDetailsActivity a = Robolectric.buildActivity(AddressDetailsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.ll_address_details);
        waitFor(() -> list.getCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_unread).getVisibility());
        // A tap on row 0 opens the detail screen and sends a mark-read request carrying msgId=11.
        click(list, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        waitFor(() -> log().contains("msgId=11"));
        assertTrue(log().contains("msgId=11"));

        // select-all only works in edit mode, and a tap there opens nothing
        a.findViewById(R.id.che_all).performClick();
        // che_all is clicked before edit mode is on. After tv_edit turns edit mode on, a tap on a
        // row starts nothing.
        a.findViewById(R.id.tv_edit).performClick();
        click(list, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Laid out again because edit mode changes the rows.
        list.layout(0, 0, 480, 1600);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_check)).performClick();
        ((CheckBox) list.getChildAt(2).findViewById(R.id.cb_check)).performClick();
        // Rows 0 and 2 are ticked, so the delete leaves only 教研活动 and posts msgIds 11,13 with a
        // comma after each id, type 1 and tid t1.
        a.findViewById(R.id.tv_delet).performClick();
        assertEquals(1, list.getCount());
        assertEquals("教研活动", ((com.zl.mapschoolteacher.bean.MessageSystemBean.MessagesBean) list.getItemAtPosition(0)).getTitle());
        waitFor(() -> log().contains("msgIds=11,13,"));
        assertTrue(log().contains("POST /message/delMsg.action {msgIds=11,13,, type=1, tid=t1}"));
    }

    @Test
    public void olderSchoolInboxMarksEveryNoticeRead() throws Exception {
        // This inbox loads two notices and hides its preload image once they arrive.
        SchoolDetailsActivity a = Robolectric.buildActivity(SchoolDetailsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.ll_address_details);
        waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, a.findViewById(R.id.prelod_iv).getVisibility());
        // Edit mode shows the bottom bar ll_dowe.
        a.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_dowe).getVisibility());
        // tv_all_reders marks every notice read in one post: msgIds 21,22, with no comma at the
        // end, type 2 and tid t1.
        a.findViewById(R.id.tv_all_reders).performClick();
        waitFor(() -> log().contains("msgIds=21,22"));
        assertTrue(log().contains("{msgIds=21,22, type=2, tid=t1}"));
    }
}
