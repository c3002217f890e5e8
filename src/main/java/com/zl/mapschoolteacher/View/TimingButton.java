/*
 * Button that, on start(), disables itself and counts down length milliseconds. Each second it
 * shows the whole seconds left followed by textAfter, and at the end it restores its earlier text
 * and re-enables.
 */
package com.zl.mapschoolteacher.View;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮：start() 后倒计时 60 秒，期间不可点击
 */
public class TimingButton extends Button {
    long length = 60 * 1000;
    String textAfter = "秒后重新获取";
    private CharSequence textBefore;
    private CountDownTimer timer;

    public TimingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        textBefore = getText();
        setEnabled(false);
        timer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42500 ms left shows as 42 followed by
                // textAfter.
                setText(millisUntilFinished / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                setText(textBefore);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer changes a detached button.
        if (timer != null) {
            timer.cancel();
        }
    }
}
