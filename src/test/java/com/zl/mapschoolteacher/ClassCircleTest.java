/*
 * Robolectric test of the class-circle list adapter. It parses posts from a JSON resource with
 * fastjson and builds the first post's row through ClassCircleAdapter.getView, with MainActivity
 * as the context. It checks the text, pictures and reply counts, then sends a like and a comment
 * to StandInServer and binds the row again to see the server's replies applied.
 */
package com.zl.mapschoolteacher;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zl.mapschoolteacher.activity.MainActivity;
import com.zl.mapschoolteacher.adapter.ClassCircleAdapter;
import com.zl.mapschoolteacher.bean.ClassCircleBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class circle: a post's text, pictures and comments; a like and a comment through evaluate/reply. */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleTest {
    /**
     * As a ClassRule the server wraps the whole class. reply.json holds the answers to the like
     * and comment requests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/circle/reply.json");

    @Test
    public void postShowsAndTakesALikeAndAComment() throws Exception {
        // The teacher is signed in before MainActivity is built.
        SignedInTeacher.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/circle/posts.json")), StandardCharsets.UTF_8);
        // The adapter is given the parsed post list directly, so only the like and the comment go
        // to the server.
        ClassCircleAdapter adapter = new ClassCircleAdapter(main, JSON.parseObject(json, ClassCircleBean.class).getData().getList());
        FrameLayout parent = new FrameLayout(main);
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);

        assertEquals("王芳", text(row, R.id.tv_name));
        assertEquals("一年级1班语文(班主任)", text(row, R.id.tv_teacher_des));
        // Non-breaking spaces in the content are turned into plain spaces so that endsWith can
        // compare against ordinary spaces.
        String content = text(row, R.id.tv_content).replace('\u00a0', ' ');
        assertTrue(content, content.endsWith("乐于助人  李明同学：帮同学打扫教室 +2.0星。"));
        assertEquals(3, ((GridView) row.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("1", text(row, R.id.tv_reply_num));
        assertEquals("", text(row, R.id.tv_zan_num));

        // A like: the server's reply list replaces the post's, with the liker's name above the comments.
        row.findViewById(R.id.iv_ding).performClick();
        SignedInTeacher.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Passing the old row back as convertView rebinds it with the updated post.
        row = adapter.getView(0, row, parent);
        assertEquals("1", text(row, R.id.tv_zan_num));
        assertEquals("王芳", text(row, R.id.tv_comment_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_zan).getVisibility());

        // A comment from the box at the bottom.
        row.findViewById(R.id.iv_reply).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View box = popup.getContentView();
        ((EditText) box.findViewById(R.id.ed_reply)).setText("  继续加油 ");
        // The counter counts the untrimmed text: two spaces, four characters and one space make 7,
        // while the sent comment is trimmed.
        assertEquals("7/150", text(box, R.id.tv_num));
        box.findViewById(R.id.btn_reply).performClick();
        // A new view is bound on each poll, because a view bound earlier still shows the old
        // count.
        SignedInTeacher.until(() -> "2".equals(text(adapter.getView(0, null, parent), R.id.tv_reply_num)));
        assertFalse(popup.isShowing());
        row = adapter.getView(0, row, parent);
        ListView list = row.findViewById(R.id.list_reply);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("王芳：", text(second, R.id.tv_reply_name));
        assertEquals("继续加油", text(second, R.id.tv_reply_content));
    }

    /**
     * Reads a TextView's text under root; the id must name a TextView in that view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
