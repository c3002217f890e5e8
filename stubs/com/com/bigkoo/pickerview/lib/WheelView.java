// Stand-in for Android-PickerView's WheelView (the "com.com.bigkoo" copy is not served here): a single-choice list; a tap selects a row and calls the listener.
package com.com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends ListView {
    // Named in full: inside a ListView the short name is AdapterView's own listener.
    private com.com.bigkoo.pickerview.listener.OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    // A list has no ends to join, so this changes nothing.
    public void setCyclic(boolean cyclic) {
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_single_choice, adapter.getItems()));
    }

    // Checks and shows the row without calling the listener, as the wheel does.
    public void setCurrentItem(int index) {
        setItemChecked(index, true);
        setSelection(index);
    }

    public void setOnItemSelectedListener(com.com.bigkoo.pickerview.listener.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}
