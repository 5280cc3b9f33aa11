/*
 * Inserts the emoji text for the tapped grid position at the start of the input box's selection,
 * so the text on both sides stays in place.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.comment.ContentFormatter;

final class EmojiItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ChatActivity activity;

    EmojiItemClickListener(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        String emoji = ContentFormatter.getEmoji(activity, position);
        activity.editText.getEditableText().insert(activity.editText.getSelectionStart(), emoji);
    }
}
