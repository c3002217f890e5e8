/*
 * Single-method callback that takes one String and, unlike the dialog listeners, no Dialog.
 */
package com.zl.mapschoolteacher.dialog.interfaces;

public interface PopWindowConfirmClickListener {
    void onPopWindowConfirmClickListener(String content);
}
