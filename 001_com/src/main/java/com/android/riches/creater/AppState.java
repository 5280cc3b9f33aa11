package com.android.riches.creater;

/**
 * State handed from outside into the app: a page opened from the web (its id and zmr), whether
 * a programe link is waiting for the programe tool, and the product last shown.
 */
public class AppState {

	public static boolean fromWeb;
	public static String webId;
	public static String webZmr;

	/** Set by a programe link, cleared when GameToolPrograme shows. */
	public static boolean active;

	public static String productId;
}
