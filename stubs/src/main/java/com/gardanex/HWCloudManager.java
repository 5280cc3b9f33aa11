/*
 * Stands in for the gardanex cloud business-card recognizer (HWCloudManager), a paid online OCR
 * service that cannot be had here. It recognizes nothing: for a readable image it answers with the
 * service's "not recognized" code, for a missing one with null, so the app's card scan runs to its
 * own messages.
 */
package com.gardanex;

import android.content.Context;

import java.io.File;

public class HWCloudManager {

	private final Context context;
	private final String apiKey;

	public HWCloudManager(Context context, String apiKey) {
		this.context = context;
		this.apiKey = apiKey;
	}

	/** Recognizes the card at imagePath in the language given (chns, chnt, en). */
	public String cardLanguage(String language, String imagePath) {
		File image = imagePath == null ? null : new File(imagePath);
		if (image == null || !image.isFile() || image.length() == 0) {
			return null;
		}
		return "{\"code\":\"1\",\"language\":\"" + language + "\"}";
	}
}
