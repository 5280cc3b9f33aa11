package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.games.programe.GameToolPrograme;
import com.android.riches.creater.games.programe.ProgrameRecordActivity;

import host.Servers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Programe: upload a picture, preview, publish; the records list, edit with the password, delete. */
@RunWith(RobolectricTestRunner.class)
public class ProgrameTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();

	@After
	public void noRecordChosen() {
		ProgrameRecordActivity.currentRecord = null;
	}

	/** The phone's gallery: one picture, found by its content URI as the media store answers. */
	public static final class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {"_data"});
			c.addRow(new Object[] {path});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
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

	private GameToolPrograme openForm() throws Exception {
		tab.open();
		tab.tap(4);
		return (GameToolPrograme) tab.phone.run(100);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void fill(GameToolPrograme form, String title, String pwd) {
		type(form, R.id.et_gametool_pub_title, title);
		type(form, R.id.et_gametool_pub_content, "第一行\n第二行");
		type(form, R.id.et_gametool_pub_name, "班主任");
		type(form, R.id.et_gametool_pub_pwd, pwd);
	}

	/** Waits for the dialog that tells the programe's address, and closes it. */
	private String published() throws Exception {
		AlertDialog done = tab.alert();
		String message = Shadows.shadowOf(done).getMessage().toString();
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		return message;
	}

	@Test
	public void aProgrameWithAPictureIsPreviewedThenPublished() throws Exception {
		GamesTab.login(servers, "7401", "13800007401");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameToolPrograme form = openForm();
		fill(form, "元旦联欢会", "1234");

		File picture = new File(form.getCacheDir(), "stage.jpg");
		Bitmap bmp = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Gallery.path = picture.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		form.findViewById(R.id.et_gametool_pub_img).performClick();
		Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
		TextView slot = (TextView) form.findViewById(R.id.et_gametool_pub_img);
		tab.until(() -> slot.length() == 36);
		assertEquals(36, slot.length());

		form.findViewById(R.id.btn_gametool_pub_view).performClick();
		tab.until(() -> form.findViewById(R.id.layout_gametool_viewprograme).isShown());
		String preview = Shadows.shadowOf((android.webkit.WebView) form.findViewById(R.id.wv_programe_view)).getLastLoadedUrl();
		String page = GamesTab.get(preview);
		assertTrue(page, page.contains("<h2>元旦联欢会</h2><div>第一行<br/>第二行</div>"));
		assertTrue(page, page.contains("file=" + slot.getText() + ".jpg"));

		form.findViewById(R.id.btn_gametool_backtopub).performClick();
		form.findViewById(R.id.btn_gametool_pub_send).performClick();
		String message = published();
		String url = ((ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(message, message.contains(url));
		assertTrue(GamesTab.get(url).contains("我要参加"));
	}

	@Test
	public void aRecordIsEditedOnlyWithItsPasswordAndThenDeleted() throws Exception {
		GamesTab.login(servers, "7402", "13800007402");
		GameToolPrograme form = openForm();
		fill(form, "春游通知", "4321");
		form.findViewById(R.id.btn_gametool_pub_send).performClick();
		String url = published().replaceAll("(?s).*(http://\\S+id=[-0-9a-f]{36}).*", "$1");

		form.findViewById(R.id.btn_gametool_pub_record).performClick();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(form);
		ProgrameRecordActivity records = (ProgrameRecordActivity) tab.phone.run(100);
		ListView list = (ListView) records.findViewById(R.id.lv_prorecord);
		tab.until(() -> list.getAdapter().getCount() == 1);
		assertEquals("春游通知", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		tab.until(records::isFinishing);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(form);
		assertEquals("第一行\n第二行", ((EditText) form.findViewById(R.id.et_gametool_pub_content)).getText().toString());
		assertEquals("", ((EditText) form.findViewById(R.id.et_gametool_pub_pwd)).getText().toString());

		type(form, R.id.et_gametool_pub_title, "秋游通知");
		type(form, R.id.et_gametool_pub_pwd, "0000");
		form.findViewById(R.id.btn_gametool_pub_alter).performClick();
		tab.until(() -> form.getString(R.string.submitfail).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(GamesTab.get(url).contains("春游通知"));

		type(form, R.id.et_gametool_pub_pwd, "4321");
		form.findViewById(R.id.btn_gametool_pub_alter).performClick();
		assertTrue(published().contains(url.substring(url.indexOf("/RCService"))));
		assertTrue(GamesTab.get(url).contains("秋游通知"));

		form.findViewById(R.id.btn_gametool_pub_record).performClick();
		ProgrameRecordActivity again = (ProgrameRecordActivity) tab.phone.run(100);
		ListView list2 = (ListView) again.findViewById(R.id.lv_prorecord);
		tab.until(() -> list2.getAdapter().getCount() == 1);
		View row = list2.getAdapter().getView(0, null, list2);
		row.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tab.until(again::isFinishing);
		assertEquals(again.getString(R.string.noprodata), ShadowToast.getTextOfLatestToast());
		assertFalse(GamesTab.get(url.replace("programePage", "programe").replace("?id=", "?type=item&id=")).contains("秋游通知"));
	}
}
