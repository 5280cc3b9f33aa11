/*
 * Redraws the chat message list every 3 seconds once a message with what 0 arrives: each tick
 * refreshes the adapter and schedules the next tick.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

    final ChatMessageAdapter adapter;
    RefreshHandler(ChatMessageAdapter adapter) {
       this.adapter = adapter;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Pending ticks are cleared first, so sending what 0 again restarts a single chain
                // instead of adding a second one.
                removeMessages(0);
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(0, 3000L);
                break;
        }
    }
}
