/*
 * Robolectric tests of the contacts screens: the class address book, multi-select of recipients, a
 * teacher's card, search, a one-to-one chat with its settings, and a class group's settings. They
 * run against a StandInServer loaded from contacts.json and against the EMClient chat client.
 * logIn stores the teacher's class and waits for DbUtils to load that class's contacts, so every
 * screen opens with the contacts already stored. openBook builds the address book and waits for
 * its list, and tap and names find rows by ContactModel.name, section titles included.
 */
package com.zl.mapschoolteacher;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.zl.mapschoolteacher.activity.AllTeacherMessageActivity;
import com.zl.mapschoolteacher.activity.MessageAddressBookActivty;
import com.zl.mapschoolteacher.activity.SearchDetailActivity;
import com.zl.mapschoolteacher.activity.TongxunSearchActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ContactModel;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.chat.ChatSetingActivity;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zl.mapschoolteacher.NoticesTest.settle;
import static com.zl.mapschoolteacher.NoticesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: class contacts by letter, picking recipients, search, the chat and its settings. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * As a ClassRule the server wraps the whole class, so every test reads the same replies.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/messages/contacts.json");

    /** The logged-in teacher, its class and the class contacts, stored as login stores them (DbUtils.init). */
    @Before
    public void logIn() throws Exception {
        User user = new User();
        user.setMId("t1");
        user.setUserName("王芳");
        user.setHxAccount("t1");
        MyApplication.setUser(user);
        TeacherCourse course = new TeacherCourse();
        course.setUserId("t1");
        course.setClassId("101");
        course.setClassName("一年级1班");
        // The course row ties the teacher t1 to class 101.
        DbUtils.teacherCourseDao.insert(course);
        // A one-element array lets the callback lambda set the flag, because a local variable it
        // captures must be effectively final.
        boolean[] stored = {false};
        DbUtils.getClassStudsAndTeachers(MyApplication.getInstance(), "101", () -> stored[0] = true);
        waitFor(() -> stored[0]);
    }

    private MessageAddressBookActivty openBook(boolean displaySelect) throws Exception {
        // displaySelect is passed in the intent, so each test chooses whether the book allows
        // picking recipients.
        Intent intent = new Intent().putExtra("displaySelect", displaySelect);
        MessageAddressBookActivty activity = Robolectric.buildActivity(MessageAddressBookActivty.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // More than one entry means the contacts have loaded, not just a first title.
        waitFor(() -> list.getAdapter().getCount() > 1);
        activity.getSupportFragmentManager().beginTransaction().commitNow();
        return activity;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Section titles such as "L" are ContactModel entries too, so they take positions in
            // this list.
            names.add(((ContactModel) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** Clicks the row whose name is given. */
    private static void tap(ListView list, String name) {
        // Taps the first row with that name. The name must be in the list, because a missing one
        // gives position -1.
        List<String> names = names(list);
        int position = names.indexOf(name);
        list.performItemClick(null, position, position);
    }

    @Test
    public void classContactsAreTeachersThenParentsUnderTheirLetter() throws Exception {
        MessageAddressBookActivty activity = openBook(false);
        ListView list = activity.findViewById(R.id.listview);
        // parents in the pinyin order of the student's name, so each letter's title heads all of them
        assertEquals("[教师, 张伟, 王芳, L, 李明, 刘洋, Z, 张丽, 赵雪]", names(list).toString());

        // Tapping one's own row is refused with a toast instead of opening a chat.
        tap(list, "王芳");
        assertEquals("不能和自己聊天！", ShadowToast.getTextOfLatestToast());
        tap(list, "李明");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // A parent's row opens a chat carrying the parent's and the student's chat accounts in one
        // extra.
        assertEquals("p1,st1", chat.getStringExtra("hxAccount"));
    }

    @Test
    public void pickingSeveralRecipientsCountsThemAndReturnsThem() throws Exception {
        MessageAddressBookActivty activity = openBook(true);
        ListView list = activity.findViewById(R.id.listview);
        TextView selects = activity.findViewById(R.id.selects);
        // Clicking the button switches the book into multi-select, and the button's text changes.
        selects.performClick();
        assertEquals("单选", selects.getText().toString());

        tap(list, "王芳");
        // One's own row is not added to the selected teachers.
        assertTrue(activity.selectTeacher.isEmpty());
        tap(list, "张伟");
        tap(list, "李明");
        tap(list, "赵雪");
        assertEquals("发送(3)", selects.getText().toString());
        // Tapping a selected teacher again unselects them, so the count drops from 3 to 2.
        tap(list, "张伟");
        assertEquals("发送(2)", selects.getText().toString());
        assertTrue(activity.selectTeacher.isEmpty());

        selects.performClick();
        // Drains the looper so that the confirmation dialog is showing before it is read.
        settle();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_msg_tv);
        assertEquals("确定发送给：李明(爸爸)、赵雪(妈妈)?", msg.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_btn).performClick();
        // The selected parents come back as a serializable list in the order they were picked, so
        // the second is p2.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, ((List<?>) result.getSerializableExtra("selectParent")).size());
        assertEquals("p2", ((List<ClassParents>) result.getSerializableExtra("selectParent")).get(1).getPid());
    }

    @Test
    public void aTeachersCardShowsTheirOwnSexAndClasses() throws Exception {
        TeacherCourse other = new TeacherCourse();
        other.setUserId("t1");
        other.setClassId("102");
        other.setClassName("一年级2班");
        // A second class for the logged-in teacher shows that the card lists only the viewed
        // teacher's own classes.
        DbUtils.teacherCourseDao.insert(other);
        MessageAddressBookActivty book = openBook(false);
        ListView list = book.findViewById(R.id.listview);
        int position = names(list).indexOf("张伟");
        // The avatar click handler is on the view that getView builds, so the row is built here
        // instead of laid out.
        list.getAdapter().getView(position, null, list).findViewById(R.id.avatar).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        AllTeacherMessageActivity card = Robolectric.buildActivity(AllTeacherMessageActivity.class, intent).setup().get();
        // 张伟 teaches in class 101 only, and is a man (sex 0); the logged-in 王芳 teaches both classes
        assertEquals("一年级1班", ((TextView) card.findViewById(R.id.tv_class)).getText().toString());
        // getCreatedFromResId tells which drawable resource the sex icon was loaded from.
        assertEquals(R.drawable.man_icon, shadowOf(((ImageView) card.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        assertEquals("13800000002", ((TextView) card.findViewById(R.id.phone_num)).getText().toString());
    }

    @Test
    public void searchBoxOpensTheSearchWhichFindsStaffByName() throws Exception {
        MessageAddressBookActivty book = openBook(false);
        book.findViewById(R.id.search_edit).performClick();
        assertEquals(TongxunSearchActivity.class.getName(),
                shadowOf(book).getNextStartedActivity().getComponent().getClassName());

        // The search screen is built on its own without an intent, and the looper is drained so
        // that its contacts load.
        TongxunSearchActivity search = Robolectric.buildActivity(TongxunSearchActivity.class).setup().get();
        settle();
        ((EditText) search.findViewById(R.id.filter_edit)).setText("张");
        ListView found = search.findViewById(R.id.search_listView);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        SearchDetailActivity card = Robolectric.buildActivity(SearchDetailActivity.class, detail).setup().get();
        assertEquals("13800000002", ((TextView) card.findViewById(R.id.phone_num)).getText().toString());
    }

    @Test
    public void aChatKeepsItsMessagesUntilTheSettingsClearThem() throws Exception {
        // The chat is opened with the other teacher's name and chat account t2.
        Intent intent = new Intent().putExtra("userId", "张伟").putExtra("hxAccount", "t2");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天开会");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent message joins the chat list right away.
        assertEquals(1, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());

        chat.findViewById(R.id.btn_setting).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        ChatSetingActivity setting = Robolectric.buildActivity(ChatSetingActivity.class, settings).setup().get();
        // Clearing asks for confirmation. After OK the conversation is gone, so getConversation
        // with createIfNotExists false returns null.
        setting.findViewById(R.id.clear).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_btn).performClick();
        assertNull(EMClient.getInstance().chatManager().getConversation("t2", EMConversation.EMConversationType.Chat, false));
    }

    @Test
    public void groupSettingsShowTheClassMembersMuteAndClearTheGroup() throws Exception {
        // the class group, joined as DbUtils.init joins it, with a conversation
        EMCallBack done = new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        };
        EMClient.getInstance().groupManager().asyncJoinGroup("g101", done);
        waitFor(() -> !EMClient.getInstance().groupManager().getAllGroups().isEmpty());
        // true creates the group's conversation, so there is one for clear to remove.
        EMClient.getInstance().chatManager().getConversation("g101", EMConversation.EMConversationType.GroupChat, true);
        MessageAddressBookActivty book = openBook(false);
        ListView list = book.findViewById(R.id.listview);
        // The group's row is found by name, and its avatar opens the group settings.
        list.getAdapter().getView(names(list).indexOf("一年级1班群"), null, list).findViewById(R.id.avatar).performClick();
        ChatSetingActivity setting = Robolectric.buildActivity(ChatSetingActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        assertEquals("一年级1班群", ((TextView) setting.findViewById(R.id.title)).getText().toString());
        GridView grid = setting.findViewById(R.id.gridview);
        // the chat server's group g101 (description: class 101) holds t1, t2, p1, p2: teachers first
        waitFor(() -> grid.getAdapter().getCount() == 4);
        List<String> members = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            members.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name)).getText().toString());
        }
        assertEquals("[张伟(数学), 王芳(语文), 李明(爸爸), 赵雪(妈妈)]", members.toString());
        assertTrue(!MyApplication.black.containsKey("g101"));
        // The mute switch sends the request, and the group enters MyApplication.black only after
        // the server answers, hence the wait.
        setting.findViewById(R.id.switch1).performClick();
        // the stand-in answers only username=g101, type=1; the muted list then holds g101
        waitFor(() -> MyApplication.black.containsKey("g101"));
        assertTrue(MyApplication.black.containsKey("g101"));

        setting.findViewById(R.id.clear).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_btn).performClick();
        assertNull(EMClient.getInstance().chatManager().getConversation("g101", EMConversation.EMConversationType.GroupChat, false));
        // Leaving the group keeps the chat client from carrying g101 into other tests.
        EMClient.getInstance().groupManager().asyncLeaveGroup("g101", done);
    }
}
