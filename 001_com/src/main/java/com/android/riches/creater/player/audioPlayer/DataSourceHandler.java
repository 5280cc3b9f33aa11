/*
 * Turns message 0 into a playUrl call on the handler's thread, reading the URL from the bundle's
 * dataSource key.
 */
package com.android.riches.creater.player.audioPlayer;

import android.os.Handler;
import android.os.Message;

final class DataSourceHandler extends Handler {
	final MPlayer player;

	DataSourceHandler(MPlayer player) {
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			String dataSource = msg.getData().getString("dataSource");
			player.playUrl(dataSource);
			break;
		}
	}
}
