package com.android.riches.creater.games;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.riches.creater.R;

import java.util.ArrayList;

/**
 * The phone's contacts, each with an invite button; contacts whose number the server already
 * knows as a friend show as joined instead.
 */
final class InviteFriendsAdapter extends BaseAdapter {
	final InviteFriendsActivity activity;
	private final LayoutInflater inflater;
	private ArrayList tels = new ArrayList();
	private ArrayList allContacts = new ArrayList();
	private ArrayList shown = new ArrayList();
	private String query = "";

	InviteFriendsAdapter(InviteFriendsActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	final void updateData(ArrayList tels, ArrayList contacts) {
		this.tels = tels;
		this.allContacts = contacts;
		filter(query);
	}

	/**
	 * Keeps the contacts whose name or number contains the text; an empty text keeps all.
	 */
	final void filter(String text) {
		query = text;
		shown = new ArrayList();
		for (int i = 0; i < allContacts.size(); i++) {
			InviteContact contact = (InviteContact) allContacts.get(i);
			if (text.length() == 0 || contact.getName().contains(text) || contact.getNumber().contains(text)) {
				shown.add(contact);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return shown.size();
	}

	@Override
	public final Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_invitefriends, null);
		}
		InviteContact contact = (InviteContact) shown.get(position);
		((TextView) convertView.findViewById(R.id.tv_invite_name)).setText(contact.getName());
		((TextView) convertView.findViewById(R.id.tv_invite_tel)).setText(contact.getNumber());
		Button invite = (Button) convertView.findViewById(R.id.btn_invite);
		boolean joined = tels.contains(contact.getNumber());
		invite.setEnabled(!joined);
		invite.setText(joined ? R.string.invitejoined : R.string.invitefriend);
		invite.setOnClickListener(joined ? null : new InviteClickListener(this, contact.getNumber()));
		return convertView;
	}
}
