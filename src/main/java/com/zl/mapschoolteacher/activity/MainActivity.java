package com.zl.mapschoolteacher.activity;

import android.os.Bundle;

import com.zl.mapschoolteacher.R;

/**
 * 主界面：登录后和每次“回到首页”都回到这里。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
