/*
 * Dialog button handler that saves the long-pressed image by copying its cached file into the
 * public Download folder. It shows the download-path toast on success, and a no-storage toast when
 * external storage is not mounted.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

final class SaveImageListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener longClickListener;

    SaveImageListener(MessageLongClickListener owner)
    {
        longClickListener = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Storage is checked first because the copy targets external storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // The toast is shown only when a cached image was found and copied.
            if (MessageLongClickListener.copyCachedImage(longClickListener.message).length() > 0)
            {
                Toast.makeText(longClickListener.holder.adapter.activity, R.string.downloadpath, Toast.LENGTH_LONG).show();
            }
        } else
        {
            Toast.makeText(longClickListener.holder.adapter.activity, R.string.nosd, Toast.LENGTH_LONG).show();
        }
    }
}
