/*
 * Shows a centred prompt with either one confirm button or a confirm and a cancel button; onCreate
 * picks the layout from confirmType. A Builder collects the texts, listeners, button count,
 * cancelability and theme, and Build substitutes a transparent frame style when no theme was set.
 * Each button dismisses the dialog, or, when its listener was set, passes the dialog to that
 * listener instead. The txt view is bound only in initView, so setTxt must wait until onCreate has
 * run.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.DialogCancleClickListener;
import com.zl.mapschoolteacher.dialog.interfaces.DialogConfirmClickListener;
import com.zl.mapschoolteacher.utils.CommonUtils;

/**根据自己情况重写的弹出框
 */
public class ClassRoomEvaLimitDialog extends Dialog {

    /**
     * Any confirmType other than CONFIRM_DOUBLE_TYPE takes the single-button path in both onCreate
     * and initView.
     */
    public static int CONFIRM_SINGLE_TYPE = 0;//出现一个按钮的情况
    public static int CONFIRM_DOUBLE_TYPE = 1;//出现两个按钮的情况，默认取消确定

    private TextView contentTv;
    private Button cancleBtn;
    private Button confirmBtn;
    private TextView txt;

    private TextView titleTv;

    private String confirmStr;
    private String cancelStr;

    private DialogCancleClickListener clickCancleListener;//取消按钮点击监听

    private DialogConfirmClickListener clickConfirmListener;

    /**
     * This must be an Activity, because initView casts it to read the screen width; only the
     * two-argument constructor sets it, and Build uses that one.
     */
    Context mContext;

    private int confirmType = CONFIRM_DOUBLE_TYPE;//默认显示两个按钮
    private boolean cancelable = true;

    /**
     * Copies every builder setting except themeResId, which goes straight to the Dialog
     * superclass.
     */
    public ClassRoomEvaLimitDialog(@NonNull Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        confirmStr = builder.confirmStr;
        cancelStr = builder.cancelStr;
        confirmType = builder.confirmType;
        cancelable = builder.cancelable;
        clickCancleListener = builder.clickCancleListener;
        clickConfirmListener = builder.clickConfirmListener;
    }

    public ClassRoomEvaLimitDialog(Context context, Builder builder) {
        this(context, builder.themeResId, builder);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, which looks up btn_ok, txt and, in double
        // mode, btn_cancel in it.
        if (confirmType == CONFIRM_DOUBLE_TYPE) {
            setContentView(R.layout.dialog_prompf);
        } else {
            setContentView(R.layout.dialog_class_room_eva);
        }
        initView();
    }

    /**
     * Calling this before onCreate has run throws NullPointerException, because txt is still null.
     */
    public void setTxt(String title) {
        txt.setText(title);
    }

    private void initView() {
        confirmBtn = findViewById(R.id.btn_ok);
        txt = findViewById(R.id.txt);

        // A null or empty confirmStr falls back to the label "确定".
        if (confirmStr == null || TextUtils.isEmpty(confirmStr)) {
            confirmBtn.setText("确定");
        } else {
            confirmBtn.setText(confirmStr);
        }

        if (clickConfirmListener == null) {//关闭
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        } else {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The listener replaces dismissal, so it must dismiss the dialog itself if it
                    // should close.
                    clickConfirmListener.onDialogConfirmClickListener(ClassRoomEvaLimitDialog.this);
                }
            });
        }

        if (confirmType == CONFIRM_DOUBLE_TYPE) {//出现两个按钮的情况，默认取消确定
            // The cancel button is looked up only in double mode; in single mode cancleBtn stays
            // null.
            cancleBtn = findViewById(R.id.btn_cancel);
            if (cancelStr == null || TextUtils.isEmpty(cancelStr)) {
                cancleBtn.setText("取消");
            } else {
                cancleBtn.setText(cancelStr);
            }
            if (clickCancleListener == null) {//关闭
                cancleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dismiss();
                    }
                });
            } else {
                cancleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        clickCancleListener.onDialogCancleClickListener(ClassRoomEvaLimitDialog.this);
                    }
                });
            }
        }

        // Defaults to true, so the back key closes the dialog unless the builder disabled it.
        setCancelable(cancelable);

        /**设置dialog的详细信息**/
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is the screen width minus CommonUtils.dip2px of 100; a non-Activity context fails
        // this cast.
        wl.width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dip2px(mContext.getApplicationContext(), 100);
        window.setAttributes(wl);
    }

    public static class Builder {
        private String confirmStr;
        private String cancelStr;

        private int confirmType = CONFIRM_DOUBLE_TYPE;//默认显示两个按钮
        /**
         * -1 marks the theme as unset; Build replaces it with transparentFrameWindowStyle and
         * writes that back into the builder.
         */
        private int themeResId = -1;
        private boolean cancelable = true;

        private DialogCancleClickListener clickCancleListener;//取消按钮点击监听
        private DialogConfirmClickListener clickConfirmListener;//确定按钮点击监听

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置按钮的数量
         *
         * @param confirmType 有ClassRoomEvaLimitDialog.CONFIRM_SINGLE_TYPE和
         *                    ClassRoomEvaLimitDialog.CONFIRM_DOUBLE_TYPE两个值可选
         * @return
         */
        public Builder setConfirmType(int confirmType) {
            // Not validated: any value other than CONFIRM_DOUBLE_TYPE acts as single.
            this.confirmType = confirmType;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setClickCancleListener(DialogCancleClickListener listener) {
            this.clickCancleListener = listener;
            return this;
        }

        public Builder setClickConfirmListener(DialogConfirmClickListener listener) {
            this.clickConfirmListener = listener;
            return this;
        }

        public Builder setConfirmStr(String str) {
            this.confirmStr = str;
            return this;
        }

        public Builder setCancelStr(String str) {
            this.cancelStr = str;
            return this;
        }

        /**
         * Creates a new dialog on each call, and all of them share this builder's settings.
         */
        public ClassRoomEvaLimitDialog Build(Context context) {
            if (themeResId == -1) {
                themeResId = R.style.transparentFrameWindowStyle;
            }
            return new ClassRoomEvaLimitDialog(context, this);
        }
    }
}
