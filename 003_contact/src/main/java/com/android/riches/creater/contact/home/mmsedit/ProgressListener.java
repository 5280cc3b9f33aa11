package com.android.riches.creater.contact.home.mmsedit;

/**
 * Told how many messages of a bulk send are done so far.
 */
public interface ProgressListener {
	void onProgress(int done);
}
