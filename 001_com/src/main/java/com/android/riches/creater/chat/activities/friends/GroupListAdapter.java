package com.android.riches.creater.chat.activities.friends;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.chat.activities.chatwin.ChatLauncher;
import com.android.riches.creater.chat.core.MessageSender;
import com.android.riches.creater.chat.idata.LoadingHelper;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

/**
 * The user's groups: a tap on a group opens its chat, a tap on its icon shows its members, and a
 * long press lets the creator edit or delete it. handler gets message 1 after an edit or delete
 * was sent.
 */
public final class GroupListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private ArrayList groups;
    ChatHomeActivity activity;
    Handler handler;

    public GroupListAdapter(ChatHomeActivity activity) {
        this.activity=activity;
        this.inflater=LayoutInflater.from(activity);
        this.groups=new ArrayList();
        this.handler=new ManageHandler(this);
    }

    /** Message 1: a change was sent; the groups are asked for again. */
    private static final class ManageHandler extends Handler {
        private final GroupListAdapter adapter;

        ManageHandler(GroupListAdapter adapter) {
            this.adapter=adapter;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                MessageSender.requestMyGroups(AccountHelper.getUserId(this.adapter.activity));
            }
        }
    }

    public final void setGroups(ArrayList groupList) {
        this.groups=groupList;
        notifyDataSetChanged();
    }

    static void showManageDialog(GroupListAdapter adapter,GroupInfo group) {
        if (!group.isCreator()) {
            Toast.makeText(adapter.activity,R.string.justcreater,Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout inputs=new LinearLayout(adapter.activity);
        inputs.setOrientation(LinearLayout.VERTICAL);
        EditText nameInput=new EditText(adapter.activity);
        nameInput.setHint(R.string.groupname);
        nameInput.setText(group.getGroupName());
        EditText infoInput=new EditText(adapter.activity);
        infoInput.setHint(R.string.groupinfo);
        infoInput.setText(group.getGroupInfo());
        inputs.addView(nameInput);
        inputs.addView(infoInput);
        AlertDialog.Builder builder=DialogBuilders.newDialogBuilder(adapter.activity);
        builder.setTitle(group.getGroupName()).setView(inputs);
        builder.setPositiveButton(R.string.sure,new GroupEditConfirmListener(adapter,nameInput,infoInput,group))
                .setNeutralButton(R.string.delgroup,new GroupDeleteConfirmListener(adapter,group))
                .setNegativeButton(R.string.cancel,null).create().show();
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((GroupInfo) this.groups.get(groupPosition)).getMembers().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition,int childPosition) {
        return ((GroupInfo) this.groups.get(groupPosition)).getMembers().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition,int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(final int groupPosition,final boolean isExpanded,View view,ViewGroup parent) {
        GroupViewHolder holder;
        if (view==null) {
            holder=new GroupViewHolder(this,(byte) 0);
            view=this.inflater.inflate(R.layout.item_groups_group,null);
            GroupViewHolder.bindViews(holder,view);
            view.setTag(holder);
        }else {
            holder=(GroupViewHolder) view.getTag();
        }
        final GroupInfo group=(GroupInfo) this.groups.get(groupPosition);
        holder.icon.setBackgroundDrawable(DefaultImages.getDefaultChatGroupImage());
        holder.nameView.setText(DeviceUtils.convertChinese(group.getGroupName()+" ["+group.getMembers().size()+"]"));
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    activity.getGroupsListView().collapseGroup(groupPosition);
                }else {
                    activity.getGroupsListView().expandGroup(groupPosition);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLauncher.startGroupChat(activity,group);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showManageDialog(GroupListAdapter.this,group);
                return true;
            }
        });
        return view;
    }

    @Override
    public final View getChildView(int groupPosition,int childPosition,boolean isLastChild,View view,ViewGroup parent) {
        ChildViewHolder holder;
        if (view==null) {
            holder=new ChildViewHolder(this,(byte) 0);
            view=this.inflater.inflate(R.layout.item_group_member,null);
            ChildViewHolder.bindViews(holder,view);
            view.setTag(holder);
        }else {
            holder=(ChildViewHolder) view.getTag();
        }
        GroupInfo group=(GroupInfo) this.groups.get(groupPosition);
        final GroupMember member=(GroupMember) group.getMembers().get(childPosition);
        ImageCache.setBackgroundOptions(holder.icon,ApiUrls.getAvatarUrl(member.getName()),DefaultImages.getDefaultChatIcon(),true,true);
        holder.nameView.setText(member.getName());
        holder.infoView.setText(member.getUid().equals(group.getOwnerId())?R.string.groupcreater:R.string.groupmember);
        holder.checkBox.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!member.getUid().equals(AccountHelper.getUserId(activity))) {
                    ChatLauncher.startChatWithUser(activity,member.getUid(),member.getName(),null);
                }
            }
        });
        return view;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition,int childPosition) {
        return true;
    }
}
