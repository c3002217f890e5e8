// Stand-in for the Hyphenate chat SDK's EMGroupManager (the service can't be had here): joined groups live in an in-memory map, a group is read in the chat server's REST form from the school.server address, and async calls call back from a thread of their own.
package com.hyphenate.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        later(() -> callback.onSuccess(getAllGroups()));
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        later(() -> {
            EMGroup group;
            synchronized (this) {
                group = groups.get(groupId);
            }
            if (group == null) {
                group = readGroup(groupId);
            }
            if (group == null) {
                callback.onError(ERROR_GROUP_NOT_FOUND, "group not found: " + groupId);
            } else {
                callback.onSuccess(group);
            }
        });
    }

    /** The group as the chat server holds it (name, description, members), joined by the current user. */
    public void asyncJoinGroup(String groupId, EMCallBack callback) {
        later(() -> {
            synchronized (this) {
                EMGroup group = groups.get(groupId);
                if (group == null) {
                    group = readGroup(groupId);
                    if (group == null) {
                        callback.onError(ERROR_GROUP_NOT_FOUND, "group not found: " + groupId);
                        return;
                    }
                    groups.put(groupId, group);
                }
                String user = client.getCurrentUser();
                if (user != null && !group.members.contains(user)) {
                    group.members.add(user);
                }
            }
            callback.onSuccess();
        });
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        later(() -> {
            synchronized (this) {
                groups.remove(groupId);
            }
            callback.onSuccess();
        });
    }

    /** The cursor is the index of the first member of the page ("" for the first page). */
    public synchronized EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize)
            throws HyphenateException {
        EMGroup group = groups.containsKey(groupId) ? groups.get(groupId) : readGroup(groupId);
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
        later(() -> {
            EMCursorResult<String> result;
            try {
                result = fetchGroupMembers(groupId, cursor, pageSize);
            } catch (HyphenateException e) {
                callback.onError(ERROR_GROUP_NOT_FOUND, e.getMessage());
                return;
            }
            callback.onSuccess(result);
        });
    }

    /** As the SDK does, an async call runs on a thread of its own and calls back from there. */
    private static void later(Runnable call) {
        new Thread(call).start();
    }

    /**
     * GET <school.server>/chatgroups/<id>, answered as the chat server's REST API answers:
     * {"data": [{"id", "name", "description", "affiliations": [{"owner": "t1"}, {"member": "p1"}, ...]}]}.
     * Null when there is no server or no such group.
     */
    private static EMGroup readGroup(String groupId) {
        String server = System.getProperty("school.server");
        if (server == null) {
            return null;
        }
        try (InputStream in = new URL(server + "/chatgroups/" + groupId).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            JSONArray data = JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("data");
            if (data == null || data.isEmpty()) {
                return null;
            }
            JSONObject json = data.getJSONObject(0);
            EMGroup group = new EMGroup(json.getString("id"), json.getString("name"), json.getString("description"));
            for (Object affiliation : json.getJSONArray("affiliations")) {
                for (Object account : ((JSONObject) affiliation).values()) {
                    group.members.add((String) account);
                }
            }
            return group;
        } catch (Exception e) {
            return null;
        }
    }
}
