/*
 * Handles a tap on a class list row by resetting the player, then opening the tapped position
 * through openItem; unlike showClasses it does not call recordAndPlay.
 */
package com.android.riches.creater.classes;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ClassListController owner;

    ItemClickListener(ClassListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view,
            int position, long id) {
        this.owner.activity.audioDetailPresenter.resetPlayer();
        this.owner.openItem(position);
    }
}
