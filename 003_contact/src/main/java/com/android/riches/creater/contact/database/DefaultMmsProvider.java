package com.android.riches.creater.contact.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.riches.creater.contact.R;

/**
 * The preset message templates and the send settings kept in the preferences "mmsType": the
 * greeting mode (0 none, 1 to 7 as MmsSendController builds them) and the source and target
 * regions that PhoneNumberConverter reads.
 */
public final class DefaultMmsProvider {

	public static String[] getDefaultMmsContents(Context context) {
		return context.getResources().getStringArray(R.array.defaultmms);
	}

	public static int getRegionMode(Context context) {
		return context.getSharedPreferences("mmsType", Context.MODE_PRIVATE).getInt("greetMode", 0);
	}

	public static void setGreetMode(Context context, int mode) {
		context.getSharedPreferences("mmsType", Context.MODE_PRIVATE).edit().putInt("greetMode", mode).commit();
	}

	public static void setRegionMode(Context context, int typeFrom, int typeTo) {
		SharedPreferences.Editor editor = context.getSharedPreferences("mmsType", Context.MODE_PRIVATE).edit();
		editor.putInt("typeFrom", typeFrom);
		editor.putInt("typeTo", typeTo);
		editor.commit();
	}
}
