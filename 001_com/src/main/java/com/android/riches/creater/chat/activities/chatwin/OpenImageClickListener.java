package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

import java.io.File;

final class OpenImageClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener2 owner;

    OpenImageClickListener(MessageLongClickListener2 longClickListener)
    {
        owner = longClickListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String imagePath = MessageLongClickListener2.saveCachedImage(owner.message);
            File file = new File(imagePath);
            // When the file is not there, nothing happens and no toast is shown.
            if (file.exists())
            {
                try
                {
                    // startActivity throws ActivityNotFoundException when no app handles images.
                    // The catch below only prints it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, null);
                    Uri uri = Uri.parse((new StringBuilder("file://")).append(file.getPath()).toString());
                    intent.setDataAndType(uri, "image/*");
                    owner.holder.adapter.activity.startActivity(intent);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        } else
        {
            Toast.makeText(owner.holder.adapter.activity, R.string.nosd, Toast.LENGTH_LONG).show();
        }
    }
}
