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

	/** Taps the grid's cell at pos. */
	public void tap(int pos) {
		GridView grid = (GridView) home.findViewById(R.id.gv_chatwin_faces);
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
	}
}
