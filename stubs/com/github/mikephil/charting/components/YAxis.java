// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served here): a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
