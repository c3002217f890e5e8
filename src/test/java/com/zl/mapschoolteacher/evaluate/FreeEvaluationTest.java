/*
 * Drives the teacher's evaluation screens under Robolectric against one class-wide HTTP server fed
 * from free.json, and checks what reaches that server and what is kept in preferences. Each test
 * builds an activity, clicks through it, passes its next started intent to the following activity,
 * and returns that activity's result with receiveResult, so the order of build, click and
 * receiveResult follows the app's own navigation. System.out is captured for each test because the
 * server prints every request. waitFor idles the main looper while background replies arrive, and
 * shown and ok find and press buttons in DialogFragments.
 */
package com.zl.mapschoolteacher.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.StandInServer;
import com.zl.mapschoolteacher.activity.AddScoreKindActivity;
import com.zl.mapschoolteacher.activity.ClassListActivity;
import com.zl.mapschoolteacher.activity.ClassListEditActivity;
import com.zl.mapschoolteacher.activity.CommonTotalActivity;
import com.zl.mapschoolteacher.activity.EvaluateStudentActivity;
import com.zl.mapschoolteacher.activity.PingjiaSearchActivity;
import com.zl.mapschoolteacher.activity.StudentChoiseActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.GoOnEvaluateDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free evaluation: students picked, a tag, stars, a remark and photos sent; the older screen's class list and removal. */
@RunWith(RobolectricTestRunner.class)
public class FreeEvaluationTest {
    // One server for the class: the app builds its URLs once.
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/evaluate/free.json");
    /**
     * Collects everything printed during a test; the first test reads the upload and save requests
     * back out of it.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Holds the real System.out so restore can put it back; otherwise later tests' output would go
     * into this buffer.
     */
    private PrintStream out;

    @Before
    public void start() throws Exception {
        // The stand-in prints each request; the tests read what was sent from that log.
        out = System.out;
        // Autoflush together with UTF-8 makes the Chinese request bodies readable through
        // log.toString("UTF-8") as soon as they are printed.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        // Teacher id t1 is the suffix of the preference keys checked later, such as goon_evl_t1
        // and goon_score_t1.
        User u = new User();
        u.setMId("t1");
        u.setUid("t1");
        u.setSchoolId("s1");
        MyApplication.setUser(u);
        // One course for class 101 with master set, inserted into the local database so the
        // chooser and class list have a class to load students for.
        TeacherCourse c = new TeacherCourse();
        c.setUserId("t1");
        c.setClassId("101");
        c.setClassName("一年级1班");
        c.setMaster(1);
        DbUtils.teacherCourseDao.insert(c);
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    @Test
    public void studentsTagStarsRemarkAndPhotoAreSent() throws Exception {
        // The evaluate extra puts the chooser in the mode that starts EvaluateStudentActivity on
        // submit.
        StudentChoiseActivity choose = Robolectric.buildActivity(StudentChoiseActivity.class, new Intent().putExtra("evaluate", true)).setup().get();
        RecyclerView groups = choose.findViewById(R.id.stuChoise_stuRecyclerView);
        // The grouped list fills asynchronously from the server reply; the test expects two groups
        // before selecting.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        choose.findViewById(R.id.stuChoise_selectAllTv).performClick();
        // ButterKnife's click listeners take the next click once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // Submit starts the evaluation screen, and its intent carries the chosen students into the
        // activity built next.
        choose.findViewById(R.id.stuChoise_submitTv).performClick();
        EvaluateStudentActivity eva = Robolectric.buildActivity(EvaluateStudentActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        // The submit label counts the chosen students, so selecting all of them gives 提交(2).
        assertEquals("提交(2)", text(eva, R.id.submit));

        // The tag picker, by star category
        eva.findViewById(R.id.right_image).performClick();
        // Kept so that receiveResult can match the picker's result to this request.
        Intent pick = shadowOf(eva).getNextStartedActivity();
        AddScoreKindActivity kinds = Robolectric.buildActivity(AddScoreKindActivity.class, pick).setup().get();
        // Tags are downloaded and stored in the local database in the background; picking before
        // any are stored would show empty groups.
        waitFor(() -> DbUtils.getAllTags().size() > 0);
        kinds.findViewById(R.id.meide_tv).performClick();
        ListView tagGroups = kinds.findViewById(R.id.tags_listview);
        // Grid and list item views are built straight from their adapters, because nothing is laid
        // out in the test.
        GridView grid = tagGroups.getAdapter().getView(0, null, tagGroups).findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv1).performClick();
        // Delivers the picker's result intent to the evaluation screen as if the picker had
        // finished.
        shadowOf(eva).receiveResult(pick, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());
        assertEquals("乐于助人", text(eva, R.id.label_et));
        // The first star value is filled in; the chip "+2" replaces it
        assertEquals("1", text(eva, R.id.add_score_et));
        RecyclerView points = eva.findViewById(R.id.point_view);
        assertEquals(4, points.getAdapter().getItemCount());
        // A holder of view type 0 is created and bound by hand to position 1, the chip whose click
        // sets the score to 2.
        RecyclerView.ViewHolder chip = points.getAdapter().createViewHolder(points, 0);
        points.getAdapter().bindViewHolder(chip, 1);
        chip.itemView.findViewById(R.id.score).performClick();
        assertEquals("2", text(eva, R.id.add_score_et));

        // A photo from the picker: the "add" cell, then "from the phone"
        RecyclerView photos = eva.findViewById(R.id.image_recycler);
        // View type 1 bound at position 0 is the add cell whose click opens SelectImageTypeDialog.
        RecyclerView.ViewHolder add = photos.getAdapter().createViewHolder(photos, 1);
        photos.getAdapter().bindViewHolder(add, 0);
        add.itemView.performClick();
        // Picks the option that starts the phone's photo picker; its result is faked on the next
        // line.
        ok(eva, SelectImageTypeDialog.class, R.id.select_image_photo_tv);
        // SELECTED_PHOTOS carries absolute file paths, and photo writes a real PNG so the app can
        // read and compress it.
        shadowOf(eva).receiveResult(shadowOf(eva).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photo("a.png")));
        ((EditText) eva.findViewById(R.id.remark_et)).setText("主动帮助同学");
        eva.findViewById(R.id.submit).performClick();
        // Submit only asks for confirmation; nothing is sent until the confirm button is pressed.
        ok(eva, ConfirmDialog.class, R.id.confirm_ok_btn);
        // The success dialog appears only after the replies to the upload and the save have been
        // handled.
        waitFor(() -> shown(eva, SendSuccessDailog.class) != null);
        assertNotNull(shown(eva, SendSuccessDailog.class));
        String sent = log.toString("UTF-8");
        // The files request must carry both a path and a thumbnail.
        assertTrue(sent, sent.contains("files {path=") && sent.contains("thumb="));
        // Checks only the text from the save request onward. If no save request was logged,
        // indexOf gives -1 and substring throws, which fails the test.
        String save = sent.substring(sent.indexOf("POST /evalua/save.action"));
        // The save must send pic and thumb as upload/ paths ending in _origin.jpg and _thumb.jpg.
        assertTrue(save, save.matches("(?s).*pic=upload/\\S+_origin.jpg.*") && save.matches("(?s).*thumb=upload/\\S+_thumb.jpg.*"));
        // Kept for "continue evaluating" under the teacher's id, and the remark joins the tag's history
        assertTrue(SPUtils.getString(eva, "goon_evl_t1", "").contains("乐于助人"));
        assertEquals("2", SPUtils.getString(eva, "goon_score_t1", ""));
        // Remarks are kept in the config preferences, each followed by a | separator.
        assertTrue(eva.getSharedPreferences("config", 0).getString("remark_record_1", "").contains("主动帮助同学|"));
    }

    @Test
    public void olderScreenPicksFromTheClassListRemovesOneAndGoesOn() throws Exception {
        // A tag built locally with points 1,2,3,0, so this screen needs no tag download.
        QuotaTags tag = tag(1L, "乐于助人", "1,2,3,0");
        CommonTotalActivity total = Robolectric.buildActivity(CommonTotalActivity.class,
                new Intent().putExtra("classId", -1).putExtra("tag", tag)).setup().get();
        // add_layout opens the class list for picking students, and pick is kept to match its
        // result.
        total.findViewById(R.id.add_layout).performClick();
        Intent pick = shadowOf(total).getNextStartedActivity();
        ClassListActivity classList = Robolectric.buildActivity(ClassListActivity.class, pick).setup().get();
        ListView rows = classList.findViewById(R.id.country_lvcountry);
        // Waits until the class list shows both students loaded from the server.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // Select all, then tv_ok sets the result intent that is delivered back to the total
        // screen.
        classList.findViewById(R.id.tv_all).performClick();
        classList.findViewById(R.id.tv_ok).performClick();
        shadowOf(total).receiveResult(pick, Activity.RESULT_OK, shadowOf(classList).getResultIntent());
        assertEquals("提交(2)", text(total, R.id.submit));

        // Removal: 赵雪 ticked and deleted by id
        total.findViewById(R.id.remove_layout).performClick();
        // The edit screen receives the two students currently chosen.
        Intent edit = shadowOf(total).getNextStartedActivity();
        ClassListEditActivity editor = Robolectric.buildActivity(ClassListEditActivity.class, edit).setup().get();
        RecyclerView cells = editor.findViewById(R.id.stuEdit_RecyclerView);
        // Position 1 is bound by hand to reach the second student's cell and confirm that it is
        // the one to remove.
        RecyclerView.ViewHolder cell = cells.getAdapter().createViewHolder(cells, 0);
        cells.getAdapter().bindViewHolder(cell, 1);
        assertEquals("赵雪", ((TextView) cell.itemView.findViewById(R.id.stuChoiseListItem_nameTv)).getText().toString());
        // The click ticks the cell; tv_ok then asks for confirmation through ConfirmDialog before
        // setting the result.
        cell.itemView.performClick();
        editor.findViewById(R.id.tv_ok).performClick();
        ok(editor, ConfirmDialog.class, R.id.confirm_ok_btn);
        shadowOf(total).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("提交(1)", text(total, R.id.submit));

        ((EditText) total.findViewById(R.id.remark_et)).setText("热心集体");
        // On this screen a successful send shows GoOnEvaluateDialog instead of a success dialog.
        total.findViewById(R.id.submit).performClick();
        waitFor(() -> shown(total, GoOnEvaluateDialog.class) != null);
        // Going on clears the chosen students, giving 提交(0), and keeps the remark under
        // goon_content_t1.
        ok(total, GoOnEvaluateDialog.class, R.id.go_on_evaluate_btn);
        assertEquals("提交(0)", text(total, R.id.submit));
        assertEquals("热心集体", SPUtils.getString(total, "goon_content_t1", ""));
    }

    @Test
    public void searchNeedsTwoCharactersAndAddsAStudentOnce() throws Exception {
        // Starts with one student, 赵雪, passed directly in the all extra.
        EvaluateStudentActivity eva = evaluate(student("st2", "赵雪"));
        eva.findViewById(R.id.search_layout).performClick();
        Intent find = shadowOf(eva).getNextStartedActivity();
        PingjiaSearchActivity search = Robolectric.buildActivity(PingjiaSearchActivity.class, find).setup().get();
        ListView found = search.findViewById(R.id.search_listView);
        ((EditText) search.findViewById(R.id.filter_edit)).setText("李");
        // Idling runs anything the text change posted before the visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, found.getVisibility());
        ((EditText) search.findViewById(R.id.filter_edit)).setText("李明");
        waitFor(() -> found.getAdapter() != null);
        // btn_grade on the first hit sets the search screen's result to that student.
        found.getAdapter().getView(0, null, found).findViewById(R.id.btn_grade).performClick();
        Intent picked = shadowOf(search).getResultIntent();
        // The same result is delivered twice but the student is added once, so one original plus
        // one found gives 提交(2) and two grid cells.
        shadowOf(eva).receiveResult(find, Activity.RESULT_OK, picked);
        shadowOf(eva).receiveResult(find, Activity.RESULT_OK, picked);
        assertEquals("提交(2)", text(eva, R.id.submit));
        assertEquals(2, ((GridView) eva.findViewById(R.id.student_gridView)).getAdapter().getCount());
    }

    @Test
    public void criticismHidesTheStarsAndSendsNone() throws Exception {
        EvaluateStudentActivity eva = evaluate(student("st2", "赵雪"));
        // The picker is skipped: a criticism tag with points 0 is returned directly.
        eva.findViewById(R.id.right_image).performClick();
        shadowOf(eva).receiveResult(shadowOf(eva).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("tag", tag(7L, "批评提醒", "0")));
        // Such a tag hides the star row, and the send still succeeds without a score.
        assertEquals(View.GONE, eva.findViewById(R.id.starValueLl).getVisibility());
        ((EditText) eva.findViewById(R.id.remark_et)).setText("上课讲话");
        eva.findViewById(R.id.submit).performClick();
        ok(eva, ConfirmDialog.class, R.id.confirm_ok_btn);
        waitFor(() -> shown(eva, SendSuccessDailog.class) != null);
        assertNotNull(shown(eva, SendSuccessDailog.class));
    }

    /**
     * Opens EvaluateStudentActivity directly, skipping the chooser, with the given students as a
     * serializable ArrayList under all.
     */
    private EvaluateStudentActivity evaluate(StudentsBean... students) {
        ArrayList<StudentsBean> all = new ArrayList<>();
        for (StudentsBean s : students) all.add(s);
        return Robolectric.buildActivity(EvaluateStudentActivity.class, new Intent().putExtra("all", all)).setup().get();
    }

    private static StudentsBean student(String id, String name) {
        StudentsBean s = new StudentsBean();
        s.setmId(id);
        s.setStudentName(name);
        return s;
    }

    /**
     * Builds a QuotaTags with an id and a comma-separated points list, the form in which the
     * screens read the score choices.
     */
    private static QuotaTags tag(long id, String name, String points) {
        QuotaTags t = new QuotaTags(id);
        t.setTagName(name);
        t.setPoint(points);
        return t;
    }

    /**
     * Writes an 8x8 PNG to the temp directory and returns its path in a one-element list, the form
     * SELECTED_PHOTOS expects; a second call with the same name overwrites the file.
     */
    private static ArrayList<String> photo(String name) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(f.getAbsolutePath());
        return list;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the given type whose dialog exists and is showing, or null.
     * Fragments that are added but not yet showing are skipped.
     */
    private static DialogFragment shown(FragmentActivity a, Class<? extends DialogFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Idles first so that a posted dialog show has run, then clicks and idles again so the click's
     * posted work finishes. If no such dialog is showing, shown returns null and this throws
     * NullPointerException.
     */
    private static void ok(FragmentActivity a, Class<? extends DialogFragment> type, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        shown(a, type).getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s), idling the main looper each time so that
     * callbacks posted from network threads run. It returns quietly on timeout, which leaves the
     * next assertion to report the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
