package com.android.riches.creater;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;

/**
 * Home's bars in portrait and landscape: the four tabs, the head icon and login link (the login
 * page, or the user info page when signed in) and the about icon, which drops the home menu
 * (HomePageClickListener's pages, buy, card scan, notice).
 */
final class RootClickListener implements View.OnClickListener {

	final HomePageController homePage;

	private RootClickListener(HomePageController homePage) {
		this.homePage = homePage;
	}

	RootClickListener(HomePageController homePage, byte unused) {
		this(homePage);
	}

	@Override
	public final void onClick(View view) {
		HomeActivity activity = homePage.activity;
		switch (view.getId()) {
		case R.id.tv_home_class:
		case R.id.tv_home_class_land:
			homePage.selectTab(0);
			break;
		case R.id.tv_home_product:
		case R.id.tv_home_product_land:
			// The second tab is the shop, or with the app type set the class sharing page ("课程").
			if (AppConfig.isAppTypeUnset()) {
				homePage.selectTab(1);
			} else {
				homePage.showShareVideo();
			}
			break;
		case R.id.tv_home_game:
		case R.id.tv_home_game_land:
			homePage.selectTab(2);
			break;
		case R.id.tv_home_setup:
		case R.id.tv_home_setup_land:
			homePage.selectTab(3);
			break;
		case R.id.iv_head4all:
		case R.id.iv_head4all_land:
		case R.id.tv_head4all_login:
		case R.id.tv_head4all_login_land:
			if (PreferenceStore.getUuid(activity).length() > 0) {
				homePage.showPersonal(true);
			} else {
				homePage.showLogin();
			}
			break;
		case R.id.iv_aboutmenu:
		case R.id.iv_aboutmenu_land:
			showMenu(activity, view);
			break;
		default:
			break;
		}
	}

	private void showMenu(HomeActivity activity, View anchor) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			return;
		}
		anchor.clearAnimation();
		if (activity.popupView == null) {
			activity.popupView = LayoutInflater.from(activity).inflate(R.layout.popup_home, null);
			View.OnClickListener listener = new HomePageClickListener(homePage, (byte) 0);
			int[] ids = { R.id.btn_hp_wdys, R.id.btn_myinfo, R.id.btn_myscore, R.id.btn_mylearn, R.id.tv_hpage_reg,
					R.id.layout_hpage_buyzmr, R.id.tv_tocardscan, R.id.tv_top };
			for (int i = 0; i < ids.length; i++) {
				activity.popupView.findViewById(ids[i]).setOnClickListener(listener);
			}
			activity.popupWindow = new PopupWindow(activity.popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			activity.popupWindow.setOutsideTouchable(true);
		}
		TextView top = (TextView) activity.popupView.findViewById(R.id.tv_top);
		top.setText(activity.noticeBean != null ? activity.noticeBean.getTitle() : activity.getString(R.string.nonotice));
		activity.popupView.findViewById(R.id.tv_hpage_reg).setVisibility(
				PreferenceStore.getUuid(activity).length() > 0 ? View.GONE : View.VISIBLE);
		activity.popupWindow.showAsDropDown(anchor);
	}
}
