/*
 * Click handler for one grid cell. It keeps the cell's position from bind time and asks the
 * adapter's activity to open that sign.
 */
package com.android.riches.creater.games.constellation;

import android.view.View;

final class SignClickListener implements View.OnClickListener {
    final ConstellationAdapter adapter;
    private final int position;

    SignClickListener(ConstellationAdapter _adapter, int _position) {
        this.adapter = _adapter;
        this.position = _position;
    }

    public final void onClick(View paramView)
    {
        this.adapter.activity.openSign(position);
    }
}
