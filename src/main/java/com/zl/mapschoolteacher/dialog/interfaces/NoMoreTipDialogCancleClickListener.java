/*
 * Callback handed a Dialog of type T and the boolean noMoreTipStatus flag.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

import android.app.Dialog;

public interface NoMoreTipDialogCancleClickListener<T extends Dialog> {
    void onDialogCancleClickListener(T type, boolean noMoreTipStatus);
}
