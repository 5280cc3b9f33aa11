package com.android.riches.creater.idata;

import android.os.Environment;

/**
 * The app folder of AppConfig under the names its readers use, and the camera's folder.
 */
public final class StoragePaths {

	public static final String rootDir = AppConfig.rootDir;
	public static final String APP_DIR = rootDir;
	public static final String basePath = rootDir;

	public static final String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
}
