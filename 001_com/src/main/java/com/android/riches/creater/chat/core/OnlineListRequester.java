package com.android.riches.creater.chat.core;

import android.app.Activity;
import android.content.Context;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;

/**
 * Asks the chat server for the online users. The answer comes as a push: OnlineUserService keeps
 * it and the chat hub sorts its friends by it.
 */
public final class OnlineListRequester {
    private final Activity activity;

    public OnlineListRequester(Activity activity) {
        this.activity = activity;
    }

    /** Sends the request for the stored account off the calling thread; nothing when logged out. */
    public final void request() {
        SocketSender.setContext(activity);
        final String uid = AccountHelper.getUserId((Context) activity);
        final String uname = PreferenceStore.getUnameFile(activity);
        if (uid.length() == 0) {
            return;
        }
        MessageSender.post(new Runnable() {
            @Override
            public void run() {
                request(uid, uname);
            }
        });
    }

    /** Sends the request on the calling thread; false when it could not be written. */
    public static boolean request(String uid, String uname) {
        return SocketSender.send(MessageSender.packet(PacketCodes.ONLINE_REQUEST, "uid", uid, "uname", uname));
    }
}
