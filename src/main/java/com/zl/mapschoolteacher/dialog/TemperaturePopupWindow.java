/*
 * Shows a 35.0 to 42.9 temperature picker as a PopupWindow at the bottom of an anchor view's
 * window, dimming the activity while it is open. Builder supplies the anchor, dim level and
 * confirm listener. Each show call inflates a fresh layout and wires the wheels so that their
 * listeners update mIntegerStr and mDecimalStr. Confirm joins those with a dot, toasts the result,
 * reports it and dismisses, and the dismiss listener restores full opacity.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.com.bigkoo.pickerview.lib.WheelView;
import com.com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.PopWindowConfirmClickListener;

import java.util.ArrayList;

public class TemperaturePopupWindow {
    /**
     * Supplies the window for showAtLocation, so it must be set and attached to a window before
     * show is called.
     */
    private View anchor;
    /**
     * Applied to the activity window on show, e.g. 0.5 makes it half transparent until dismissal.
     */
    private float alpha;
    private PopWindowConfirmClickListener onConfirmClickListener;

    public TemperaturePopupWindow(Builder builder) {
        this.anchor = builder.anchor;
        this.alpha = builder.alpha;
        this.onConfirmClickListener = builder.onConfirmClickListener;
    }

    // 初始值与滚轮第一项一致
    private String mIntegerStr = "35";
    private String mDecimalStr = "0";

    /**
     * Each call inflates a new view and popup, and resets mIntegerStr and mDecimalStr to match
     * the wheels' first items.
     */
    public void show(final Activity activity) {
        mIntegerStr = "35";
        mDecimalStr = "0";
        // The Builder leaves alpha at 1.0 (no dimming) unless setAlpha is called; dismiss
        // restores 1.0.
        setAlpha(activity, alpha);
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.temperature_choise_popupwindow, null);
        WheelView wheelView1 = contentView.findViewById(R.id.wheelview1);
        WheelView wheelView2 = contentView.findViewById(R.id.wheelview2);

        TextView wheelview_cancleTv = contentView.findViewById(R.id.wheelview_cancleTv);
        TextView wheelview_confirmTv = contentView.findViewById(R.id.wheelview_confirmTv);

        // Full width and natural height; setFocusable(true) lets the popup take focus so that Back
        // can close it.
        final PopupWindow dropWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancel, confirm and outside touches all go through dismiss, so the activity does not
        // stay dimmed after the popup closes.
        dropWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setAlpha(activity, 1.0f);
            }
        });
        dropWindow.setFocusable(true);

        wheelView1.setCyclic(false);
        final ArrayList<String> mOptionsItems1 = new ArrayList<>();
        mOptionsItems1.add("35");
        mOptionsItems1.add("36");
        mOptionsItems1.add("37");
        mOptionsItems1.add("38");
        mOptionsItems1.add("39");
        mOptionsItems1.add("40");
        mOptionsItems1.add("41");
        mOptionsItems1.add("42");
        // Wheel positions map to list items by index, e.g. index 3 on the first wheel gives "38".
        wheelView1.setAdapter(new ArrayWheelAdapter(mOptionsItems1));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIntegerStr = mOptionsItems1.get(index);
            }
        });


        wheelView2.setCyclic(false);
        final ArrayList<String> mOptionsItems2 = new ArrayList<>();
        mOptionsItems2.add("0");
        mOptionsItems2.add("1");
        mOptionsItems2.add("2");
        mOptionsItems2.add("3");
        mOptionsItems2.add("4");
        mOptionsItems2.add("5");
        mOptionsItems2.add("6");
        mOptionsItems2.add("7");
        mOptionsItems2.add("8");
        mOptionsItems2.add("9");
        wheelView2.setAdapter(new ArrayWheelAdapter(mOptionsItems2));
        wheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mDecimalStr = mOptionsItems2.get(index);
            }
        });
        // 设置好参数之后再show
        dropWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.temperature_popup_bg));
        // With a background drawable set, touches outside the popup dismiss it.
        dropWindow.setOutsideTouchable(true);
        // measure(0, 0) passes UNSPECIFIED for both sides, so getMeasuredHeight returns the
        // content's natural height, which is used as the offset below.
        dropWindow.getContentView().measure(0, 0);
        int height = dropWindow.getContentView().getMeasuredHeight();
        // Placed at the bottom of the anchor's window with a y offset of minus the measured
        // height.
        dropWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, -height);

        wheelview_cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropWindow.dismiss();
            }
        });

        wheelview_confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and the listener get the same string, e.g. "39.2" for wheels at 39 and
                // 2; the listener must be set on the Builder.
                Toast.makeText(activity, mIntegerStr + "." + mDecimalStr, Toast.LENGTH_SHORT).show();
                onConfirmClickListener.onPopWindowConfirmClickListener(mIntegerStr + "." + mDecimalStr);
                dropWindow.dismiss();
            }
        });
    }

    public void setAlpha(Activity acitivity, float alpha) {
        WindowManager.LayoutParams params = acitivity.getWindow().getAttributes();
        params.alpha = alpha;
        acitivity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private View anchor;
        private float alpha = 1.0f;
        private PopWindowConfirmClickListener onConfirmClickListener;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setOnConfirmClickListener(PopWindowConfirmClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }


        public TemperaturePopupWindow Build() {
            return new TemperaturePopupWindow(this);
        }
    }
}
