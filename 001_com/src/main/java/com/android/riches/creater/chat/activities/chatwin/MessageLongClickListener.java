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

/**
 * Shows an action menu on long press: copy or delete for text, save, open or delete for images,
 * and delete otherwise.
 */
final class MessageLongClickListener
    implements android.view.View.OnLongClickListener
{

    final ChatViewHolder holder;
    ChatPrivateMessage message;

    private MessageLongClickListener(ChatViewHolder chatviewholder, ChatPrivateMessage chatprivatemessage)
    {
        holder = chatviewholder;
        message = chatprivatemessage;
    }

    MessageLongClickListener(ChatViewHolder chatviewholder, ChatPrivateMessage chatprivatemessage, byte b)
    {
        this(chatviewholder, chatprivatemessage);
    }

    /**
     * Uses the same containment rule as VoiceManager: the canonical path must start with the
     * folder path plus a separator.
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
    static String copyCachedImage(ChatPrivateMessage chatprivatemessage)
    {
        FileOutputStream fileoutputstream = null;
        FileInputStream fileinputstream = null;
        // Returns "" when the cache holds no matching file. Once the target name is chosen, it is
        // returned even if the copy then fails.
        String s = "";
        String s1 = chatprivatemessage.getImageUrl();
        String s2 = (new StringBuilder(String.valueOf(AppConfig.rootPath))).append("/imgCache").toString();
        // The cache name is the text after the last "=" in the image URL, the same rule
        // downloadAudio uses.
        String s3 = s1.substring(1 + s1.lastIndexOf("="));
        File file = new File(s2, s3);
        if (file.exists() && isInsideFolder(new File(s2), file))
        {
            try
            {
                // The Download folder is not created here.
                File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download");
                // The name is the current time in milliseconds plus ".jpg", so each save makes a
                // new file.
                File file2 = new File(file1, (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".jpg").toString());
                s = file2.getAbsolutePath();
                fileoutputstream = new FileOutputStream(file2);
                fileinputstream = new FileInputStream(file);
                byte abyte0[] = new byte[fileinputstream.available()];
                fileinputstream.read(abyte0);
                fileoutputstream.write(abyte0, 0, abyte0.length);
                fileoutputstream.flush();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                if (fileoutputstream != null)
                {
                    try
                    {
                        fileoutputstream.close();
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
                if (fileinputstream != null)
                {
                    try
                    {
                        fileinputstream.close();
                    }
                    catch (IOException ioexception)
                    {
                        ioexception.printStackTrace();
                    }
                }
            }
        }
        return s;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // The caption is checked first, so a message with both a caption and an image gets the
        // text menu.
        if (message.getCaption().length() > 0)
        {
            android.app.AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(holder.adapter.activity);
            builder.setTitle(R.string.chose);
            builder.setPositiveButton(R.string.copy, new CopyTextListener(this)).setNegativeButton(R.string.delrecord, new DeleteRecordListener(this)).create().show();
        } else if(message.getImageUrl().length()>0){
            android.app.AlertDialog.Builder builder2 = DialogBuilders.newDialogBuilder(holder.adapter.activity);
            builder2.setTitle(R.string.chose);
            builder2.setPositiveButton(R.string.save, new SaveImageListener(this)).setNeutralButton(R.string.open, new OpenImageListener(this)).setNegativeButton(R.string.delete, new ChatDeleteClickListener(this)).create().show();        	
        }else{
        	
            android.app.AlertDialog.Builder builder1 = DialogBuilders.newDialogBuilder(holder.adapter.activity);
            builder1.setTitle(R.string.chose);
            builder1.setPositiveButton(R.string.delete, new GroupDeleteClickListener(this)).setNegativeButton(R.string.cancel, null).create().show();        	
        }
        // Returning false leaves the long press unconsumed. The click listener set in bindMessage
        // then also fires when the finger lifts.
        return false;
    }

}
