/*
 * Runs on a background thread: uploads the image at path, then posts messages to the owner's
 * handler with a 400 ms delay each. Message 0 is always posted; after it comes 1, with the
 * callback first called on this thread, or 2 when no 36-character uuid is returned.
 */
package com.android.riches.creater.games.programe;

final class IconUploadTask implements Runnable {
	private final String path;
	private final UploadCallback callback;
	final UserIconPicker owner;

	IconUploadTask(UserIconPicker owner, String path,
			UploadCallback imageUuidCallback) {
		this.owner = owner;
		this.path = path;
		this.callback = imageUuidCallback;
	}

	public void run() {
		String imageUuid = ImageUploader.uploadIcon(path);
		owner.handler.sendEmptyMessageDelayed(0, 400L);
		if (imageUuid != null && imageUuid.length() == 36) {
			callback.onImageUploaded(imageUuid);
			owner.handler.sendEmptyMessageDelayed(1, 400L);
		} else {
			owner.handler.sendEmptyMessageDelayed(2, 400L);
		}
	}
}
