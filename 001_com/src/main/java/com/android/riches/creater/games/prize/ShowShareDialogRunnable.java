/*
 * UI-thread end of the special-prize share path. When the loading dialog is still showing and the
 * share button is visible, it reads the link, title and content now held by the activity, which
 * FetchShareInfoTask may have updated. It then shows the same two-target share dialog that
 * ShareButtonListener shows for other prizes.
 */
package com.android.riches.creater.games.prize;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ProgressDialogUtils;

final class ShowShareDialogRunnable implements Runnable {
	final FetchShareInfoTask fetchTask;
	/**
	 * Image URL for the share, passed through unchanged from ShareButtonListener by way of
	 * FetchShareInfoTask.
	 */
	private final String shareImageUrl;

	ShowShareDialogRunnable(FetchShareInfoTask fetchTask, String shareImageUrl) {
		this.fetchTask = fetchTask;
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	public final void run() {
		if (ProgressDialogUtils.isDialogShowing()
				&& fetchTask.shareListener.activity.shareLayout.isShown()) {
			ProgressDialogUtils.dismissDialog();
			PrizeActivity activity = fetchTask.shareListener.activity;
			String url = activity.shareUrl;
			String title = activity.shareTitle;
			String content = activity.shareContent;
			// Only signed-in users reach this path, so the signed-in tip is used directly; a null
			// string falls back to the tip that contains the link.
			String tip = activity.getString(R.string.sharedprize2);
			if (tip == null) {
				tip = activity.getString(R.string.pubsuctip2, url);
			}
			DialogBuilders
					.newDialogBuilder(activity)
					.setIcon(R.drawable.aaa_icon)
					.setTitle(R.string.regtip)
					.setMessage(tip)
					.setPositiveButton(
							R.string.sharetecentmm,
							new ShareMomentsListener(activity, title, content,
									shareImageUrl, url))
					.setNeutralButton(
							R.string.sharetecentmmcircle,
							new ShareCircleListener(activity, title, content,
									shareImageUrl, url))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
	}
}
