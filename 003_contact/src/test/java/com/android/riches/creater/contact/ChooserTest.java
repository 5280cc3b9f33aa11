package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.android.riches.creater.contact.home.contacts.ContactActivity;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.util.ActivityHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C1: the launcher and its three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChooserTest {

	@Before
	public void setUp() {
		Screens.reset();
	}

	@Test
	public void opensWithItsTabs() throws Exception {
		ContactChooserActivity chooser = Screens.chooser("10001");
		assertEquals("10001", ContactChooserActivity.userId);
		assertEquals(ContactActivity.class.getName(),
				Screens.tabIntent(chooser, "contact").getComponent().getClassName());
		assertEquals(MmsEditActivity.class.getName(),
				Screens.tabIntent(chooser, "mmsedit").getComponent().getClassName());
		assertEquals(HistoryActivity.class.getName(),
				Screens.tabIntent(chooser, "history").getComponent().getClassName());

		ContactActivity contacts = Screens.tab(chooser, "contact");
		MmsEditActivity edit = Screens.tab(chooser, "mmsedit");
		HistoryActivity history = Screens.tab(chooser, "history");
		Screens.idle(300);
		assertSame(chooser, ActivityHolder.getContactChooser());
		assertSame(contacts, ActivityHolder.getContactActivity());
		assertSame(edit, ActivityHolder.getMmsEditActivity());
		assertSame(history, ActivityHolder.getHistory());
		assertNotNull(contacts.findViewById(R.id.lv_contacts));
		String screen = Screens.texts(contacts);
		org.junit.Assert.assertTrue(screen, screen.contains("默认分组"));
	}
}
