package com.android.riches.creater.player.audioPlayer;

/**
 * 定义缓存百分比进度
 */
public interface CacheProgressCallback {
	/**
	 * 下载进度回调，-1 表示重置
	 * 
	 * @param progress
	 *            下载进度
	 */
	public void onProgress(int progress);
}
