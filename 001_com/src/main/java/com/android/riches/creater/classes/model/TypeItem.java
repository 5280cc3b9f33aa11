package com.android.riches.creater.classes.model;

import java.util.ArrayList;

/**
 * A type of class with its properties; keys (property ids) and titles (values) are index-aligned.
 */
public final class TypeItem {
    private String id;
    private String name;
    private ArrayList keys;
    private ArrayList titles;

    public TypeItem(String id, String name, ArrayList keys, ArrayList titles) {
        this.id = id;
        this.name = name;
        this.keys = keys;
        this.titles = titles;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList getKeys() {
        return keys;
    }

    public ArrayList getTitles() {
        return titles;
    }
}
