/*
 * Upload callback like ImageUuidCallback, except that the slot is fixed at construction. The uuid
 * therefore lands in the field chosen then, even if imgSlot changes meanwhile.
 */
package com.android.riches.creater.games.programe;

import android.os.Message;

final class IndexedUuidCallback implements UploadCallback {
	final GameToolPrograme activity;
	private final int index;

	IndexedUuidCallback(final GameToolPrograme programe, final int img) {
		this.activity = programe;
		this.index = img;
	}

	@Override
	public final void onImageUploaded(String uuid) {
		final Message msg = activity.uiHandler.obtainMessage();
		msg.getData().putString("uuid", uuid == null || uuid.length() <= 0? "":uuid);
		msg.getData().putInt("index", index);
		msg.what = 3;
		activity.uiHandler.sendMessage(msg);
	}
}
