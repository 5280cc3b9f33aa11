/*
 * Share-dialog button handler for the record list that sends a record through the home activity's
 * share manager with the last flag false, the counterpart of AlterShareDialogListener. The
 * activity passed in, not the adapter, is the context for the share and for any error toast.
 */
package com.android.riches.creater.games.programe;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.ToastUtil;

final class ShareDialogListener implements DialogInterface.OnClickListener {
	final ProgrameRecordAdapter parent;
	private final String url;
	private final Activity activity;
	private final String title;
	private final String content;
	private final String imageUrl;

	ShareDialogListener(final ProgrameRecordAdapter adapter, final String folderUrl, final Activity activityObj,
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
			// A non-empty url picks the web share; null or "" falls back to the plain share with
			// the tool icon.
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
