package com.android.riches.creater.games;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;

import host.PhoneHost;
import host.Servers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GamesRunProbe {
	@Rule
	public final Servers servers = new Servers();

	@Test
	public void probe() throws Exception {
		ShadowLog.stream = System.out;
		Map<String, String> u = new java.util.concurrent.ConcurrentHashMap<>();
		u.put("uid", "9001"); u.put("email", "a@b.example"); u.put("uname", "tester"); u.put("tel", "13800000001");
		servers.backend.users.put("9001", u);
		PreferenceStore.setUuid(RuntimeEnvironment.getApplication(), "9001");
		PhoneHost phone = new PhoneHost();
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1500);
		home.homeGameLayout.performClick();
		phone.run(500);
		System.out.println("== HOME\n" + PhoneHost.texts(home));
		GridView grid = (GridView) home.findViewById(R.id.gv_chatwin_faces);
		for (String ps : System.getProperty("probe.pos", "3").split(",")) {
			int pos = Integer.parseInt(ps);
			ShadowToast.reset();
			grid.performItemClick(null, pos, pos);
			Activity top = phone.run(Long.getLong("probe.millis", 3000));
			System.out.println("== POS " + pos + " TOP " + top.getClass().getName() + " toast=" + ShadowToast.getTextOfLatestToast() + "\n" + PhoneHost.texts(top));
			android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			System.out.println("== NEXT " + next);
			if (top != home) top.finish();
		}
	}
}
