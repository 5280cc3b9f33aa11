package com.android.riches.creater.chat.activities.friends;

import java.io.Serializable;

/**
 * A friend in a friend group: uid, name and the remark the user gave him.
 */
public final class Friend implements Serializable {
    private String id;
    private String name;
    private String remark;

    public Friend(String id,String name,String remark) {
        this.id=id;
        this.name=name;
        this.remark=remark;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRemark() {
        return this.remark;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
