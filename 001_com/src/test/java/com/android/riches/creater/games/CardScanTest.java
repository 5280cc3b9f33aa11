package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.CardScanHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** M31 card scan: a recognized card becomes a contact, once. */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {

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

	@Test
	public void aRecognizedCardIsInsertedOnceAndAskedAboutTheSecondTime() {
		PackageInfo contactApp = new PackageInfo();
		contactApp.packageName = "com.android.riches.creater.contact";
		Shadows.shadowOf(app.getPackageManager()).installPackage(contactApp);
		Robolectric.setupContentProvider(ContactApp.class, "com.android.riches.creater.contact.MyContentProvider");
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

		CardScanHandler.saveCardAsContact(home, answer);
		assertNull(Shadows.shadowOf(home).getNextStartedActivity());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.scannedtip), Shadows.shadowOf(ask).getMessage().toString());

		CardScanHandler.saveCardAsContact(home, "{\"code\":\"1\",\"name\":[\"王小明\"]}");
		assertEquals(app.getString(R.string.imgerror), ShadowToast.getTextOfLatestToast());
	}
}
