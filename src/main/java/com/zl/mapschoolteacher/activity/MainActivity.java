package com.zl.mapschoolteacher.activity;

import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zl.mapschoolteacher.R;

/**
 * 主界面：登录后和每次“回到首页”都回到这里。extra "page" 为 "msg" 时显示消息页（聊天会话列表）。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null && "msg".equals(getIntent().getStringExtra("page"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new EaseConversationListFragment()).commit();
        }
    }
}
