package com.android.riches.creater.classes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import host.PhoneHost;
import host.Servers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchMediaRun {
	@Rule
	public final Servers servers = new Servers();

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

	PhoneHost phone = new PhoneHost();
	int n = 0;

	void step(String click, long ms) throws Exception {
		Activity top = phone.top();
		if (click != null) {
			View v = find(top.getWindow().getDecorView(), click);
			System.out.println("#### click " + click + " -> " + v);
			if (v != null) {
				View p = v;
				while (p != null && !p.hasOnClickListeners() && p.getParent() instanceof View) p = (View) p.getParent();
				p.performClick();
			}
		}
		top = phone.run(ms);
		n++;
		System.out.println("#### step " + n + " " + top.getClass().getSimpleName() + "\n" + PhoneHost.texts(top));
		PhoneHost.screenshot(top, new File("target-media/s" + n + ".png"));
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		phone.launch(HomeActivity.class, new Intent());
		String[] steps = System.getProperty("steps", "").split(",");
		step(null, 3000);
		for (String s : steps) {
			if (s.length() > 0) step(s, 2500);
		}
	}
}
