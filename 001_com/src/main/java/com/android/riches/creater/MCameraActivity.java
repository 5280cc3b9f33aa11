package com.android.riches.creater;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.riches.creater.idata.Activitys;
import com.android.riches.creater.idata.StoragePaths;
import com.android.riches.creater.utils.ActivityStack;
import com.android.riches.creater.utils.CardScanHandler;
import com.android.riches.creater.utils.ResultCallback;
import com.android.riches.creater.utils.ToastUtil;

import java.io.File;

/**
 * Takes a picture of a business card with the phone's camera, has it recognized and inserts the
 * card as a contact; it closes when that is done or the picture is cancelled.
 */
public class MCameraActivity extends Activitys implements ResultCallback {
	private static final int TAKE_PICTURE = 1;
	private File picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File dir = new File(StoragePaths.cameraDir);
		dir.mkdirs();
		picture = new File(dir, "card_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
		try {
			startActivityForResult(intent, TAKE_PICTURE);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(this, R.string.nocamera, Toast.LENGTH_LONG);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && picture.length() > 0) {
			CardScanHandler.recognizeCard(this, picture.getAbsolutePath(), this);
		} else {
			finish();
		}
	}

	@Override
	public void onResult(String result) {
		// The home screen stays under this one, so its dialogs and toasts outlive the finish.
		HomeActivity home = ActivityStack.findHomeActivity();
		CardScanHandler.saveCardAsContact(home != null ? home : this, result);
		finish();
	}
}
