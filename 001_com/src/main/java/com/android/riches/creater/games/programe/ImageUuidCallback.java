/*
 * Upload callback that reports an image uuid to the screen as message 3, tagged with the
 * activity's imgSlot; ProgrameHandler writes it into the matching field.
 */
package com.android.riches.creater.games.programe;

import android.os.Message;

final class ImageUuidCallback implements UploadCallback {
	final GameToolPrograme activity;

	ImageUuidCallback(final GameToolPrograme programe) {
		this.activity = programe;
	}

	@Override
	public final void onImageUploaded(String uuid) {
		final Message msg = activity.uiHandler.obtainMessage();
		// Null maps to "" before it goes into the Bundle; imgSlot is read when the upload
		// finishes, not when the callback was made.
		msg.getData().putString("uuid", uuid == null || uuid.length() <= 0? "":uuid);
		msg.getData().putInt("index", activity.imgSlot);
		msg.what = 3;
		activity.uiHandler.sendMessage(msg);
	}
}
