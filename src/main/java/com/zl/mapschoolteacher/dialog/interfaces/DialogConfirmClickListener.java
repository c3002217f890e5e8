/*
 * Single-method callback handed a Dialog of type T, shaped like the cancel listener.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

import android.app.Dialog;

public interface DialogConfirmClickListener <T extends Dialog>{
    void onDialogConfirmClickListener(T type);
}
