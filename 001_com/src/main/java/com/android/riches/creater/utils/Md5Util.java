/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or an
 * empty string if MD5 is unavailable.
 */
package com.android.riches.creater.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	/**
	 * md5加密
	 */
	public static String md5(String tmpStr) {
		String md5Str = "";
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			md.update(tmpStr.getBytes());
			byte b[] = md.digest();

			int i;
			StringBuffer strBuffer = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Maps a negative byte into 0–255, e.g. -1 becomes 255, printed as "ff".
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					strBuffer.append("0");
				}
				strBuffer.append(Integer.toHexString(i));
			}
			md5Str = strBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5Str;
	}
}
