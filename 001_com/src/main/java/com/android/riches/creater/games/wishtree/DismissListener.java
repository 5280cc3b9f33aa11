/*
 * Click handler for the button on the daily-limit notice in WishTreeResultDialog; a click only
 * calls the owner's dismissDialog.
 */
package com.android.riches.creater.games.wishtree;

import android.view.View;

final class DismissListener implements View.OnClickListener {
    final WishTreeResultDialog owner;

    DismissListener(WishTreeResultDialog dialog) {
        this.owner = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.owner.dismissDialog();
    }
}
