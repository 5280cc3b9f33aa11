/*
 * Opens an SQLite database file named "rcdatabase" at schema version 1 through the platform's
 * SQLiteOpenHelper. Both creation and upgrade callbacks are empty, so this helper never creates or
 * changes any table.
 */
package com.android.riches.creater.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    public static DatabaseHelper create(Context ctx) {
        return new DatabaseHelper(ctx, "rcdatabase");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
