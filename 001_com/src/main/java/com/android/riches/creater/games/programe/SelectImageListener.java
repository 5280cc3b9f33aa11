/*
 * Dialog button handler that starts image picking for the slot fixed at construction, whichever
 * button was pressed.
 */
package com.android.riches.creater.games.programe;

import android.content.DialogInterface;

final class SelectImageListener implements DialogInterface.OnClickListener {
	final GameToolPrograme activity;
	private final int index;

	SelectImageListener(final GameToolPrograme programe, final int img) {
		activity = programe;
		index = img;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.pickImage(index);
	}
}
