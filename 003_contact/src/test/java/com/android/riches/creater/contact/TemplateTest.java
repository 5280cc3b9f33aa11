package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.riches.creater.contact.database.DefaultMmsProvider;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.PhoneNumberConverter;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

/** C6: message templates, their local backup, and the region dial prefixes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TemplateTest {
	private MmsEditActivity edit;
	private TeamStore store;

	@Before
	public void setUp() throws Exception {
		Screens.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		edit = Screens.tab(Screens.chooser(null), "mmsedit");
		store = new TeamStore(edit);
	}

	private ArrayList templates() {
		return (ArrayList) store.getMmsWithTeams().get(0);
	}

	private Dialog backWay() {
		edit.findViewById(R.id.btn_backupmms).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, d.findViewById(R.id.btn_back_server).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.btn_rec_server).getVisibility());
		return d;
	}

	@Test
	public void editChooseBackupRestore() throws Exception {
		int presets = templates().size();
		assertTrue(presets > 0);
		EditText content = (EditText) edit.findViewById(R.id.et_content);
		content.setText("我的模板");
		edit.findViewById(R.id.btn_savemms).performClick();
		assertEquals(presets + 1, templates().size());

		// choose one
		content.setText("");
		Shadows.shadowOf((ListView) edit.findViewById(R.id.lv_mms)).performItemClick(presets);
		assertEquals("我的模板", content.getText().toString());

		backWay().findViewById(R.id.btn_back_loc).performClick();
		store.deleteMms(((MmsEntry) templates().get(presets)).getId());
		assertEquals(presets, templates().size());

		// add mode adds the missing template only
		backWay().findViewById(R.id.btn_back_addloc).performClick();
		Screens.idle(500);
		assertEquals(presets + 1, templates().size());
		backWay().findViewById(R.id.btn_back_addloc).performClick();
		Screens.idle(500);
		assertEquals(presets + 1, templates().size());

		// the replace mode restores the backup as it was
		store.addMms("0", "之后写的");
		backWay().findViewById(R.id.btn_rec_loc).performClick();
		Screens.idle(500);
		assertEquals(presets + 1, templates().size());
		assertEquals(presets + 1, ((ListView) edit.findViewById(R.id.lv_mms)).getAdapter().getCount());
	}

	@Test
	public void regionPrefixes() {
		assertEquals("13812345678", PhoneNumberConverter.addDialPrefix(edit, "13812345678"));
		DefaultMmsProvider.setRegionMode(edit, 1, 0);
		assertEquals("0018613812345678", PhoneNumberConverter.addDialPrefix(edit, "+8613812345678"));
		DefaultMmsProvider.setRegionMode(edit, 0, 1);
		assertEquals("0085261234567", PhoneNumberConverter.addDialPrefix(edit, "61234567"));
		assertEquals("13812345678", PhoneNumberConverter.addDialPrefix(edit, "13812345678"));
	}
}
