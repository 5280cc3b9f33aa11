package com.android.riches.creater.region;

/**
 * Receives the open id that an open login (WeChat, Weibo) gives when the user has signed in.
 */
public interface OpenLoginCallback {
    void onOpenId(String openId);
}
