package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.contacts.ContactActivity;
import com.android.riches.creater.contact.home.mmsedit.MmsEditActivity;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

/** C4: bulk mail through the user's own SMTP sender, here a local GreenMail server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MailTest {
	private GreenMail mail;
	private ContactActivity contacts;
	private MmsEditActivity edit;
	private TeamStore store;

	@Before
	public void setUp() throws Exception {
		Screens.reset();
		mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
		mail.start();
		mail.setUser("me@mail.test", "me@mail.test", "pw");
		ContactChooserActivity chooser = Screens.chooser("10001");
		store = new TeamStore(chooser);
		store.addContact("0", "王", "明", "", "13800000001", "wang@mail.test", "男", "", "", "", "", "", "", "");
		store.addContact("0", "李", "华", "", "13800000002", "li@mail.test", "女", "", "", "", "", "", "", "");
		contacts = Screens.tab(chooser, "contact");
		edit = Screens.tab(chooser, "mmsedit");
		Screens.idle(300);
		ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.lv_contacts);
		((CheckBox) list.getExpandableListAdapter().getGroupView(0, true, null, list)
				.findViewById(R.id.cbox_team)).setChecked(true);
		((EditText) edit.findViewById(R.id.et_content)).setText("周末聚会");
	}

	@After
	public void tearDown() {
		mail.stop();
	}

	private Dialog addSender() throws Exception {
		edit.findViewById(R.id.btn_sendemail).performClick();
		Dialog send = ShadowDialog.getLatestDialog();
		send.findViewById(R.id.btn_editsender).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.layout_pop_addemail).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.et_myemail)).setText("me@mail.test");
		((EditText) form.findViewById(R.id.et_mypwd)).setText("pw");
		((EditText) form.findViewById(R.id.et_smtp)).setText("127.0.0.1");
		((EditText) form.findViewById(R.id.et_port)).setText("3025");
		form.findViewById(R.id.layout_btnleft).performClick();
		Screens.idle(1500);
		ListView senders = (ListView) send.findViewById(R.id.lv_senders);
		assertEquals(1, senders.getAdapter().getCount());
		((CheckBox) senders.getAdapter().getView(0, null, senders)).setChecked(true);
		return send;
	}

	@Test
	public void sendsThroughOwnSender() throws Exception {
		Dialog send = addSender();
		send.findViewById(R.id.btn_send).performClick();
		Screens.idle(3000);
		MimeMessage[] received = mail.getReceivedMessages();
		assertEquals(2, received.length);
		assertEquals("wang@mail.test", received[0].getAllRecipients()[0].toString());
		assertEquals(2, store.getHistories(1, "email").size());
		assertEquals(2, store.getEmailCountToday("me@mail.test"));
		assertEquals("信息发送完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hundredADay() throws Exception {
		for (int i = 0; i < 99; i++) {
			store.addEmailCount("me@mail.test");
		}
		Dialog send = addSender();
		send.findViewById(R.id.btn_send).performClick();
		Screens.idle(300);
		assertEquals("每个邮箱每天最多发送100封，今天已发送99封", ShadowToast.getTextOfLatestToast());
		assertEquals(0, mail.getReceivedMessages().length);
	}
}
