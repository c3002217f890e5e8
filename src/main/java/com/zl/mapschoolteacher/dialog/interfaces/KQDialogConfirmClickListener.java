/*
 * Callback handed a Dialog of type T, a position, a course id and a course status, matching its
 * cancel counterpart.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

import android.app.Dialog;

public interface KQDialogConfirmClickListener<T extends Dialog> {
    void onDialogConfirmClickListener(T type,int position,String courseId,String courseStatus);
}
