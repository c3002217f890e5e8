/*
 * Exercises four screens. The about page's service line goes through the CALL_PHONE permission
 * flow; WebActivity is built from title and url extras; FullScreenImageActivity picks a picture by
 * index; and MainActivity opens on its message page from the "page" extra. Each test builds its
 * activity from an explicit intent or with defaults, acts on views, then reads the results through
 * Robolectric shadows: started intents, requested permissions, toasts, dialogs and loaded URLs.
 */
package com.zl.mapschoolteacher;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zl.mapschoolteacher.activity.AboutOurActivity;
import com.zl.mapschoolteacher.activity.FullScreenImageActivity;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.activity.WebActivity;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.chat.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home area's screens that need no server: about, web page, full-screen picture, the message page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void aboutShowsTheVersionAndCallsTheServiceLineOnceAllowed() {
        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class).setup().get();
        // The label shows the app's version name, "1.0".
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_code)).getText().toString());

        about.findViewById(R.id.telphone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This first tap happens without CALL_PHONE granted, so the activity requests the
        // permission instead of calling.
        dialog.findViewById(R.id.tel_btn).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        // Consumes the intent recorded for the permission prompt, so the later
        // getNextStartedActivity returns the call itself.
        shadowOf(about).getNextStartedActivity(); // the permission prompt, not a call
        // Request code 10 with a denial produces the refusal toast.
        about.onRequestPermissionsResult(10, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了拨打电话的权限申请！", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted on the application shadow, the same two taps go straight
        // to an ACTION_CALL intent for the service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.telphone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tel_btn).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "综合素质报告单").putExtra("url", "http://127.0.0.1:1/r.html?sid=s1")
                .putExtra("isShow", false);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("综合素质报告单", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/r.html?sid=s1",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void fullScreenShowsThePictureAtPosAndATapCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class)
                .putExtra("pos", 1)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg")));
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        ImageView image = full.findViewById(R.id.full_screen_image);
        // The image view's tag holds the image loader's request, and its private "model" field is
        // read by reflection to learn which URL was asked for; pos 1 selects the second list
        // entry, b.jpg.
        Object request = image.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://127.0.0.1:1/b.jpg", model.get(request));
        image.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void pageMsgShowsTheChatConversationsAndATapOpensOne() {
        // Creating the group conversation "g101" first gives the conversation list one row to
        // show.
        EMClient.getInstance().chatManager().getConversation("g101", EMConversation.EMConversationType.GroupChat, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", "msg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The "page" extra "msg" makes MainActivity put the conversation list fragment into
        // main_container.
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(page instanceof EaseConversationListFragment);
        assertTrue(page.isVisible());

        // The fragment's root view is the ListView itself; tapping row 0 opens ChatActivity with
        // userId g101 and the group chat type.
        ListView rows = (ListView) page.getView();
        rows.performItemClick(null, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g101", chat.getStringExtra("userId"));
        assertEquals(Constant.CHATTYPE_GROUP, chat.getIntExtra("chatType", 0));
    }
}
