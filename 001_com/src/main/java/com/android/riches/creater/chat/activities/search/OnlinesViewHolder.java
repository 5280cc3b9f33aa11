/*
 * Per-row holder for the online-users list that caches the name and icon views and links back to
 * the adapter that created it.
 */
package com.android.riches.creater.chat.activities.search;

import android.widget.ImageView;
import android.widget.TextView;

final class OnlinesViewHolder {
  TextView nameView;

  ImageView icon;

  final OnlinesAdapter owner;

  OnlinesViewHolder(OnlinesAdapter owner) {
    this.owner = owner;
  }
}
