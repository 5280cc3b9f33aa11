/*
 * Runs one cache download for an AudioCacheLoader and resumes from a partial temp file. It returns
 * at once if the finished file already exists. Otherwise it requests the remaining byte range,
 * checks free external storage, and appends chunks to the temp file while reporting percent
 * progress. After a full download that was not cancelled, it renames the temp file to the cache
 * name, sends message 0 to the loader's handler and resets progress to -1. The finally block
 * closes the streams and connection on every path.
 */
package com.android.riches.creater.player.audioPlayer;

import android.os.Environment;
import android.os.StatFs;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class CacheDownloadTask implements Runnable {
	final AudioCacheLoader loader;

	CacheDownloadTask(AudioCacheLoader cacheLoader) {
		this.loader = cacheLoader;
	}

	/**
	 * 开启独立线程下载
	 */
	public void run() {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			File dir = new File(AppConfig.CACHE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File finishedFile = new File(dir, loader.cacheKey
					+ AudioCacheLoader.getCacheSuffix());
			// 缓存已经存在
			if (finishedFile.exists())
				return;
			// 下载的临时文件
			File tempFile = new File(dir, loader.cacheKey + ".tmp_"
					+ HomeActivity.currentCategory.getExtension());
			if (!tempFile.exists()) {
				tempFile.createNewFile();
			}
			// 创建后，就要开始下载
			if (tempFile.exists()) {
				// The temp file's length is the resume offset, e.g. 300000 bytes already saved
				// sends RANGE bytes=300000-.
				long downloaded = tempFile.length();
				URL url = new URL(loader.url);
				LogUtils.logLabeled("cache url",loader.url);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestProperty("User-Agent", "NetFox");
				connection.setRequestProperty("RANGE", "bytes=" + downloaded
						+ "-");
				// With a range request this is the length of what remains, not of the whole file.
				// A value of -1 (unknown) ends the task without downloading.
				int contentLength = connection.getContentLength();
				if (contentLength == -1) {
					return;
				}
				// 判断内存是否足够
				boolean enoughSize = false;
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File sdcardPath = Environment.getExternalStorageDirectory();
					StatFs statFs = new StatFs(sdcardPath.getAbsolutePath());
					// The cast to long comes before the multiply so that large block counts cannot
					// overflow int.
					long available = (long) statFs.getBlockSize()
							* statFs.getAvailableBlocks();
					// If external storage is not mounted, enoughSize stays false and nothing is
					// written.
					enoughSize = available > contentLength;
				}
				int cacheSize = 512000;
				if (enoughSize && loader.isCaching) {
					inputStream = connection.getInputStream();
					// The file is opened in append mode so new bytes follow the partial data
					// already in the temp file.
					outputStream = new FileOutputStream(tempFile, true);
					byte[] buffer = new byte[cacheSize];
					int len = 0;
					while ((len = inputStream.read(buffer)) != -1) {// download
						outputStream.write(buffer, 0, len);
						loader.downloadedBytes += len;
						// downloadedBytes counts only this session, so progress is a share of the
						// remaining range, e.g. 256000 of 1024000 gives 25.
						int progress = (int) (loader.downloadedBytes * 100.0f / contentLength);
						//更新下载进度
						if(loader.progressListener!=null){
							loader.progressListener.onProgress(progress);
						}
						//如果取消缓存，则停止下载
						if (!loader.isCaching) {
							// Cancellation is checked after each chunk, so stopCaching waits at
							// most for one read and write to finish.
							outputStream.flush();
							break;
						}
					}
					inputStream.close();
					outputStream.flush();
					outputStream.close();
					//下载完成时
					if (loader.isCaching == true) {//正常下载结束
						//重命名文件以备读取
						LogUtils.debug("cache compeleted!");
						// The rename happens only when the loop ended without cancellation. A
						// cancelled download stays as a temp file that a later run resumes.
						tempFile.renameTo(finishedFile);
						//发送缓存完毕消息，通知播放缓存文件
						loader.handler.sendEmptyMessage(0);
						//更新下载进度
						if(loader.progressListener!=null){
							loader.progressListener.onProgress(-1);
						}
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
			if (connection != null)
				connection.disconnect();
		}
	}
}
