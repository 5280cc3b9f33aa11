/*
 * Serializable member of a chat group, holding a uid and a display name. Equality depends on the
 * uid only, while toString gives the name, so member lists print as names.
 */
package com.android.riches.creater.chat.activities.friends;

import java.io.Serializable;

public final class GroupMember implements Serializable {
    private String uid;
    private String name;

    public GroupMember(String uid,String name) {
        this.uid=uid;
        this.name=name;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj!=null&&(obj instanceof GroupMember)&&((GroupMember) obj).uid.equals(this.uid);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
