package com.android.riches.creater.chat.activities;

import android.content.Context;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.connect.ChatConnector;
import com.android.riches.creater.chat.core.OnlineUserService;
import com.android.riches.creater.chat.core.SocketSender;

/**
 * The chat account is the stored login: its id is the uuid that the login keeps. Id, account id
 * and avatar are the same value under the names the callers use.
 */
public final class AccountHelper {
    public static final AccountHelper instance = new AccountHelper();

    public final OnlineUserService onlineUserService = new OnlineUserService();

    private AccountHelper() {
    }

    public static String getUserId(Context context) {
        return PreferenceStore.getUuid(context);
    }

    public static String getAccountId(Context context) {
        return getUserId(context);
    }

    public static String getAvatar(Context context) {
        return getUserId(context);
    }

    /** After a login: the chat connection starts again under the new account. */
    public static void syncAccount(Context context) {
        SocketSender.close();
        ChatConnector.connect(context);
    }
}
