/*
 * Callback handed a Dialog of type T and a boolean noMoreTipStatus, shaped like the cancel
 * variant.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

import android.app.Dialog;

public interface NoMoreTipDialogConfirmClickListener<T extends Dialog> {
    void onDialogConfirmClickListener(T type, boolean noMoreTipStatus);
}
