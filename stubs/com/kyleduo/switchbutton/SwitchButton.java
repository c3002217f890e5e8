// Stand-in for kyleduo's SwitchButton (not served here): a plain check box keeps its checked state.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SwitchButton extends CheckBox {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
