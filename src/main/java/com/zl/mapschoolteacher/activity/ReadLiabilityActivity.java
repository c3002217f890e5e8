/*
 * A static screen: it loads its layout, binds the title and back button, sets the title, and
 * finishes itself when back is tapped. It loads no data.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.R;

/**
 * .学期盘点 - 免责声明
 */

public class ReadLiabilityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_liability);
        // Binding must come after setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);

        tvTitle.setText("学期盘点免责声明");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
