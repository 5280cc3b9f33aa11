/*
 * Share-dialog button handler for the record list that sends a record out through the home
 * activity's share manager with the last flag set to true, unlike ShareDialogListener, which
 * passes false. The activity given to the constructor, not the adapter, is the context for sharing
 * and for the error toast.
 */
package com.android.riches.creater.games.programe;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ToastUtil;

final class AlterShareDialogListener implements DialogInterface.OnClickListener {
	final ProgrameRecordAdapter parent;
	private final String url;
	private final Activity activity;
	private final String title;
	private final String content;
	private final String imageUrl;

	AlterShareDialogListener(final ProgrameRecordAdapter adapter , final String folderUrl, final Activity activityObj,
			final String title, final String content, final String imageUrl) {
		parent = adapter;
		url = folderUrl;
		activity = activityObj;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			final HomeActivity homeActivity = ActivityStack.findHomeActivity();
			// A url with at least one character picks the web share; null or "" picks the plain
			// share with the tool icon.
			if(url!=null&&url.length()>0){
				homeActivity.shareManager.shareWeb(activity, title, content,url, imageUrl,true);
			} else {
				homeActivity.shareManager.share(activity, title, content, R.drawable.icon_tool_programe, imageUrl,true);
			}
		} catch (Exception iae) {
			iae.printStackTrace();
			ToastUtil.show(activity, R.string.timeout, Toast.LENGTH_LONG);
		}
	}
}
