/*
 * Retry button of the empty-list dialog; it calls loadPrizeList again, which shows the loading
 * dialog once more and starts a fresh LoadPrizeListTask.
 */
package com.android.riches.creater.games.prize;

import android.content.DialogInterface;

final class RetryListener implements DialogInterface.OnClickListener{
    final PrizeActivity activity;
    RetryListener(PrizeActivity context){
        super();
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id){
        activity.loadPrizeList();
    }
}
