package com.android.riches.creater.share;

/**
 * Hears whether a Weibo account is signed in (has a usable token).
 */
interface AuthCallback {
    void onComplete(boolean authorized);
}
