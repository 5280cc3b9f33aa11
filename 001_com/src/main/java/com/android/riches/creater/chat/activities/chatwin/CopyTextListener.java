/*
 * Dialog button handler that copies the long-pressed message's caption to the clipboard and
 * confirms with a long toast. It reaches the message and the activity through the
 * MessageLongClickListener that built the dialog.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

final class CopyTextListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener longClickListener;

    CopyTextListener(MessageLongClickListener owner)
    {
        longClickListener = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        DeviceUtils.copyToClipboard(longClickListener.holder.adapter.activity, longClickListener.message.getCaption());
        Toast.makeText(longClickListener.holder.adapter.activity, R.string.copied, Toast.LENGTH_LONG).show();
    }
}
