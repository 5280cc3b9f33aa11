package com.android.riches.creater.idata;

/**
 * The app folder of AppConfig, where subtitles and the temp file are kept.
 */
public final class DataConfig {

	public static final String dataDir = AppConfig.rootDir;
}
