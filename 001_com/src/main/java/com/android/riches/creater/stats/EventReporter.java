package com.android.riches.creater.stats;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the usage statistics service: every event, page resume/pause and result the app
 * reports is written to the Android log under the tag "stats", with the reporting screen's name.
 */
public final class EventReporter {

	private static final String TAG = "stats";

	private static void record(Context context, String what) {
		Log.i(TAG, (context == null ? "-" : context.getClass().getSimpleName()) + " " + what);
	}

	public static void onEvent(Context context, String event) {
		record(context, "event " + event);
	}

	public static void reportEvent(Context context, String event) {
		onEvent(context, event);
	}

	public static void reportClick(Context context, String event) {
		onEvent(context, event);
	}

	public static void report(Context context, String event) {
		onEvent(context, event);
	}

	public static void reportResume(Context context, String page) {
		record(context, "resume " + page);
	}

	public static void reportPause(Context context, String page) {
		record(context, "pause " + page);
	}

	/** A screen's own action (the wish tree opened). */
	public static void logEvent(Context context) {
		record(context, "action");
	}

	/** Result of the screen's action, 1 done and 0 failed (register, pay). */
	public static void log(Context context, int result) {
		record(context, "result " + result);
	}

	public static void logLoginResult(Context context, int result) {
		record(context, "login " + result);
	}

	public static void logAuthResult(Context context, int result, int titleId) {
		record(context, "auth " + result + " title " + titleId);
	}

	public static void logAction(Context context, int action, int result, String type) {
		record(context, "action " + action + " result " + result + " type " + type);
	}
}
