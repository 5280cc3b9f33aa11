package com.android.riches.reader.config;

import com.android.riches.creater.idata.AppConfig;

/**
 * Settings of the reader.
 */
public final class ReaderConfig {
    /** The kind id of reading classes, used as the share type while reading. */
    public static int defaultType = 1;
    /** Chapters are kept at bookDir/<classId>/<titleId>.txt. */
    public static final String bookDir = AppConfig.rootDir + "/books";
    /** Preferences that keep the font size. */
    public static final String PREFS = "readerConfig";
}
