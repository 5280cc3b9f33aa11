/*
 * Positive button of ShareWebViewClient's share dialog: shares the captured title, content and url
 * to a WeChat chat through HomeActivity's shareManager, passing false as the last argument. A
 * non-null imageUrl selects shareWeb with that network image; otherwise share uses the local
 * iconId as the picture.
 */
package com.android.riches.creater.games;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ToastUtil;

final class WeChatShareClickListener implements DialogInterface.OnClickListener {

	final ShareWebViewClient owner;
	private final String imageUrl;
	private final Activity activity;
	private final String title0;
	private final String content0;
	private final String url0;
	private final int iconId;
	
	WeChatShareClickListener(ShareWebViewClient owner, String imageUrl, Activity activity, String title0, 
			String content0, String url0, int iconId) {
		this.owner = owner;
		this.imageUrl = imageUrl;
		this.activity = activity;
		this.title0 = title0;
		this.content0 = content0;
		this.url0 = url0;
		this.iconId = iconId;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			HomeActivity homeActivity = ActivityStack.findHomeActivity();
			if (imageUrl != null) {
				homeActivity.shareManager.shareWeb(activity,
						title0, content0, imageUrl,
						url0, false);
			} else {
				homeActivity.shareManager.share(activity,
						title0, content0, iconId, // 默认图标
						url0, false);
			}
		} catch (Exception e) {
			// Any exception from finding HomeActivity or sharing is logged and reported with the
			// timeout toast on the owner's activity.
			e.printStackTrace();
			ToastUtil.showToast(owner.activity, R.string.timeout, Toast.LENGTH_LONG);
		}
	}
}
