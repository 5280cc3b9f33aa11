/*
 * Keeps the group chat's bottom button in step with the input text. Any text turns it into a
 * transparent "send" label with touchState 1, and empty text restores the voice icon with
 * touchState 0. GroupChatClickListener reads touchState to decide whether a click sends text or
 * toggles voice input.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.riches.creater.R;

final class InputTextWatcher2 implements TextWatcher {
	final ChatGroupActivity activity;
	InputTextWatcher2(ChatGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {

	}

	@Override
	public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
		// Non-empty text also forces the text field visible and the voice button hidden, so text
		// arriving while voice input is shown switches back to the keyboard layout.
		if (text.length() > 0) {
			this.activity.sendButton.setBackgroundResource(R.color.transparent);
			this.activity.sendButton.setText(R.string.send);
			this.activity.touchState = 1;
			this.activity.editText.setVisibility(View.VISIBLE);
			this.activity.voiceButton.setVisibility(View.GONE);
		} else {
			this.activity.sendButton.setBackgroundResource(R.drawable.chat_voice_nor);
			this.activity.sendButton.setText("");
			this.activity.touchState = 0;
		}
	}
}
