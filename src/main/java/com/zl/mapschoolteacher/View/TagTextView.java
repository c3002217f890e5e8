/*
 * Checkable TextView whose background and text colours follow its checked state. Every state
 * change goes through setChecked, which repaints both.
 */
package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 可选中的标签：选中时绿底白字，未选中时白底灰字
 */
public class TagTextView extends TextView implements Checkable {

    private boolean checked;

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the unchecked colours at creation, overriding any colours set in the layout.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.parseColor("#8fc320") : Color.WHITE);
        setTextColor(checked ? Color.WHITE : Color.parseColor("#666666"));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
