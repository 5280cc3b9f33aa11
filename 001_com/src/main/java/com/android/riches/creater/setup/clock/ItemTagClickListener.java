/*
 * Opens the operation dialog for the row whose position is stored as an Integer tag on the tapped
 * view. A view without a tag throws when the tag is unboxed.
 */
package com.android.riches.creater.setup.clock;

import android.view.View;

import com.android.riches.creater.utils.LogUtils;

final class ItemTagClickListener implements View.OnClickListener {
    final ClockViewHolder owner;

    ItemTagClickListener(ClockViewHolder viewHolder) {
        owner = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        LogUtils.logLabeled("click", Integer.valueOf(position));
        owner.adapter.listener.showOperationDialog(position);
    }
}
