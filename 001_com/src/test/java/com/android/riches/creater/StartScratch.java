package com.android.riches.creater;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import host.PhoneHost;
import host.Servers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScratch {
	@Rule
	public final Servers servers = new Servers();

	@Test
	public void dump() throws Exception {
		ShadowLog.stream = System.out;
		PhoneHost phone = new PhoneHost();
		phone.launch(IniterActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		Activity top = phone.run(Long.getLong("scratch.millis", 12000));
		PhoneHost.screenshot(top, new java.io.File("target/scratch-home.png"));
		dump(top.getWindow().getDecorView(), "");
		String step = System.getProperty("scratch.step", "");
		for (String s : step.split(",")) {
			if (s.isEmpty()) continue;
			View v = s.startsWith("text:") ? byText(top.getWindow().getDecorView(), s.substring(5))
					: top.findViewById(top.getResources().getIdentifier(s, "id", top.getPackageName()));
			System.out.println("#### click " + s + " " + v);
			v.performClick();
			top = phone.run(2500);
			System.out.println("== " + top.getClass().getSimpleName() + "\n" + PhoneHost.texts(top));
			PhoneHost.screenshot(top, new java.io.File("target/scratch-" + s.replace(':', '_') + ".png"));
			dump(top.getWindow().getDecorView(), "");
		}
	}

	static void dump(View v, String ind) {
		if (v.getVisibility() != View.VISIBLE) return;
		String id = v.getId() > 0 ? safe(v) : "";
		System.out.println(ind + v.getClass().getSimpleName() + " " + id + " [" + v.getLeft() + "," + v.getTop() + "," + v.getWidth() + "x" + v.getHeight() + "]"
				+ (v.getVisibility() != View.VISIBLE ? " INVIS" : "")
				+ (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup && ind.length() < 40) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
		}
	}

	static View byText(View v, String t) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && t.equals(String.valueOf(((TextView) v).getText()))) {
			View c = v;
			while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
			return c;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View r = byText(g.getChildAt(i), t);
				if (r != null) return r;
			}
		}
		return null;
	}

	static String safe(View v) {
		try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
	}
}
