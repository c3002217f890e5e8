// Stand-in for Android-PickerView's OnItemSelectedListener (the "com.com.bigkoo" copy is not served here).
package com.com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
