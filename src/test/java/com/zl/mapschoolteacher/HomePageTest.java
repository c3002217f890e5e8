/*
 * Runs MainActivity's home page and EveryDayTaskActivity against a StandInServer fed from
 * home.json, with the reply chosen by the signed-in user id (t1, t2 or t3). signIn stores the id
 * on the application's User and in the userid preference. settle then gives background replies
 * about one second to arrive while draining the main looper. Tests check banners, tiles, the
 * unread-gift launch, a custom-tag tile, the end-of-term prompt with its no-more-tip choice,
 * today's tasks, and that replies arriving after destroy start nothing.
 */
package com.zl.mapschoolteacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zl.mapschoolteacher.activity.ClassEvaluationActivity;
import com.zl.mapschoolteacher.activity.EvaluateStudentActivity;
import com.zl.mapschoolteacher.activity.EveryDayTaskActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.WebActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.fragment.MainFragment;
import com.zl.mapschoolteacher.mall.TributeRecordDialogActivity;
import com.zl.mapschoolteacher.utils.SPUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's home page and today's tasks, against the school server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/home/home.json");

    /**
     * Sets mId and uid to the same value and also writes it under the "userid" key, so code
     * reading either source sees the same teacher.
     */
    private static void signIn(String uid) {
        User user = new User();
        user.setMId(uid);
        user.setUid(uid);
        MyApplication.setUser(user);
        SPUtils.setString(RuntimeEnvironment.getApplication(), "userid", uid);
    }

    /**
     * Ten rounds of a 100 ms sleep plus a main-looper idle: replies handled on other threads post
     * to the main looper, and each idle runs whatever has been posted so far.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each call consumes one recorded intent and returns null when none is left, so the order of
     * calls matters.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheBannersTilesAndUnreadGiftsAndABannerOpensItsPage() throws Exception {
        signIn("t1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The first started activity is the gift dialog launched by the unread-gift reply, and its
        // "total" extra "2" is the unread count.
        Intent gifts = next(main);
        assertEquals(TributeRecordDialogActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("2", gifts.getStringExtra("total"));

        ViewPager banners = main.findViewById(R.id.ad_view);
        assertEquals(2, banners.getAdapter().getCount());
        GridView more = main.findViewById(R.id.gridViewMore);
        // Eight tiles for t1, where index 7 is the home activity's tile "读书月".
        assertEquals(8, more.getCount());
        assertEquals("读书月", ((MainFragment.HomeItem) more.getAdapter().getItem(7)).name);

        // Tapping the first banner page should open WebActivity titled after that banner.
        banners.getChildAt(0).performClick();
        Intent page = next(main);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("家校共育周", page.getStringExtra("title"));

        // With a custom tag stored, the activity's tile still opens only the activity's page.
        QuotaTags tag = new QuotaTags(7L);
        tag.setTagName("乐于助人");
        SPUtils.setString(main, "key2", JSON.toJSONString(tag));
        // The tap must start exactly one WebActivity for the reading page; the assertNull below
        // checks that no second intent, such as an evaluation screen, was also started.
        more.performItemClick(null, 7, 7);
        Intent reading = next(main);
        assertEquals(WebActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("读书月", reading.getStringExtra("title"));
        assertEquals("http://127.0.0.1:1/read.html", reading.getStringExtra("url"));
        assertNull(next(main));
    }

    @Test
    public void repliesArrivingAfterTheHomePageIsGoneOpenNothing() throws Exception {
        signIn("t3"); // no banners for t3; the unread-gift reply takes 3 seconds
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The activity is torn down before the 3 s reply arrives. The 2.5 s sleep plus settle's 1
        // s, 3.5 s in all, outlasts that reply, so anything it triggers runs after destroy and
        // must start nothing.
        controller.pause().stop().destroy();
        Thread.sleep(2500);
        settle();
        assertNull(next(main));
    }

    @Test
    public void withoutAHomeActivityANinthTileDoesNothingAndTheCustomTagTileOpensEvaluation() throws Exception {
        signIn("t2");
        QuotaTags tag = new QuotaTags(7L);
        tag.setTagName("乐于助人");
        // The tag goes into the DAO before the activity is built, so the custom-tag picker can
        // list it.
        MyApplication.getDaoSession().getQuotaTagsDao().insertOrReplace(tag);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        GridView more = main.findViewById(R.id.gridViewMore);
        // Nine tiles for t2, and the ninth one (index 8) is the placeholder "敬请期待", whose tap
        // starts nothing.
        assertEquals(9, more.getAdapter().getCount());
        assertEquals("敬请期待", ((MainFragment.HomeItem) more.getAdapter().getItem(8)).name);
        more.performItemClick(null, 8, 8);
        assertNull(next(main));

        // A long press on index 7 opens a DialogFragment tagged "12". The idle lets the fragment
        // transaction commit before the lookup, and picking row 0 renames tile 7 to the chosen
        // tag.
        more.getOnItemLongClickListener().onItemLongClick(more, null, 7, 7);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("12");
        ListView tags = picker.getDialog().findViewById(R.id.custom_tag_list);
        tags.performItemClick(null, 0, 0);
        assertEquals("乐于助人", ((MainFragment.HomeItem) more.getAdapter().getItem(7)).name);

        more.performItemClick(null, 7, 7);
        Intent evaluate = next(main);
        assertEquals(EvaluateStudentActivity.class.getName(), evaluate.getComponent().getClassName());
        // The renamed tile now passes the QuotaTags object as the serializable "tag" extra.
        assertEquals("乐于助人", ((QuotaTags) evaluate.getSerializableExtra("tag")).getTagName());
    }

    @Test
    public void theEndOfTermPromptShowsOnceTheModuleIsOnAndCancelWithNoMoreTipSilencesIt() throws Exception {
        signIn("t1");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(); // the teacher's modules are in now
        // This second build relies on state left by the first and shows termSum and the prompt
        // without waiting on the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.termSum).getVisibility());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((CheckBox) prompt.findViewById(R.id.no_more_tip_check)).setChecked(true);
        // Cancelling with the box checked dismisses the dialog. The third build opens no new
        // dialog, so the latest dialog is still this one.
        prompt.findViewById(R.id.no_more_tip_cancel).performClick();
        assertTrue(!prompt.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void todaysTasksListTheTasksAndATaskOpensItsScreen() throws Exception {
        signIn("t1");
        EveryDayTaskActivity tasks = Robolectric.buildActivity(EveryDayTaskActivity.class).setup().get();
        settle();
        ListView list = tasks.findViewById(R.id.listView);
        // t1 has two tasks, so the empty label reads "" and the grid has 14 cells. Row 0 opens
        // ClassEvaluationActivity, and row 1 returns to MainActivity with page "msg".
        assertEquals(2, list.getCount());
        assertEquals("", ((TextView) tasks.findViewById(R.id.empty)).getText().toString());
        assertEquals(14, ((GridView) tasks.findViewById(R.id.gridview)).getCount());

        list.performItemClick(null, 0, 0);
        assertEquals(ClassEvaluationActivity.class.getName(), next(tasks).getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        Intent msg = next(tasks);
        assertEquals(MainActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals("msg", msg.getStringExtra("page"));
    }

    @Test
    public void noTasksTodaySaysSo() throws Exception {
        // t2 has no tasks, so the list is empty and the empty label carries the no-task text.
        signIn("t2");
        EveryDayTaskActivity tasks = Robolectric.buildActivity(EveryDayTaskActivity.class).setup().get();
        settle();
        assertEquals(0, ((ListView) tasks.findViewById(R.id.listView)).getCount());
        assertEquals("您今天无任务！", ((TextView) tasks.findViewById(R.id.empty)).getText().toString());
    }
}
