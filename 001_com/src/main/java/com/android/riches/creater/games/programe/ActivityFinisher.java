/*
 * Closes the loader's record activity; ProgrameDetailLoader posts it to the UI thread once a
 * record has been stored.
 */
package com.android.riches.creater.games.programe;

final class ActivityFinisher implements Runnable {
	final ProgrameDetailLoader loader;

	ActivityFinisher(final ProgrameDetailLoader detailLoader) {
		loader = detailLoader;
	}

	@Override
	public final void run() {
		loader.activity.finish();
	}
}
