/*
 * Caches the icon, title and content views of one settings row so SetupAdapter can rebind recycled
 * rows without looking the views up again.
 */
package com.android.riches.creater.setup;

import android.widget.ImageView;
import android.widget.TextView;

final class SetupViewHolder {
    final SetupAdapter adapter;
    ImageView icon;
    TextView title;
    TextView content;

    private SetupViewHolder(SetupAdapter adapter) {
        this.adapter = adapter;
    }

    SetupViewHolder(SetupAdapter adapter, byte marker) {
        this(adapter);
    }
}
