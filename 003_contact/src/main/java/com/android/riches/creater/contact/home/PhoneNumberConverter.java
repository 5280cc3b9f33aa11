/*
 * Rewrites a phone number for dialing between two regions chosen in the mmsType shared
 * preferences, which are read again on each call. typeFrom selects the outgoing prefix, while
 * typeTo selects both the country code and the pattern the number must match. When the two indexes
 * are equal, or the number does not match the target pattern, the input comes back unchanged.
 */
package com.android.riches.creater.contact.home;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.regex.Pattern;

public final class PhoneNumberConverter {

	// Prepends the dialing prefix of the source region and the country code
	// of the target region when the number matches the target region's format.
	public static String addDialPrefix(Context context, String phoneNumber) {
		SharedPreferences prefs = context.getSharedPreferences("mmsType", Context.MODE_PRIVATE);
		// Both values default to 0 when unset, so with nothing saved they are equal and the number
		// is returned as is.
		int types[] = { prefs.getInt("typeFrom", 0), prefs.getInt("typeTo", 0) };
		int source = types[0];
		int target = types[1];
		if (source == target) {
			return phoneNumber;
		} else {
			// The indexes must stay within 0..3. A target outside that range falls through the
			// switch, but a matching number with a source outside that range makes fromPrefixs
			// throw ArrayIndexOutOfBoundsException.
			String fromPrefixs[] = { "00", "001", "01", "002" };
			String toPrefixs[] = { "86", "852", "853", "886" };
			String curPhoneNum = phoneNumber;
			switch (target) {
			case 0: {
				if (Pattern.compile("1\\d{10}|861\\d{10}|\\+861\\d{10}")
						.matcher(curPhoneNum).matches()) {
					// Everything before the first 1 is dropped, so "+8613800138000" becomes
					// "13800138000"; with source 1 the result is "001" + "86" + "13800138000".
					curPhoneNum = curPhoneNum
							.substring(curPhoneNum.indexOf("1"));
					return new StringBuilder(String.valueOf(fromPrefixs[source]))
							.append(toPrefixs[target]).append(curPhoneNum)
							.toString();
				}
				break;
			}
			case 1: {
				if (Pattern.compile("5\\d{7}|6\\d{7}|8\\d{7}|9\\d{7}")
						.matcher(curPhoneNum).matches()) {
					// The number is appended without stripping anything; the pattern allows only
					// bare eight-digit numbers here.
					return new StringBuilder(String.valueOf(fromPrefixs[source]))
					.append(toPrefixs[target]).append(curPhoneNum)
					.toString();
				}
				break;
			}
			case 2: {
				if (Pattern.compile("6\\d{7}").matcher(curPhoneNum)
						.matches()) {
					return new StringBuilder(String.valueOf(fromPrefixs[source]))
					.append(toPrefixs[target]).append(curPhoneNum)
					.toString();
				}
				break;
			}
			case 3: {
				if (Pattern
						.compile(
								"09\\d{8}|9\\d{8}|\\+8869\\d{8}|8869\\d{8}|008869\\d{8}")
						.matcher(curPhoneNum).matches()) {
					// The number is cut from the first 9, so "0912345678" becomes "912345678" and
					// "+886912345678" also becomes "912345678".
					curPhoneNum = curPhoneNum
							.substring(curPhoneNum.indexOf("9"));
					return new StringBuilder(String.valueOf(fromPrefixs[source]))
							.append(toPrefixs[target]).append(curPhoneNum)
							.toString();
				}
				break;
			}
			}

		}
		// This line is reached when the number fails the target pattern or when the target is
		// outside 0..3.
		return phoneNumber;
	}
}
