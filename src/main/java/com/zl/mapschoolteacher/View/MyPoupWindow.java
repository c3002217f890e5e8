package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The class-picker popup of the star screens: a PopupWindow made with the screen's context.
 */
public class MyPoupWindow extends PopupWindow {

    public MyPoupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
