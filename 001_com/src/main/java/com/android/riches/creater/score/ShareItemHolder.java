/*
 * Keeps a row's icon, title and share button views in the row's tag, so ShareAdapter.getView skips
 * findViewById on recycled rows.
 */
package com.android.riches.creater.score;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ShareItemHolder {
    final ShareAdapter adapter;
    ImageView icon;
    TextView title;
    Button shareButton;

    private ShareItemHolder(ShareAdapter shareAdapter) {
        adapter = shareAdapter;
    }

    /**
     * The byte argument is ignored; this constructor only calls the private one.
     */
    ShareItemHolder(ShareAdapter shareAdapter, byte byte0) {
        this(shareAdapter);
    }
}
