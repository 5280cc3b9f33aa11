package com.android.riches.creater.chat.activities.friends;

import android.content.Context;
import android.content.DialogInterface;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.chat.idata.LoadingHelper;

/**
 * Sends the removal of a member; the server answers with the groups, which refresh the list.
 */
final class GrouperDeleteListener implements DialogInterface.OnClickListener {
	final GrouperListActivity activity;
	private final GroupMember member;
	private final GroupInfo group;

	GrouperDeleteListener(GrouperListActivity activity, GroupMember member, GroupInfo group) {
		this.activity = activity;
		this.member = member;
		this.group = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoadingHelper.showWithTimeout(activity, R.string.managing);
		MessageSender.deleteMember(AccountHelper.getUserId((Context) activity), group.getGroupId(), member.getUid());
	}
}
