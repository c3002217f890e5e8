// Stand-in for the Hyphenate chat SDK's EMGroupManager (the service can't be had here): joined groups live in an in-memory map and callbacks run synchronously.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private static final int ERROR_GROUP_NOT_FOUND = 1;

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** A copy, so callers may join or leave groups while iterating it. */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return getAllGroups();
    }

    /** Nothing to load: the groups are already in memory. */
    public void loadAllGroups() {
    }

    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        callback.onSuccess(getAllGroups());
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        EMGroup group;
        synchronized (this) {
            group = groups.get(groupId);
        }
        if (group == null) {
            callback.onError(ERROR_GROUP_NOT_FOUND, "group not found: " + groupId);
        } else {
            callback.onSuccess(group);
        }
    }

    /** Only the id is known, so the group's name is its id and its description is empty. */
    public void asyncJoinGroup(String groupId, EMCallBack callback) {
        synchronized (this) {
            EMGroup group = groups.get(groupId);
            if (group == null) {
                group = new EMGroup(groupId, groupId, "");
                groups.put(groupId, group);
            }
            String user = client.getCurrentUser();
            if (user != null && !group.members.contains(user)) {
                group.members.add(user);
            }
        }
        callback.onSuccess();
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        synchronized (this) {
            groups.remove(groupId);
        }
        callback.onSuccess();
    }

    /** The cursor is the index of the first member of the page ("" for the first page). */
    public synchronized EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize)
            throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group not found: " + groupId);
        }
        int from = (cursor == null || cursor.isEmpty()) ? 0 : Integer.parseInt(cursor);
        int to = Math.min(group.members.size(), from + pageSize);
        List<String> page = new ArrayList<>(group.members.subList(Math.min(from, to), to));
        return new EMCursorResult<>(page, to < group.members.size() ? String.valueOf(to) : "");
    }

    public void asyncFetchGroupMembers(String groupId, String cursor, int pageSize,
                                       EMValueCallBack<EMCursorResult<String>> callback) {
        EMCursorResult<String> result;
        try {
            result = fetchGroupMembers(groupId, cursor, pageSize);
        } catch (HyphenateException e) {
            callback.onError(ERROR_GROUP_NOT_FOUND, e.getMessage());
            return;
        }
        callback.onSuccess(result);
    }
}
