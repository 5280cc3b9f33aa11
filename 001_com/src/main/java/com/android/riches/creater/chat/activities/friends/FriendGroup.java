/*
 * Serializable value for one friend group: an id, a display name and a member list, all kept by
 * reference. setMembers swaps in a new list.
 */
package com.android.riches.creater.chat.activities.friends;

import java.io.Serializable;
import java.util.ArrayList;

public final class FriendGroup implements Serializable {
    private String id;
    private String name;
    private ArrayList members;

    public FriendGroup(String id,String name,ArrayList members) {
        this.id=id;
        this.name=name;
        this.members=members;
    }

    public final String getId() {
        return this.id;
    }

    public final void setMembers(ArrayList members) {
        this.members=members;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList getMembers() {
        return this.members;
    }

    @Override
    public final String toString() {
        // Gives the name, a colon and the member list's own text.
        return this.name+":"+this.members;
    }
}
