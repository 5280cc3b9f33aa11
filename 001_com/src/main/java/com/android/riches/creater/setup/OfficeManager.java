package com.android.riches.creater.setup;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ToastUtil;

/**
 * 员工的办公室（商务猫伴侣应用）与二十一天课程入口
 */
public final class OfficeManager {

	private static final String OFFICE_PACKAGE = "com.android.riches.creater.cat4business";

	final HomeActivity homeActivity;

	public OfficeManager(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	/**
	 * 打开办公室应用；未安装时提示并开始安装
	 */
	public final void openMyOffice() {
		if (DeviceUtils.isAppInstalled(homeActivity, OFFICE_PACKAGE)) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(OFFICE_PACKAGE, OFFICE_PACKAGE + ".MainActivity"));
			homeActivity.startActivity(intent);
		} else {
			ToastUtil.show(homeActivity, R.string.needinstallcat4business, Toast.LENGTH_LONG);
			openDlOffice();
		}
	}

	/**
	 * 安装随应用附带的办公室应用
	 */
	public final void openDlOffice() {
		DeviceUtils.installApk(homeActivity, "Cat4Business.apk");
	}

	/**
	 * 二十一天课程在课程列表中
	 */
	public final void openXmyTz21Day() {
		HomeActivity.homePage.showClassesPage();
	}
}
