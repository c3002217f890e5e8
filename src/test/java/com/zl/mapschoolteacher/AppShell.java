/*
 * Drives the app in Robolectric as an interactive shell. run reads lines from a script or standard
 * input, starts the launcher activity, and passes each line to step, which runs command and then
 * settles and prints the screen. The shell keeps its own back stack of ActivityControllers and a
 * map from each pushed activity to its caller. open pushes onto that stack, settle pops finished
 * entries and hands back their results, and top, windows, find, click and back all read it. screen
 * prints the visible windows through print, naming views by resource id name and text, and find
 * matches the same names to pick tap and type targets.
 */
package com.zl.mapschoolteacher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part: starts the app as the launcher would (its Application, then its launcher
 * activity), runs the activities it starts, and reads commands from the file named by -Dscript
 * (or standard input), printing the screen after each. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShell {
    /**
     * The shell's own back stack, oldest first; the last entry is the foreground activity that top
     * returns and that every command acts on.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Who started each activity, so that a result it finishes with goes back there. */
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    private final PrintStream out = System.out;
    /**
     * Toasts already reported; screen prints a toast only when the shown count has grown past
     * this, so each toast appears once.
     */
    private int toasts;
    /**
     * Set only by the server command; run stops it when the session ends.
     */
    private SchoolServer server;

    @Test
    public void run() throws Exception {
        // With no script property, or an empty one, commands come from standard input and no lines
        // are run before the app starts.
        String script = System.getProperty("script");
        BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script));
        // Keeps the first line that ended the leading loop, so that line is run after the app
        // starts instead of being lost.
        String line = null;
        // A script's leading server lines run before the app starts, so its addresses are the stand-in's.
        while (script != null && !script.isEmpty() && (line = in.readLine()) != null && line.trim().matches("(#.*|server .*)?")) step(line);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Resolves the launcher intent from the package manager, as a home screen would, and
            // pushes that activity through open.
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Lets work posted while the first screen was created run before the first screen
            // dump.
            shadowOf(Looper.getMainLooper()).idle();
            screen();
            if (line != null) step(line);
            while ((line = in.readLine()) != null) step(line);
        } finally {
            // Runs even when reading the input throws, so the server is stopped and the property
            // is cleared either way.
            if (server != null) server.stop();
            System.clearProperty("school.server");
        }
    }

    /**
     * Blank lines and # lines are skipped silently; any other line is echoed with "> ", run, then
     * settled and printed, except that screen and shot lines skip the automatic dump.
     */
    private void step(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        out.println("> " + line);
        try {
            String[] words = line.split("\\s+", 2);
            // The line is split two ways: into at most three words, for commands with an argument
            // and a tail (item list 2, start Name k=v ...), and into everything after the first
            // word, for tap, whose key may hold spaces; "tap Save all" gives rest "Save all".
            command(line.split("\\s+", 3), words.length > 1 ? words[1] : "");
        } catch (Exception e) {
            // A failing command is reported and the session goes on with the next line.
            out.println("error: " + e);
        }
        // Server lines can run before any activity exists, so there is nothing to settle or print.
        if (line.startsWith("server")) return;
        settle();
        if (!line.startsWith("screen") && !line.startsWith("shot")) screen();
    }

    /** Runs one command (its words, and the line after its first word as typed); the screen is printed after it. */
    public void command(String[] a, String rest) throws Exception {
        switch (a[0]) {
            case "screen": screen(); break;
            case "tap": click(find(rest)); break;
            // Replaces the field's text with everything after the id, or empties the field when
            // nothing follows.
            case "type": ((EditText) find(a[1])).setText(a.length > 2 ? a[2] : ""); break;
            case "item": item(find(a[1]), Integer.parseInt(a[2])); break;
            case "back": back(); break;
            // Sleeps three seconds in all, settling every 100 ms, so replies from background
            // threads can post back and be handled.
            case "wait": for (int i = 0; i < 30; i++) { Thread.sleep(100); settle(); } break;
            case "start": start(a); break;
            case "shot": shot(a[1]); break;
            case "server": server(a[1]); break;
            case "wechat": com.zl.mapschoolteacher.app.MyApplication.mWxApi = new wechatdevice.WeChatStandIn(RuntimeEnvironment.getApplication(), a[1], a.length > 2 ? a[2] : ""); break;
            default: out.println("commands: screen, tap, type, item, back, wait, start, shot, server, wechat");
        }
    }

    /** Starts the school server's stand-in on a free port and points the app's addresses at it. */
    private void server(String dataFile) throws Exception {
        server = SchoolServer.start(0, dataFile);
        // The app takes its server address from the school.server property.
        System.setProperty("school.server", server.url());
        out.println("(school server at " + server.url() + ")");
    }

    /**
     * Null when the stack is empty, which screen reports as the app being closed.
     */
    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Pauses the current top unless it is already finishing, then builds the new activity through
     * create, start and resume with setup. With FLAG_ACTIVITY_CLEAR_TOP, the first stacked
     * activity of the same class and everything above it are finished first; those entries stay in
     * the stack until settle drops them.
     */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == cls) {
                    // Finishes every entry above the match, then the match itself, so a new
                    // instance replaces it, as the system does when that flag comes without
                    // single-top.
                    for (int i = stack.indexOf(c) + 1; i < stack.size(); i++) stack.get(i).get().finish();
                    c.get().finish();
                    break;
                }
            }
        }
        if (top() != null && !top().isFinishing()) stack.get(stack.size() - 1).pause();
        Activity caller = top();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        // top() is now the new activity; an entry is made only when there was a previous activity,
        // so the launcher screen has no caller.
        if (caller != null) callers.put(top(), caller);
    }

    /** Runs the main looper, opens the activities that were started and drops the finished ones. */
    private void settle() throws Exception {
        // Up to 20 rounds of 100 ms of looper time. A round that opens and drops nothing ends the
        // loop early, while screens started by newly opened screens are followed round by round.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = false;
            List<Intent> started = new ArrayList<>();
            // Robolectric hands back the newest first: the screens open in the order they were started.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(0, i);
            for (Intent next : started) {
                // A permission request arrives as a started intent; it is answered at once as an
                // allow and is not pushed.
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    allow(top());
                    changed = true;
                    continue;
                }
                // Intents with no explicit component, or aimed at another package, are only
                // reported, because there is no activity of this app to build for them.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    out.println("(started outside the app: " + next + ")");
                    continue;
                }
                open(next);
                changed = true;
            }
            // Walks from the top down, so removing index i does not shift the entries still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    // Only activities pushed over another have a caller, and that caller must not
                    // be finishing to take the result.
                    Activity caller = callers.remove(c.get());
                    if (caller != null && !caller.isFinishing()) {
                        try { // as the system does for startActivityForResult; other starts have no request code
                            shadowOf(caller).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        } catch (RuntimeException notForResult) { }
                    }
                    // Runs the rest of the lifecycle; if pause or stop throws for the activity's
                    // current state, it is only destroyed.
                    try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { c.destroy(); }
                    // i equals the new size only when the removed entry was the top, so the one
                    // beneath becomes the foreground and is resumed; removing a lower entry leaves
                    // the top alone.
                    if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).resume();
                    changed = true;
                }
            }
            if (!changed) break;
        }
    }

    /** What a user tapping "allow" does: the permissions asked for are granted and the asking screen hears so. */
    private void allow(Activity asking) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        out.println("(allowed " + String.join(", ", asked.requestedPermissions) + ")");
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /**
     * Prints the foreground activity's class, any toast newer than the last one reported, and then
     * the view tree of each shown window.
     */
    private void screen() {
        Activity top = top();
        out.println("== " + (top == null ? "(no activity: the app is closed)" : top.getClass().getSimpleName()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (View root : windows()) print(root, 1);
    }

    /** The windows shown over the foreground activity: its own, then dialogs and popups. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        Activity top = top();
        if (top == null) return shown;
        try {
            // Reaches the platform's list of all attached root views through WindowManagerGlobal's
            // private mViews field; the list is copied before it is read.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            @SuppressWarnings("unchecked") List<View> all = new ArrayList<>((List<View>) f.get(global));
            shown.add(top.getWindow().getDecorView());
            // A root is added only when it is shown and its context unwraps to the top activity,
            // which leaves out windows of lower activities. The decor view stays first, so callers
            // treat the last entry as the topmost dialog or popup.
            for (View root : all) if (root != shown.get(0) && root.isShown() && owner(root.getContext()) == top) shown.add(root);
        } catch (Exception e) {
            // If the reflection fails, only the activity's own window is returned.
            shown.add(top.getWindow().getDecorView());
        }
        return shown;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is reached; a context that wraps no
     * activity, such as the application, gives null.
     */
    private static Activity owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Prints one indented line for each visible view that has an id name or text, then recurses. A
     * view with neither prints nothing and passes its own depth to its children, so plain
     * containers add no indentation. A view that is not VISIBLE hides its whole subtree.
     */
    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // An empty field shows its hint in parentheses, so empty inputs can still be told apart.
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
        boolean line = name != null || !text.isEmpty();
        if (line) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (name != null) sb.append(" #").append(name);
            // Newlines are escaped so that each view keeps to one output line.
            if (!text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            if (v instanceof AdapterView) sb.append(" items=").append(((AdapterView<?>) v).getCount());
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) sb.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
            // Pages are shown counting from one: item 0 of a 3-page adapter prints page=1/3.
            if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) sb.append(" page=").append(((ViewPager) v).getCurrentItem() + 1).append('/').append(((ViewPager) v).getAdapter().getCount());
            out.println(sb);
        }
        // Pager children are not walked, since a ViewPager keeps neighbouring off-screen pages
        // attached as children.
        if (v instanceof ViewGroup && !(v instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), line ? depth + 1 : depth);
        }
    }

    private String idName(View v) {
        // A resource id carries its package in the top byte; ids whose top byte is zero, such as
        // generated ones, have no entry name to look up.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            // An id with no entry in the resources gives no name instead of an error.
            return null;
        }
    }

    /** A view of the top windows by id name, else by its text; the topmost window first. */
    private View find(String key) {
        List<View> roots = windows();
        // Searches from the last root, the topmost dialog or popup, down to the activity's window,
        // so a dialog's view wins over one with the same name behind it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + key);
    }

    /**
     * Depth-first with children in order; the first view whose id name or full text equals the key
     * wins, and hidden subtrees are skipped.
     */
    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger on the view: on a ViewPager its shown page; else the nearest clickable view under it, or the list row it is in. */
    private void click(View v) throws Exception {
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            // ViewPager.LayoutParams keeps each child's page index in a non-public position field;
            // it is read here to find the child showing the current page.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) v = pager.getChildAt(i);
            }
        }
        // Climbs the ancestors until one is clickable; if an AdapterView is met first, the tap
        // becomes an item click on the row holding the view, which is how lists take taps on rows.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int row = list.getPositionForView(v);
                list.performItemClick(v, row, list.getItemIdAtPosition(row));
                return;
            }
            v = (View) v.getParent();
        }
        // The view reached may still be unclickable when the climb ran out of parents, and a
        // disabled view takes no click; either case is only reported.
        if (v.isClickable() && v.isEnabled()) v.performClick();
        else out.println("(nothing happens: " + (v.isClickable() ? "disabled" : "not clickable") + ")");
    }

    /**
     * Selects by zero-based position. A pager jumps to that page without animation, a list gets an
     * item click on that row, and a RecyclerView is laid out and that row's view is clicked; other
     * view types are ignored.
     */
    private void item(View v, int position) {
        if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(position, false);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // getChildAt counts only attached rows, so the position is offset by the first visible
            // one: with row 5 first on screen, position 7 is child 2.
            View child = list.getChildAt(position - list.getFirstVisiblePosition());
            list.performItemClick(child, position, list.getItemIdAtPosition(position));
        } else if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            list.scrollToPosition(position);
            // Measuring and laying out at 1080x1920 makes the scrolled-to row get a view holder to
            // click.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    /**
     * When a dialog or popup sits above the activity, the back key goes to the topmost one as a
     * down then an up event; otherwise the activity's own back handling runs, and if it finishes,
     * settle drops it.
     */
    private void back() {
        List<View> roots = windows();
        Activity top = top();
        if (roots.size() > 1) {
            View dialog = roots.get(roots.size() - 1);
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (top != null) {
            top.onBackPressed();
        }
    }

    /**
     * Finds the activity by the simple name after the last dot, among those declared for the
     * package; when several match, the last one declared wins. The rest of the line holds extras.
     */
    private void start(String[] a) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Intent intent = null;
        for (ActivityInfo info : infos) {
            if (info.name.endsWith("." + a[1])) intent = new Intent().setComponent(new ComponentName(app, info.name));
        }
        if (intent == null) throw new IllegalArgumentException("no registered activity " + a[1]);
        if (a.length > 2) {
            for (String kv : a[2].split("\\s+")) {
                // Example: "count:int=20" gives key count, type int and value 20, while a bare
                // "flag" gives a string extra with an empty value.
                String[] p = kv.split("=", 2), key = p[0].split(":", 2);
                String value = p.length > 1 ? p[1] : "", type = key.length > 1 ? key[1] : "string";
                switch (type) { // key:int=20, key:long=.., key:boolean=true; plain key=value is a string
                    case "int": intent.putExtra(key[0], Integer.parseInt(value)); break;
                    case "long": intent.putExtra(key[0], Long.parseLong(value)); break;
                    case "boolean": intent.putExtra(key[0], Boolean.parseBoolean(value)); break;
                    default: intent.putExtra(key[0], value);
                }
            }
        }
        open(intent);
    }

    private void shot(String file) throws Exception {
        List<View> roots = windows();
        View v = roots.get(roots.size() - 1);
        // The bitmap is at least 1x1, so a window that has not been laid out still yields an
        // image.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        out.println("(saved " + file + ")");
    }
}
