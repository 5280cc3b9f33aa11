/*
 * Long-press handler for a chat bubble that offers a menu matching the message. A text message
 * gets copy or delete, an image gets save, open or delete, and anything else gets delete or
 * cancel. The dialog button handlers keep a reference to this listener to reach its holder and
 * message. It also holds the helper that copies a cached image into the public Download folder,
 * which the save and open handlers share.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.os.Environment;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.utils.DialogBuilders;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class MessageLongClickListener
    implements android.view.View.OnLongClickListener
{

    final ChatViewHolder holder;
    ChatPrivateMessage message;

    private MessageLongClickListener(ChatViewHolder viewHolder, ChatPrivateMessage chatMessage)
    {
        holder = viewHolder;
        message = chatMessage;
    }

    /**
     * Delegates to the private constructor; the byte argument is not read.
     */
    MessageLongClickListener(ChatViewHolder viewHolder, ChatPrivateMessage chatMessage, byte b)
    {
        this(viewHolder, chatMessage);
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. Appending
     * the separator keeps a sibling such as /r/imgCache2/a from matching /r/imgCache. An
     * IOException counts as outside.
     */
    static boolean isInsideFolder(File folder, File file)
    {
        try
        {
            String base = folder.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        }
        catch (IOException ioexception)
        {
            return false;
        }
    }

    // copies the cached image into the Download folder and returns the target path
    static String copyCachedImage(ChatPrivateMessage chatMessage)
    {
        FileOutputStream out = null;
        FileInputStream in = null;
        String targetPath = "";
        String imageUrl = chatMessage.getImageUrl();
        String cacheDir = (new StringBuilder(String.valueOf(AppConfig.rootPath))).append("/imgCache").toString();
        // The cache name is everything after the last '=', so .../pic?name=a.jpg maps to a.jpg;
        // without an '=' the whole URL is used.
        String cacheName = imageUrl.substring(1 + imageUrl.lastIndexOf("="));
        File file = new File(cacheDir, cacheName);
        // Returns an empty string when the cached file is missing or resolves outside the cache
        // folder.
        if (file.exists() && isInsideFolder(new File(cacheDir), file))
        {
            try
            {
                File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download");
                // The copy is named by the current time in milliseconds, so repeated saves create
                // new files rather than overwrite one.
                File targetFile = new File(downloadDir, (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".jpg").toString());
                targetPath = targetFile.getAbsolutePath();
                out = new FileOutputStream(targetFile);
                in = new FileInputStream(file);
                byte buffer[] = new byte[in.available()];
                in.read(buffer);
                out.write(buffer, 0, buffer.length);
                out.flush();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                // Both streams are closed in finally even when the copy throws. Each close has its
                // own try, so one failed close does not skip the other.
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
            }
        }
        return targetPath;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // A caption takes priority, so a message with both text and an image gets the copy/delete
        // menu.
        if (message.getCaption().length() > 0)
        {
            android.app.AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(holder.adapter.activity);
            builder.setTitle(R.string.chose);
            builder.setPositiveButton(R.string.copy, new CopyTextListener(this)).setNegativeButton(R.string.delrecord, new DeleteRecordListener(this)).create().show();
        } else if(message.getImageUrl().length()>0){
            android.app.AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(holder.adapter.activity);
            builder.setTitle(R.string.chose);
            builder.setPositiveButton(R.string.save, new SaveImageListener(this)).setNeutralButton(R.string.open, new OpenImageListener(this)).setNegativeButton(R.string.delete, new ChatDeleteClickListener(this)).create().show();        	
        }else{
        	
            android.app.AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(holder.adapter.activity);
            builder.setTitle(R.string.chose);
            builder.setPositiveButton(R.string.delete, new GroupDeleteClickListener(this)).setNegativeButton(R.string.cancel, null).create().show();        	
        }
        // Returns false, which reports the long press as not consumed.
        return false;
    }

}
