/*
 * Notice dialog fragment with an optional title, a message and one OK button that only dismisses
 * it. The text travels in the fragment's arguments Bundle, which the fragment manager keeps, so a
 * recreated dialog shows the same text. Cancelability is set when it is built.
 */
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
 * 提示框：标题（可为空）、一段提示和一个“确定”按钮，只用于告知
 */
public class AlertDialog extends DialogFragment {

    /**
     * Back and outside touches close it, like the three-argument form with cancelable true.
     */
    public static AlertDialog newInstance(String title, String msg) {
        return newInstance(title, msg, true);
    }

    /**
     * @param cancelable false 时只能点“确定”关闭，返回键和点外面都不关
     */
    public static AlertDialog newInstance(String title, String msg, boolean cancelable) {
        // The text is put in arguments rather than fields so it is still there when the system
        // rebuilds the fragment.
        AlertDialog dialog = new AlertDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the dialog and its view are created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        TextView titleTv = view.findViewById(R.id.alert_title_tv);
        String title = getArguments().getString("title");
        // A null or empty title removes the title line entirely (GONE), so it takes no space.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        ((TextView) view.findViewById(R.id.alert_msg_tv)).setText(getArguments().getString("msg"));
        view.findViewById(R.id.alert_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only close path when cancelable is false.
                dismiss();
            }
        });
        return view;
    }
}
