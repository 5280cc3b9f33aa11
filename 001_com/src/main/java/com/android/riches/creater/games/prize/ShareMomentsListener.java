/*
 * Dialog button for the other share target, with toCircle set to false. Like its circle
 * counterpart, it records the prize id in PrizeActivity.sharedPrizeId and starts WXEntryActivity
 * with the title, content, link and optional image URL plus type 3, then plays a slow fade
 * transition.
 */
package com.android.riches.creater.games.prize;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.wxapi.WXEntryActivity;

final class ShareMomentsListener implements DialogInterface.OnClickListener {
    final PrizeActivity activity;
    private final String   title;
    private final String   content;
    private final String   url;
    private final String   imageUrl;
    /**
     * Always null in this class, so the resBmpId extra is never added and only imageUrl can supply
     * a picture.
     */
    private final Integer  resBmpId;

    ShareMomentsListener(PrizeActivity context, String title, String content,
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
        	// The field is static, so the id set here is still readable once this activity has
        	// finished.
        	PrizeActivity.sharedPrizeId = activity.prizeId;
            Intent intent = new Intent(activity, WXEntryActivity.class);
    		intent.putExtra("share", true);
    		intent.putExtra("toCircle", false);
    		intent.putExtra("title", title);
    		intent.putExtra("content", content);
    		intent.putExtra("url", url);
    		// The bmpUrl extra is attached only when an image URL exists.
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
