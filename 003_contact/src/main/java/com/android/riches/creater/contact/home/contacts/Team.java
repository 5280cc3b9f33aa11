/*
 * Serializable team record of id and display name, so team lists can travel in a Bundle as
 * LoadDataRunnable sends them.
 */
package com.android.riches.creater.contact.home.contacts;

import java.io.Serializable;

public final class Team implements Serializable {
    private String id;
    private String name;

    public Team(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Team)) {
            return false;
        }

        // Only ids are compared, so two teams with the same id and different names are equal.
        return ((Team) o).id.equals(id);
    }

    @Override
    public final String toString() {
        // Returns the name, so widgets that display items through toString show it.
        return this.name;
    }
}
