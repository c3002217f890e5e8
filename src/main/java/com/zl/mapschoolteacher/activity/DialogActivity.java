/*
 * Shows a single icon; tapping it opens BooksActivity and closes this screen.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zl.mapschoolteacher.R;

public class DialogActivity extends BaseActivity {

    ImageView iv_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        iv_icon = findViewById(R.id.iv_icon);


        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(BooksActivity.class);
                finish();
                // Called right after finish so these two animations replace the default transition
                // for closing this screen.
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
            }
        });
    }
}
