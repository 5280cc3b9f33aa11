package com.android.riches.creater.log;

import com.android.riches.creater.stats.EventReporter;

/**
 * The statistics stand-in stats.EventReporter under the name its callers use.
 */
public class ActionLogger extends EventReporter {
}
