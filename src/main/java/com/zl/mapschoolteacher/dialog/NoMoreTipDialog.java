/*
 * Shows a dialog with an HTML-formatted text, a "don't show again" checkbox, and cancel and
 * confirm buttons. The Builder supplies the content and one listener for each button, and the
 * constructor copies them. Each button either dismisses the dialog or passes the dialog and the
 * checkbox state to its listener, which must then close the dialog itself.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.NoMoreTipDialogCancleClickListener;
import com.zl.mapschoolteacher.dialog.interfaces.NoMoreTipDialogConfirmClickListener;

/**
 * 提示框：一段 HTML 内容、“不再提示”勾选框，取消与确定两个按钮；两个按钮都把勾选状态告诉调用方
 */
public class NoMoreTipDialog extends Dialog {

    private String contentStr;
    private NoMoreTipDialogCancleClickListener clickCancleListener;
    private NoMoreTipDialogConfirmClickListener clickConfirmListener;

    public NoMoreTipDialog(Context context, Builder builder) {
        // The theme is fixed here, and the builder offers no way to change it.
        super(context, R.style.transparentFrameWindowStyle);
        contentStr = builder.contentStr;
        clickCancleListener = builder.clickCancleListener;
        clickConfirmListener = builder.clickConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_more_tip);
        ((TextView) findViewById(R.id.no_more_tip_content)).setText(Html.fromHtml(contentStr));
        // Both click handlers read isChecked() when clicked, so the listener gets the state at
        // that moment, not at creation.
        final CheckBox noMoreTip = findViewById(R.id.no_more_tip_check);
        findViewById(R.id.no_more_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button only dismisses; with one, dismissing is the listener's job.
                if (clickCancleListener == null) {
                    dismiss();
                } else {
                    // With the state passed, the caller can save the "don't show again" choice on
                    // cancel as well as on confirm.
                    clickCancleListener.onDialogCancleClickListener(NoMoreTipDialog.this, noMoreTip.isChecked());
                }
            }
        });
        findViewById(R.id.no_more_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the cancel button: with no listener it dismisses, and with one the
                // confirm listener gets the dialog and the checkbox state.
                if (clickConfirmListener == null) {
                    dismiss();
                } else {
                    clickConfirmListener.onDialogConfirmClickListener(NoMoreTipDialog.this, noMoreTip.isChecked());
                }
            }
        });
    }

    public static class Builder {
        private String contentStr;
        private NoMoreTipDialogCancleClickListener clickCancleListener;
        private NoMoreTipDialogConfirmClickListener clickConfirmListener;

        /** The content is HTML. */
        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setClickCancleListener(NoMoreTipDialogCancleClickListener listener) {
            this.clickCancleListener = listener;
            return this;
        }

        public Builder setClickConfirmListener(NoMoreTipDialogConfirmClickListener listener) {
            this.clickConfirmListener = listener;
            return this;
        }

        public NoMoreTipDialog Build(Context context) {
            return new NoMoreTipDialog(context, this);
        }
    }
}
