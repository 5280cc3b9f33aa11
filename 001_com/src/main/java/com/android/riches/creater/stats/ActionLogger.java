package com.android.riches.creater.stats;

/**
 * The statistics stand-in EventReporter under the name its callers use.
 */
public class ActionLogger extends EventReporter {
}
