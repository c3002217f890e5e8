package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.chat.Constant;
import com.zl.mapschoolteacher.fragment.MainFragment;
import com.zl.mapschoolteacher.utils.DbUtils;

/**
 * 主界面：登录后和每次“回到首页”都回到这里，显示首页 MainFragment。extra "page" 为 "msg" 时显示消息页（聊天会话列表，点一个会话打开它的聊天）。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            if ("msg".equals(getIntent().getStringExtra("page"))) {
                EaseConversationListFragment page = new EaseConversationListFragment();
                page.setConversationListItemClickListener(this::openChat);
                showPage(page);
            } else {
                // The teacher's courses, master class and module switches, which the home page reads.
                DbUtils.init(MyApplication.getUser_2().getMId());
                showPage(new MainFragment());
            }
        } else if (!"msg".equals(getIntent().getStringExtra("page"))) {
            // The restored home page reads the same data, so load it again.
            DbUtils.init(MyApplication.getUser_2().getMId());
        }
    }

    /** A tapped conversation opens its chat: a group conversation as the group's chat, under its name. */
    private void openChat(EMConversation conversation) {
        Intent intent = new Intent(this, ChatActivity.class).putExtra("userId", conversation.conversationId());
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            intent.putExtra("chatType", Constant.CHATTYPE_GROUP);
            for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
                if (group.getGroupId().equals(conversation.conversationId())) intent.putExtra("groupName", group.getGroupName());
            }
        }
        startActivity(intent);
    }

    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, page).commit();
    }
}
