// Stand-in for Android-PickerView's ArrayWheelAdapter (the "com.com.bigkoo" copy is not served here): the items of a WheelView.
package com.com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
