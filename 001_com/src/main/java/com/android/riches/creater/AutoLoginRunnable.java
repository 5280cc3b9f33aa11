package com.android.riches.creater;

/**
 * Logs in again with the name and password kept from the last login, off the UI thread; the
 * login presenter's handler shows the result as for a login by hand.
 */
final class AutoLoginRunnable implements Runnable {

	final HomeActivity activity;
	private final String uname;
	private final String passwd;

	AutoLoginRunnable(HomeActivity activity, String uname, String passwd) {
		this.activity = activity;
		this.uname = uname;
		this.passwd = passwd;
	}

	@Override
	public final void run() {
		activity.loginPresenter.doLogin(uname, passwd, null, false);
	}
}
