/*
 * Forwards clicks on the top back button to PrizeActivity.backToList, which either returns from
 * the detail view to the grid or closes the screen.
 */
package com.android.riches.creater.games.prize;

import android.view.View;

final class BackClickListener implements View.OnClickListener{
    final PrizeActivity activity;

    BackClickListener(PrizeActivity context){
        super();
        this.activity = context;
    }

    @Override
    public final void onClick(View arg0){
        activity.backToList();
    }
}
