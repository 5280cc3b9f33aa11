package com.android.riches.creater.games;

import android.content.Intent;
import android.widget.GridView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;

import host.PhoneHost;
import host.Servers;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

	/** Starts the home screen and taps the games tab. */
	public HomeActivity open() throws Exception {
		home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(300);
		home.homeGameLayout.performClick();
		phone.run(200);
		return home;
	}

	/** Lets the app work until the condition holds (at most 10 s); answers the top activity. */
	public android.app.Activity until(java.util.function.BooleanSupplier done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			phone.run(100);
		}
		return phone.run(0);
	}

	/** The page at url as a web view gets it. */
	public static String get(String url) throws java.io.IOException {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	/** Taps the grid's cell at pos. */
	public void tap(int pos) {
		GridView grid = (GridView) home.findViewById(R.id.gv_chatwin_faces);
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
	}
}
