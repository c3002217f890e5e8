/*
 * Shows a post-evaluation dialog with two buttons, one to go home and one to keep evaluating. The
 * caller passes both click listeners through setBtnlistener, and onCreateView wires them to the
 * buttons. The dialog has no title and uses the transparent frame theme.
 */
package com.zl.mapschoolteacher.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zl.mapschoolteacher.R;

/**
 * 评价成功提示框：回到首页，或清空学生和图片继续评价。
 */
public class GoOnEvaluateDialog extends DialogFragment {

    /**
     * The listeners are plain fields and are not saved in the arguments, so if the fragment is
     * recreated they are null and the buttons only dismiss.
     */
    private View.OnClickListener homeListener;
    private View.OnClickListener goOnListener;

    public static GoOnEvaluateDialog newInstance() {
        return new GoOnEvaluateDialog();
    }

    /**
     * Each button closes the dialog first, then calls its listener: the first for going home, the
     * second for evaluating on.
     */
    public GoOnEvaluateDialog setBtnlistener(View.OnClickListener homeListener, View.OnClickListener goOnListener) {
        this.homeListener = homeListener;
        this.goOnListener = goOnListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called in onCreate, before the dialog window exists, so the no-title flag and
        // theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_go_on_evaluate, container, false);
        view.findViewById(R.id.go_on_home_btn).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and a null listener just closes
            // the dialog.
            dismiss();
            if (homeListener != null) {
                homeListener.onClick(v);
            }
        });
        view.findViewById(R.id.go_on_evaluate_btn).setOnClickListener(v -> {
            dismiss();
            if (goOnListener != null) {
                goOnListener.onClick(v);
            }
        });
        return view;
    }
}
