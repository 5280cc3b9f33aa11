package host;

import android.app.Activity;
import android.content.Intent;

import com.android.riches.creater.contact.ContactChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.BackendServer;

import com.android.riches.creater.idata.ServerConfig;

/**
 * The contact app's start, as the README runs it: the backend replacement, then the launcher and
 * its current tab; prints the screen's texts and saves target/contact-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactStart {

	@Test
	public void start() throws Exception {
		BackendServer backend = new BackendServer(ServerConfig.HTTP_PORT).start();
		try {
			PhoneHost phone = new PhoneHost();
			ContactChooserActivity chooser = (ContactChooserActivity) phone.launch(ContactChooserActivity.class,
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
			Activity tab = phone.openCurrentTab(chooser);
			phone.run(3000);
			System.out.println("== " + chooser.getClass().getSimpleName() + "\n" + PhoneHost.texts(chooser));
			System.out.println("== " + tab.getClass().getSimpleName() + "\n" + PhoneHost.texts(tab));
			System.out.println("screenshot: " + PhoneHost.screenshot(tab, new File("target/contact-start.png")));
		} finally {
			backend.stop();
		}
	}
}
