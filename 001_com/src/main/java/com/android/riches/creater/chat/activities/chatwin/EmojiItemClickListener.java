package com.android.riches.creater.chat.activities.chatwin;

import android.view.View;
import android.widget.AdapterView;

import com.android.riches.creater.comment.ContentFormatter;

final class EmojiItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ChatActivity activity;

    EmojiItemClickListener(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The emoji text for the clicked grid position is inserted at the cursor, not at the end,
        // so text after the cursor stays in place.
        String s = ContentFormatter.getEmoji(activity, i);
        activity.editText.getEditableText().insert(activity.editText.getSelectionStart(), s);
    }
}
