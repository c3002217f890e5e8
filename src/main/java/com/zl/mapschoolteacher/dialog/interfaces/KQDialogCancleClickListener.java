/*
 * Callback handed a Dialog of type T together with a list position, course id and course status
 * string.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

import android.app.Dialog;

public interface KQDialogCancleClickListener<T extends Dialog> {
    void onDialogCancleClickListener(T type,int position,String courseId,String courseStatus);
}
