/*
 * Feeds an expandable friend list in which each FriendGroup is a group row and each of its Friend
 * members is a child row. setGroups must run first: it installs the groups, builds one expanded
 * flag per group and clears selections. setOnlineUsers stores the online ids and reorders members,
 * and both methods trigger a redraw. Row views read online state, selection and avatar mode from
 * the shared fields, and attach click, long-click and check listeners that receive this adapter.
 * The two static helpers build the add-friend confirmation and the remark-or-delete dialog.
 */
package com.android.riches.creater.chat.activities.friends;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;

import com.android.riches.creater.R;
import com.android.riches.creater.chat.net.OnlineUser;
import com.android.riches.creater.chat.activities.ChatHomeActivity;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.BitmapUtils;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.DialogBuilders;
import com.android.riches.creater.utils.ImageCache;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class FriendListAdapter extends BaseExpandableListAdapter {
    /**
     * One Boolean per group position, true when expanded. It is null until setGroups runs, so
     * getGroupView depends on setGroups having been called.
     */
    private ArrayList expandedStates;
    private LayoutInflater inflater;
    private ArrayList groups;
    /**
     * Uids of online users. Row views test Friend ids against it to choose the avatar, the status
     * text and the online count.
     */
    private ArrayList onlineIds;
    /**
     * Ids of friends whose check box is ticked. It is package-visible, cleared by every setGroups,
     * and read by getSelectedNames and by check box binding.
     */
    ArrayList selectedIds;
    ChatHomeActivity activity;
    /**
     * When false, an avatar that is not already in ImageCache is not fetched and a local default
     * icon is shown instead. setGroups turns it back on.
     */
    private boolean useRemoteAvatar;
    /**
     * Soft-held grayscale copy of the default chat icon for offline friends, rebuilt on demand
     * when it is missing or recycled.
     */
    private SoftReference defaultAvatarRef;

    public FriendListAdapter(ChatHomeActivity activity) {
        this.activity=activity;
        this.inflater=LayoutInflater.from(activity);
        this.groups=new ArrayList();
        this.onlineIds=new ArrayList();
        this.selectedIds=new ArrayList();
    }

    /**
     * Returns null while the group list is empty; any other out-of-range position is not checked.
     */
    private Friend getChildItem(int groupPosition, int childPosition) {
        return getGroupCount() == 0 ? null : (Friend) ((FriendGroup) this.groups.get(groupPosition)).getMembers().get(childPosition);
    }

    /**
     * Asks whether to add the friend, naming it in the message. Only the positive button acts,
     * through AddFriendListener, and cancel just closes the dialog.
     */
    static void showAddFriendDialog(FriendListAdapter adapter, Friend friend) {
        AlertDialog.Builder builder=DialogBuilders.newDialogBuilder(adapter.activity);
        builder.setMessage(adapter.activity.getString(R.string.istoaddfriend,friend.getName()));
        builder.setPositiveButton(R.string.sure,new AddFriendListener(adapter,friend)).setNegativeButton(R.string.cancel,null).create()
                .show();
    }

    /**
     * Opens an editor titled with the friend's name and prefilled with its remark after
     * convertChinese. Positive saves through RemarkEditListener with the input field and groupId,
     * and neutral deletes through DeleteFriendListener.
     */
    static void showRemarkDialog(FriendListAdapter adapter, Friend friend, String groupId) {
        EditText remarkInput=new EditText(adapter.activity);
        remarkInput.setHint(R.string.inputbackname);
        remarkInput.setBackgroundResource(R.drawable.chat_edit);
        remarkInput.setText(DeviceUtils.convertChinese(friend.getRemark()));
        AlertDialog.Builder builder=DialogBuilders.newDialogBuilder(adapter.activity);
        builder.setTitle(friend.getName());
        builder.setView(remarkInput);
        builder.setPositiveButton(R.string.alterbackup,new RemarkEditListener(adapter,remarkInput,groupId,friend))
                .setNeutralButton(R.string.delfriend,new DeleteFriendListener(adapter,friend)).setNegativeButton(R.string.cancel,null).create()
                .show();
    }

    /**
     * Sums the member counts of all groups, e.g. groups of 3 and 5 members give 8; a friend listed
     * in two groups counts twice.
     */
    public final int getTotalChildCount() {
        int i=0;
        Iterator it=this.groups.iterator();
        while (it.hasNext()) {
            i += ((FriendGroup) it.next()).getMembers().size();
        }
        return i;
    }

    public final FriendGroup getGroupItem(int i) {
        return (FriendGroup) this.groups.get(i);
    }

    /**
     * Ignores positions beyond the flag list, and does nothing before setGroups because the list
     * is null then.
     */
    public final void setGroupExpanded(int groupPosition,boolean expanded) {
        if (this.expandedStates!=null&&this.expandedStates.size()>groupPosition) {
            this.expandedStates.set(groupPosition,Boolean.valueOf(expanded));
            notifyDataSetChanged();
        }
    }

    public final void setGroups(ArrayList groupList) {
        // Keeps the caller's list itself, not a copy.
        this.groups=groupList;
        // Every group starts collapsed, so the flags, and the arrows drawn from them, all begin as
        // false.
        this.expandedStates=new ArrayList();
        for (int i=0;i<groupList.size();i++) {
            this.expandedStates.add(Boolean.valueOf(false));
        }
        // Any earlier selection is dropped along with the old list.
        this.selectedIds.clear();
        this.useRemoteAvatar=true;
        notifyDataSetChanged();
        // Collapses the list view's own groups one by one so they match the all-false flags. This
        // needs activity.friendsView to be set.
        for (int groupIndex=0;groupIndex<getGroupCount();groupIndex++) {
            this.activity.friendsView.getListView().collapseGroup(groupIndex);
        }
    }

    public final void setUseRemoteAvatar(boolean useRemoteAvatar) {
        this.useRemoteAvatar=useRemoteAvatar;
    }

    public final ArrayList getSelectedIds() {
        return this.selectedIds;
    }

    // Re-sorts every group so that online members come first
    public final void setOnlineUsers(ArrayList onlineUsers) {
        // The set is replaced, not merged, so users missing from the new list count as offline.
        this.onlineIds=new ArrayList();
        Iterator it=onlineUsers.iterator();
        while (it.hasNext()) {
            this.onlineIds.add(((OnlineUser) it.next()).getUid());
        }
        // The split is stable: members keep their relative order within the online and offline
        // parts. For example, a off, b on, c off, d on becomes b, d, a, c.
        for (int i=0;i<this.groups.size();i++) {
            ArrayList members=((FriendGroup) this.groups.get(i)).getMembers();
            ArrayList sorted=new ArrayList();
            ArrayList online=new ArrayList();
            ArrayList offline=new ArrayList();
            Iterator memberIterator=members.iterator();
            while (memberIterator.hasNext()) {
                Friend friend=(Friend) memberIterator.next();
                if (this.onlineIds.contains(friend.getId())) {
                    online.add(friend);
                }else {
                    offline.add(friend);
                }
            }
            memberIterator=online.iterator();
            while (memberIterator.hasNext()) {
                sorted.add((Friend) memberIterator.next());
            }
            memberIterator=offline.iterator();
            while (memberIterator.hasNext()) {
                sorted.add((Friend) memberIterator.next());
            }
            ((FriendGroup) this.groups.get(i)).setMembers(sorted);
        }
        // Redraws so the new order, online counts and icons appear.
        notifyDataSetChanged();
    }

    /**
     * Walks the groups in order and collects the name of each member whose id is selected; a
     * friend in two groups appears twice.
     */
    public final ArrayList getSelectedNames() {
        ArrayList names=new ArrayList();
        Iterator it=this.groups.iterator();
        while (it.hasNext()) {
            Iterator memberIterator=((FriendGroup) it.next()).getMembers().iterator();
            while (memberIterator.hasNext()) {
                Friend friend=(Friend) memberIterator.next();
                if (this.selectedIds.contains(friend.getId())) {
                    names.add(friend.getName());
                }
            }
        }
        return names;
    }

    /**
     * Counts the groups whose id does not start with "contact_", e.g. ids "contact_a", "g1" and
     * "g2" give 2.
     */
    public final int getCustomGroupCount() {
        int i=0;
        Iterator it=this.groups.iterator();
        while (it.hasNext()) {
            int next;
            if (((FriendGroup) it.next()).getId().startsWith("contact_")) {
                next=i;
            }else {
                next=i+1;
            }
            i=next;
        }
        return i;
    }

    @Override
    public final Object getChild(int groupPosition,int childPosition) {
        return getChildItem(groupPosition,childPosition);
    }

    @Override
    public final long getChildId(int groupPosition,int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition,int childPosition,boolean isLastChild,View view,ViewGroup viewGroup) {
        FriendChildHolder childViewHolder;
        // A row is inflated only when the list offers no view to recycle. The holder is stored as
        // the tag, so recycled rows skip the lookups.
        if (view==null) {
            childViewHolder=new FriendChildHolder(this,(byte) 0);
            view=this.inflater.inflate(R.layout.item_friends_child,null);
            FriendChildHolder.bindViews(childViewHolder,view);
            view.setTag(childViewHolder);
        }else {
            childViewHolder=(FriendChildHolder) view.getTag();
        }
        Friend childItem=getChildItem(groupPosition,childPosition);
        String id=childItem.getId();
        // Ids starting with "contact_" mark contact entries, which get no visible check box and
        // their own status text.
        boolean startsWith=id.startsWith("contact_");
        view.setOnClickListener(new FriendClickListener(this,startsWith,childItem));
        view.setOnLongClickListener(new FriendLongClickListener(this,startsWith,childItem,groupPosition));
        // 4 is View.INVISIBLE and 0 is View.VISIBLE; an invisible box still takes up its layout
        // space.
        int checkVisibility=startsWith?4:0;
        childViewHolder.checkBox.setVisibility(checkVisibility);
        // The new listener is attached before setChecked. A change fired while restoring this
        // row's state therefore reaches this id's listener, not the one left from the row the view
        // showed before.
        childViewHolder.checkBox.setOnCheckedChangeListener(new FriendCheckListener(this,id));
        childViewHolder.checkBox.setChecked(this.selectedIds.contains(id));
        childViewHolder.nameView.setText(childItem.getName());
        String remark=childItem.getRemark();
        // A missing or empty remark hides the remark view but keeps its space.
        if (remark==null||remark.length()<=0) {
            childViewHolder.remarkView.setVisibility(View.INVISIBLE);
        }else {
            childViewHolder.remarkView.setVisibility(View.VISIBLE);
            childViewHolder.remarkView.setText(DeviceUtils.convertChinese(remark));
        }
        boolean contains=this.onlineIds.contains(childItem.getId());
        // The avatar URL is built from the friend's name, not its id.
        String avatarUrl=ApiUrls.getAvatarUrl(childItem.getName());
        // Cached avatars are always drawn through ImageCache with the online flag passed along;
        // uncached ones are fetched only when useRemoteAvatar is on.
        if (ImageCache.isCached(avatarUrl)) {
            ImageCache.setBackgroundScaled(childViewHolder.icon,avatarUrl,DefaultImages.getDefaultChatIcon(),contains);
        }else if (this.useRemoteAvatar) {
            ImageCache.setBackgroundScaled(childViewHolder.icon,avatarUrl,DefaultImages.getDefaultChatIcon(),contains);
        }else if (contains) {
            childViewHolder.icon.setBackgroundDrawable(DefaultImages.getDefaultChatIcon());
        }else {
            // The grayscale bitmap is built once and reused until the soft reference is cleared or
            // its bitmap is recycled.
            if (this.defaultAvatarRef==null||BitmapRecycler.isDrawableRecycled((BitmapDrawable) this.defaultAvatarRef.get())) {
                this.defaultAvatarRef=new SoftReference(new BitmapDrawable(BitmapUtils.toGrayscale((DefaultImages.getDefaultChatIcon()).getBitmap())));
            }
            childViewHolder.icon.setBackgroundDrawable((Drawable) this.defaultAvatarRef.get());
        }
        // Contacts show their own label; other friends show online or offline.
        childViewHolder.statusView.setText(startsWith?R.string.txlfriend:contains?R.string.isonline:R.string.isoffline);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Returns zero while there are no groups, matching getChildItem.
        return getGroupCount()==0?0:((FriendGroup) this.groups.get(groupPosition)).getMembers().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition,boolean isExpanded,View view,ViewGroup viewGroup) {
        FriendGroupHolder groupViewHolder;
        if (view==null) {
            groupViewHolder=new FriendGroupHolder(this,(byte) 0);
            view=this.inflater.inflate(R.layout.item_friends_group,null);
            FriendGroupHolder.bindViews(groupViewHolder,view);
            view.setTag(groupViewHolder);
        }else {
            groupViewHolder=(FriendGroupHolder) view.getTag();
        }
        FriendGroup groupItem=getGroupItem(groupPosition);
        ArrayList members=groupItem.getMembers();
        // Counts the members whose id is in onlineIds, for the "[online/total]" label.
        int onlineCount=0;
        Iterator it=members.iterator();
        while (it.hasNext()) {
            int next;
            if (this.onlineIds.contains(((Friend) it.next()).getId())) {
                next=onlineCount+1;
            }else {
                next=onlineCount;
            }
            onlineCount=next;
        }
        // Expanded groups show the down arrow and collapsed ones the up arrow. The state comes
        // from the flags kept by setGroups and setGroupExpanded, not from the isExpanded argument.
        groupViewHolder.arrowView.setBackgroundResource(((Boolean) this.expandedStates.get(groupPosition)).booleanValue()? R.drawable.chatdir_down:R.drawable.chatdir_up);
        CharSequence convertChinese;
        // Contact groups show the bare name; others append the counts, e.g. 2 of 5 online gives
        // "Name [2/5]".
        if (groupItem.getId().startsWith("contact_")) {
            convertChinese=DeviceUtils.convertChinese(groupItem.getName());
        }else {
            convertChinese=DeviceUtils.convertChinese(groupItem.getName()+new StringBuilder(" [").append(onlineCount).append("/").append(members.size()).append("]").toString());
        }
        groupViewHolder.nameView.setText(convertChinese);
        view.setOnLongClickListener(new GroupLongClickListener(this,groupItem));
        // The click listener receives the expansion state as drawn and the group position.
        view.setOnClickListener(new GroupClickListener(this,isExpanded,groupPosition));
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition,int childPosition) {
        return true;
    }
}
