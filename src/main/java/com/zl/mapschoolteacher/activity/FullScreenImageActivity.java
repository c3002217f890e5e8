/*
 * Uses Glide to load one image address from the "list" extra into a full-screen ImageView; tapping
 * the image finishes the activity.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;

import java.util.ArrayList;

/**
 * 全屏看一张图：extra "list" 为图片地址，"pos" 为其中要看的一张（不给时为第一张）；点图关闭
 */
public class FullScreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        int pos = getIntent().getIntExtra("pos", 0);
        ImageView imageView = findViewById(R.id.full_screen_image);
        // Requires a "list" extra with an entry at pos, which defaults to 0; a missing list or an
        // index out of range throws.
        Glide.with(this).load(list.get(pos)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
