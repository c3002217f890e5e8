/*
 * EditText whose right compound drawable works as a clear button. The constructor stores the
 * layout's right drawable and then removes it. A text watcher puts it back only while the text is
 * non-empty, and a tap released over that area empties the field.
 */
package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标（android:drawableRight），点它清空
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the right icon;
        // it must be saved before showClear(false) removes it.
        clearDrawable = getCompoundDrawables()[2];
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown. getTotalPaddingRight includes the drawable's width,
        // so the hit area is the icon column at the right edge.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // Passed on even after clearing, so focus and cursor handling still happen.
        return super.onTouchEvent(event);
    }
}
