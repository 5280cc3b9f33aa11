/*
 * Serializable description of a chat group: its id, owner id, name, description, member list and
 * whether the current user created it. Two GroupInfo objects are equal when their group ids match,
 * so a refreshed copy matches the one already on screen.
 */
package com.android.riches.creater.chat.activities.friends;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class GroupInfo implements Serializable {
    private String groupId;
    private String ownerId;
    private String groupName;
    private String groupInfo;
    private ArrayList members;
    /**
     * True only when the constructor's flag was exactly 1.
     */
    private boolean creator;
    /**
     * The member whose name equals ownerId comes first, e.g. members a, b, c with owner b give b,
     * a, c. Only the first match is kept and later members with that name are dropped; with no
     * match the order is unchanged.
     */
    public GroupInfo(int creatorFlag,String groupId,String ownerId,String groupName,String groupInfo,ArrayList memberList) {
        // the member matching the owner is placed first, the others keep their order
        ArrayList ordered=new ArrayList();
        Iterator it=memberList.iterator();
        while (it.hasNext()) {
            GroupMember groupMember=(GroupMember) it.next();
            if (groupMember.getName().equals(ownerId)) {
                ordered.add(groupMember);
                break;
            }
        }
        it=memberList.iterator();
        while (it.hasNext()) {
            GroupMember otherMember=(GroupMember) it.next();
            if (!otherMember.getName().equals(ownerId)) {
                ordered.add(otherMember);
            }
        }
        this.creator=creatorFlag==1;
        this.groupId=groupId;
        this.ownerId=ownerId;
        this.groupName=groupName;
        this.groupInfo=groupInfo;
        this.members=ordered;
    }

    public final boolean isCreator() {
        return this.creator;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getOwnerId() {
        return this.ownerId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getGroupInfo() {
        return this.groupInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj!=null&&(obj instanceof GroupInfo)&&((GroupInfo) obj).groupId.equals(this.groupId);
    }

    public final ArrayList getMembers() {
        return this.members;
    }

    @Override
    public final String toString() {
        return this.groupName+":"+this.members;
    }
}
