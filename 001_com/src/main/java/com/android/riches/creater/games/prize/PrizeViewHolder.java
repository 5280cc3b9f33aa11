/*
 * Per-cell store for the icon and title views, kept as the cell's tag by PrizeAdapter.getView so
 * recycled cells skip findViewById.
 */
package com.android.riches.creater.games.prize;

import android.widget.ImageView;
import android.widget.TextView;

final class PrizeViewHolder{
    final PrizeAdapter adapter;
    ImageView   icon;
    TextView    title;

    PrizeViewHolder(PrizeAdapter adapter){
        this.adapter = adapter;
    }
}
