package com.android.riches.creater.contact.util;

import android.os.Environment;

import com.android.riches.creater.contact.home.ContactInfo;
import com.android.riches.creater.contact.home.history.HistoryRecord;
import com.android.riches.creater.contact.home.mmsedit.MmsEntry;
import com.android.riches.creater.contact.model.ImportedContact;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Local backups on the storage card, in the folder XiaCatContact: the contacts (contacts.json),
 * the message templates (mms.json) and the exported send logs (log/). The save methods answer 1
 * saved, 2 no storage card, 3 failed.
 */
public final class BackupResults {

	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "XiaCatContact");
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Saves a list of groups, as the store gives them (getTeamsWithContacts or getMmsWithTeams):
	 * groups of ContactInfo go to contacts.json, groups of MmsEntry to mms.json.
	 */
	public static int saveToSdCard(ArrayList groups) {
		if (!hasSdCard()) {
			return 2;
		}
		try {
			JSONArray array = new JSONArray();
			String file = "mms.json";
			for (Iterator g = groups.iterator(); g.hasNext();) {
				for (Iterator i = ((ArrayList) g.next()).iterator(); i.hasNext();) {
					Object item = i.next();
					JSONObject json = new JSONObject();
					if (item instanceof ContactInfo) {
						ContactInfo contact = (ContactInfo) item;
						file = "contacts.json";
						json.put("team", contact.getEmail());
						json.put("firstName", contact.getFamilyName());
						json.put("lastName", contact.getGivenName());
						json.put("tel", contact.getNormalizedNumber());
					} else {
						MmsEntry entry = (MmsEntry) item;
						json.put("team", entry.getTeamName());
						json.put("content", entry.getContent());
					}
					array.put(json);
				}
			}
			write(new File(folder(), file), array.toString());
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
	}

	/**
	 * The contacts of the last backup, or null when there is none or it can't be read.
	 */
	public static ArrayList readContacts() {
		try {
			JSONArray array = new JSONArray(read(new File(folder(), "contacts.json")));
			ArrayList contacts = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				contacts.add(new ImportedContact(json.optString("team"), json.optString("firstName"),
						json.optString("lastName"), json.optString("tel")));
			}
			return contacts;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The templates of the last backup, or null when there is none or it can't be read.
	 */
	public static ArrayList readMms() {
		try {
			JSONArray array = new JSONArray(read(new File(folder(), "mms.json")));
			ArrayList mms = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				mms.add(new MmsEntry(null, null, json.optString("team"), json.optString("content")));
			}
			return mms;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the successful and then the failed records into one text file under log/, one line
	 * a record: time, status, name, address, content.
	 */
	public static int saveLogs(ArrayList succeeded, ArrayList failed) {
		if (!hasSdCard()) {
			return 2;
		}
		try {
			StringBuilder text = new StringBuilder();
			appendLogs(text, succeeded, "OK");
			appendLogs(text, failed, "FAIL");
			String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".txt";
			write(new File(new File(folder(), "log"), name), text.toString());
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
	}

	private static void appendLogs(StringBuilder text, ArrayList records, String status) {
		for (Iterator i = records.iterator(); i.hasNext();) {
			HistoryRecord record = (HistoryRecord) i.next();
			text.append(record.getTime()).append('\t').append(status).append('\t')
					.append(record.getName()).append('\t').append(record.getAddress()).append('\t')
					.append(record.getContent()).append("\r\n");
		}
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			out.write(text);
		} finally {
			out.close();
		}
	}

	private static String read(File file) throws Exception {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				data.write(buf, 0, n);
			}
			return new String(data.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
