package com.android.riches.creater.chat.core;

import java.util.ArrayList;

/**
 * Keeps the last online list the server sent; null until an answer has come since reset().
 */
public final class OnlineUserService {
    private static volatile ArrayList onlineUsers;

    public static void reset() {
        onlineUsers = null;
    }

    public static ArrayList getOnlineUsers() {
        return onlineUsers;
    }

    static void setOnlineUsers(ArrayList users) {
        onlineUsers = users;
    }
}
