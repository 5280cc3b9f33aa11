package com.android.riches.creater;

/**
 * What HomeActivity does when it resumes: open the programe tool, or load a pending page.
 */
public final class LaunchFlags {

	public static boolean openGameTool;

	public static boolean loadUrlPending;
	public static String pendingUrl;
	public static String pendingTitle;
}
