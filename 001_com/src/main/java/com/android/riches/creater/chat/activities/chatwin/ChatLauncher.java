/*
 * Static helpers that open chat screens through explicit intents. A group chat receives its
 * GroupInfo under the "data" extra, while a private chat receives parallel uid and name lists plus
 * a noUpdateRead flag.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.Context;
import android.content.Intent;

import com.android.riches.creater.chat.activities.friends.GroupInfo;

import java.util.ArrayList;

public final class ChatLauncher {

    public static void startGroupChat(Context context, GroupInfo groupInfo) {
        Intent intent = new Intent(context, ChatGroupActivity.class);
        intent.putExtra("data", groupInfo);
        context.startActivity(intent);
    }

    /**
     * A single-user chat is a one-element list chat, so both screens read the same extras. A null
     * noUpdateRead becomes false before delegating.
     */
    public static void startChatWithUser(Context context, String uid, String uname, Boolean noUpdateRead) {
        ArrayList uids = new ArrayList();
        ArrayList unames = new ArrayList();
        uids.add(uid);
        unames.add(uname);
        startChatWithUsers(context, uids, unames, (noUpdateRead == null ? false : noUpdateRead.booleanValue()));
    }

    public static void startChatWithUsers(Context context, ArrayList uids, ArrayList unames, Boolean noUpdateRead) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatWithUids", uids);
        intent.putExtra("chatWithUnames", unames);
        // Null is treated as false, so the extra is always stored as a primitive boolean whatever
        // the caller passes.
        intent.putExtra("noUpdateRead", (noUpdateRead == null ? false : noUpdateRead.booleanValue()));
        context.startActivity(intent);
    }
}
