/*
 * Shows a warning dialog with a title, a text and one OK button. The nested Builder gathers the
 * texts, the cancelable flag and the listener, and the constructor copies them. The window theme
 * is fixed rather than chosen by the caller. onCreate fills the views and wires the button, which
 * either dismisses or passes the dialog to the listener.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;

/**
 * 警示框：标题、内容和一个确定按钮
 */
public class ConfirmWarnDialog extends Dialog {

    /**
     * The same value as ClassRoomEvaLimitDialog.CONFIRM_SINGLE_TYPE, so it also gives that
     * dialog its one-button layout.
     */
    public static final int CONFIRM_SINGLE_TYPE = 0;//只有一个按钮

    private String titleStr;
    private String contentStr;
    private DialogConfirmClickListener clickConfirmListener;

    /**
     * The theme is always transparentFrameWindowStyle, and the builder has no option for it,
     * unlike ConfirmTipDialog.
     */
    public ConfirmWarnDialog(Context context, Builder builder) {
        super(context, R.style.transparentFrameWindowStyle);
        titleStr = builder.titleStr;
        contentStr = builder.contentStr;
        clickConfirmListener = builder.clickConfirmListener;
        // This is applied at construction, so with false the back key does not close the dialog
        // and only the OK path can end it.
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and content are set only in onCreate, so they appear once show() is called. A null
        // string shows as empty text.
        setContentView(R.layout.dialog_confirm_warn);
        ((TextView) findViewById(R.id.confirm_warn_title_tv)).setText(titleStr);
        ((TextView) findViewById(R.id.confirm_warn_content_tv)).setText(contentStr);
        findViewById(R.id.confirm_warn_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button only dismisses; with one, dismissing is the listener's job.
                if (clickConfirmListener == null) {
                    dismiss();
                } else {
                    clickConfirmListener.onDialogConfirmClickListener(ConfirmWarnDialog.this);
                }
            }
        });
    }

    public static class Builder {
        private String titleStr;
        private String contentStr;
        /**
         * This starts as true, so a warning closes on back unless the caller passes false.
         */
        private boolean cancelable = true;
        private DialogConfirmClickListener clickConfirmListener;

        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        /**
         * Only CONFIRM_SINGLE_TYPE exists, the one-button form every caller asks for, so the value
         * changes nothing.
         */
        public Builder setConfirmType(int confirmType) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setClickConfirmListener(DialogConfirmClickListener listener) {
            this.clickConfirmListener = listener;
            return this;
        }

        public ConfirmWarnDialog Build(Context context) {
            return new ConfirmWarnDialog(context, this);
        }
    }
}
