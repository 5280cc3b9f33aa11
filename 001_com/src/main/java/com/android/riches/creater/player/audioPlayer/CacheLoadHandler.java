/*
 * Reacts to message 0, which the download task sends when a cache file is complete. If the player
 * is active, it moves playback from the stream to the cached file.
 */
package com.android.riches.creater.player.audioPlayer;

import android.os.Handler;
import android.os.Message;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class CacheLoadHandler extends Handler {
	final AudioCacheLoader cacheLoader;

	CacheLoadHandler(AudioCacheLoader audioCacheLoader) {
		cacheLoader = audioCacheLoader;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// When isActive is false the cached file is only kept, and current playback is not
			// changed.
			if (cacheLoader.player.isActive()) {
				ToastUtil.show(cacheLoader.activity,
						R.string.switchplaymode,1);
				LogUtils.debug("start cache file play!");
				// 记录本地播放记录
				cacheLoader.player.saveProgress();
				cacheLoader.activity.playbackPanel.setStreamMode(false);
				// Pause原始连接
				cacheLoader.player.setPaused(true);
				// 缓存文件转到本地播放
				cacheLoader.player.play(
						AudioCacheLoader.findCachedFile(cacheLoader.cacheKey), null);
			}
			break;
		}
	}
}
