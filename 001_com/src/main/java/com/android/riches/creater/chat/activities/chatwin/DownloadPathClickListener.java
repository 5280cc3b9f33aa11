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

    DownloadPathClickListener(MessageLongClickListener2 messagelongclicklistener2)
    {
        owner = messagelongclicklistener2;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // "mounted" is Environment.MEDIA_MOUNTED. In any other state nothing is saved and the
        // no-SD message is shown.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            // The toast is shown only when a cached image was found and copied.
            if (MessageLongClickListener2.saveCachedImage(owner.message).length() > 0)
            {
                Toast.makeText(owner.holder.adapter.activity, R.string.downloadpath, 1).show();
            }
        } else
        {
            Toast.makeText(owner.holder.adapter.activity, R.string.nosd, 1).show();
        }
    }
}
