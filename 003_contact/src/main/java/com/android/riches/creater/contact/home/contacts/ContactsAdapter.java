package com.android.riches.creater.contact.home.contacts;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.database.TeamStore;
import com.android.riches.creater.contact.home.ContactInfo;
import com.android.riches.creater.contact.home.history.HistoryRecord;
import com.android.riches.creater.contact.util.ContactHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Teams as groups and their contacts as children. Checked contacts are kept as "group,child" keys
 * of the rows shown, checked teams by id. The shown rows follow the search keyword and, while the
 * hide box is checked, leave out the contacts sent to in the last 24 hours.
 */
public final class ContactsAdapter extends BaseExpandableListAdapter {
	final ContactActivity activity;
	final ExpandableListView listView;
	final TeamStore contactData;
	final ContactHelper contactManager;
	final RefreshCallback callback;
	final RefreshHandler refreshHandler;
	final ArrayList checkedContacts = new ArrayList();
	final ArrayList checkedTeams = new ArrayList();
	String teamId;
	private final LayoutInflater inflater;
	private ArrayList teams = new ArrayList();
	private ArrayList contacts = new ArrayList();
	private ArrayList groups = new ArrayList();
	private String keyword;

	ContactsAdapter(ContactActivity activity, ExpandableListView listView, TeamStore contactData,
			RefreshCallback callback) {
		this.activity = activity;
		this.listView = listView;
		this.contactData = contactData;
		this.callback = callback;
		contactManager = new ContactHelper(activity);
		refreshHandler = new RefreshHandler(this);
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Shows the loading progress and reads teams and contacts again on a new thread.
	 */
	public final void refresh() {
		refreshHandler.sendEmptyMessage(2);
		new Thread(new LoadDataRunnable(this)).start();
	}

	static void updateData(ContactsAdapter adapter, ArrayList teams, ArrayList contacts) {
		adapter.teams = teams;
		adapter.contacts = contacts;
		adapter.rebuild();
	}

	static void dismissLoading(ContactsAdapter adapter) {
		adapter.contactManager.dismissProgress();
	}

	/**
	 * Shows only the contacts whose name, nick or number holds the keyword; null shows all.
	 */
	final void filter(String key) {
		keyword = key == null || key.length() == 0 ? null : key;
		rebuild();
	}

	private void rebuild() {
		HashSet hidden = new HashSet();
		if (activity.hideBox != null && activity.hideBox.isChecked()) {
			for (Iterator i = contactData.getRecentHistories().iterator(); i.hasNext();) {
				hidden.add(((HistoryRecord) i.next()).getAddress());
			}
		}
		groups = new ArrayList();
		checkedContacts.clear();
		for (int g = 0; g < teams.size(); g++) {
			Team team = (Team) teams.get(g);
			ArrayList group = new ArrayList();
			for (Iterator i = contacts.iterator(); i.hasNext();) {
				ContactInfo contact = (ContactInfo) i.next();
				if (team.getId().equals(contact.getAccountName())
						&& !hidden.contains(contact.getNormalizedNumber()) && matches(contact)) {
					if (checkedTeams.contains(team.getId())) {
						checkedContacts.add(String.valueOf(g) + ',' + group.size());
					}
					group.add(contact);
				}
			}
			groups.add(group);
		}
		checkedTeams.retainAll(teamIds());
		notifyDataSetChanged();
	}

	private ArrayList teamIds() {
		ArrayList ids = new ArrayList();
		for (Iterator i = teams.iterator(); i.hasNext();) {
			ids.add(((Team) i.next()).getId());
		}
		return ids;
	}

	private boolean matches(ContactInfo contact) {
		if (keyword == null) {
			return true;
		}
		String text = contact.getFamilyName() + contact.getGivenName() + " " + contact.getLabel()
				+ " " + contact.getNormalizedNumber();
		return text.contains(keyword);
	}

	final ContactInfo getContact(int group, int child) {
		return (ContactInfo) ((ArrayList) groups.get(group)).get(child);
	}

	final Team getTeam(int group) {
		return (Team) teams.get(group);
	}

	/**
	 * The checked contacts in list order.
	 */
	final ArrayList getCheckedContacts() {
		ArrayList result = new ArrayList();
		for (int g = 0; g < groups.size(); g++) {
			ArrayList group = (ArrayList) groups.get(g);
			for (int c = 0; c < group.size(); c++) {
				if (checkedContacts.contains(String.valueOf(g) + ',' + c)) {
					result.add(group.get(c));
				}
			}
		}
		return result;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (activity.stateView != null) {
			activity.refreshState();
		}
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((ArrayList) groups.get(groupPosition)).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return getTeam(groupPosition);
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return getContact(groupPosition, childPosition);
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		TeamViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact_team, parent, false);
			holder = new TeamViewHolder(this, (byte) 0);
			TeamViewHolder.findViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TeamViewHolder) convertView.getTag();
		}
		Team team = getTeam(groupPosition);
		((TextView) convertView.findViewById(R.id.tv_teamname)).setText(team.getName() + " ("
				+ getChildrenCount(groupPosition) + ")");
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(checkedTeams.contains(team.getId()));
		holder.checkBox.setOnCheckedChangeListener(new TeamCheckListener(this, team, groupPosition));
		TeamViewHolder.setListeners(holder, groupPosition);
		TeamViewHolder.updateButtons(holder, groupPosition);
		return convertView;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact_people, parent, false);
			holder = new ContactViewHolder(this, (byte) 0);
			ContactViewHolder.findViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		ContactInfo contact = getContact(groupPosition, childPosition);
		String name = contact.getFamilyName() + contact.getGivenName();
		String nick = contact.getLabel();
		((TextView) convertView.findViewById(R.id.tv_name)).setText(nick == null
				|| nick.length() == 0 ? name : name + " (" + nick + ")");
		((TextView) convertView.findViewById(R.id.tv_tel)).setText(contact.getNormalizedNumber());
		String key = String.valueOf(groupPosition) + ',' + childPosition;
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(checkedContacts.contains(key));
		holder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, key));
		ContactViewHolder.setListeners(holder, groupPosition, childPosition);
		return convertView;
	}

	private static String text(String value) {
		return value == null || "null".equals(value) ? "" : value;
	}

	/**
	 * Edits the contact, or adds one to the team when contact is null. The views go to
	 * SaveContactListener in the order of the store's columns: family name (fistName), given name
	 * (lastName), nick, phone (tel), then data1 e-mail, data2 sex, data3 title, data4 address,
	 * data5 company, data6 other phone, data7 fax, data8 QQ, data9 note; ContactInfo reads them
	 * back in the same order.
	 */
	static void showContactDialog(ContactsAdapter adapter, ContactInfo contact, String teamKey) {
		View view = adapter.inflater.inflate(R.layout.dialog_edit_contact, null);
		EditText family = (EditText) view.findViewById(R.id.et_familyname);
		EditText given = (EditText) view.findViewById(R.id.et_givenname);
		EditText nick = (EditText) view.findViewById(R.id.et_nick);
		EditText tel = (EditText) view.findViewById(R.id.et_tel);
		EditText email = (EditText) view.findViewById(R.id.et_email);
		TextView sex = (TextView) view.findViewById(R.id.tv_sex);
		EditText title = (EditText) view.findViewById(R.id.et_title);
		EditText address = (EditText) view.findViewById(R.id.et_address);
		EditText company = (EditText) view.findViewById(R.id.et_company);
		EditText mobile = (EditText) view.findViewById(R.id.et_mobile);
		EditText fax = (EditText) view.findViewById(R.id.et_fax);
		EditText qq = (EditText) view.findViewById(R.id.et_qq);
		EditText note = (EditText) view.findViewById(R.id.et_note);
		if (contact != null) {
			family.setText(text(contact.getFamilyName()));
			given.setText(text(contact.getGivenName()));
			nick.setText(text(contact.getLabel()));
			tel.setText(text(contact.getNormalizedNumber()));
			email.setText(text(contact.getSecondaryNumber()));
			sex.setText(text(contact.getGender()));
			title.setText(text(contact.getTitle()));
			address.setText(text(contact.getAddress()));
			company.setText(text(contact.getNote()));
			mobile.setText(text(contact.getExtra1()));
			fax.setText(text(contact.getExtra2()));
			qq.setText(text(contact.getExtra3()));
			note.setText(text(contact.getExtra4()));
		}
		sex.setOnClickListener(new SexDialogListener(adapter, sex));
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.editcontact).setView(view)
				.setPositiveButton(R.string.sure, new SaveContactListener(adapter, family, given,
						tel, nick, sex, address, title, email, company, mobile, fax, qq, note,
						contact, teamKey))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Chooses the team to move the contact, or all checked contacts, to.
	 */
	static void moveContact(ContactsAdapter adapter, ContactInfo contact) {
		ArrayList teams = adapter.contactData.getTeams();
		String[] names = new String[teams.size()];
		int current = 0;
		for (int i = 0; i < names.length; i++) {
			Team team = (Team) teams.get(i);
			names[i] = team.getName();
			if (team.getId().equals(contact.getAccountName())) {
				current = i;
			}
		}
		adapter.teamId = names.length > 0 ? ((Team) teams.get(current)).getId() : "0";
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity)
				.setTitle(R.string.movecontact)
				.setSingleChoiceItems(names, current, new TeamChoiceListener(adapter, teams))
				.setPositiveButton(R.string.sure, new MoveContactListener(adapter, contact))
				.setNegativeButton(R.string.cancel, null);
		if (adapter.getCheckedContacts().size() > 0) {
			builder.setNeutralButton(R.string.moveall, new MoveAllListener(adapter));
		}
		builder.create().show();
	}

	static void deleteContact(ContactsAdapter adapter, String id) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.tip)
				.setMessage(R.string.deletecontacttip)
				.setPositiveButton(R.string.sure, new DeleteContactListener(adapter, id))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	static void deleteTeam(ContactsAdapter adapter, Team team) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.tip)
				.setMessage(adapter.activity.getString(R.string.deleteteamtip, team.getName()))
				.setPositiveButton(R.string.sure, new DeleteTeamListener(adapter, team))
				.setNegativeButton(R.string.cancel, null).create().show();
	}

	static void showTeamDialog(ContactsAdapter adapter, Team team) {
		EditText input = new EditText(adapter.activity);
		input.setSingleLine(true);
		input.setText(team.getName());
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.editteam).setView(input)
				.setPositiveButton(R.string.sure, new RenameTeamListener(adapter, input, team))
				.setNegativeButton(R.string.cancel, null).create().show();
	}
}
