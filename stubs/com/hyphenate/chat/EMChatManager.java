// Stand-in for the Hyphenate chat SDK's EMChatManager (the service can't be had here): conversations live in an in-memory map.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** Returns a copy, so callers may delete conversations while iterating it. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized boolean deleteConversation(String conversationId, boolean deleteMessages) {
        return conversations.remove(conversationId) != null;
    }

    /** Nothing to load: the conversations are already in memory. */
    public void loadAllConversations() {
    }
}
