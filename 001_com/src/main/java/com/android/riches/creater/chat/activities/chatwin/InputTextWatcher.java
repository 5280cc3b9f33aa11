/*
 * Switches the send button between send mode and voice mode as the input text changes; only
 * onTextChanged acts. Non-empty text shows the send label, sets touchState to 1, makes the text
 * box visible and hides the voice button.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.riches.creater.R;

final class InputTextWatcher
    implements TextWatcher
{

    final ChatActivity activity;

    InputTextWatcher(ChatActivity chatActivity)
    {
        activity = chatActivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        if (text.length() > 0)
        {
            activity.sendButton.setBackgroundResource(R.color.transparent);
            activity.sendButton.setText(R.string.send);
            activity.touchState = 1;
            activity.editText.setVisibility(View.VISIBLE);
            activity.voiceButton.setVisibility(View.GONE);
            return;
        } else
        {
            // Empty text restores the voice icon, clears the label and sets touchState to 0. This
            // branch does not touch the visibility of either view.
            activity.sendButton.setBackgroundResource(R.drawable.chat_voice_nor);
            activity.sendButton.setText("");
            activity.touchState = 0;
            return;
        }
    }
}
