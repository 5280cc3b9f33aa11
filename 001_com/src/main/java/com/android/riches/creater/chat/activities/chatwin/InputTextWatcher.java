package com.android.riches.creater.chat.activities.chatwin;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.riches.creater.R;

final class InputTextWatcher
    implements TextWatcher
{

    final ChatActivity activity;

    InputTextWatcher(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Any text switches the button to Send with touchState 1 and hides the voice button. Empty
        // text restores the voice icon with touchState 0 but does not show voiceButton again.
        if (charsequence.length() > 0)
        {
            activity.sendButton.setBackgroundResource(R.color.transparent);
            activity.sendButton.setText(R.string.send);
            activity.touchState = 1;
            activity.editText.setVisibility(0);
            activity.voiceButton.setVisibility(8);
            return;
        } else
        {
            activity.sendButton.setBackgroundResource(R.drawable.chat_voice_nor);
            activity.sendButton.setText("");
            activity.touchState = 0;
            return;
        }
    }
}
