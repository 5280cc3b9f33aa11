package com.android.riches.creater.contact.home.mmsedit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.riches.creater.contact.ContactChooserActivity;
import com.android.riches.creater.contact.database.TeamStore;

import java.util.ArrayList;

/**
 * The logged-in user's mail senders, each with a check box; the checked ones send the mails.
 */
public final class MmsChooserAdapter extends BaseAdapter {
	private final Context context;
	private final TeamStore store;
	private ArrayList senders = new ArrayList();
	private final ArrayList selected = new ArrayList();

	public MmsChooserAdapter(Context context, TeamStore store) {
		this.context = context;
		this.store = store;
		reload();
	}

	/**
	 * Reads the senders again; the selection keeps the senders that are still there.
	 */
	public final void reload() {
		String uid = ContactChooserActivity.userId;
		senders = uid == null ? new ArrayList() : store.getMailSenders(uid);
		ArrayList kept = new ArrayList();
		for (int i = 0; i < senders.size(); i++) {
			MailSenderItem item = (MailSenderItem) senders.get(i);
			if (indexOf(item.getAccount()) >= 0) {
				kept.add(item);
			}
		}
		selected.clear();
		selected.addAll(kept);
		notifyDataSetChanged();
	}

	private int indexOf(String account) {
		for (int i = 0; i < selected.size(); i++) {
			if (((MailSenderItem) selected.get(i)).getAccount().equals(account)) {
				return i;
			}
		}
		return -1;
	}

	public final ArrayList getSelectedItems() {
		return new ArrayList(selected);
	}

	@Override
	public final int getCount() {
		return senders.size();
	}

	@Override
	public final Object getItem(int position) {
		return senders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
		final MailSenderItem item = (MailSenderItem) senders.get(position);
		box.setOnCheckedChangeListener(null);
		box.setText(item.getEmail());
		box.setChecked(indexOf(item.getAccount()) >= 0);
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				int index = indexOf(item.getAccount());
				if (checked && index < 0) {
					selected.add(item);
				} else if (!checked && index >= 0) {
					selected.remove(index);
				}
			}
		});
		return box;
	}
}
