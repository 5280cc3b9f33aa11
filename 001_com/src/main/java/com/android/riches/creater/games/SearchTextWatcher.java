/*
 * After every change, filters the activity's adapter by the trimmed text, so surrounding spaces
 * are ignored and a blank field passes an empty string.
 */
package com.android.riches.creater.games;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final InviteFriendsActivity activity;

	SearchTextWatcher(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString().trim();
		activity.adapter.filter(str);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
