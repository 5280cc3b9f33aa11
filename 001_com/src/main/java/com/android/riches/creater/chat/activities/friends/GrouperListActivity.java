/*
 * Shows the members of one group in a list driven by GrouperAdapter; the group arrives as a
 * serialized GroupInfo under the intent extra "data". The scroll, item click and back listeners
 * receive this activity. showDeleteGrouperDialog checks rights before asking to remove a member,
 * and updateGroup refreshes the list when new data for the same group arrives.
 */
package com.android.riches.creater.chat.activities.friends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.idata.ChatBaseActivity;
import com.android.riches.creater.utils.DialogBuilders;

public class GrouperListActivity extends ChatBaseActivity {
	private TextView backButton;
	private ListView groupListView;
	GroupInfo group;
	GrouperAdapter adapter;

	// Only the group creator may remove members, and never the creator itself
	static void showDeleteGrouperDialog(GrouperListActivity activity, GroupInfo group, GroupMember member) {
		if (!group.isCreator()) {
			Toast.makeText(activity, R.string.justcreater, Toast.LENGTH_SHORT).show();
		} else if (member.getUid().equals(AccountHelper.getUserId((Context) activity))) {
			Toast.makeText(activity, R.string.donotdelcreater, Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(activity);
			builder.setTitle(R.string.tipper).setMessage(activity.getString(R.string.istodeletegrouper, member.getName()));
			builder.setPositiveButton(R.string.sure, new GrouperDeleteListener(activity, member, group))
					.setNegativeButton(R.string.cancel, null).create().show();
		}
	}

	public final boolean isListVisible() {
		// isShown is true only when the list and all its ancestors are visible.
		return groupListView.isShown();
	}
	/**
	 * Shows the members again when newGroup is the group on screen.
	 */
	public final void updateGroup(GroupInfo newGroup) {
		// Equality goes by group id, so a newer object for the same group replaces the stored one.
		// Without a "data" extra, group is null and nothing matches.
		if (newGroup.equals(group)) {
			group = newGroup;
			adapter.setGroup(newGroup);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_grouper_list);
		Intent intent = getIntent();
		group = (GroupInfo) intent.getSerializableExtra("data");
		backButton = (TextView) findViewById(R.id.btn_groupers_topback);
		groupListView = (ListView) findViewById(R.id.lv_groupers);
		adapter = new GrouperAdapter(this, group);
		groupListView.setAdapter(adapter);
		groupListView.setOnScrollListener(new GrouperScrollListener(this));
		groupListView.setOnItemClickListener(new GrouperItemClickListener(this));
		backButton.setOnClickListener(new GrouperBackListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// finish runs on every pause, so the screen closes as soon as it leaves the foreground and
		// this instance is never resumed.
		finish();
		super.onPause();
	}
}
