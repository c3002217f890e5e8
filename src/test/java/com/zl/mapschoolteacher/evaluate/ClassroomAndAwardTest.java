package com.zl.mapschoolteacher.evaluate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.StandInServer;
import com.zl.mapschoolteacher.activity.ClassEvaluationActivity;
import com.zl.mapschoolteacher.activity.ClassRoomEvaluateActivity;
import com.zl.mapschoolteacher.activity.ModelEventActivity;
import com.zl.mapschoolteacher.activity.PingjiaSearchActivity;
import com.zl.mapschoolteacher.activity.StudentListActivity;
import com.zl.mapschoolteacher.activity.SyntheticalEvaluateActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.ClassRoomEvaLimitDialog;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Classroom evaluation of today's lessons; a model event's award and a comprehensive evaluation, with proof photos. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomAndAwardTest {
    // One server for the class: the app builds its URLs once.
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/evaluate/classroom.json");

    /**
     * Runs before every test, so each screen finds the signed-in teacher and class 101 that the
     * server's JSON is keyed to.
     */
    @Before
    public void start() throws Exception {
        User u = new User();
        u.setMId("t1");
        u.setUid("t1");
        u.setSchoolId("s1");
        // Sets the shared current user; the activities built below read it rather than taking a
        // user in their intents.
        MyApplication.setUser(u);
        TeacherCourse c = new TeacherCourse();
        c.setUserId("t1");
        c.setClassId("101");
        c.setClassName("一年级1班");
        // The master flag is set here and not in the query test's setup; the meaning of the value
        // is left to the app.
        c.setMaster(1);
        DbUtils.teacherCourseDao.insert(c);
    }

    /**
     * Walks the lesson list, then student picking capped by the server's limit, then the praise
     * screen, and ends with the success dialog.
     */
    @Test
    public void aLessonsBestStudentsArePraisedWithinTheLimit() throws Exception {
        ClassEvaluationActivity lessons = Robolectric.buildActivity(ClassEvaluationActivity.class).setup().get();
        ListView list = lessons.findViewById(R.id.listView);
        // The lesson list fills from the server, so the test waits until its adapter holds both
        // lessons.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("二", ((TextView) lessons.findViewById(R.id.num)).getText().toString());
        // The evaluated first lesson opens nothing; the third-period lesson opens its class's students
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(lessons).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        // The intent the lesson click started is replayed to build the student list, so any extras
        // set by the click reach it.
        StudentListActivity pick = Robolectric.buildActivity(StudentListActivity.class, shadowOf(lessons).getNextStartedActivity()).setup().get();
        RecyclerView cells = pick.findViewById(R.id.stuList_stuRecyclerView);
        waitFor(() -> cells.getAdapter().getItemCount() == 3);
        // The button shows picked over allowed, here 0 of 2 before any click.
        assertEquals("确定(0/2)", ((TextView) pick.findViewById(R.id.stuList_submitTv)).getText().toString());
        // Each cell call binds a new holder, so every click goes through the adapter's listener
        // for that position.
        for (int i = 0; i < 3; i++) cell(cells, i).performClick();
        // The third pick is over the server's limit of two: refused with the limit dialog
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClassRoomEvaLimitDialog);
        // After three clicks the count stays at 2/2, so the refused third pick was not counted.
        assertEquals("确定(2/2)", ((TextView) pick.findViewById(R.id.stuList_submitTv)).getText().toString());
        // Lets the limit dialog's queued work finish before submit is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.stuList_submitTv).performClick();

        ClassRoomEvaluateActivity praise = Robolectric.buildActivity(ClassRoomEvaluateActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        // The submit label carries the two picked students over from the list screen.
        assertEquals("提交(2)", ((TextView) praise.findViewById(R.id.ClaEva_submitTv)).getText().toString());
        praise.findViewById(R.id.ClaEva_submitTv).performClick();
        ok(praise, ConfirmDialog.class, R.id.confirm_ok_btn);
        // Success is shown only after the server answers, so the test polls for the dialog instead
        // of checking at once.
        waitFor(() -> shown(praise, SendSuccessDailog.class) != null);
        assertNotNull(shown(praise, SendSuccessDailog.class));
    }

    @Test
    public void aConfirmDialogRebuiltAfterRotationIsClosedSinceItsButtonsWouldDoNothing() throws Exception {
        // A controller, not the activity itself, is kept so that recreate can rebuild the screen
        // later.
        ActivityController<ClassRoomEvaluateActivity> praise = Robolectric.buildActivity(ClassRoomEvaluateActivity.class).setup();
        praise.get().findViewById(R.id.ClaEva_submitTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is a DialogFragment, so it is looked up through the fragment manager
        // and not through ShadowDialog.
        assertNotNull(shown(praise.get(), ConfirmDialog.class));
        // the restored dialog has lost the screen's ok listener
        praise.recreate();
        // Idles so the rebuilt activity can settle its restored fragments before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(praise.get(), ConfirmDialog.class));
    }

    @Test
    public void aStudentPickedAgainAfterTheClassReloadsIsAwardedOnce() throws Exception {
        // With this evaluation type, submitting the picks starts ModelEventActivity, as the test
        // goes on to show.
        StudentListActivity pick = Robolectric.buildActivity(StudentListActivity.class,
                new Intent().putExtra("evaluateType", HttpUrlConfig.MODEL_EVENT_EVALUATE)).setup().get();
        RecyclerView cells = pick.findViewById(R.id.stuList_stuRecyclerView);
        waitFor(() -> cells.getAdapter().getItemCount() == 3);
        cell(cells, 0).performClick();
        // the class picked again from the title: its list reloads with no student checked
        pick.findViewById(R.id.stuList_titleTv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_popup_list)).performItemClick(null, 0, 0);
        // Polls until the reload clears the picks, so the second click lands on an unchecked list.
        waitFor(() -> pick.getSelectStuCount() == 0);
        cell(cells, 0).performClick();
        pick.findViewById(R.id.stuList_submitTv).performClick();
        ModelEventActivity award = Robolectric.buildActivity(ModelEventActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        // A count of 1 rather than 2 shows the student picked before the reload was not kept
        // alongside the new pick.
        assertEquals("提交(1)", ((TextView) award.findViewById(R.id.modelEve_submitTv)).getText().toString());
    }

    @Test
    public void anAwardIsSentWithItsLevelDimensionDateAndProof() throws Exception {
        StudentListActivity pick = Robolectric.buildActivity(StudentListActivity.class,
                new Intent().putExtra("evaluateType", HttpUrlConfig.MODEL_EVENT_EVALUATE)).setup().get();
        RecyclerView cells = pick.findViewById(R.id.stuList_stuRecyclerView);
        waitFor(() -> cells.getAdapter().getItemCount() == 3);
        cell(cells, 0).performClick();
        pick.findViewById(R.id.stuList_submitTv).performClick();
        ModelEventActivity award = Robolectric.buildActivity(ModelEventActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        assertEquals("提交(1)", ((TextView) award.findViewById(R.id.modelEve_submitTv)).getText().toString());

        ((EditText) award.findViewById(R.id.modelEve_activeNameEt)).setText("朗诵比赛");
        ((EditText) award.findViewById(R.id.modelEve_conductCompEt)).setText("区教育局");
        // Each choice click is followed by idling the main looper, so its view updates run before
        // the next click.
        award.findViewById(R.id.modelEve_countyLevelTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        award.findViewById(R.id.modelEve_zhTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        award.findViewById(R.id.modelEve_winAwardDateRl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is shown as 05 in the expected text below.
        date.updateDate(2024, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-20", ((TextView) award.findViewById(R.id.modelEve_winAwardDateTv)).getText().toString());

        RecyclerView photos = award.findViewById(R.id.modelEve_ImgRecyclerView);
        // View type 1 is the layout that holds iv_add. It is bound at position 0 to give the
        // add-photo slot.
        RecyclerView.ViewHolder add = photos.getAdapter().createViewHolder(photos, 1);
        photos.getAdapter().bindViewHolder(add, 0);
        add.itemView.findViewById(R.id.iv_add).performClick();
        // Opens the source dialog through the add button just clicked and answers the picker with
        // one real image file.
        pickPhoto(award, "proof.png");

        award.findViewById(R.id.modelEve_submitTv).performClick();
        // Submitting asks first; only the ok button of the confirm dialog sends the award.
        ok(award, ConfirmDialog.class, R.id.confirm_ok_btn);
        waitFor(() -> shown(award, SendSuccessDailog.class) != null);
        assertNotNull(shown(award, SendSuccessDailog.class));
    }

    @Test
    public void theHomeSearchsComprehensiveEvaluationAddsAStudentAndKeepsTheRemark() throws Exception {
        // The home page's search box, as MainFragment opens it: 评价 opens the comprehensive evaluation
        PingjiaSearchActivity search = Robolectric.buildActivity(PingjiaSearchActivity.class,
                new Intent().putExtra("result", false)).setup().get();
        ListView found = search.findViewById(R.id.search_listView);
        ((EditText) search.findViewById(R.id.filter_edit)).setText("李明");
        // The search results adapter is set only once the server answers the typed name, so null
        // means no answer yet.
        waitFor(() -> found.getAdapter() != null);
        // The row view is built straight from the adapter, so its grade button works without the
        // list being laid out.
        found.getAdapter().getView(0, null, found).findViewById(R.id.btn_grade).performClick();
        SyntheticalEvaluateActivity eva = Robolectric.buildActivity(SyntheticalEvaluateActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("提交(1)", ((TextView) eva.findViewById(R.id.SynthEva_submitTv)).getText().toString());

        eva.findViewById(R.id.SynthEva_addStuLl).performClick();
        // This intent is kept because receiveResult below must be given the same request intent to
        // route the result back.
        Intent list = shadowOf(eva).getNextStartedActivity();
        StudentListActivity pick = Robolectric.buildActivity(StudentListActivity.class, list).setup().get();
        RecyclerView cells = pick.findViewById(R.id.stuList_stuRecyclerView);
        waitFor(() -> cells.getAdapter().getItemCount() == 3);
        cell(cells, 1).performClick();
        pick.findViewById(R.id.stuList_submitTv).performClick();
        // Hands the list screen's result intent to the evaluation screen as its activity result.
        shadowOf(eva).receiveResult(list, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The submit count goes from 1 to 2 as the returned student is added to the one from the
        // search.
        assertEquals("提交(2)", ((TextView) eva.findViewById(R.id.SynthEva_submitTv)).getText().toString());

        ((EditText) eva.findViewById(R.id.remark_et)).setText("按时完成值日");
        RecyclerView photos = eva.findViewById(R.id.SynthEva_ImgRecyclerView);
        RecyclerView.ViewHolder add = photos.getAdapter().createViewHolder(photos, 1);
        photos.getAdapter().bindViewHolder(add, 0);
        // Here the whole add cell is clicked, not an iv_add child as on the award screen.
        add.itemView.performClick();
        pickPhoto(eva, "proof2.png");
        shadowOf(Looper.getMainLooper()).idle();
        eva.findViewById(R.id.SynthEva_submitTv).performClick();
        ok(eva, ConfirmDialog.class, R.id.confirm_ok_btn);
        waitFor(() -> shown(eva, SendSuccessDailog.class) != null);
        assertNotNull(shown(eva, SendSuccessDailog.class));
        // After a successful send the remark is expected in the config preferences under
        // remarkRecord_1000. The saved text holds a bar followed by the remark.
        assertTrue(eva.getSharedPreferences("config", 0).getString("remarkRecord_1000", "").contains("|按时完成值日"));
    }

    /** The photo source dialog's "from the phone", and the picker's answer with one new picture. */
    private static void pickPhoto(FragmentActivity a, String name) throws Exception {
        // Picks the phone-photos option. This starts the picker activity that the result below
        // answers.
        ok(a, SelectImageTypeDialog.class, R.id.select_image_photo_tv);
        // A real PNG is written because the screen is handed a file path and may read the image
        // from it.
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(f.getAbsolutePath());
        // Replies to whichever activity was started last, which is assumed to be the picker opened
        // above.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
    }

    /**
     * Binds a fresh view-type-0 holder at the position and returns its root layout, the view
     * carrying the click listener. The holder is not attached to the RecyclerView.
     */
    private static android.view.View cell(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, position);
        return h.itemView.findViewById(R.id.stuChoiseListItem_rootRl);
    }

    /**
     * Returns the first fragment of the type whose dialog is currently showing, or null when there
     * is none.
     */
    private static DialogFragment shown(FragmentActivity a, Class<? extends DialogFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Idles first so a dialog shown by the last click is committed and found. It idles again after
     * the button so the button's effects run. If no such dialog is showing, shown returns null and
     * this fails with a NullPointerException.
     */
    private static void ok(FragmentActivity a, Class<? extends DialogFragment> type, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = shown(a, type).getDialog();
        d.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks up to 300 times at 20 ms apart, about 6 seconds, idling the main looper between
     * checks so posted network callbacks run. It returns quietly on timeout, which leaves the
     * caller's assertion to report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
