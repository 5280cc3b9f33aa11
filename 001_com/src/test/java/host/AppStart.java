package host;

import android.app.Activity;
import android.content.Intent;

import com.android.riches.creater.IniterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The main app's start, as the README runs it: the backend and chat replacements, then the
 * launcher as a phone starts it. Prints the texts of the intro and of the screen the start ends
 * on (Home), in portrait and turned to landscape, and saves target/start-intro.png,
 * target/start.png and target/start-land.png. -Dstart.log=true prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Rule
	public final Servers servers = new Servers();

	@Test
	public void start() throws Exception {
		if (Boolean.getBoolean("start.log")) {
			ShadowLog.stream = System.out;
		}
		PhoneHost phone = new PhoneHost();
		phone.launch(IniterActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		show(phone.run(500), "start-intro.png");
		show(phone.run(Long.getLong("start.millis", 15000)), "start.png");
		show(phone.turn("land"), "start-land.png");
		phone.turn("port");
	}

	private static void show(Activity top, String png) throws Exception {
		System.out.println("== " + top.getClass().getSimpleName() + "\n" + PhoneHost.texts(top));
		System.out.println("screenshot: " + PhoneHost.screenshot(top, new File("target", png)));
	}
}
