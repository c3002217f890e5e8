package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.fragment.MainFragment;
import com.zl.mapschoolteacher.utils.DbUtils;

/**
 * 主界面：登录后和每次“回到首页”都回到这里，显示首页 MainFragment。extra "page" 为 "msg" 时显示消息页（聊天会话列表）。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            if ("msg".equals(getIntent().getStringExtra("page"))) {
                showPage(new EaseConversationListFragment());
            } else {
                // The teacher's courses, master class and module switches, which the home page reads.
                DbUtils.init(MyApplication.getUser_2().getMId());
                showPage(new MainFragment());
            }
        }
    }

    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, page).commit();
    }
}
