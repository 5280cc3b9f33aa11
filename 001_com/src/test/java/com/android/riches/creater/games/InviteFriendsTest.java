package com.android.riches.creater.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.R;

import host.Servers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Invite friends: the phone's contacts against the server's users, filtered, invited by SMS. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

	@Rule
	public final Servers servers = new Servers();

	private final GamesTab tab = new GamesTab();

	/** The phone's contacts: a user of the app (number written with dashes) and someone new. */
	public static final class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] {"张三", "138-0000-7602"});
			c.addRow(new Object[] {"李四", "139 0000 1111"});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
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

	private static Button button(ListView list, int pos) {
		return (Button) list.getAdapter().getView(pos, null, list).findViewById(R.id.btn_invite);
	}

	@Test
	public void contactsWhoUseTheAppShowAsJoinedAndOthersAreInvitedBySms() throws Exception {
		GamesTab.login(servers, "7602", "13800007602");
		GamesTab.login(servers, "7601", "13800007601");
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		tab.open();
		tab.tap(10);
		InviteFriendsActivity invite = (InviteFriendsActivity) tab.phone.run(100);
		ListView list = (ListView) invite.findViewById(R.id.listview);
		tab.until(() -> list.getAdapter().getCount() == 2);
		assertFalse(button(list, 0).isEnabled());
		assertEquals(invite.getString(R.string.invitejoined), button(list, 0).getText().toString());
		assertTrue(button(list, 1).isEnabled());

		((EditText) invite.findViewById(R.id.et_search)).setText("李");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("13900001111", ((TextView) row.findViewById(R.id.tv_invite_tel)).getText().toString());
		row.findViewById(R.id.btn_invite).performClick();
		Intent sms = Shadows.shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900001111", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("/fp?i="));
	}
}
