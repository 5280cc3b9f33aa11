package com.android.riches.creater.about;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.MCameraActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.HttpUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * The home screen's about menu: the popup behind the about icon (HomeActivity.popupWindow), and
 * the actions the home and games pages reach through it: the card scan camera, the bulk SMS or
 * mail contact pick of the contact app, and a decoded QR text.
 */
public final class AboutMenu {
	private static final String CONTACT_PACKAGE = "com.android.riches.creater.contact";

	final HomeActivity activity;

	public AboutMenu(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Whether the about popup is showing over the home screen.
	 */
	public final boolean isOpen() {
		return activity.popupWindow != null && activity.popupWindow.isShowing();
	}

	/**
	 * Opens the contact app's chooser for bulk SMS (mode 0) or bulk mail (mode 1) for this user.
	 */
	public final void pickContact(int mode) {
		if (!DeviceUtils.isAppInstalled(activity, CONTACT_PACKAGE)) {
			ToastUtil.show(activity, R.string.needinstallcontact, Toast.LENGTH_LONG);
			return;
		}
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(CONTACT_PACKAGE, CONTACT_PACKAGE + ".ContactChooserActivity"));
		intent.putExtra("mode", mode);
		intent.putExtra("uid", PreferenceStore.getUuid(activity));
		activity.startActivity(intent);
	}

	/**
	 * Takes a business card picture for recognition; like the games grid's card scan it needs the
	 * network and a mounted SD card.
	 */
	public final void startCamera() {
		if (!HttpUtils.isNetworkAvailable(activity)) {
			ToastUtil.show(activity, R.string.nonet, Toast.LENGTH_LONG);
			return;
		}
		if (!DeviceUtils.isSdCardMounted()) {
			ToastUtil.show(activity, R.string.nosd, Toast.LENGTH_LONG);
			return;
		}
		activity.startActivity(new Intent(activity, MCameraActivity.class));
	}

	/**
	 * Shows a decoded QR text that is not a link, with a button that copies it.
	 */
	public final void showDeqrDialog(String text) {
		DialogBuilders.newDialogBuilder(activity).setIcon(R.drawable.aaa_icon)
				.setTitle(R.string.deqrtitle).setMessage(text)
				.setPositiveButton(R.string.copy, new CopyTextListener(this, text))
				.setNegativeButton(R.string.cancel, null).create().show();
	}
}
