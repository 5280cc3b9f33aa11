package com.android.riches.creater.chat.activities.connect;

import android.content.Context;

import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.SocketSender;

/**
 * Opens the chat connection for the stored account, off the calling thread, so that messages
 * reach the user while no chat screen is open. Nothing happens while nobody is logged in.
 */
public final class ChatConnector {

    public static void connect(Context context) {
        SocketSender.setContext(context);
        if (AccountHelper.getUserId(context).length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                SocketSender.connect();
            }
        }, "chat-connect").start();
    }
}
