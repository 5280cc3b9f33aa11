package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.net.Uri;

import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.ContactInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** C7: the provider the main app's card scan inserts into. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProviderTest {

	@Test
	public void cardScanInsert() {
		Robolectric.setupContentProvider(MyContentProvider.class, MyContentProvider.AUTHORITY);
		ContentValues values = new ContentValues();
		values.put("fistName", "张");
		values.put("lastName", "三");
		values.put("tel", "13812345678");
		values.put("email", "zs@mail.test");
		values.put("role", "总监");
		values.put("company", "某公司");
		values.put("address", "北京");
		Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(
				Uri.parse("content://com.android.riches.creater.contact.MyContentProvider/add"), values);
		assertNotNull(uri);

		ContactInfo card = (ContactInfo) new TeamStore(RuntimeEnvironment.getApplication()).getContacts().get(0);
		assertEquals("张", card.getFamilyName());
		assertEquals("三", card.getGivenName());
		assertEquals("13812345678", card.getNormalizedNumber());
		assertEquals("zs@mail.test", card.getSecondaryNumber());
		assertEquals("总监", card.getTitle());
		assertEquals("北京", card.getAddress());
		assertEquals("某公司", card.getNote());
	}
}
