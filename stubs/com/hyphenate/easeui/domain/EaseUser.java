// Stand-in for EaseUI's EaseUser (the Hyphenate UI kit can't be had here): a chat user identified by username.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
