package com.android.riches.creater.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.idata.ServerConfig;

import host.PhoneHost;
import host.Servers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShareRun {
	@Rule
	public final Servers servers = new Servers();
	PhoneHost phone = new PhoneHost();
	int n;

	static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View f = find(g.getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	static void clickables(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v.hasOnClickListeners() && v.getId() != View.NO_ID) sb.append(v.getResources().getResourceEntryName(v.getId())).append(' ');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickables(((ViewGroup) v).getChildAt(i), sb);
	}

	void step(String click) throws Exception {
		Activity top = phone.top();
		View root = top.getWindow().getDecorView();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) root = d.getWindow().getDecorView();
		if (click != null) {
			View v = click.startsWith("#") ? root.findViewById(top.getResources().getIdentifier(click.substring(1), "id", top.getPackageName())) : find(root, click);
			if (v == null && click.startsWith("#")) for (Dialog dd : ShadowDialog.getShownDialogs()) {
				if (dd.isShowing()) { View w = dd.getWindow().getDecorView().findViewById(top.getResources().getIdentifier(click.substring(1), "id", top.getPackageName())); if (w != null) v = w; }
			}
			if (v == null && click.startsWith("#")) v = top.getWindow().getDecorView().findViewById(top.getResources().getIdentifier(click.substring(1), "id", top.getPackageName()));
			System.out.println("#### click " + click + " -> " + v);
			if (v != null) {
				View p = v;
				while (p != null && !p.hasOnClickListeners() && p.getParent() instanceof View) p = (View) p.getParent();
				p.performClick();
			}
		}
		top = phone.run(2000);
		System.out.println("== " + top.getClass().getSimpleName() + " toast=" + ShadowToast.getTextOfLatestToast());
		d = ShadowDialog.getLatestDialog();
		for (Dialog dd : ShadowDialog.getShownDialogs()) if (dd.isShowing()) System.out.println("-- dialog: " + com.android.riches.creater.product.ScratchShopRun.texts(dd.getWindow().getDecorView()));
		if (false) System.out.println("-- dialog: " + PhoneHost.texts(top).length() + com.android.riches.creater.product.ScratchShopRun.texts(d.getWindow().getDecorView()));
		System.out.println(PhoneHost.texts(top).replace('\n', '|'));
		StringBuilder sb = new StringBuilder();
		clickables(top.getWindow().getDecorView(), sb);
		System.out.println("clickables: " + sb);
		Intent next = Shadows.shadowOf(top).peekNextStartedActivity();
		if (next != null) System.out.println("started: " + next + " " + next.getExtras());
		PhoneHost.screenshot(top, new File("target-shop/sh" + (n++) + ".png"));
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		post("/register", "email=c@mail.example&pwd=secret1&name=" + URLEncoder.encode("阿三", "UTF-8"));
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new Intent());
		phone.run(1500);
		home.loginPresenter.doLogin("c@mail.example", "secret1", null, false);
		phone.run(2500);
		for (String s : String.valueOf(System.getenv("STEPS")).split(",")) {
			if (s.length() > 0) step(s);
		}
		System.out.println("SHARE PARAMS " + ShareManager.getShareParams() + " configs=" + ShareManager.shareConfigs.size());
		System.out.println("SHARES " + stubs.server.ShopApi.shares);
	}
}
