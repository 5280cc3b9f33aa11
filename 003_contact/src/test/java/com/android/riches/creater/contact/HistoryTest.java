package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.history.HistoryRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** C5: the send history and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HistoryTest {
	private HistoryActivity history;
	private TeamStore store;

	@Before
	public void setUp() throws Exception {
		Screens.reset();
		ContactChooserActivity chooser = Screens.chooser(null);
		store = new TeamStore(chooser);
		store.addHistory("王明", "13800000001", "新年好", 1, "mms");
		store.addHistory("李华", "13800000002", "新年好", 1, "mms");
		store.addHistory("赵六", "13800000003", "新年好", 0, "mms");
		store.addHistory("钱七", "qian@mail.test", "新年好", 1, "email");
		history = Screens.tab(chooser, "history");
	}

	private String count() {
		return ((TextView) history.findViewById(R.id.tv_sendresult)).getText().toString();
	}

	private HistoryRecord row(int position) {
		return (HistoryRecord) ((ListView) history.findViewById(R.id.lv_history)).getAdapter().getItem(position);
	}

	@Test
	public void tabsSearchAndDelete() throws Exception {
		// opens on the successful texts
		assertEquals("共2条记录", count());
		history.findViewById(R.id.btn_sendfail).performClick();
		assertEquals("共1条记录", count());
		assertEquals("赵六", row(0).getName());
		history.findViewById(R.id.btn_sendsuc).performClick();
		assertEquals(1, row(0).getStatus());

		((EditText) history.findViewById(R.id.et_keyword)).setText("李");
		history.findViewById(R.id.btn_searchbyname).performClick();
		assertEquals("共1条记录", count());
		history.findViewById(R.id.btn_searchnull).performClick();
		assertEquals("共2条记录", count());

		// delete one, then clear the tab
		Shadows.shadowOf((ListView) history.findViewById(R.id.lv_history)).performItemClick(0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(100);
		assertEquals(1, store.getHistories(1, "mms").size());
		Shadows.shadowOf((ListView) history.findViewById(R.id.lv_history)).performItemClick(0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Screens.idle(100);
		assertEquals(0, store.getHistories(1, "mms").size());
		assertEquals(1, store.getHistories(0, "mms").size());
		assertEquals(1, store.getHistories(1, "email").size());

		// the mail records show in mail mode
		ContactChooserActivity.mode = 1;
		history.refresh();
		assertEquals("钱七", row(0).getName());
	}

	@Test
	public void exportsLogs() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		history.findViewById(R.id.tv_exportlogs).performClick();
		Screens.idle(500);
		File[] logs = new File(Environment.getExternalStorageDirectory(), "XiaCatContact/log").listFiles();
		assertEquals(1, logs.length);
		String text = new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(text, text.contains("OK\t王明\t13800000001") && text.contains("FAIL\t赵六"));
	}
}
