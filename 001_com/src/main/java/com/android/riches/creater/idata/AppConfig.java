package com.android.riches.creater.idata;

import android.os.Environment;

/**
 * The app's folders on external storage. All names but CACHE_DIR are the one app folder, which
 * StoragePaths names too, so clearing the cache removes it all.
 */
public final class AppConfig {

	public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RichesCreater";
	public static final String rootPath = rootDir;
	public static final String baseDir = rootDir;
	public static final String storageDir = rootDir;

	/** Cached audio downloads. */
	public static final String CACHE_DIR = rootDir + "/cache";
}
