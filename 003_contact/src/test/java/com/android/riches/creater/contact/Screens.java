package com.android.riches.creater.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.riches.creater.contact.util.ActivityHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers: opens the chooser and the activity of a tab (Robolectric's TabHost keeps the tab
 * intents without starting them), idles the main looper while the app's threads work, and reads
 * the texts on a screen.
 */
final class Screens {

	static void reset() {
		ActivityHolder.clear();
		ContactChooserActivity.userId = null;
		ContactChooserActivity.mode = 0;
	}

	static ContactChooserActivity chooser(String uid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactChooserActivity.class);
		if (uid != null) {
			intent.putExtra("uid", uid);
		}
		return Robolectric.buildActivity(ContactChooserActivity.class, intent).setup().get();
	}

	static Intent tabIntent(ContactChooserActivity chooser, String tag) {
		TabHost.TabSpec spec = Shadows.shadowOf(chooser.getTabHost()).getSpecByTag(tag);
		return Shadows.shadowOf(spec).getContentAsIntent();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(ContactChooserActivity chooser, String tag) throws Exception {
		Intent intent = tabIntent(chooser, tag);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		ShadowLooper.idleMainLooper();
	}

	static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append('[').append(((TextView) v).getText()).append("] ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
