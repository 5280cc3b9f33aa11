package com.android.riches.creater.utils;

/**
 * Brings a server reply into the form of a JSON array: text before the first bracket or brace and
 * after the last one is dropped, and a single object becomes an array of one. null stays null.
 */
public final class JsonArrayFormatter {

	public static String formatJsonArray(String text) {
		if (text == null) {
			return null;
		}
		int array = text.indexOf('[');
		int object = text.indexOf('{');
		if (array >= 0 && (object < 0 || array < object)) {
			int end = text.lastIndexOf(']');
			return end > array ? text.substring(array, end + 1) : text.substring(array);
		}
		if (object >= 0) {
			int end = text.lastIndexOf('}');
			return "[" + (end > object ? text.substring(object, end + 1) : text.substring(object)) + "]";
		}
		return text.trim();
	}
}
