/*
 * Single-method callback that is handed the Dialog subtype T it is declared for.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

import android.app.Dialog;

public interface DialogCancleClickListener <T extends Dialog>{
    void onDialogCancleClickListener(T type);
}
