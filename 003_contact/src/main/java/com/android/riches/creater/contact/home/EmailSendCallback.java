package com.android.riches.creater.contact.home;

/**
 * Runs when a bulk send has finished: closes the send list and shows the history.
 */
final class EmailSendCallback implements Runnable {
	final MmsSendController owner;

	EmailSendCallback(MmsSendController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		owner.dismissSendList();
		owner.handler.sendEmptyMessage(1);
	}
}
