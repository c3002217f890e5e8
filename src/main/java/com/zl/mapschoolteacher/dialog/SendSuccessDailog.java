/*
 * Shows a result dialog with an icon, a message and one button. setMsg stores optional overrides,
 * and onCreateView applies each one only if it is non-zero or non-empty, so the layout's defaults
 * stay for the rest. The button closes the dialog and then calls the optional confirm listener.
 */
package com.zl.mapschoolteacher.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;

/**
 * 结果提示框：一个图标、一句话和一个按钮。不调 setMsg 时是“发送成功”。
 */
public class SendSuccessDailog extends DialogFragment {

    /**
     * A zero number or empty string in these fields means "keep the layout's value". They are
     * plain fields, so they are lost if the fragment is recreated.
     */
    private int imgRes;
    private String msg;
    private int textSize;
    private String btnText;
    private int colorRes;
    private View.OnClickListener confirmListener;

    public static SendSuccessDailog newInstance() {
        return new SendSuccessDailog();
    }

    /**
     * @param imgRes   图标，0 用默认的成功图标
     * @param msg      提示文字，"" 用默认的“发送成功”
     * @param textSize 提示文字大小（sp），0 用默认的 18sp；长句子传 14
     * @param btnText  按钮文字，"" 用默认的“确定”
     * @param colorRes 提示文字的颜色，如 R.color.red_new 表示失败；0 用默认颜色
     */
    public SendSuccessDailog setMsg(int imgRes, String msg, int textSize, String btnText, int colorRes) {
        // These are read only in onCreateView, so setMsg must come before the dialog is shown.
        this.imgRes = imgRes;
        this.msg = msg;
        this.textSize = textSize;
        this.btnText = btnText;
        this.colorRes = colorRes;
        return this;
    }

    /**
     * The button closes the dialog first, then calls this listener.
     */
    public SendSuccessDailog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_success, container, false);
        ImageView iconIv = view.findViewById(R.id.send_success_icon_iv);
        TextView msgTv = view.findViewById(R.id.send_success_msg_tv);
        Button confirmBtn = view.findViewById(R.id.send_success_confirm_btn);
        if (imgRes != 0) {
            iconIv.setImageResource(imgRes);
        }
        // TextUtils.isEmpty treats null and "" alike. So setMsg(0, "", 14, "", 0) changes only the
        // text size, to 14sp.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }
        if (textSize != 0) {
            // The size is in sp, so it scales with the user's font setting.
            msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (colorRes != 0) {
            // colorRes must be a color resource id, since getColor resolves it to the actual color
            // value.
            msgTv.setTextColor(getResources().getColor(colorRes));
        }
        if (!TextUtils.isEmpty(btnText)) {
            confirmBtn.setText(btnText);
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the listener runs after the dialog has closed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        return view;
    }
}
