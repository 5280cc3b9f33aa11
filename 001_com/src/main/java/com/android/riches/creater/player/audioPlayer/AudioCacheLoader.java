/*
 * Downloads a network audio source into a local cache file on a background thread and reports
 * percent progress. Callers set the id and url with setSource, then call startCaching.
 * startCaching starts a CacheDownloadTask that reads these fields and the isCaching flag, and
 * stopCaching clears the flag and waits for that thread. When a download finishes, the task sends
 * message 0 to the handler so CacheLoadHandler can switch playback to the cached file, which
 * findCachedFile finds by id.
 */
package com.android.riches.creater.player.audioPlayer;

import android.os.Handler;
import android.webkit.URLUtil;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.idata.AppConfig;

import java.io.File;

/**
 * @description 用于音频文件的缓存加载
 */
public final class AudioCacheLoader {
	AudioPlayerManager player;
	HomeActivity activity;
	CacheProgressCallback progressListener;
	
	String url;
	String cacheKey;
	long downloadedBytes;
	boolean isCaching;
	/**
	 * The default Handler constructor binds to the constructing thread's Looper, so this object
	 * must be created on a thread that has one.
	 */
	Handler handler = new CacheLoadHandler(this);
	private Thread downloadThread;

	public AudioCacheLoader(HomeActivity activity, AudioPlayerManager player,
			CacheProgressCallback callback) {
		this.activity = activity;
		this.player = player;
		this.progressListener = callback;
	}

	/**
	 * 根据ID查找已经下载文件
	 * 
	 * @param id
	 *            标识符
	 */
	public static String findCachedFile(String id) {
		String ret = null;
		File file = new File(AppConfig.CACHE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The cached name is the id plus the current category's extension, e.g. id abc with
		// extension mp3 gives abc.mp3. The method returns null when no such file exists, and it
		// creates the cache directory as a side effect.
		File cacheFile = new File(file, id + getCacheSuffix());
		if (cacheFile.exists()) {
			ret = cacheFile.getAbsolutePath();
		}
		return ret;
	}

	static String getCacheSuffix() {
		return "." + HomeActivity.currentCategory.getExtension();
	}
	
	/**
	 * 开启下载线程
	 */
	public void startCaching() {
		// A URL that is not a network URL starts nothing. Any earlier download thread is joined
		// before a new one starts.
		if (URLUtil.isNetworkUrl(this.url)) {
			stopCaching();
			downloadedBytes = 0;
			isCaching = true;
			downloadThread = new Thread(new CacheDownloadTask(this));
			downloadThread.start();
		}
	}
	
	/**
	 * 设置要下载的资源
	 * @param id 唯一ID标识
	 * @param url 资源地址
	 */
	public void setSource(String id, String url){
		this.cacheKey = id;
		this.url = url;
		//重置进度条
		if (progressListener!=null)
			progressListener.onProgress(-1);
	}
	
	/**
	 * 停止下载线程
	 */
	public void stopCaching() {
		// The flag is cleared before joining because the download loop only leaves early when it
		// sees isCaching false after a write.
		isCaching = false;
		if(downloadThread!=null){
			try {
				downloadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			downloadThread = null;
		}
	}
}
