/*
 * Keeps at most one loading dialog for the whole app in a static field. Each showLoading closes
 * the current dialog before making and showing a new one, and stopLoading dismisses the dialog and
 * forgets it.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zl.mapschoolteacher.View.LoadingDialog;

/**
 * 全局唯一的加载框：showLoading 显示，stopLoading 关闭
 */
public class CustomProgressDialog {
    private static Dialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public static void showLoading(Context context, String msg) {
        // The current dialog is closed first so two loaders never stack. If the activity is
        // finishing, the method returns with no dialog at all.
        stopLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = LoadingDialog.getLoadingDialog(context, msg);
        dialog.show();
    }

    public static void stopLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window is already gone with the activity
                }
            }
            // The field is cleared even when the dialog was not showing, so a second stopLoading
            // does nothing.
            dialog = null;
        }
    }
}
