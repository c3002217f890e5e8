/*
 * Asks how to add an image: take a photo, pick one from the album, or cancel. The caller sets a
 * listener through setListener, and onCreateView connects the two choices to its camera and photo
 * methods.
 */
package com.zl.mapschoolteacher.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zl.mapschoolteacher.R;

/**
 * 添加图片的方式：拍照或从相册选，另有取消
 */
public class SelectImageTypeDialog extends DialogFragment {

    /**
     * This is not saved across fragment recreation, so after recreation the choices only close the
     * dialog.
     */
    private SelectImageBtnClick listener;

    public static SelectImageTypeDialog newInstance() {
        return new SelectImageTypeDialog();
    }

    public SelectImageTypeDialog setListener(SelectImageBtnClick listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the dialog window is built without a title and with the transparent
        // frame theme.
        setStyle(STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    /**
     * Each choice closes the dialog before calling the listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_image_type, container, false);
        view.findViewById(R.id.select_image_camera_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener leaves this as a plain close.
                if (listener != null) {
                    listener.camera();
                }
            }
        });
        view.findViewById(R.id.select_image_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.photo();
                }
            }
        });
        // Cancel calls no listener, so the caller is not told when the user cancels. The same
        // holds when the user closes the dialog with back or an outside touch.
        view.findViewById(R.id.select_image_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Exactly one of these is called for each pick, after the dialog has closed.
     */
    public interface SelectImageBtnClick {
        void camera();//拍照

        void photo();//从相册选
    }
}
