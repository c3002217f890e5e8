/*
 * Shows a tip dialog with one text and two buttons, where the nested Builder collects the text,
 * window theme and confirm listener, and Build hands them to the constructor. The constructor
 * copies them into fields, and onCreate applies them once the layout is inflated, so nothing
 * reaches the views before show() runs. Cancel only dismisses, while confirm either dismisses or
 * passes the dialog to the listener.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;

/**
 * 提示框：一段内容，取消与确定两个按钮
 */
public class ConfirmTipDialog extends Dialog {

    private String contentStr;
    private DialogConfirmClickListener clickConfirmListener;

    /**
     * The builder is read only here, so changing it after construction does not affect this
     * dialog. The theme goes to super as given, so a -1 becomes the default style only when the
     * dialog is made through Build.
     */
    public ConfirmTipDialog(Context context, Builder builder) {
        super(context, builder.themeResId);
        contentStr = builder.contentStr;
        clickConfirmListener = builder.clickConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(contentStr);
        // The content is set on every onCreate from the stored string, so a null content shows as
        // an empty TextView.
        Button confirmBtn = findViewById(R.id.btn_ok);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button only dismisses; with one, dismissing is the listener's job.
                if (clickConfirmListener == null) {
                    dismiss();
                } else {
                    clickConfirmListener.onDialogConfirmClickListener(ConfirmTipDialog.this);
                }
            }
        });
    }

    public static class Builder {
        private String contentStr;
        /**
         * -1 means "no theme chosen". Build replaces it, so an explicit setThemeResId(-1) also
         * ends up with the default style.
         */
        private int themeResId = -1;
        private DialogConfirmClickListener clickConfirmListener;

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setClickConfirmListener(DialogConfirmClickListener listener) {
            this.clickConfirmListener = listener;
            return this;
        }

        /**
         * Build writes the default into the builder itself, so a builder reused after Build keeps
         * that style instead of -1.
         */
        public ConfirmTipDialog Build(Context context) {
            if (themeResId == -1) {
                themeResId = R.style.transparentFrameWindowStyle;
            }
            return new ConfirmTipDialog(context, this);
        }
    }
}
