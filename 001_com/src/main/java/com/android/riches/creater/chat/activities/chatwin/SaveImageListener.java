package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

// Referenced classes of package com.android.riches.creater.chat.activities.chatwin:
//            MessageLongClickListener

final class SaveImageListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener longClickListener;

    SaveImageListener(MessageLongClickListener messagelongclicklistener)
    {
        longClickListener = messagelongclicklistener;
    }

    /**
     * Copies the cached image to Download only when external storage is mounted.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            // The toast is shown only when a cached image was found and copied.
            if (MessageLongClickListener.copyCachedImage(longClickListener.message).length() > 0)
            {
                Toast.makeText(longClickListener.holder.adapter.activity, R.string.downloadpath, 1).show();
            }
        } else
        {
            Toast.makeText(longClickListener.holder.adapter.activity, R.string.nosd, 1).show();
        }
    }
}
