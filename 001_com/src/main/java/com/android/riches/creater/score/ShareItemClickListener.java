/*
 * Share-button handler for one row. It shows a dialog whose message includes the item's URL and
 * offers two share choices. Each choice passes the item's title, content, image URL and URL to
 * WeChatShareListener or CircleShareListener. The cancel button has no listener and only closes
 * the dialog.
 */
package com.android.riches.creater.score;

import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DialogBuilders;

final class ShareItemClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    private final ShareItem item;

    ShareItemClickListener(ShareAdapter shareAdapter, ShareItem shareItem) {
        adapter = shareAdapter;
        item = shareItem;
    }

    @Override
    public final void onClick(View v) {
        String url = item.getUrl();
        String title = item.getTitle();
        String content = item.getContent();
        String imageUrl = item.getImageUrl();
        // Formats the pubsuctip2 string with the URL as its single argument.
        String format = adapter.activity.getString(R.string.pubsuctip2, url);
        DialogBuilders.newDialogBuilder(adapter.activity)
            .setIcon(R.drawable.aaa_icon)
            .setTitle(R.string.regtip)
            .setMessage(format)
            .setPositiveButton(
                    R.string.sharetecentmm,
                    new WeChatShareListener(adapter, title, content, imageUrl, url))
            .setNeutralButton(
                    R.string.sharetecentmmcircle,
                    new CircleShareListener(adapter, title, content,imageUrl, url))
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show();
    }
}
