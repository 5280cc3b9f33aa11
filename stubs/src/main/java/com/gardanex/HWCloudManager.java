/*
 * Stands in for the gardanex cloud business-card recognizer (HWCloudManager), a paid online OCR
 * service that cannot be had here. It reads the text that the image file carries, not its pixels:
 * the comments of a JPEG (COM) and the text chunks of a PNG (tEXt, uncompressed iTXt), whose
 * "field: value" lines give the card's fields (name, title, comp, addr, email, im, mobile, tel; a
 * field given again adds a value). It answers the recognized form, code 0 with each field's values
 * in a list; a readable image without such lines gets the service's "not recognized" code, and a
 * missing one null.
 */
package com.gardanex;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HWCloudManager {

	private static final List<String> FIELDS = Arrays.asList("name", "title", "comp", "addr", "email", "im", "mobile", "tel");

	private final Context context;
	private final String apiKey;

	public HWCloudManager(Context context, String apiKey) {
		this.context = context;
		this.apiKey = apiKey;
	}

	/** Recognizes the card at imagePath in the language given (chns, chnt, en). */
	public String cardLanguage(String language, String imagePath) {
		File image = imagePath == null ? null : new File(imagePath);
		if (image == null || !image.isFile() || image.length() == 0) {
			return null;
		}
		Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();
		try {
			for (String line : textOf(Files.readAllBytes(image.toPath())).split("\n")) {
				int colon = line.indexOf(':');
				String field = colon < 0 ? "" : line.substring(0, colon).trim();
				String value = line.substring(colon + 1).trim().replace("\\", "\\\\").replace("\"", "\\\"");
				if (FIELDS.contains(field) && value.length() > 0) {
					fields.computeIfAbsent(field, k -> new ArrayList<String>()).add(value);
				}
			}
		} catch (IOException e) {
			return null;
		}
		StringBuilder answer = new StringBuilder("{\"code\":\"" + (fields.isEmpty() ? "1" : "0") + "\"");
		for (Map.Entry<String, List<String>> field : fields.entrySet()) {
			answer.append(",\"").append(field.getKey()).append("\":[\"").append(String.join("\",\"", field.getValue())).append("\"]");
		}
		return answer.append(",\"language\":\"").append(language).append("\"}").toString();
	}

	/** The text the image file carries, one comment or text chunk a line. */
	private static String textOf(byte[] b) {
		StringBuilder text = new StringBuilder();
		if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			// chunks: length, type, data, crc; a text chunk's data is keyword NUL [flags, language NUL, keyword NUL] text
			for (int at = 8; at + 12 <= b.length; ) {
				int length = (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
				String type = new String(b, at + 4, 4, StandardCharsets.ISO_8859_1);
				int end = at + 8 + length, first = -1, last = -1;
				if (length < 0 || end > b.length) {
					break;
				}
				for (int i = at + 8; i < end; i++) {
					if (b[i] == 0) {
						first = first < 0 ? i : first;
						last = i;
					}
				}
				if (type.equals("tEXt") && first >= 0) {
					text.append(new String(b, first + 1, end - first - 1, StandardCharsets.ISO_8859_1)).append('\n');
				} else if (type.equals("iTXt") && first >= 0 && first + 1 < end && b[first + 1] == 0) {
					text.append(new String(b, last + 1, end - last - 1, StandardCharsets.UTF_8)).append('\n');
				}
				at = end + 4;
			}
		} else if (b.length > 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
			// segments: FF marker, length (counting its own two bytes), data; the pixels follow the scan's start (DA)
			for (int at = 2; at + 4 <= b.length && (b[at] & 0xff) == 0xff; ) {
				int marker = b[at + 1] & 0xff;
				int length = (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
				if (marker == 0xda || length < 2 || at + 2 + length > b.length) {
					break;
				}
				if (marker == 0xfe) {
					text.append(new String(b, at + 4, length - 2, StandardCharsets.UTF_8)).append('\n');
				}
				at += 2 + length;
			}
		}
		return text.toString();
	}
}
