package host;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a start under Robolectric, as a phone would do it: creates the launcher
 * activity, lets the main looper and the app's threads work, starts each activity the app asks
 * for, then prints the texts on the screen and saves a screenshot. It supplies nothing of the app.
 */
public final class PhoneHost {

	private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

	/** Creates, starts and resumes the activity as the launcher does. */
	public Activity launch(Class<? extends Activity> launcher, Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher, intent).setup();
		started.add(c);
		return c.get();
	}

	/** The activity on top: the last one the app started that has not finished. */
	public Activity top() {
		for (int i = started.size() - 1; i >= 0; i--) {
			Activity a = started.get(i).get();
			if (!a.isFinishing()) {
				return a;
			}
		}
		return started.get(started.size() - 1).get();
	}

	/**
	 * Runs for about the given time: idles the main looper while the app's threads answer and
	 * opens each activity of this app that was asked for.
	 */
	@SuppressWarnings("unchecked")
	public Activity run(long millis) throws Exception {
		long last = System.currentTimeMillis();
		long end = last + millis;
		while (System.currentTimeMillis() < end) {
			// the main looper's clock goes with real time, so the app's delayed messages come due
			long now = System.currentTimeMillis();
			ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
			last = now;
			for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
				Intent next;
				while ((next = Shadows.shadowOf(c.get()).getNextStartedActivity()) != null) {
					ComponentName cn = next.getComponent();
					if (cn != null && cn.getPackageName().equals(c.get().getPackageName())) {
						Class<? extends Activity> k = (Class<? extends Activity>) Class.forName(cn.getClassName());
						launch(k, next);
					}
				}
			}
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
		return top();
	}

	/**
	 * Turns the phone ("land" or "port"): each activity still open gets the new configuration, as
	 * its manifest entry's configChanges say (handled in onConfigurationChanged, or recreated).
	 */
	public Activity turn(String orientation) {
		RuntimeEnvironment.setQualifiers("+" + orientation);
		Configuration config = RuntimeEnvironment.getApplication().getResources().getConfiguration();
		for (ActivityController<? extends Activity> c : started) {
			if (!c.get().isFinishing()) {
				c.configurationChange(config);
			}
		}
		ShadowLooper.idleMainLooper();
		return top();
	}

	/**
	 * Opens the activity of a TabActivity's current tab, as the phone's TabHost does (Robolectric
	 * keeps the tab intents without starting them).
	 */
	public Activity openCurrentTab(TabActivity tabs) {
		TabHost host = tabs.getTabHost();
		TabHost.TabSpec spec = Shadows.shadowOf(host).getSpecByTag(host.getCurrentTabTag());
		Intent intent = Shadows.shadowOf(spec).getContentAsIntent();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> k = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return launch(k, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts shown on the activity's screen, one per line. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts shown in a part of the screen, one per line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// hidden views and those out of sight (a pager's other pages) show nothing
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				sb.append(t.toString().trim()).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	/** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
	public static File screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
