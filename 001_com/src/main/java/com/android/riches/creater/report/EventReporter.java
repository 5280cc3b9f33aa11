package com.android.riches.creater.report;

/**
 * The statistics stand-in stats.EventReporter under the name its callers use.
 */
public class EventReporter extends com.android.riches.creater.stats.EventReporter {
}
