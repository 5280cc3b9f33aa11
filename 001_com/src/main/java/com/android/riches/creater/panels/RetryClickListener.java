/*
 * Handles the retry button of the no-data dialog by calling TypePanel.refreshData, which reloads
 * when the kinds or the cached classes are missing.
 */
package com.android.riches.creater.panels;

import android.content.DialogInterface;

final class RetryClickListener implements android.content.DialogInterface.OnClickListener {

	RetryClickListener(TypePanel owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.refreshData();
	}

	final TypePanel owner;
}
