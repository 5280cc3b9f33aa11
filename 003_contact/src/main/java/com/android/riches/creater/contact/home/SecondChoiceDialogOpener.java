package com.android.riches.creater.contact.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.android.riches.creater.contact.R;

/**
 * Chooses the region the texts are sent to (modes[1]).
 */
final class SecondChoiceDialogOpener implements View.OnClickListener {
	final MmsSendController owner;
	private final String[] regions;
	private final Button button;
	private final int[] modes;

	SecondChoiceDialogOpener(MmsSendController controller, String[] regions, Button button,
			int[] modes) {
		owner = controller;
		this.regions = regions;
		this.button = button;
		this.modes = modes;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(owner.activity).setTitle(R.string.sendto)
				.setSingleChoiceItems(regions, modes[1], new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						modes[1] = which;
						button.setText(owner.activity.getString(R.string.sendto) + ":" + regions[which]);
						dialog.dismiss();
					}
				}).create().show();
	}
}
