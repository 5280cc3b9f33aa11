/*
 * Shows a dialog that lists local images starting from the camera directory, and uploads an image
 * path on a background thread. showFileBrowser builds the dialog and gives one FileBrowserAdapter,
 * together with this picker, to the listener classes for the list, the layout_updir row and the
 * buttons. uploadIcon either rejects a file that is too large or shows a progress dialog and
 * starts IconUploadTask. The dialog field keeps at most one browser open, and the handler lets
 * other threads post UI feedback.
 */
package com.android.riches.creater.games.programe;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;
import com.android.riches.creater.utils.filebrowser.FileBrowserAdapter;

import java.io.File;

public final class UserIconPicker {

	Context context;
	ImageUploader uploader;
	/**
	 * Created with the picker, so UploadHandler is bound to the Looper of the thread that
	 * constructs the picker, and its toasts and dialog calls run there.
	 */
	Handler handler = new UploadHandler(this);
	private Dialog dialog;

	public UserIconPicker(Context context) {
		this.context = context;
		this.uploader = new ImageUploader();
	}

	/** 关闭Dialog */
	final void dismissDialog() {
		// The null check makes repeated calls harmless, and clearing the field lets
		// showFileBrowser start fresh.
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}

	/** 展示本地图片浏览器 */
	public final void showFileBrowser(final UploadCallback callback) {
		// Closes the dialog from an earlier call first, so opening the browser twice never leaves
		// an orphaned dialog on screen.
		dismissDialog();

		dialog = new Dialog(this.context);
		View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_filebrowser_usericon, null);

		final ListView filebrowser = (ListView) view.findViewById(R.id.lv_filebrowser);
		final RelativeLayout updir = (RelativeLayout) view.findViewById(R.id.layout_updir);
		final ImageView dialogfilebrowser = (ImageView) view.findViewById(R.id.iv_dialog_filebrowser);
		final TextView dialogtitle = (TextView) view.findViewById(R.id.tv_dialog_filebrowser);
		final Button ok = (Button) view.findViewById(R.id.btn_filebrowser_sure);
		final Button cancel = (Button) view.findViewById(R.id.btn_filebrowser_cancel);
		view.findViewById(R.id.btn_filebrowser_tackpic).setVisibility(View.GONE);

		// 设置自适应
		ScreenAdapter.setViewSquare(dialogfilebrowser, 60);
		ScreenAdapter.setTextSizeScaled(dialogtitle, 25);

		// 初始化listView
		String cameraPath = DeviceUtils.getCameraDirectory("/mnt");
		FileBrowserAdapter adapter = new FileBrowserAdapter(this.context, cameraPath);
		filebrowser.setAdapter(adapter);

		// The scroll listener, the reload row, the OK button and the item listener all share this
		// one adapter, so they all act on the same listing.
		filebrowser.setOnScrollListener(new ListScrollListener(this, adapter));
		updir.setOnClickListener(new ReloadClickListener(this, adapter));

		ok.setOnClickListener(new ChooseIconClickListener(this, adapter, callback));
		cancel.setOnClickListener(new CloseClickListener(this));

		filebrowser.setOnItemClickListener(new ImageItemClickListener(this, adapter));

		dialog.setTitle(R.string.nullimg);
		dialog.setContentView(view);
		dialog.show();
	}

	/** 上传图像 */
	public final void uploadIcon(final String imgpath, final UploadCallback callback) {
		// file is assigned inside the condition. Because of short-circuiting, a null path or a
		// missing file skips the size check and still goes on to upload.
		File file;
		// 图片大于1MB时不上传
		boolean overlimit = imgpath != null && (file = new File(imgpath)).exists() && file.length() > 1048576L;

		// Example: a 1,500,000-byte file is larger than 1048576 (1024 × 1024) and only gets a
		// toast; a file of exactly 1048576 bytes is uploaded.
		if (overlimit) {
			ToastUtil.show(this.context, R.string.imgsizelimit, Toast.LENGTH_LONG);
		} else {
			ProgressDialogUtils.showWithResId(context, R.string.uploading, true);
			// The upload runs off the calling thread; the progress dialog shown above stays open
			// until UploadHandler receives what 0.
			new Thread(new IconUploadTask(this, imgpath, callback)).start();
		}
	}
}
