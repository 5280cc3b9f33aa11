package com.android.riches.creater.contact.home.contacts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.idata.Activitys;
import com.android.riches.creater.contact.util.BackupResults;
import com.android.riches.creater.contact.util.ContactHelper;

import java.util.ArrayList;

/**
 * The contacts tab: teams with their contacts, search, selection for the bulk send, import of the
 * phone's contacts, and the local backup of the contacts.
 */
public class ContactActivity extends Activitys {
	ContactsAdapter adapter;
	EditText keywordEdit;
	ExpandableListView list;
	CheckBox hideBox;
	TextView stateView;
	ContactHelper contactHelper;
	ContactHelper progressHelper;
	Handler handler;
	TeamStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_chooser_tab_contact);
		store = new TeamStore(this);
		contactHelper = new ContactHelper(this);
		progressHelper = contactHelper;
		handler = new BackupHandler(this);
		keywordEdit = (EditText) findViewById(R.id.et_keyword);
		list = (ExpandableListView) findViewById(R.id.lv_contacts);
		hideBox = (CheckBox) findViewById(R.id.cbox_hide);
		stateView = (TextView) findViewById(R.id.tv_state);

		ContactButtonListener listener = new ContactButtonListener(this, (byte) 0);
		int[] buttons = { R.id.btn_addxiacatcontact, R.id.btn_backup, R.id.btn_add,
				R.id.btn_clear, R.id.btn_search, R.id.btn_nextstep };
		for (int i = 0; i < buttons.length; i++) {
			findViewById(buttons[i]).setOnClickListener(listener);
		}
		findViewById(R.id.btn_newteam).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showNewTeamDialog();
			}
		});
		hideBox.setOnCheckedChangeListener(new HideContactCheckListener(this));

		adapter = new ContactsAdapter(this, list, store, new RefreshCallbackImpl(this));
		list.setAdapter(adapter);
		adapter.refresh();
	}

	final void showNewTeamDialog() {
		EditText input = new EditText(this);
		input.setSingleLine(true);
		new AlertDialog.Builder(this).setTitle(R.string.newteam).setView(input)
				.setPositiveButton(R.string.sure, new NewTeamListener(this, input))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Back asks first; cancelling that question ends the app.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.surequit)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).setNegativeButton(R.string.cancel, null)
				.setOnCancelListener(new ExitCancelListener(this)).create().show();
	}

	public final ArrayList getSelectedContacts() {
		return adapter.getCheckedContacts();
	}

	final boolean hasSelection() {
		return adapter.getCheckedContacts().size() > 0;
	}

	final void refreshList() {
		adapter.refresh();
	}

	final void refreshState() {
		int total = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			total += adapter.getChildrenCount(i);
		}
		stateView.setText(getString(R.string.selectedcount, total,
				adapter.getCheckedContacts().size()));
	}

	/**
	 * Reads the phone's contacts; ContactsCallback saves them and the list reloads.
	 */
	final void startImport() {
		progressHelper.showWaiting();
		progressHelper.setListener(new ContactsCallback(this));
		progressHelper.loadPhoneContacts();
	}

	/**
	 * Adds the phone's contacts that are not stored yet to the default team.
	 */
	final void syncContacts() {
		progressHelper.showProgress(getString(R.string.loading), false);
		new Thread(new Runnable() {
			public void run() {
				store.addMissingContacts(contactHelper.readPhoneContacts());
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Saves every team and its contacts to the local backup.
	 */
	final void backupContacts() {
		progressHelper.showProgress(getString(R.string.excuting), false);
		new Thread(new Runnable() {
			public void run() {
				int result = BackupResults.saveToSdCard(store.getTeamsWithContacts());
				handler.sendEmptyMessage(-1);
				handler.sendMessage(handler.obtainMessage(1, result, 0));
			}
		}).start();
	}

	/**
	 * Adds the contacts of the local backup, with their teams.
	 */
	final void importContacts() {
		progressHelper.showProgress(getString(R.string.excuting), false);
		new Thread(new Runnable() {
			public void run() {
				ArrayList contacts = BackupResults.hasSdCard() ? BackupResults.readContacts() : null;
				if (contacts != null) {
					store.importContacts(contacts);
				}
				handler.sendEmptyMessage(-1);
				handler.sendMessage(handler.obtainMessage(2, contacts != null ? 1 : 2, 0));
				if (contacts != null) {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
}
