/*
 * Stands in for the spreada ZHConverter (simplified/traditional Chinese): hands the conversion on
 * to opencc4j's ZhConverterUtil.
 */
package com.spreada.utils.chinese;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class ZHConverter {

	public static final int TRADITIONAL = 0;
	public static final int SIMPLIFIED = 1;

	private ZHConverter() {
	}

	/** text in traditional (TRADITIONAL) or simplified (SIMPLIFIED) characters; null stays null. */
	public static String convert(String text, int converterType) {
		if (text == null || text.length() == 0) {
			return text;
		}
		return converterType == TRADITIONAL ? ZhConverterUtil.toTraditional(text) : ZhConverterUtil.toSimple(text);
	}
}
