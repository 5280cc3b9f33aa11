package com.android.riches.creater.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.android.riches.creater.contact.database.TeamStore;

/**
 * Takes contacts from other apps (the main app's card scan) at
 * content://com.android.riches.creater.contact.MyContentProvider/add, with the columns fistName,
 * lastName, tel, email, role, company and address; they go into the default team.
 */
public class MyContentProvider extends ContentProvider {
	public static final String AUTHORITY = "com.android.riches.creater.contact.MyContentProvider";
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int ADD = 1;

	static {
		MATCHER.addURI(AUTHORITY, "add", ADD);
	}

	private int inserted;

	@Override
	public boolean onCreate() {
		return true;
	}

	private static String get(ContentValues values, String key) {
		String value = values.getAsString(key);
		return value == null ? "" : value;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		if (MATCHER.match(uri) != ADD || values == null) {
			return null;
		}
		// Columns as ContactsAdapter.showContactDialog stores them: data1 e-mail, data3 title,
		// data4 address, data5 company.
		new TeamStore(getContext()).addContact("0", get(values, "fistName"),
				get(values, "lastName"), "", get(values, "tel"), get(values, "email"), "",
				get(values, "role"), get(values, "address"), get(values, "company"), "", "", "",
				"");
		return ContentUris.withAppendedId(uri, ++inserted);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
