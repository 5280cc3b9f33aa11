package com.android.riches.creater.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.ContactInfo;
import com.android.riches.creater.contact.home.contacts.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** C2: teams and contacts on the contacts tab. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactsTest {
	private ContactActivity contacts;
	private ExpandableListView list;
	private TeamStore store;

	@Before
	public void setUp() throws Exception {
		Screens.reset();
		ContactChooserActivity chooser = Screens.chooser(null);
		contacts = Screens.tab(chooser, "contact");
		store = new TeamStore(contacts);
		list = (ExpandableListView) contacts.findViewById(R.id.lv_contacts);
		Screens.idle(300);
	}

	private AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void addContact(int group, String family, String given, String tel, String sex) throws Exception {
		View row = list.getExpandableListAdapter().getGroupView(group, true, null, list);
		row.findViewById(R.id.btn_add_contact).performClick();
		AlertDialog d = dialog();
		View form = Shadows.shadowOf(d).getView();
		((EditText) form.findViewById(R.id.et_familyname)).setText(family);
		((EditText) form.findViewById(R.id.et_givenname)).setText(given);
		((EditText) form.findViewById(R.id.et_tel)).setText(tel);
		((EditText) form.findViewById(R.id.et_email)).setText(given + "@mail.test");
		form.findViewById(R.id.tv_sex).performClick();
		Shadows.shadowOf(dialog()).clickOnItem("女".equals(sex) ? 1 : 0);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
	}

	@Test
	public void teamsAndContacts() throws Exception {
		contacts.findViewById(R.id.btn_newteam).performClick();
		AlertDialog d = dialog();
		((EditText) Shadows.shadowOf(d).getView()).setText("客户");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());

		addContact(0, "王", "明", "13800000001", "男");
		addContact(0, "李", "华", "13800000002", "女");
		ArrayList groups = store.getTeamsWithContacts();
		ArrayList team0 = (ArrayList) groups.get(0);
		assertEquals(2, team0.size());
		ContactInfo wang = (ContactInfo) team0.get(0);
		assertEquals("王", wang.getFamilyName());
		assertEquals("明", wang.getGivenName());
		assertEquals("男", wang.getGender());
		assertEquals("明@mail.test", wang.getSecondaryNumber());
		assertEquals("女", ((ContactInfo) team0.get(1)).getGender());

		// search
		((EditText) contacts.findViewById(R.id.et_keyword)).setText("李");
		contacts.findViewById(R.id.btn_search).performClick();
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		contacts.findViewById(R.id.btn_clear).performClick();
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

		// rename team 1
		list.getExpandableListAdapter().getGroupView(1, false, null, list)
				.findViewById(R.id.btn_edit_team).performClick();
		d = dialog();
		((EditText) Shadows.shadowOf(d).getView()).setText("老客户");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
		assertEquals("老客户", store.getTeams().get(1).toString());

		// move the first contact to team 1
		list.getExpandableListAdapter().getChildView(0, 0, false, null, list)
				.findViewById(R.id.btn_move).performClick();
		d = dialog();
		Shadows.shadowOf(d).clickOnItem(1);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
		assertEquals(1, ((ArrayList) store.getTeamsWithContacts().get(1)).size());

		// edit it: the dialog shows what was stored
		list.getExpandableListAdapter().getChildView(1, 0, false, null, list)
				.findViewById(R.id.btn_edit).performClick();
		d = dialog();
		View form = Shadows.shadowOf(d).getView();
		assertEquals("13800000001", ((EditText) form.findViewById(R.id.et_tel)).getText().toString());
		assertEquals("男", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
		((EditText) form.findViewById(R.id.et_nick)).setText("王总");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
		assertEquals("王总", ((ContactInfo) ((ArrayList) store.getTeamsWithContacts().get(1)).get(0)).getLabel());

		// call
		list.getExpandableListAdapter().getChildView(1, 0, false, null, list)
				.findViewById(R.id.btn_makephone).performClick();
		Intent call = Shadows.shadowOf(contacts).getNextStartedActivity();
		assertEquals("tel:13800000001", call.getDataString());

		// delete the team: its contact goes back to the default team
		list.getExpandableListAdapter().getGroupView(1, false, null, list)
				.findViewById(R.id.btn_delete_team).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
		assertEquals(1, store.getTeams().size());
		assertEquals(2, ((ArrayList) store.getTeamsWithContacts().get(0)).size());

		// delete a contact
		list.getExpandableListAdapter().getChildView(0, 1, false, null, list)
				.findViewById(R.id.btn_delete).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(300);
		assertEquals(1, store.getContacts().size());

		// the state line counts the selection
		((CheckBox) list.getExpandableListAdapter().getGroupView(0, true, null, list)
				.findViewById(R.id.cbox_team)).setChecked(true);
		assertTrue(Screens.texts(contacts), Screens.texts(contacts).contains("共1人，已选1人"));
	}
}
