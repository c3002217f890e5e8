// Stand-in for EaseUI's EaseBaseActivity (the Hyphenate UI kit can't be had here): a support FragmentActivity whose back button finishes it.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** Target of the back button's onClick. */
    public void back(View view) {
        finish();
    }
}
