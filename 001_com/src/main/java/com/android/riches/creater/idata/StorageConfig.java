package com.android.riches.creater.idata;

/**
 * The app folder of AppConfig, where chat files are kept.
 */
public final class StorageConfig {

	public static final String ROOT_PATH = AppConfig.rootDir;
}
