/*
 * Saves the decoder choice on confirm: row 0 stores hard-decoder-first as true and any other row
 * stores false. Cancel skips this listener, so the preference stays unchanged.
 */
package com.android.riches.creater.setup;

import android.content.DialogInterface;

import com.android.riches.creater.cache.PreferenceStore;

final class DecoderConfirmListener implements DialogInterface.OnClickListener {
	final SetupManager outer;

	DecoderConfirmListener(SetupManager manager) {
		outer = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PreferenceStore.setHarderFirst(outer.homeActivity, outer.decoderState == 0);
	}

}
