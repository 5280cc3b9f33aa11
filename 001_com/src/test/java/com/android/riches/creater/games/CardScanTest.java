package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.riches.creater.MCameraActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.CardScanHandler;

import host.Servers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Card scan: a card picture carrying its text becomes a contact, once. */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();
	private final Context app = RuntimeEnvironment.getApplication();

	/** The contact app's provider, keeping what it is given. */
	public static final class ContactApp extends ContentProvider {
		static ContentValues added;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			added = values;
			return uri;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void contactAppInstalled() {
		PackageInfo contactApp = new PackageInfo();
		contactApp.packageName = "com.android.riches.creater.contact";
		Shadows.shadowOf(app.getPackageManager()).installPackage(contactApp);
		Robolectric.setupContentProvider(ContactApp.class, "com.android.riches.creater.contact.MyContentProvider");
		ContactApp.added = null;
	}

	@Test
	public void aCardPictureTakenFromTheGamesGridEndsInTheContactApp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tab.open();
		tab.tap(9);
		MCameraActivity camera = (MCameraActivity) tab.until(() -> tab.phone.top() instanceof MCameraActivity);
		Intent capture = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		// the camera's picture, a JPEG whose comment carries the card's text
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(90, 54, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		byte[] text = "name: 李四\ntitle: 设计师\ncomp: 星河公司\ntel: 020-12345678".getBytes(StandardCharsets.UTF_8);
		try (OutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			out.write(jpeg.toByteArray(), 0, 2);
			out.write(new byte[] {(byte) 0xff, (byte) 0xfe, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
			out.write(text);
			out.write(jpeg.toByteArray(), 2, jpeg.size() - 2);
		}
		Shadows.shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		tab.until(() -> ContactApp.added != null);
		assertEquals("李", ContactApp.added.getAsString("fistName"));
		assertEquals("四", ContactApp.added.getAsString("lastName"));
		assertEquals("设计师", ContactApp.added.getAsString("role"));
		assertEquals("星河公司", ContactApp.added.getAsString("company"));
		assertEquals("020-12345678", ContactApp.added.getAsString("tel"));
		assertTrue(camera.isFinishing());
	}

	@Test
	public void aRecognizedCardIsInsertedOnceAndAskedAboutTheSecondTime() {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		String answer = "{\"code\":\"0\",\"name\":[\"王小明\"],\"title\":[\"经理\"],\"comp\":[\"星河公司\"],"
				+ "\"mobile\":[\"13800001234\",\"13900005678\"],\"email\":[],\"addr\":[\"广州\"]}";

		CardScanHandler.saveCardAsContact(home, answer);
		Intent insert = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals("王小明", insert.getStringExtra("name"));
		assertEquals("13800001234", insert.getStringExtra("phone"));
		assertEquals("13900005678", insert.getStringExtra("secondary_phone"));
		assertEquals("星河公司", insert.getStringExtra("company"));
		assertNull(insert.getStringExtra("email"));
		assertEquals("王", ContactApp.added.getAsString("fistName"));
		assertEquals("小明", ContactApp.added.getAsString("lastName"));
		assertEquals("13800001234", ContactApp.added.getAsString("tel"));

		ContactApp.added = null;
		CardScanHandler.saveCardAsContact(home, answer);
		assertNull(Shadows.shadowOf(home).getNextStartedActivity());
		assertNull(ContactApp.added);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.scannedtip), Shadows.shadowOf(ask).getMessage().toString());

		CardScanHandler.saveCardAsContact(home, "{\"code\":\"1\",\"name\":[\"王小明\"]}");
		assertEquals(app.getString(R.string.imgerror), ShadowToast.getTextOfLatestToast());
	}
}
