package com.zl.mapschoolteacher.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** A message in the middle of the screen (the server's hint after a like or a comment). */
public class MyToast {

    private final Toast toast;

    public MyToast(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public void show(int duration) {
        toast.setDuration(duration);
        toast.show();
    }
}
