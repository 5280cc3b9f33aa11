package com.android.riches.creater.classes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.cache.PreferenceStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.PhoneHost;

/** What a user does on Home in these tests: taps a text or a row, waits, reads the screen and the dialog shown. */
final class Screen {

	final PhoneHost phone = new PhoneHost();
	HomeActivity home;

	/** Home as the app opens it, with the classes tab; a phone plays any media it is given. */
	static Screen home(String uid) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(8000, 0));
		PreferenceStore.setUuid(RuntimeEnvironment.getApplication(), uid);
		Screen s = new Screen();
		s.home = (HomeActivity) s.phone.launch(HomeActivity.class, new Intent());
		s.run(2500);
		return s;
	}

	/** Lets the app work for about this long, the phone's clock going on with it. */
	void run(long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			phone.run(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		// Home may open itself anew (as its start does): the user sees the one on top
		if (phone.top() instanceof HomeActivity) {
			home = (HomeActivity) phone.top();
		}
	}

	/** Taps the visible text (its clickable parent when the text itself is not) and lets the app work. */
	Screen tap(String text, long millis) throws Exception {
		View v = find(home.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no visible \"" + text + "\" on\n" + PhoneHost.texts(home));
		}
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		run(millis);
		return this;
	}

	/** Taps the row at position of a list. */
	Screen tapRow(AbsListView list, int position, long millis) throws Exception {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		run(millis);
		return this;
	}

	String texts() {
		return PhoneHost.texts(home);
	}

	/** Texts of the visible views under the view. */
	static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	/** The dialog shown last while it shows, or null. */
	static AlertDialog lastDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// the view drawn last (on top) first
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

}
