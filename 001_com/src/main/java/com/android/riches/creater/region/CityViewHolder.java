/*
 * Per-row holder that caches the city TextView, so recycled rows skip findViewById.
 */
package com.android.riches.creater.region;

import android.widget.TextView;

final class CityViewHolder {

    TextView cityText;

    final CityAdapter adapter;

    CityViewHolder(CityAdapter adap) {
        adapter = adap;
    }
}
