package com.android.riches.creater.chat.core;

import android.content.Context;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatGroupActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatGroupMessage;
import com.android.riches.creater.chat.activities.chatwin.ChatPrivateMessage;
import com.android.riches.creater.chat.activities.friends.Friend;
import com.android.riches.creater.chat.activities.friends.FriendGroup;
import com.android.riches.creater.chat.activities.friends.GroupInfo;
import com.android.riches.creater.chat.activities.friends.GroupMember;
import com.android.riches.creater.chat.activities.friends.GrouperListActivity;
import com.android.riches.creater.chat.activities.records.NotificationHelper;
import com.android.riches.creater.chat.activities.search.ChatGroup;
import com.android.riches.creater.chat.db.ChatDatabase;
import com.android.riches.creater.chat.idata.LoadingHelper;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands the server's packets to the stores and the screens: messages are saved, then shown when
 * their chat is on screen or announced by a notification; lists go to the chat hub, the member
 * list and the product page through the hooks they hold. Runs on the UI thread.
 */
final class PushDispatcher {

    private static ChatDatabase store;
    private static Context storeContext;

    private PushDispatcher() {
    }

    /** One store for the pushes, opened on the first message and again when the context changes. */
    private static ChatDatabase store(Context context) {
        if (store == null || storeContext != context) {
            store = new ChatDatabase(context);
            storeContext = context;
        }
        return store;
    }

    static void dispatch(Context context, String line) {
        try {
            JSONArray array = new JSONArray(line.trim());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String type = o.optString("dataType");
                if (PacketCodes.PRIVATE_MESSAGE.equals(type)) {
                    onPrivateMessage(context, o);
                } else if (PacketCodes.PRIVATE_ACK.equals(type)) {
                    MessageSender.onAck(o.getString("id"), o.optBoolean("ok"));
                } else if (PacketCodes.GROUP_MESSAGE.equals(type)) {
                    onGroupMessage(context, o);
                } else if (PacketCodes.ONLINE_LIST.equals(type)) {
                    onOnlineList(o.getJSONArray("users"));
                } else if (PacketCodes.FRIEND_GROUPS.equals(type)) {
                    onFriendGroups(o.getJSONArray("groups"));
                } else if (PacketCodes.MY_GROUPS.equals(type)) {
                    onMyGroups(context, o.getJSONArray("groups"));
                } else if (PacketCodes.GROUP_SEARCH_RESULT.equals(type)) {
                    onGroupSearch(o.getJSONArray("groups"));
                } else if (PacketCodes.CHAT_RESULT.equals(type)) {
                    HomeActivity home = ActivityStack.findHomeActivity();
                    if (home != null && home.productDetailsHelper != null) {
                        home.productDetailsHelper.postResult(o.optBoolean("ok"), o.optString("msg"), o.optString("jid"));
                    }
                } else {
                    LogUtils.logObject("chat packet:" + o);
                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private static void onPrivateMessage(Context context, JSONObject o) throws JSONException {
        if (context == null) {
            return;
        }
        String myUid = AccountHelper.getUserId(context);
        final String from = o.getString("uid");
        String fromName = o.optString("uname");
        final ChatPrivateMessage message = new ChatPrivateMessage(o.getString("id"), from, fromName, myUid,
                PreferenceStore.getUnameFile(context), o.optString("content"), o.optString("imageUrl"),
                o.optString("audioUrl"), o.optLong("time", System.currentTimeMillis()), 2, 1, 1);
        ChatDatabase store = store(context);
        store.savePrivateMessage(message);
        final ChatActivity chat = ActivityStack.findChatActivity();
        if (chat != null && chat.isChatWith(from) && chat.isListShown()) {
            store.markPrivateRead(myUid, from);
            chat.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chat.addMessage(message);
                }
            });
        } else {
            NotificationHelper.notifyMessage(context, fromName, message.getCaption());
        }
    }

    private static void onGroupMessage(Context context, JSONObject o) throws JSONException {
        if (context == null) {
            return;
        }
        String groupId = o.getString("groupId");
        String groupName = o.optString("groupName");
        final ChatGroupMessage message = new ChatGroupMessage(o.getString("id"), o.optString("uid"), o.optString("uid"),
                o.optString("uname"), groupId, groupName, o.optString("content"), o.optString("imageUrl"),
                o.optString("audioUrl"), o.optLong("time", System.currentTimeMillis()), 1);
        ChatDatabase store = store(context);
        store.saveGroupMessage(message);
        final ChatGroupActivity chat = ActivityStack.findChatGroupActivity();
        if (chat != null && chat.isChatWith(groupId) && chat.isListShown()) {
            store.markGroupRead(groupId, AccountHelper.getUserId(context));
            chat.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chat.addMessage(message);
                }
            });
        } else {
            NotificationHelper.notifyMessage(context, groupName, o.optString("uname") + ": " + message.getCaption());
        }
    }

    private static void onOnlineList(JSONArray users) throws JSONException {
        final ArrayList list = new ArrayList();
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            ArrayList<String> friends = new ArrayList<String>();
            JSONArray f = u.optJSONArray("friends");
            for (int j = 0; f != null && j < f.length(); j++) {
                friends.add(f.getString(j));
            }
            list.add(new OnlineUser(u.getString("uid"), u.optString("uname"), friends));
        }
        OnlineUserService.setOnlineUsers(list);
        final ChatHomeActivity home = ActivityStack.findChatHomeActivity();
        if (home != null) {
            home.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home.setOnlineUsers(list);
                }
            });
        }
    }

    private static void onFriendGroups(JSONArray groups) throws JSONException {
        final ArrayList list = new ArrayList();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            ArrayList members = new ArrayList();
            JSONArray m = g.getJSONArray("members");
            for (int j = 0; j < m.length(); j++) {
                JSONObject f = m.getJSONObject(j);
                members.add(new Friend(f.getString("uid"), f.optString("uname"), f.optString("remark")));
            }
            list.add(new FriendGroup(g.getString("id"), g.optString("name"), members));
        }
        final ChatHomeActivity home = ActivityStack.findChatHomeActivity();
        if (home != null) {
            home.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home.setFriendGroups(list);
                }
            });
        }
    }

    private static void onMyGroups(Context context, JSONArray groups) throws JSONException {
        String myUid = context == null ? "" : AccountHelper.getUserId(context);
        final ArrayList list = new ArrayList();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            ArrayList members = new ArrayList();
            JSONArray m = g.getJSONArray("members");
            for (int j = 0; j < m.length(); j++) {
                JSONObject member = m.getJSONObject(j);
                members.add(new GroupMember(member.getString("uid"), member.optString("uname")));
            }
            String ownerId = g.optString("ownerId");
            list.add(new GroupInfo(ownerId.equals(myUid) ? 1 : 0, g.getString("id"), ownerId, g.optString("name"),
                    g.optString("info"), members));
        }
        final ChatHomeActivity home = ActivityStack.findChatHomeActivity();
        if (home != null) {
            home.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home.setMyGroups(list);
                }
            });
            LoadingHelper.dismiss(home);
        }
        final GrouperListActivity members = ActivityStack.findGrouperListActivity();
        if (members != null && members.isListVisible()) {
            members.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Object group : list) {
                        members.updateGroup((GroupInfo) group);
                    }
                }
            });
            LoadingHelper.dismiss(members);
        }
    }

    private static void onGroupSearch(JSONArray groups) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            list.add(new ChatGroup(g.getString("id"), g.optString("name"), g.optString("info")));
        }
        ChatHomeActivity home = ActivityStack.findChatHomeActivity();
        if (home != null && home.searchController != null) {
            home.searchController.updateGroups(list);
        }
    }
}
