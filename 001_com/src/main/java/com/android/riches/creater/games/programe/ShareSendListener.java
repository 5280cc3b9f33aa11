/*
 * Dialog button handler on the publishing screen that shares a published item through the home
 * activity's share manager with the last flag false, the counterpart of AlterSendListener. The
 * publishing activity is both the share context and the toast context.
 */
package com.android.riches.creater.games.programe;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ToastUtil;

final class ShareSendListener implements DialogInterface.OnClickListener {
	final GameToolPrograme activity;
	private final String url;
	private final String title;
	private final String content;
	private final String imageUrl;

	ShareSendListener(final GameToolPrograme programe, final String folderUrl,final String title, final String content, final String imageUrl) {
		activity = programe;
		url = folderUrl;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			final HomeActivity homeActivity = ActivityStack.findHomeActivity();
			// A non-empty url gets a web share; otherwise a plain share with the tool icon is
			// used.
			if(url!=null&&url.length()>0){
				homeActivity.shareManager.shareWeb(activity, title, content,url, imageUrl,false);
			} else {
				homeActivity.shareManager.share(activity, title, content, R.drawable.icon_tool_programe, imageUrl,false);
			}
		} catch (Exception iae) {
			iae.printStackTrace();
			ToastUtil.show(activity, R.string.timeout, Toast.LENGTH_LONG);
		}
	}
}
