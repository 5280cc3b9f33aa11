/*
 * Runs on a worker thread. It downloads the icon bytes from iconUrl, decodes them, and passes the
 * bitmap through BitmapUtils.scaleBitmapIfNeeded with a 72 by 72 target. It then hands the outcome
 * to a ShortcutPostTask on the activity's UI thread.
 */
package app.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.HttpUtils;

final class IconLoadTask implements Runnable{
	private final Activity activity;
	private final String iconUrl;
	private final String title;
	private final String linkUrl;
	private final boolean allowDuplicate;

	IconLoadTask(String iconUrl, Activity activity, String title, String linkUrl){
		this.iconUrl = iconUrl;
		this.activity = activity;
		this.title = title;
		this.allowDuplicate = false;
		this.linkUrl = linkUrl;
	}

	@Override
	public void run(){
		// These one-element arrays carry the result across threads. success stays false when the
		// download is null or empty, when the scaled bitmap is recycled, or when an Exception or
		// OutOfMemoryError is caught.
		boolean[] success = new boolean[1];
		Bitmap[] bitmaps = new Bitmap[1];

		try{
			byte[] iconData = HttpUtils.downloadBytes(iconUrl);
			if(iconData != null && iconData.length > 0){
				Bitmap decoded = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
				Bitmap scaled = BitmapUtils.scaleBitmapIfNeeded(decoded, 72, 72, true);
				if(!BitmapRecycler.isBitmapRecycled(scaled)){
					bitmaps[0] = scaled;
					success[0] = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}

		// This is posted whatever the outcome, so the progress dialog that createShortcutAsync
		// opened is always dismissed.
		activity.runOnUiThread(new ShortcutPostTask(this, success, title, allowDuplicate, linkUrl, iconUrl, activity, bitmaps));
	}
}
