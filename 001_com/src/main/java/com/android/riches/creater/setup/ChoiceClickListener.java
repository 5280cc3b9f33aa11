/*
 * Dialog choice handler that stores the tapped item's index in SetupManager.indexState and does
 * nothing else, so acting on the choice is left to other code.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

/**
 * 选择索引点击监听器
 */
final class ChoiceClickListener implements DialogInterface.OnClickListener {

	final SetupManager owner;

	ChoiceClickListener(SetupManager setupManager) {
		this.owner = setupManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.indexState = which;
	}
}
