package com.android.riches.creater.chat.activities.friends;

import android.widget.CompoundButton;

/**
 * Keeps the ticked friends' ids in the adapter's selection.
 */
final class FriendCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FriendListAdapter owner;
    private final String id;

    FriendCheckListener(FriendListAdapter owner,String id) {
        this.owner=owner;
        this.id=id;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button,boolean checked) {
        if (checked) {
            if (!this.owner.selectedIds.contains(this.id)) {
                this.owner.selectedIds.add(this.id);
            }
        }else {
            this.owner.selectedIds.remove(this.id);
        }
    }
}
