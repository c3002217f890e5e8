/*
 * Countdown button whose setters chain and configure the inherited countdown. Any click listener
 * set on it is wrapped, so each click runs the listener first and then starts the countdown.
 */
package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点击即开始倒计时的验证码按钮，文字与时长由调用方设置
 */
public class TimeButton extends TimingButton {

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        // Sets the shown text, which start() saves and puts back when the countdown ends.
        setText(textBefore);
        return this;
    }

    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                l.onClick(v);
                start();
            }
        });
    }
}
