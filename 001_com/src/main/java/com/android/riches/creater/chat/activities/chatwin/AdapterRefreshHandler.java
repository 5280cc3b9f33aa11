/*
 * Redraws the group chat list every three seconds once started, by re-posting message 0 to itself
 * after each redraw.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.os.Handler;
import android.os.Message;

/**
 * Periodically refreshes the group chat list.
 */
final class AdapterRefreshHandler extends Handler {
	final GroupChatAdapter adapter;

	AdapterRefreshHandler(GroupChatAdapter chatAdapter) {
		super();
		adapter = chatAdapter;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// Dropping any queued 0 first keeps at most one refresh pending, even if message 0 was
			// also sent from elsewhere.
			removeMessages(0);
			adapter.notifyDataSetChanged();
			sendEmptyMessageDelayed(0, 3000L);
			break;
		default:
			break;
		}
	}
}
