package com.android.riches.creater.chat.activities.chatwin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.riches.creater.R;

import java.io.File;

// Referenced classes of package com.android.riches.creater.chat.activities.chatwin:
//            MessageLongClickListener

final class OpenImageListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageLongClickListener longClickListener;

    OpenImageListener(MessageLongClickListener messagelongclicklistener)
    {
        longClickListener = messagelongclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            String s = MessageLongClickListener.copyCachedImage(longClickListener.message);
            File file = new File(s);
            // Only a copy that exists on disk is opened.
            if (file.exists())
            {
                try
                {
                    Intent intent = new Intent("android.intent.action.VIEW", null);
                    intent.setDataAndType(Uri.parse((new StringBuilder("file://")).append(file.getPath()).toString()), "image/*");
                    longClickListener.holder.adapter.activity.startActivity(intent);
                }
                catch (Exception exception)
                {
                    // A failure to start a viewer, such as ActivityNotFoundException when no app
                    // handles images, is only logged.
                    exception.printStackTrace();
                }
            }
        } else
        {
            Toast.makeText(longClickListener.holder.adapter.activity, R.string.nosd, 1).show();
        }
    }
}
