package com.android.riches.creater.setup.clock;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.riches.creater.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class ClockStore {

	/**
	 * Each result is the stored value with ",key" appended, so the id is always the last field. An
	 * empty store gives an empty list.
	 */
	public static ArrayList loadClocks(Context context) {
		SharedPreferences s = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		Set<String> key_sets = s.getAll().keySet();
		ArrayList list = new ArrayList();
		for (String key : key_sets) {
			String str = s.getString(key, "");
			str = str + "," + key;
			list.add(str);
		}
		// Sorts by the whole string, so the order follows the first stored field.
		Collections.sort(list, new ClockEntryComparator());
		LogUtils.logLabeled("list", list);
		return list;
	}

	public static void updateCount(Context context, int count, String id) {
		if (id == null || id.length() == 0) {
			return;
		}
		SharedPreferences s = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		String c = s.getString(id, null);
		if (c != null) {
			String[] ds = c.split(",");
			// Field 3 is the count: zero resets it and any other value is added. The stored value
			// needs at least four fields and a numeric field 3, or this throws.
			if (count == 0) {
				ds[3] = String.valueOf(count);
			} else {
				ds[3] = String.valueOf(Integer.valueOf(ds[3]) + count);
			}
			String save = "";
			for (int i = 0; i < ds.length; i++) {
				save = save + "," + ds[i];
			}
			if (save.startsWith(",")) {
				save = save.substring(1);
			}
			LogUtils.logLabeled("save", save + "," + id);
			SharedPreferences.Editor e = s.edit();
			e.putString(id, save);
			e.commit();
		}
	}

	public static void updateClock(Context context, String title,
			String time, String id) {
		if (title == null || title.trim().length() == 0) {
			// A blank title or time is stored as the text "null", so no field is written empty.
			title = "null";
		}
		if (time == null || time.trim().length() == 0) {
			time = "null";
		}
		SharedPreferences s = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		String c = s.getString(id, null);
		if (c != null) {
			String[] ds = c.split(",");
			ds[0] = title;
			ds[1] = time;

			String save = "";
			for (int i = 0; i < ds.length; i++) {
				save = save + "," + ds[i];
			}
			if (save.startsWith(",")) {
				save = save.substring(1);
			}
			LogUtils.logLabeled("save", save + "," + id);
			SharedPreferences.Editor e = s.edit();
			e.putString(id, save);
			e.commit();
		}
	}

	public static void setClockEnabled(Context context, String id,
			boolean enabled) {
		SharedPreferences s = context.getSharedPreferences("clock",
				Context.MODE_PRIVATE);
		String c = s.getString(id, null);
		if (c != null) {

			// The enabled flag is the last field, and everything after the last comma is replaced.
			// For example, "a,b,c,d,1" becomes "a,b,c,d,0".
			int last = c.lastIndexOf(",");
			String head = c.substring(0, last + 1);

			String enb = enabled ? "1" : "0";

			String save = head + enb;
			LogUtils.logLabeled("save", save + "," + id);
			SharedPreferences.Editor e = s.edit();
			e.putString(id, save);
			e.commit();
		}
	}
}
