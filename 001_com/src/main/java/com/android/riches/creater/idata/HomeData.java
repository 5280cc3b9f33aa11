package com.android.riches.creater.idata;

import java.util.List;

/**
 * Texts for the home screen that replace the built-in ones while set: the home buttons
 * (class, product, game, setup), the tab titles (class, product, game, me) and the six shop
 * model names. Null means the built-in texts are shown.
 */
public final class HomeData {

	public static List homeItems;
	public static List tabTitles;
	public static List shopModelNames;
}
