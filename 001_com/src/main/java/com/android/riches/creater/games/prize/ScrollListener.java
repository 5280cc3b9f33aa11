/*
 * Switches PrizeAdapter's image loading with the grid's scroll state: off while the grid is
 * dragged or flung, and on again once it comes to rest.
 */
package com.android.riches.creater.games.prize;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener{
    final PrizeActivity activity;

    ScrollListener(PrizeActivity context){
        super();
        this.activity = context;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount){
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState){
        if(SCROLL_STATE_IDLE == scrollState){
            activity.adapter.setLoadImages(true);
            // Redrawing at rest binds the images that were skipped during the scroll; turning
            // loading off needs no redraw.
            activity.adapter.notifyDataSetChanged();
        }else{
            activity.adapter.setLoadImages(false);
        }
    }
}
