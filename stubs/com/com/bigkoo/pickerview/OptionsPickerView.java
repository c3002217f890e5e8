// Stand-in for Android-PickerView's OptionsPickerView (the "com.com.bigkoo" copy is not served here): a list dialog per column, then the select listener.
package com.com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    /**
     * Set by a select listener that turns the pick down: the picker then opens again.
     */
    public boolean reOpen;

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private int option1;
    private int option2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    // Only two columns are shown: no caller passes a third. The second column is always linked to the first.
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    // A list has no ends to join, so these change nothing.
    public void setCyclic(boolean cyclic) {
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        choose(options1Items, option1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                option1 = which;
                if (options2Items == null) {
                    select(which, 0);
                    return;
                }
                choose(options2Items.get(which), option2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which2) {
                        dialog.dismiss();
                        option2 = which2;
                        select(option1, which2);
                    }
                });
            }
        });
    }

    private void choose(ArrayList<T> items, int checked, DialogInterface.OnClickListener onPick) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, checked, onPick)
                .setNegativeButton("取消", null)
                .show();
    }

    private void select(int o1, int o2) {
        if (listener != null) {
            listener.onOptionsSelect(o1, o2, 0);
        }
        if (reOpen) {
            show();
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
