/*
 * Background job that loads online users. It resets the OnlineUserService store and sends a list
 * request with the id and stored name. It then polls the store until a list appears or time runs
 * out. Finally it posts the result to the UI thread and dismisses the loading indicator.
 */
package com.android.riches.creater.chat.activities.search;

import android.content.Context;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.OnlineListRequester;
import com.android.riches.creater.chat.core.OnlineUserService;
import com.android.riches.creater.chat.idata.LoadingHelper;
import com.android.riches.creater.utils.LogUtils;

import java.util.ArrayList;

final class LoadOnlinesRunnable implements Runnable {

    final SearchController controller;

    LoadOnlinesRunnable(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        OnlineUserService service = AccountHelper.instance.onlineUserService;
        OnlineUserService.reset();
        OnlineListRequester.request(AccountHelper.getUserId((Context) controller.activity), PreferenceStore.getUnameFile(controller.activity));
        long start = 0L;
        ArrayList onlines;
        // poll every 200 ms, for at most 6 s, until the online list has arrived
        do {
            OnlineUserService os = AccountHelper.instance.onlineUserService;
            onlines = OnlineUserService.getOnlineUsers();

            // The sleep runs after every read, even a successful one. So the loop takes at least
            // 200 ms and reads the store at most 30 times (6000 / 200).
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                LogUtils.logException(e);
            }
            start += 200L;
        } while (onlines == null && start < 6000L);
        // After a timeout onlines is still null; setOnlines later turns that into an empty list.
        controller.activity.runOnUiThread(new UpdateOnlinesRunnable(this, onlines));
        LoadingHelper.dismiss(controller.activity);
    }
}
