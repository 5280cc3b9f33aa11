package com.android.riches.creater.player.videoPlayer;

/**
 * Keeps the player layout hidden while the decoders load, then shows it again on the UI thread.
 */
final class LoadingRunnable implements Runnable {

	final VideoPlayerActivity activity;

	LoadingRunnable(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (VideoPlayerActivity.loading) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					VideoPlayerActivity.hidePlayerLayout(activity);
				}
			});
			try {
				Thread.sleep(activity.controlsDelay);
			} catch (InterruptedException e) {
				VideoPlayerActivity.stopLoading();
			}
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.showPlayerLayout();
			}
		});
	}
}
