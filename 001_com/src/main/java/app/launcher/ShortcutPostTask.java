/*
 * Runs on the UI thread once IconLoadTask is done. It dismisses the loading dialog. It then either
 * broadcasts a launcher install-shortcut request that opens WebViewActivity with the link, icon
 * URL and title packed into the intent data, or shows the "shortcut not created" toast when the
 * icon step failed.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.riches.creater.R;
import com.android.riches.creater.WebViewActivity;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ToastUtil;

final class ShortcutPostTask implements Runnable{
	final IconLoadTask owner;
	private final String title;
	private final String linkUrl;
	private final String iconUrl;
	private final Activity activity;
	private final Bitmap[] bitmaps;
	/**
	 * success and bitmaps are the arrays IconLoadTask filled on its worker thread before posting
	 * this task. They are only read here.
	 */
	private final boolean[] success;
	private final boolean allowDuplicate;

	ShortcutPostTask(IconLoadTask owner, boolean[] success, String title, boolean allowDuplicate, String linkUrl, String iconUrl, Activity activity, Bitmap[] bitmaps){
		this.owner = owner;
		this.success = success;
		this.title = title;
		this.allowDuplicate = allowDuplicate;
		this.linkUrl = linkUrl;
		this.iconUrl = iconUrl;
		this.activity = activity;
		this.bitmaps = bitmaps;
	}

	@Override
	public final void run(){
		ProgressDialogUtils.dismissDialog();
		if(success[0]){
			Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			installIntent.putExtra("duplicate", allowDuplicate);
			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The values are joined as they are into a one-element JSON-style array. For example,
			// url u, icon i and title A give fromShortcut:[{"url":"u","icon":"i","title":"A"}].
			launchIntent.setData(Uri.parse("fromShortcut:[{\"url\":\""+linkUrl+"\",\"icon\":\""+iconUrl+"\",\"title\":\""+title+"\"}]"));
			launchIntent.setClass(activity, WebViewActivity.class);
			installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
			// The downloaded bitmap itself is the icon, whereas the other shortcuts here pass an
			// ICON_RESOURCE.
			installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmaps[0]);
			activity.sendBroadcast(installIntent);
		}else{
			ToastUtil.showToast(activity, activity.getString(R.string.shortcutuncreated, title), 1);
		}
	}
}
