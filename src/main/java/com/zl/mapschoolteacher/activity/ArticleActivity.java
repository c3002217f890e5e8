/*
 * Shows a page in a WebView, with the title from the "title" extra and a back button that finishes
 * the activity.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;

/**
 * 服务条款 / 隐私条款：extra "title" 为标题，"type" 为条款类型（"10" 服务条款，"20" 隐私条款）
 */
public class ArticleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // The address is BASE_URL plus article?type= plus the "type" extra, so type 20 gives
        // …article?type=20; a missing extra appends the text null.
        webView.loadUrl(HttpUrlConfig.BASE_URL + "article?type=" + getIntent().getStringExtra("type"));
    }
}
