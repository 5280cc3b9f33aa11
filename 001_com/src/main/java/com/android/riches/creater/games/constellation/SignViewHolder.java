/*
 * Holds a grid cell's icon and label, so ConstellationAdapter can rebind a recycled view without
 * looking them up again. The byte constructor only forwards to the private one.
 */
package com.android.riches.creater.games.constellation;

import android.widget.ImageView;
import android.widget.TextView;

final class SignViewHolder {
    final ConstellationAdapter adapter;
    ImageView icon;
    TextView label;

    private SignViewHolder(ConstellationAdapter _adapter)
    {
        adapter = _adapter;
    }

    SignViewHolder(ConstellationAdapter _adapter, byte paramByte)
    {
        this(_adapter);
    }
}
