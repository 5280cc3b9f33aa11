package com.android.riches.creater.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ActivityStack;

import host.PhoneHost;
import host.Servers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The games tests' way in: an account on the backend, the app logged in to it, the games tab. */
public final class GamesTab {

	public final PhoneHost phone = new PhoneHost();
	public HomeActivity home;

	/** Makes the account uid (with its phone number) on the backend and stores it as the login does. */
	public static void login(Servers servers, String uid, String tel) {
		Map<String, String> u = new ConcurrentHashMap<>();
		u.put("uid", uid);
		u.put("email", uid + "@mail.example");
		u.put("uname", "user" + uid);
		u.put("tel", tel);
		servers.backend.users.put(uid, u);
		PreferenceStore.setUuid(RuntimeEnvironment.getApplication(), uid);
		PreferenceStore.setUnameFile(RuntimeEnvironment.getApplication(), u.get("email"));
	}

	/**
	 * Starts the home screen, as on a phone with no screen of the app open (the activity list is
	 * static and would keep earlier tests' screens), and taps the games tab.
	 */
	public HomeActivity open() throws Exception {
		ActivityStack.getActivityStack().clear();
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(300);
		home.homeGameLayout.performClick();
		phone.run(200);
		return home;
	}

	/** Lets the app work until the condition holds (at most 10 s); answers the top activity. */
	public Activity until(BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			phone.run(100);
		}
		return phone.run(0);
	}

	/** Waits for an alert (not a progress dialog) to show and answers it. */
	public AlertDialog alert() throws Exception {
		until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The page at url as a web view gets it. */
	public static String get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Taps the grid's cell at pos. */
	public void tap(int pos) {
		GridView grid = (GridView) home.findViewById(R.id.gv_chatwin_faces);
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
	}
}
