/*
 * Caches the icon, title and description views of one inflated learning row.
 */
package com.android.riches.creater.games;

import android.widget.TextView;

final class LearnCircleViewHolder {
    TextView imgView;
    TextView textView;
    TextView contentView;

    LearnCircleViewHolder() {
    }
}
