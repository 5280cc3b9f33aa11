package com.android.riches.creater.region;

import com.android.riches.creater.cache.PreferenceStore;

/**
 * The task to login the user with an open id.
 */
final class AutoLoginTask implements Runnable {
    final LoginHandler handler;

    /**
     * Construct the login task.
     * @param handler The handler for the login message.
     */
    AutoLoginTask(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.presenter.doLogin(null, null, PreferenceStore.getOpenId(handler.presenter.activity), true);
    }
}
