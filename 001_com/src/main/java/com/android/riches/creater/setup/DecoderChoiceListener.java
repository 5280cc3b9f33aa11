/*
 * Stores the row index picked in the decoder dialog in SetupManager.decoderState; nothing is saved
 * until DecoderConfirmListener runs.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

final class DecoderChoiceListener implements DialogInterface.OnClickListener {
	final SetupManager outer;

	DecoderChoiceListener(SetupManager manager) {
		outer = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		outer.decoderState = which;
	}

}
