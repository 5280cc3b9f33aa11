package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

/**
 * Dialog button that saves the message's cached image to external storage and reports the result
 * in a long toast.
 */
final class DownloadPathClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final  MessageLongClickListener2 owner;

    DownloadPathClickListener(MessageLongClickListener2 longClickListener)
    {
        owner = longClickListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // When storage is not mounted, nothing is saved and the no-SD message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // The toast is shown only when a cached image was found and copied.
            if (MessageLongClickListener2.saveCachedImage(owner.message).length() > 0)
            {
                Toast.makeText(owner.holder.adapter.activity, R.string.downloadpath, Toast.LENGTH_LONG).show();
            }
        } else
        {
            Toast.makeText(owner.holder.adapter.activity, R.string.nosd, Toast.LENGTH_LONG).show();
        }
    }
}
