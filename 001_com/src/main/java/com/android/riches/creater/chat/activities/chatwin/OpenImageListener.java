/*
 * Dialog button handler that copies the cached image into the Download folder and asks the system
 * to show that copy in an image viewer. Without mounted external storage it only shows a toast.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

import java.io.File;

final class OpenImageListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener longClickListener;

    OpenImageListener(MessageLongClickListener owner)
    {
        longClickListener = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String imagePath = MessageLongClickListener.copyCachedImage(longClickListener.message);
            File file = new File(imagePath);
            // If no file was copied, nothing is opened and no message is shown.
            if (file.exists())
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, null);
                    intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(file.getPath()).toString()), "image/*");
                    longClickListener.holder.adapter.activity.startActivity(intent);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        } else
        {
            Toast.makeText(longClickListener.holder.adapter.activity, R.string.nosd, Toast.LENGTH_LONG).show();
        }
    }
}
