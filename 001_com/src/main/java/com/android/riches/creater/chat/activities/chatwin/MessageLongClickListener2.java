/*
 * Opens the action dialog for a long-pressed group message and saves cached message images into
 * the device's Download folder. The buttons depend on the message: a caption gives copy and
 * delete-record; an image without a caption gives save, open and delete; anything else gives
 * delete and cancel. Each button's listener receives this instance and reads holder and message
 * from it.
 */
package com.android.riches.creater.chat.activities.chatwin;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.android.riches.creater.R;
import com.android.riches.creater.idata.AppConfig;
import com.android.riches.creater.utils.DialogBuilders;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class MessageLongClickListener2 implements View.OnLongClickListener {
	final MessageViewHolder holder;

	/**
	 * The message this row showed when getView bound the listener.
	 */
	ChatGroupMessage message;

	private MessageLongClickListener2(MessageViewHolder holder,
			ChatGroupMessage message) {
		this.holder = holder;
		this.message = message;
	}

	/**
	 * The byte argument is ignored; this overload only forwards to the private constructor.
	 */
	MessageLongClickListener2(MessageViewHolder viewHolder,
			ChatGroupMessage chatMessage, byte byte0) {
		this(viewHolder, chatMessage);
	}

	/**
	 * Copies the cached image of the message into the Download folder and
	 * returns the new file path, or an empty string if nothing is cached.
	 */
	static String saveCachedImage(ChatGroupMessage message) {
		String url = message.getImageUrl();
		String ext = AppConfig.baseDir + "/imgCache";
		// The cache file name is whatever follows the last '=' in the URL, so for x?id=42 the file
		// looked up is imgCache/42. With no '=', lastIndexOf gives -1 and the whole URL is used.
		String name = url.substring(url.lastIndexOf("=") + 1);

		FileInputStream fis = null;
		FileOutputStream fos = null;
		String filename = "";
		File file = new File(ext, name);
		// A copy is attempted only when the file exists and isInsideFolder accepts it against the
		// cache folder; otherwise the empty string is returned.
		if (file.exists() && MessageLongClickListener.isInsideFolder(new File(ext), file)) {
			try {
				File downloadDir = new File(
						Environment.getExternalStorageDirectory()
								.getAbsolutePath(), "Download");
				// The copy is named from System.currentTimeMillis() plus .jpg, whatever the source
				// format.
				File targetFile = new File(downloadDir, (new StringBuilder(String
						.valueOf(System.currentTimeMillis()))).append(".jpg")
						.toString());
				// filename is set before the copy starts, so this path is returned even if the
				// copy then throws.
				filename = targetFile.getAbsolutePath();
				fos = new FileOutputStream(targetFile);
				fis = new FileInputStream(file);
				// The whole file is read into one buffer sized by available().
				int size = fis.available();
				byte[] arr = new byte[size];
				fis.read(arr);
				fos.write(arr, 0, arr.length);
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each stream is closed in its own try, so a failed close of one still lets the
				// other close.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return filename;
	}

	@Override
	public final boolean onLongClick(View view) {
		int id = view.getId();
		// Only a long press on the message layout opens a dialog; any other view id does
		// nothing.
		switch (id) {
		default:
			break;
		case R.id.layout_chat_lmsg:
			// A caption takes precedence over an image URL, so a message with both gets the copy
			// menu.
			if (message.getCaption().length() > 0) {
				AlertDialog.Builder builder = DialogBuilders
						.newDialogBuilder(holder.adapter.activity);
				builder.setTitle(R.string.chose);
				builder.setPositiveButton(R.string.copy,
						new CopyTextClickListener(this))
						.setNegativeButton(R.string.delrecord,
								new DeleteRecordClickListener(this)).create().show();
				break;
			} else if(message. getImageUrl().length() > 0) {
				AlertDialog.Builder builder = DialogBuilders
						.newDialogBuilder(holder.adapter.activity);
				builder.setTitle(R.string.chose);
				builder.setPositiveButton(R.string.save,
						new DownloadPathClickListener(this))
						.setNeutralButton(R.string.open,
								new OpenImageClickListener(this))
						.setNegativeButton(R.string.delete,
								new DeleteMessageClickListener(this)).create()
						.show();
				break;
			} else {
				AlertDialog.Builder builder = DialogBuilders
						.newDialogBuilder(holder.adapter.activity);
				builder.setTitle(R.string.chose);
				builder.setPositiveButton(R.string.delete,
						new DeleteMessageDialogListener(this))
						.setNegativeButton(R.string.cancel, null).create()
						.show();
			}
			break;
		}
		// Returning false reports the long press as not consumed.
		return false;
	}
}
