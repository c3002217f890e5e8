/*
 * Builds, but does not show, a non-cancelable dialog from the dialog_loading layout with msg in
 * its text view; the caller shows and dismisses it.
 */
package com.zl.mapschoolteacher.View;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;

/**
 * 带文字的加载框
 */
public class LoadingDialog {
    public static Dialog getLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(msg);
        dialog.setCancelable(false);
        return dialog;
    }
}
