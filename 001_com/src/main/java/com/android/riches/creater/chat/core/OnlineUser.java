package com.android.riches.creater.chat.core;

import java.util.ArrayList;

/**
 * A user the server reports online, with the uids of his friends.
 */
public final class OnlineUser implements com.android.riches.creater.chat.net.OnlineUser {
    private final String uid;
    private final String uname;
    private final ArrayList<String> friends;

    public OnlineUser(String uid, String uname, ArrayList<String> friends) {
        this.uid = uid;
        this.uname = uname;
        this.friends = friends;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUname() {
        return uname;
    }

    @Override
    public ArrayList<String> getFriends() {
        return friends;
    }

    @Override
    public String toString() {
        return uname;
    }
}
