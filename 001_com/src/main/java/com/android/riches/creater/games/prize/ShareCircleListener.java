/*
 * Dialog button that shares a prize to the circle target. It records the prize id in
 * PrizeActivity.sharedPrizeId, then starts WXEntryActivity with the title, content, link and
 * optional image URL as extras, toCircle set to true and type 3. It finishes with a slow fade
 * transition.
 */
package com.android.riches.creater.games.prize;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.wxapi.WXEntryActivity;

final class ShareCircleListener implements DialogInterface.OnClickListener {
    final PrizeActivity activity;
    private final String   title;
    private final String   content;
    private final String   url;
    private final String   imageUrl;
    /**
     * Always null in this class, so the resBmpId extra is never added and imageUrl is the only
     * image source.
     */
    private final Integer  resBmpId;

    ShareCircleListener(PrizeActivity context, String title, String content,
            String imageUrl, String url) {
        super();
        this.activity = context;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.resBmpId = null;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    	try {
    		// Set before startActivity; because the field is static, the value stays readable
    		// after this activity is gone.
    		PrizeActivity.sharedPrizeId = activity.prizeId;
            Intent intent = new Intent(activity, WXEntryActivity.class);
    		intent.putExtra("share", true);
    		intent.putExtra("toCircle", true);
    		intent.putExtra("title", title);
    		intent.putExtra("content", content);
    		intent.putExtra("url", url);
    		// A null image URL is left out of the intent rather than sent as an extra.
    		if(imageUrl != null){
    			intent.putExtra("bmpUrl", imageUrl);
    		}
    		if(resBmpId != null){
    			intent.putExtra("resBmpId", resBmpId);
    		}
    		intent.putExtra("type", 3);
    		activity.startActivity(intent);
            activity.overridePendingTransition(
                    R.anim.anim_alpha_show4slow, R.anim.anim_alpha_dis4slow);
        } catch (Exception e) {
        	e.printStackTrace();
        	ToastUtil.show(activity, R.string.timeout, Toast.LENGTH_LONG);
        }
    }
}
