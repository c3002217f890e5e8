/*
 * Displays one help entry passed in the item extra by HelpActivity, with its title in a text view
 * and its context field rendered as HTML in a WebView; the back button finishes the activity.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.entity.dto.Help;

public class HelpDetailsActivity extends BaseActivity {
    private Help item;
    private TextView title_tv;
    private WebView help_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_details);
        setStatusColor();
        item= (Help) getIntent().getExtras().get("item");
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_tv=findViewById(R.id.title);
        help_webView=findViewById(R.id.help_webView);
        title_tv.setText(item.getTitle());
        // With a null base URL the string is rendered as UTF-8 HTML directly, without being
        // encoded as a data URL.
        help_webView.loadDataWithBaseURL(null,item.getContext(),"text/html", "utf-8", null);
    }
}
