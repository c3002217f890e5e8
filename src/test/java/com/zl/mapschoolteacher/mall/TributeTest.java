/*
 * Exercises the gift screens against a class-wide server fed from tributes.json. It covers the
 * popup leading to the received-gift list, the detail screen that marks a gift read, deletion
 * behind a confirm dialog, the empty state for a teacher with no gifts, and the class ranking
 * board. login and course set up the user and the database for each test. open, row and waitFor
 * wait for data and force a layout so that RecyclerView rows exist.
 */
package com.zl.mapschoolteacher.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.StandInServer;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tributes: the gift popup, the received-gift records (detail, delete) and the class board. */
@RunWith(RobolectricTestRunner.class)
public class TributeTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/mall/tributes.json");

    /** ButterKnife re-enables clicks by a post that a test's end drops; the next test starts enabled. */
    @Before
    public void enableClicks() throws Exception {
        // The flag is a private static field, so it is set by reflection with a null receiver.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Test
    public void giftPopupOpensRecordsAndAReadDetailMarksTheRowRead() throws Exception {
        login("t1");
        // The total extra, 3, appears in the popup's text.
        Intent popup = new Intent(RuntimeEnvironment.getApplication(), TributeRecordDialogActivity.class).putExtra("total", "3");
        TributeRecordDialogActivity dialog = Robolectric.buildActivity(TributeRecordDialogActivity.class, popup).setup().get();
        assertTrue(text(dialog, R.id.tributeDia_tipContentTv).contains("新收到的3个鲜花"));
        // Tapping the content starts the record list and finishes the popup.
        dialog.findViewById(R.id.tributeDia_contentLl).performClick();
        assertTrue(dialog.isFinishing());

        // open checks that the started intent targets TributeRecordActivity and waits until it
        // shows two rows.
        TributeRecordActivity records = open(shadowOf(dialog).getNextStartedActivity(), TributeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.tributeRecord_recyclerView);
        View unread = row(list, 0), read = row(list, 1);
        // Unread rows show the unread mark and hide delete; read rows show delete.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.giftR_noReadIv).getVisibility());
        assertEquals(View.GONE, unread.findViewById(R.id.giftR_flowerDelTv).getVisibility());
        assertEquals(View.VISIBLE, read.findViewById(R.id.giftR_flowerDelTv).getVisibility());
        // A long gift name is cut short and ends in an ellipsis.
        assertEquals("一束特别特别特别漂亮...", text(read, R.id.giftR_flowerNameTv));

        // Opening an unread gift starts the detail screen for a result, with REQUESTCODE as the
        // request code.
        unread.performClick();
        ShadowActivity.IntentForResult detailIntent = shadowOf(records).getNextStartedActivityForResult();
        assertEquals(TributeRecordActivity.REQUESTCODE, detailIntent.requestCode);
        GiftRecordDialogActivity detail = Robolectric.buildActivity(GiftRecordDialogActivity.class, detailIntent.intent).setup().get();
        assertEquals("李明(爸爸)", text(detail, R.id.giftRecordDia_fromNameTv));
        detail.findViewById(R.id.giftRecordDia_closeV).performClick();
        // Returning the detail's result marks row 0 read: the mark hides and delete appears.
        shadowOf(records).receiveResult(detailIntent.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.giftR_noReadIv).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.giftR_flowerDelTv).getVisibility());
    }

    @Test
    public void deleteAsksFirstThenDeletesAndReloads() throws Exception {
        login("t1");
        TributeRecordActivity records = open(new Intent(RuntimeEnvironment.getApplication(), TributeRecordActivity.class), TributeRecordActivity.class);
        // Delete on the read row opens a dialog, and btn_ok confirms the delete.
        row(records.<RecyclerView>findViewById(R.id.tributeRecord_recyclerView), 1).findViewById(R.id.giftR_flowerDelTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "已删除！".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = records.findViewById(R.id.tributeRecord_recyclerView);
        // This waitFor asserts, so the reloaded list must reach two rows in time.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noGiftsShowsTheEmptyState() throws Exception {
        // t2 has no gifts in the served data, so the empty-state include is shown with its text.
        login("t2");
        TributeRecordActivity records = Robolectric.buildActivity(TributeRecordActivity.class).setup().get();
        waitFor(() -> records.findViewById(R.id.dataStateIld).getVisibility() == View.VISIBLE);
        assertTrue(text(records, R.id.dataStateTv).startsWith("记录空空"));
    }

    @Test
    public void boardFillsThePodiumAndAnotherClassReplacesIt() throws Exception {
        login("t1");
        // Two courses for t1 fill the class drop-down; the board starts with the first.
        course("101", "一年级1班");
        course("102", "一年级2班");
        TributeListActivity board = Robolectric.buildActivity(TributeListActivity.class).setup().get();
        // The podium fills from the ranking reply, and the one remaining entry goes to the list
        // below it.
        waitFor(() -> "李建国".equals(text(board, R.id.headLayout_firstNameTv)));
        assertEquals("孙丽", text(board, R.id.headLayout_secondNameTv));
        assertEquals("12.35", text(board, R.id.headLayout_thirdMailiValTv));
        RecyclerView rest = board.findViewById(R.id.giftHouseIndex_recyclerView);
        assertEquals(1, rest.getAdapter().getItemCount());

        // The class choice opens as a popup window, which is reached through popupView.
        board.findViewById(R.id.choiseClass).performClick();
        ListView rows = (ListView) popupView(R.id.dropDown_listView);
        assertEquals("一年级2班", ((TextView) rows.getAdapter().getView(1, null, rows)).getText().toString());
        // Choosing the second class clears the list at once; the reply for it then replaces the
        // podium, and 无 marks an empty second place.
        rows.performItemClick(null, 1, 1);
        assertEquals(0, rest.getAdapter().getItemCount());
        waitFor(() -> "刘强".equals(text(board, R.id.headLayout_firstNameTv)));
        assertEquals("无", text(board, R.id.headLayout_secondNameTv));
        assertEquals(0, rest.getAdapter().getItemCount());
    }

    private static void login(String id) {
        User user = new User();
        user.setMId(id);
        user.setUserName("王老师");
        MyApplication.setUser(user);
    }

    private static void course(String classId, String className) {
        TeacherCourse course = new TeacherCourse();
        course.setUserId("t1");
        course.setClassId(classId);
        course.setClassName(className);
        MyApplication.getDaoSession().getTeacherCourseDao().insert(course);
    }

    /**
     * Fails if the intent targets another class, then waits until the record list has two rows.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.tributeRecord_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return activity;
    }

    /** A view of the shown popup windows, found as the window manager holds them. */
    @SuppressWarnings("unchecked")
    private static View popupView(int id) throws Exception {
        // WindowManagerGlobal keeps every attached root view in mViews; the first shown root that
        // contains the id is the popup's content.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (java.util.List<View>) views.get(global)) {
            if (root.isShown() && root.findViewById(id) != null) return root.findViewById(id);
        }
        throw new AssertionError("no popup");
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its holders; without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Up to 100 tries, 50 ms apart, idling the looper each time, then asserts, so a timeout fails
     * with "timed out".
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }
}
