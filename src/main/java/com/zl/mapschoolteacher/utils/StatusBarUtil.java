/*
 * Gives the activity's window a white status bar with dark icons; on older systems the window is
 * left as it is.
 */
package com.zl.mapschoolteacher.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 白色标题栏的界面：透明状态栏、深色状态栏图标
 */
public class StatusBarUtil {
    public static void setStatus(Activity activity) {
        // Below API 23 (M) nothing changes, since the light status bar flag needs that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared, or the colour set below would not show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.WHITE);
            // This sets the whole visibility value, so any other system UI flags set earlier are
            // dropped.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
