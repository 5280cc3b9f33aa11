/*
 * Dialog button handler that closes PrizeActivity; ShowPrizeListRunnable attaches it as the quit
 * button of the dialog shown for an empty prize list.
 */
package com.android.riches.creater.games.prize;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener{
    final PrizeActivity context;

    ExitDialogListener(PrizeActivity context){
        super();
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id){
        context.finish();
    }
}
