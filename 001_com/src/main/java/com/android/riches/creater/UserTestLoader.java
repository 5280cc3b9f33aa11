package com.android.riches.creater;

/**
 * Loads the signed-in user's info and points off the UI thread for the user info page; the
 * controller's handler fills the page (message 4).
 */
final class UserTestLoader implements Runnable {

	final HomePageController controller;
	private final String uuid;

	UserTestLoader(HomePageController controller, String uuid) {
		this.controller = controller;
		this.uuid = uuid;
	}

	@Override
	public final void run() {
		try {
			controller.activity.userInfoController.loadUserInfo(uuid);
			controller.handler.sendEmptyMessage(4);
		} catch (Exception e) {
			e.printStackTrace();
			controller.handler.sendEmptyMessage(3);
		}
	}
}
