package com.android.riches.creater.base64;

import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 for uploads (one line, no breaks), for names and for files saved encoded.
 */
public class Base64Utils {

	public static byte[] encodeBytes(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public static String encode(byte[] data) {
		return new String(encodeBytes(data));
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	/** Safe as a file name: '-' and '_' stand for '+' and '/'. */
	public static String encodeString(String text) {
		return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
	}

	/** Writes the whole of in to out, encoded, and closes out. */
	public static void encode(InputStream in, OutputStream out) throws IOException {
		copy(in, new Base64OutputStream(out, Base64.DEFAULT));
	}

	/** Writes the whole of in to out, decoded, and closes out. */
	public static void decode(InputStream in, OutputStream out) throws IOException {
		copy(new Base64InputStream(in, Base64.DEFAULT), out);
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
	}
}
