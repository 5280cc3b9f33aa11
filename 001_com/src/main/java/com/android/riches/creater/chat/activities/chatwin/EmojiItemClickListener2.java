/*
 * Inserts the text form of a tapped emoji into the group chat's input field at the cursor, using
 * the grid position to pick the face through ContentFormatter.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.comment.ContentFormatter;

final class EmojiItemClickListener2 implements AdapterView.OnItemClickListener {
	final ChatGroupActivity activity;

	EmojiItemClickListener2(ChatGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String face = ContentFormatter.getFaceText(this.activity, position);
		Editable editable = activity.editText.getEditableText();
		// Inserting at the selection start leaves any selected text in place rather than replacing
		// it.
		int start = activity.editText.getSelectionStart();
		editable.insert(start, face);
	}
}
