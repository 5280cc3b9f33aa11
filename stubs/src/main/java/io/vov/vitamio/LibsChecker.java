/*
 * Stands in for Vitamio's LibsChecker, which unpacked the native decoders on first start. The
 * stand-in MediaPlayer uses the platform's decoders, so they are always present.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity activity, int messageId, int rawId) {
		return true;
	}
}
