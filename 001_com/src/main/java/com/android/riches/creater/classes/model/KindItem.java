package com.android.riches.creater.classes.model;

/**
 * A kind of class (read, audio, video) from the classOptionsUrl reply.
 */
public final class KindItem {
    private String id;
    private String title;

    public KindItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KindItem && id != null && id.equals(((KindItem) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return title;
    }
}
