/*
 * Shows one single or group conversation from the chat SDK as plain text lines in a list, and
 * sends typed text into it. onCreate reads the extras and settles on one conversation id,
 * toChatUsername. Title, history loading, sending and the settings screen all use that id.
 * loadMessages always rebuilds the shared messages list from the SDK's stored conversation, so the
 * screen never adds a line by itself; it re-reads after a send and on each resume.
 */
package com.zl.mapschoolteacher.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面。extras：userId（对方名称；群聊时为群 id），hxAccount（对方的聊天账号，可无），
 * chatType（Constant.CHATTYPE_GROUP 为群聊），groupName（群名）
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    private int chatType;
    private String userId;
    private String groupName;
    /** 会话 id：群聊为群 id，单聊为对方的聊天账号，没有账号时为 userId */
    private String toChatUsername;
    private EditText et_message;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same object.
     */
    private final List<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatType = getIntent().getIntExtra("chatType", Constant.CHATTYPE_SINGLE);
        userId = getIntent().getStringExtra("userId");
        groupName = getIntent().getStringExtra("groupName");
        String hxAccount = getIntent().getStringExtra("hxAccount");
        toChatUsername = chatType != Constant.CHATTYPE_GROUP && !TextUtils.isEmpty(hxAccount) ? hxAccount : userId;

        ((TextView) findViewById(R.id.title)).setText(chatType == Constant.CHATTYPE_GROUP ? groupName : userId);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        et_message = findViewById(R.id.et_sendmessage);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        loadMessages();
    }

    /**
     * Must agree with chatType, or getConversation looks up a different conversation than the one
     * messages are sent to.
     */
    private EMConversation.EMConversationType conversationType() {
        return chatType == Constant.CHATTYPE_GROUP
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
    }

    private void loadMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, conversationType(), false);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                messages.add(message.getBody().getMessage());
            }
        }
        // Needed after every refill, because the adapter is not told when the list changes in
        // place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 聊天设置里可能清空了记录
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_setting:
                Intent intent = new Intent(this, ChatSetingActivity.class);
                intent.putExtra("chatType", chatType);
                // The same id goes out under both "username" and "to".
                intent.putExtra("username", toChatUsername);
                intent.putExtra("groupName", groupName);
                intent.putExtra("to", toChatUsername);
                startActivity(intent);
                break;
            case R.id.btn_send:
                String content = et_message.getText().toString().trim();
                // Text that is empty after trimming sends nothing and leaves the field untouched.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                // createTxtSendMessage builds a single-chat message, so a group message must be
                // marked explicitly before sending.
                if (chatType == Constant.CHATTYPE_GROUP) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                et_message.setText("");
                loadMessages();
                break;
        }
    }
}
