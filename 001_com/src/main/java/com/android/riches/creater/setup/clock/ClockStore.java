/*
 * Keeps clock records in the private SharedPreferences file "clock", one comma-separated string
 * per id key, and rewrites single fields of a record in place. The code reads field 0 as the
 * title, field 1 as the time, field 3 as a numeric count, and the text after the last comma as a
 * "1"/"0" enabled flag. Each update reads, splits, edits, rejoins and commits the record; an id
 * with no record is left alone, never created.
 */
package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.riches.creater.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class ClockStore {

	public static ArrayList loadClocks(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		Set<String> keys = prefs.getAll().keySet();
		ArrayList list = new ArrayList();
		for (String key : keys) {
			String entry = prefs.getString(key, "");
			// Example: value "T,S,x,2,1" under key "k" becomes "T,S,x,2,1,k", so the id is the
			// last field of every loaded entry and the sort runs on the title first.
			entry = entry + "," + key;
			list.add(entry);
		}
		Collections.sort(list, new ClockEntryComparator());
		LogUtils.logLabeled("list", list);
		return list;
	}

	public static void updateCount(Context context, int count, String id) {
		if (id == null || id.length() == 0) {
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		String record = prefs.getString(id, null);
		if (record != null) {
			String[] fields = record.split(",");
			// A count of 0 resets field 3 to "0"; otherwise count is added, e.g. "2" with count 3
			// becomes "5". A record with fewer than four fields or a non-numeric field 3 throws
			// here.
			if (count == 0) {
				fields[3] = String.valueOf(count);
			} else {
				fields[3] = String.valueOf(Integer.valueOf(fields[3]) + count);
			}
			String save = "";
			for (int i = 0; i < fields.length; i++) {
				save = save + "," + fields[i];
			}
			if (save.startsWith(",")) {
				save = save.substring(1);
			}
			LogUtils.logLabeled("save", save + "," + id);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(id, save);
			editor.commit();
		}
	}

	public static void updateClock(Context context, String title,
			String time, String id) {
		if (title == null || title.trim().length() == 0) {
			// Blank values are stored as the text "null"; a comma inside title or time would add
			// fields and shift every later position.
			title = "null";
		}
		if (time == null || time.trim().length() == 0) {
			time = "null";
		}
		SharedPreferences prefs = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		String record = prefs.getString(id, null);
		if (record != null) {
			String[] fields = record.split(",");
			fields[0] = title;
			fields[1] = time;

			String save = "";
			for (int i = 0; i < fields.length; i++) {
				save = save + "," + fields[i];
			}
			if (save.startsWith(",")) {
				save = save.substring(1);
			}
			LogUtils.logLabeled("save", save + "," + id);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(id, save);
			editor.commit();
		}
	}

	public static void setClockEnabled(Context context, String id,
			boolean enabled) {
		SharedPreferences prefs = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		String record = prefs.getString(id, null);
		if (record != null) {

			// With record "a,b,c,5,1", head is "a,b,c,5," and disabling saves "a,b,c,5,0"; a
			// record without a comma gives an empty head and becomes just the flag.
			int last = record.lastIndexOf(",");
			String head = record.substring(0, last + 1);

			String enb = enabled ? "1" : "0";

			String save = head + enb;
			LogUtils.logLabeled("save", save + "," + id);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(id, save);
			editor.commit();
		}
	}
}
