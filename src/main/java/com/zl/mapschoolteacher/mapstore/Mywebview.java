/*
 * Opens one web page inside the app, with a title bar and a back button. Both the title and the
 * address come from the Intent that started it.
 */
package com.zl.mapschoolteacher.mapstore;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;

/**
 * 商城里打开的网页：extra "url" 是地址，"name" 是标题
 */
public class Mywebview extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywebview);
        ((TextView) findViewById(R.id.mywebview_titleTv)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.mywebview_backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.mywebview_webView);
        // Without JavaScript enabled, script-driven pages would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
