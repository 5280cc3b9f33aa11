package com.android.riches.creater.contact.home.mmsedit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.DefaultMmsProvider;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.BackWayCallback;
import com.android.riches.creater.contact.home.BackWayDialog;
import com.android.riches.creater.contact.home.MmsSendController;
import com.android.riches.creater.contact.home.contacts.ContactActivity;
import com.android.riches.creater.contact.home.history.HistoryActivity;
import com.android.riches.creater.contact.home.history.HistoryRecord;
import com.android.riches.creater.contact.idata.Activitys;
import com.android.riches.creater.contact.util.ActivityHolder;
import com.android.riches.creater.contact.util.ContactHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The message tab: the text to send, the saved templates (tap to use, hold to edit or delete),
 * their local backup, the greeting mode, and the two bulk sends to the contacts chosen on the
 * contacts tab. It also keeps the records still being sent.
 */
public class MmsEditActivity extends Activitys implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BackWayCallback {

	private EditText contentEdit;
	private ListView mmsList;
	private TeamStore store;
	private MmsSendController controller;
	private final ArrayList historyList = new ArrayList();
	private ArrayList entries = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_chooser_tab_mmsedit);
		store = new TeamStore(this);
		controller = new MmsSendController(this, store, new ContactHelper(this));
		contentEdit = (EditText) findViewById(R.id.et_content);
		mmsList = (ListView) findViewById(R.id.lv_mms);
		findViewById(R.id.btn_sendmms).setOnClickListener(this);
		findViewById(R.id.btn_sendemail).setOnClickListener(this);
		findViewById(R.id.btn_savemms).setOnClickListener(this);
		findViewById(R.id.btn_greetmode).setOnClickListener(this);
		findViewById(R.id.btn_backupmms).setOnClickListener(this);
		mmsList.setOnItemClickListener(this);
		mmsList.setOnItemLongClickListener(this);
		reloadMms();
	}

	final void reloadMms() {
		entries = new ArrayList();
		for (Iterator g = store.getMmsWithTeams().iterator(); g.hasNext();) {
			entries.addAll((ArrayList) g.next());
		}
		mmsList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, entries));
	}

	public final ArrayList getHistoryList() {
		return historyList;
	}

	/**
	 * Drops the records being sent to this address, once its result is in.
	 */
	public final void removeHistory(String address) {
		for (Iterator i = historyList.iterator(); i.hasNext();) {
			HistoryRecord record = (HistoryRecord) i.next();
			if (address != null && address.equals(record.getAddress())) {
				i.remove();
			}
		}
		HistoryActivity history = ActivityHolder.getHistory();
		if (history != null) {
			history.refreshSendingList();
		}
	}

	private String getContent() {
		String text = contentEdit.getText().toString().trim();
		return text.length() == 0 ? null : text;
	}

	private ArrayList getSelectedContacts() {
		ContactActivity contacts = ActivityHolder.getContactActivity();
		return contacts == null ? new ArrayList() : contacts.getSelectedContacts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sendmms:
			ContactChooserActivity.mode = 0;
			controller.sendMms(getSelectedContacts(), getContent());
			break;
		case R.id.btn_sendemail:
			ContactChooserActivity.mode = 1;
			controller.sendEmail(getSelectedContacts(), getContent());
			break;
		case R.id.btn_savemms:
			String content = getContent();
			if (content == null) {
				Toast.makeText(this, R.string.nullmsgtip, Toast.LENGTH_LONG).show();
			} else {
				store.addMms("0", content);
				reloadMms();
				Toast.makeText(this, R.string.mmssaved, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_greetmode:
			new AlertDialog.Builder(this).setTitle(R.string.greetmode).setSingleChoiceItems(
					R.array.greetmodes, DefaultMmsProvider.getRegionMode(this),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							DefaultMmsProvider.setGreetMode(MmsEditActivity.this, which);
							dialog.dismiss();
						}
					}).create().show();
			break;
		case R.id.btn_backupmms:
			new BackWayDialog(this).showBackWayDialog(this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		contentEdit.setText(((MmsEntry) entries.get(position)).getContent());
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		final MmsEntry entry = (MmsEntry) entries.get(position);
		final EditText input = new EditText(this);
		input.setText(entry.getContent());
		new AlertDialog.Builder(this).setTitle(R.string.editmms).setView(input)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						if (text.length() > 0) {
							store.updateMmsContent(entry.getId(), text);
							reloadMms();
						}
					}
				}).setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						store.deleteMms(entry.getId());
						reloadMms();
					}
				}).setNegativeButton(R.string.cancel, null).create().show();
		return true;
	}

	/**
	 * A restore from the backup has finished.
	 */
	@Override
	public void onChosen() {
		reloadMms();
	}
}
