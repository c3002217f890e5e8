package com.zl.mapschoolteacher.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;

/**
 * 确认框：标题（可为空）、一段提示，取消与确定两个按钮
 */
public class ConfirmDialog extends DialogFragment {

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    /**
     * An empty title hides the title line, leaving only the message.
     */
    public static ConfirmDialog newInstance(String title, String msg) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Confirm closes the dialog first, then calls this listener, so a listener that dismisses
     * again changes nothing.
     */
    public ConfirmDialog setOklistener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    /**
     * Called on the cancel button only, after the dialog closes; back and outside touches close
     * it without calling.
     */
    public ConfirmDialog setCancellistener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
        // The listeners can't be kept across a recreate, so a rebuilt dialog closes rather than
        // offer buttons that do nothing.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        TextView titleTv = view.findViewById(R.id.confirm_title_tv);
        String title = getArguments().getString("title");
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        ((TextView) view.findViewById(R.id.confirm_msg_tv)).setText(getArguments().getString("msg"));
        view.findViewById(R.id.confirm_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.confirm_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        return view;
    }
}
