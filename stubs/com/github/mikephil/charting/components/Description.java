// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served here): the chart's caption, drawn when enabled and set.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
