/*
 * Retries a deferred start: message 0 carries the source under the key dataSource and calls
 * startPlayback again, which may repost itself.
 */
package com.android.riches.creater.player.videoPlayer;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler extends Handler {
	
	final VPlayer owner;

	PlayerHandler(VPlayer player) {
		owner = player;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.startPlayback(msg.getData().getString("dataSource"));
		default:
			break;
		}
	}
}
