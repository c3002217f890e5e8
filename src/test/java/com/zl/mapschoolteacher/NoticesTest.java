/*
 * Drives the notice screens under Robolectric against a local JSON-backed server that runs once
 * for the whole class. Before each test a teacher with mId t1 is put into MyApplication. Each test
 * builds an activity and lets its network replies land, either by polling with waitFor or by
 * sleeping a fixed time with settle. It then reads the views, the next started intent, the latest
 * toast or the activity's preferences. Both helpers sleep and then idle the main Looper, because
 * under Robolectric callbacks posted there run only when the Looper is idled.
 */
package com.zl.mapschoolteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.activity.CircleMessage;
import com.zl.mapschoolteacher.activity.MessageDetailsActivity;
import com.zl.mapschoolteacher.activity.MsgSendDetailActivity;
import com.zl.mapschoolteacher.activity.SchoolInfoActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MessageSystemBean;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.bean.UnReadBean;
import com.zl.mapschoolteacher.entity.User;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: school announcements, one notice, who read a sent message, unread circle replies. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * A class rule, so one server, fed from notices.json, serves every test here instead of one
     * per test.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/messages/notices.json");

    @Before
    public void logIn() {
        // A fresh User replaces whatever user an earlier test left in the shared application, so
        // every request carries tid t1, which the replies are matched on.
        User user = new User();
        user.setMId("t1");
        MyApplication.setUser(user);
    }

    /**
     * Polls up to 100 times, 50 ms apart, so it gives up after about 5 seconds without failing
     * itself; the assertion that follows is what fails on a timeout. Each round idles the main
     * Looper so the network callbacks posted there can run.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This last idle runs whatever was posted between the final check and the return,
        // including when the condition already held on the first check and the loop body never
        // ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long enough for the stand-in's reply to a request nothing on screen waits for. */
    static void settle() throws InterruptedException {
        // Ten rounds of 50 ms, about half a second, each idling the Looper; unlike waitFor it has
        // no condition to stop early, so it suits a reply that changes nothing on screen.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void announcementsListAndATapMarksReadAndOpensTheNotice() throws Exception {
        // setup() runs create, start and resume, so the list request is already on its way when
        // the adapter is read.
        SchoolInfoActivity activity = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.schInfo_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Robolectric does no layout pass by itself; measuring and laying out at 480 by 800
        // creates the row views, and without it getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Clicking the row root both starts the detail screen and sends the mark-read request
        // whose reply is checked after settle.
        list.getChildAt(0).findViewById(R.id.rootLl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // the stand-in answers "未标记" unless message_ids=m21 and tid=t1 were sent
        ShadowToast.reset();
        // The mark-read reply gets about half a second to arrive; a refusal would show up as a
        // toast, so a null latest toast means it was accepted.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // The detail screen is built from the very intent the tap started, so its title and sender
        // come from the extras the list put there.
        Activity detail = Robolectric.buildActivity(MessageDetailsActivity.class, next).setup().get();
        assertEquals("运动会通知", ((TextView) detail.findViewById(R.id.tv_titil_name)).getText().toString());
        assertEquals("教务处", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anInboxNoticeOpensInTheDetailScreen() {
        // A hand-made notice under extra "key", with "val" 0, is read during setup: there is no
        // wait before the title check.
        MessageSystemBean.MessagesBean notice = new MessageSystemBean.MessagesBean();
        notice.setTitle("家长会");
        notice.setContent("周六上午");
        Intent intent = new Intent().putExtra("key", notice).putExtra("val", 0);
        Activity detail = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        assertEquals("家长会", ((TextView) detail.findViewById(R.id.tv_titil_name)).getText().toString());
    }

    @Test
    public void sentMessageDetailCountsReadersPerClass() throws Exception {
        MsgListBean.DataBean.ListDataBean message = new MsgListBean.DataBean.ListDataBean();
        message.setMessageId("m41");
        message.setTitle("语文作业");
        List<MsgListBean.DataBean.ListDataBean.ClassListBean> classes = new ArrayList<>();
        for (String id : new String[]{"101", "102"}) {
            MsgListBean.DataBean.ListDataBean.ClassListBean c = new MsgListBean.DataBean.ListDataBean.ClassListBean();
            c.setClassId(id);
            // charAt(2) takes the last digit of the id, so "101" gives 一年级1班 and "102" gives
            // 一年级2班.
            c.setClassName("一年级" + id.charAt(2) + "班");
            classes.add(c);
        }
        message.setClasses(classes);
        Intent intent = new Intent().putExtra("class", message).putExtra("type", "homework");
        MsgSendDetailActivity activity = Robolectric.buildActivity(MsgSendDetailActivity.class, intent).setup().get();
        TextView num = activity.findViewById(R.id.tv_num);
        // tv_num starts empty, and the wait ends once the counts for the first class, 101, are
        // filled in: 3 in all, 1 read, 2 unread, with two rows in the list.
        waitFor(() -> num.getText().length() > 0);
        assertEquals("3", num.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_read)).getText().toString());
        assertEquals("2人", ((TextView) activity.findViewById(R.id.tv_unread_num)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());

        // the other class, picked from the class popup, replaces the list
        activity.findViewById(R.id.iv_down).performClick();
        // The class picker is a PopupWindow, reached through the application shadow's latest
        // popup; its ListView has one row per class.
        ListView classList = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_popup_list);
        // Position 1 is the second class, 102. Picking it sends a new request, and the wait ends
        // when tv_num reads 1, the total for class 102, whose list is empty.
        classList.performItemClick(null, 1, 1);
        waitFor(() -> "1".equals(num.getText().toString()));
        assertEquals("1", num.getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void unreadCircleRepliesAreListedAndMarkedRead() throws Exception {
        UnReadBean bean = new UnReadBean();
        List<UnReadBean.UnreadData> replies = new ArrayList<>();
        for (String id : Arrays.asList("5", "8")) {
            UnReadBean.UnreadData d = new UnReadBean.UnreadData();
            d.setShareId(id);
            d.setName("李建国");
            d.setContent("谢谢老师");
            replies.add(d);
        }
        bean.setData(replies);
        ShadowToast.reset();
        // The list comes straight from the data extra: two replies with share ids 5 and 8. Toasts
        // are reset before the build because the mark-read request starts during setup.
        CircleMessage activity = Robolectric.buildActivity(CircleMessage.class, new Intent().putExtra("data", bean)).setup().get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
        // the stand-in answers "wrong ids" unless replyIds is "5,8"
        settle();
        // No toast after settle means the server accepted replyIds "5,8", the ids joined in list
        // order with a comma.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The screen's public preferences field must hold class_circle_unread as false; the
        // default of true makes a missing key fail the check.
        assertTrue(!activity.sp.getBoolean("class_circle_unread", true));
    }
}
