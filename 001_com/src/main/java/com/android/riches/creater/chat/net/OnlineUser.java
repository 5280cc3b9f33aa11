package com.android.riches.creater.chat.net;

import java.util.ArrayList;

/**
 * An online user as the friend list reads it; chat.core.OnlineUser is the one that holds it.
 */
public interface OnlineUser {
    String getUid();

    String getUname();

    ArrayList<String> getFriends();
}
