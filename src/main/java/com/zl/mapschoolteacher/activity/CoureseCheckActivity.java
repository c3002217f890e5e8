/*
 * Shows the activity_course layout with no data loading or listeners of its own; everything else
 * comes from BaseActivity.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;

import com.zl.mapschoolteacher.R;

public class CoureseCheckActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
    }
}
