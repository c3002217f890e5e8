/*
 * Shows a bottom-aligned, screen-wide dialog with two wheels, one for whole degrees 35 to 42 and
 * one for tenths 0 to 9, and reports the pick as a string such as "36.5". Each wheel's listener
 * writes its item into mIntegerStr or mDecimalStr. Confirm joins them with a dot, passes the
 * result to the PopWindowConfirmClickListener and dismisses. Instances come from
 * Builder.Build(activity), which supplies the activity that initView needs for the window width.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.com.bigkoo.pickerview.lib.WheelView;
import com.com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.PopWindowConfirmClickListener;

import java.util.ArrayList;

public class TemperatureDialog extends Dialog {
    Activity activity;
    private PopWindowConfirmClickListener onConfirmClickListener;

    /**
     * Always uses R.style.transparentFrameWindowStyle; activity is set after the delegated
     * constructor, which is before onCreate first reads it.
     */
    public TemperatureDialog(Activity activity, Builder builder) {
        this(activity, R.style.transparentFrameWindowStyle, builder);
        this.activity = activity;

    }

    /**
     * initView needs activity, which only the Activity constructor sets.
     */
    public TemperatureDialog(@NonNull Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.onConfirmClickListener = builder.onConfirmClickListener;
    }

    /**
     * Defaults match each wheel's first item, so confirming without scrolling yields "35.0".
     */
    private String mIntegerStr = "35";
    private String mDecimalStr = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.temperature_choise_popupwindow);
        initView();
    }

    private void initView() {
        WheelView wheelView1 = findViewById(R.id.wheelview1);
        WheelView wheelView2 = findViewById(R.id.wheelview2);
        TextView wheelview_cancleTv = findViewById(R.id.wheelview_cancleTv);
        TextView wheelview_confirmTv = findViewById(R.id.wheelview_confirmTv);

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
        // A wheel index maps straight to the list item, e.g. index 2 gives "37".
        wheelView1.setAdapter(new ArrayWheelAdapter(mOptionsItems1));
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mIntegerStr = mOptionsItems1.get(index);
            }
        });
        wheelView1.setCurrentItem(0);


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
        wheelView2.setCurrentItem(0);

        wheelview_cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // onConfirmClickListener must be set through the Builder; it is called before dismiss,
        // e.g. wheels at 36 and 5 pass "36.5".
        wheelview_confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onPopWindowConfirmClickListener(mIntegerStr + "." + mDecimalStr);
                dismiss();
            }
        });
        // 获取Window
        Window dialogWindow = getWindow();
        //设置显示位置，即Gravity属性
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获取LayoutParams
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        //设置窗口的宽
        wl.width = activity.getWindowManager().getDefaultDisplay().getWidth();//窗口的宽
        //设置生效
        dialogWindow.setAttributes(wl);

    }

    /**
     * Sets the given activity's whole window opacity, where 1.0 is fully opaque.
     */
    public void setAlpha(Activity acitivity, float alpha) {
        WindowManager.LayoutParams params = acitivity.getWindow().getAttributes();
        params.alpha = alpha;
        acitivity.getWindow().setAttributes(params);
    }

    /**
     * Only the confirm listener is configurable; the theme and layout are fixed.
     */
    public static class Builder {
        private PopWindowConfirmClickListener onConfirmClickListener;

        public Builder setOnConfirmClickListener(PopWindowConfirmClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public TemperatureDialog Build(Activity activity) {
            return new TemperatureDialog(activity, this);
        }
    }
}
