package com.zl.mapschoolteacher;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.DbUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The state a login leaves (the teacher t1 and the head teacher's class 101 and class 102), and waiting for replies. */
final class SignedInTeacher {
    private SignedInTeacher() {
    }

    static void signIn() {
        User user = new User(null, "t1", "t1", "王芳", "13800000000", "123456", "13800000000", "s1", "s1", "", "", "t1", 1, "tok", new java.util.Date());
        MyApplication.getDaoSession().getUserDao().insertOrReplace(user);
        MyApplication.setUser(user);
        DbUtils.teacherCourseDao.insert(new TeacherCourse(null, "t1", "王芳", "s1", "c1", "语文", "g1", "一年级", "2024-1", "上学期", "101", "一年级1班", "1", 1));
        DbUtils.teacherCourseDao.insert(new TeacherCourse(null, "t1", "王芳", "s1", "c2", "数学", "g1", "一年级", "2024-1", "上学期", "102", "一年级2班", "2", 0));
    }

    /** Runs the main looper until the condition holds (about 15 s at most). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Opens a popup list (a click on the given view: the class picker, a filter) and picks the row at the position. The
     * tests pick the class they check: loopj 1.4.4 keeps a reply's handler weakly, so the reply to
     * the load a screen starts in onCreate, left waiting through a slow setup(), may be dropped by
     * a garbage collection.
     */
    static void pick(Activity activity, int pickerId, int position) {
        activity.findViewById(pickerId).performClick();
        ListView classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup_list);
        classes.performItemClick(null, position, position);
    }

    static int rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }
}
