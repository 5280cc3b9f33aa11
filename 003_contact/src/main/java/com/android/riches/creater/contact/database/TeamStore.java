/*
 * Stores contact teams, contacts, MMS texts and their teams, send history, send counters and mail
 * sender accounts in one SQLite database, db_team, reached through DbHelper. The constructor
 * creates every table if missing and makes sure a default team with id "0" exists in both tb_team
 * and tb_team_mms. Contacts and MMS texts fall back to id "0" when they have no team name or their
 * team is deleted. Every method opens a fresh helper and writable database into the shared fields
 * and ends with closeAll, which closes both and sets them to null, so each step that touches the
 * database must reopen first. A contact is split across tb_contact and tb_contact_attatch rows
 * that share one id and are joined only in Java.
 */
package com.android.riches.creater.contact.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.riches.creater.contact.R;
import com.android.riches.creater.contact.home.ContactInfo;
import com.android.riches.creater.contact.home.contacts.Team;
import com.android.riches.creater.contact.home.history.HistoryRecord;
import com.android.riches.creater.contact.home.mmsedit.MailSenderItem;
import com.android.riches.creater.contact.home.mmsedit.MmsEntry;
import com.android.riches.creater.contact.model.ImportedContact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class TeamStore {
	/**
	 * Set at the start of each database method and cleared by closeAll, so between calls this and
	 * database are null.
	 */
	private DbHelper dbHelper;
	private Context context;
	private SQLiteDatabase database;

	public TeamStore(Context context) {
		this.context = context;
		dbHelper = new DbHelper(this.context, "db_team");
		database = dbHelper.getWritableDatabase();
		// Ids are UUID strings except the fixed default team id "0"; no column is declared unique,
		// so duplicate ids and names are possible and lookups take the first match.
		database.execSQL("create table IF NOT EXISTS tb_team"
				+ " (id nvarchar(36),name nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_contact"
				+ " (id nvarchar(36),teamId nvarchar(36),fistName nvarchar(50),lastName nvarchar(50),nick nvarchar(50),tel nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_contact_attatch"
				+ " (id nvarchar(36),data1 nvarchar(50),data2 nvarchar(50),data3 nvarchar(50),data4 nvarchar(50),data5 nvarchar(50),data6 nvarchar(50),data7 nvarchar(50),data8 nvarchar(50),data9 nvarchar(50),data10 nvarchar(50))");
		// time holds epoch milliseconds; the declared type gives the column numeric affinity, so
		// the string arguments in the count queries compare as numbers.
		database.execSQL("create table IF NOT EXISTS tb_count"
				+ " (time long(13),count int(5))");
		database.execSQL("create table IF NOT EXISTS tb_count_email"
				+ " (time long(13),email nvarchar(50),data1 nvarchar(50),data2 nvarchar(50),data3 nvarchar(50),data4 nvarchar(50),data5 nvarchar(50))");
		// time is stored as "yyyy-MM-dd HH:mm" text, whose fixed zero-padded width makes string
		// order match chronological order for the range and sort queries below.
		database.execSQL("create table IF NOT EXISTS tb_histories_v1"
				+ " (id nvarchar(36),name nvarchar(100),tel nvarchar(50),content nvarchar(255),type int(2),time nvarchar(20),recordKind nvarchar(50),data1 nvarchar(50),data2 nvarchar(50),data3 nvarchar(50),data4 nvarchar(50),data5 nvarchar(50),data6 nvarchar(50),data7 nvarchar(50),data8 nvarchar(50),data9 nvarchar(50),data10 nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_team_mms"
				+ " (id nvarchar(36),name nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_mms"
				+ " (id nvarchar(36),teamId nvarchar(36),content nvarchar(1800))");
		database.execSQL("create table IF NOT EXISTS tb_mail_sender"
				+ " (id nvarchar(36),uid nvarchar(36),username nvarchar(100),passwd nvarchar(100),insertTime long,data1 nvarchar(50),data2 nvarchar(50),data3 nvarchar(50),data4 nvarchar(50),data5 nvarchar(50))");
		// closeAll nulls database and dbHelper, which is why each following step builds a new
		// helper before it queries.
		closeAll(null);

		// Make sure the default team with id "0" exists.
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("tb_team", new String[] { "id" },
				"id=?", new String[] { "0" }, null, null, null);
		// True when at least one row has id "0"; it only tells whether the default team is
		// present, not how many copies exist.
		boolean exists = cursor.moveToNext();
		closeAll(cursor);

		// Runs on first use and after a resetContacts or deleteTeam that left no default team,
		// using the localized default team name.
		if (!exists) {
			String defaultTeamName = context.getString(R.string.defaultteam);
			dbHelper = new DbHelper(this.context, "db_team");
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("id", "0");
			values.put("name", defaultTeamName);
			database.insert("tb_team", null, values);
			closeAll(null);
		}

		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		cursor = database.query("tb_team_mms", new String[] { "id" }, "id=?",
				new String[] { "0" }, null, null, null);
		exists = cursor.moveToNext();
		closeAll(cursor);

		if (!exists) {
			// Besides the team row, this seeds the default MMS texts, so they appear only when the
			// default MMS team is missing.
			initDefaultMmsTeam(context.getString(R.string.defaultteam));
		}
	}

	/**
	 * Any argument may be null. After this returns, no method may use database until it is
	 * reassigned.
	 */
	private void closeAll(Cursor cursor) {
		if ((cursor != null) && (!cursor.isClosed())) {
			cursor.close();
		}
		if ((database != null) && (database.isOpen())) {
			database.close();
			database = null;
		}
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	/**
	 * Builds one ContactInfo per tb_contact row with blank extra fields, then fills those fields
	 * from the tb_contact_attatch row with the same id. A contact with no attachment row keeps the
	 * empty strings, and an attachment row with no matching contact is ignored.
	 */
	public final ArrayList getContacts() {
		ArrayList contactInfos = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();

		Cursor cursor = database.query("tb_contact", new String[] { "id",
				"teamId", "fistName", "lastName", "nick", "tel" }, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String teamId = cursor.getString(cursor.getColumnIndex("teamId"));
			String firstName = cursor.getString(cursor
					.getColumnIndex("fistName"));
			String lastName = cursor.getString(cursor
					.getColumnIndex("lastName"));
			String nick = cursor.getString(cursor.getColumnIndex("nick"));
			String tel = cursor.getString(cursor.getColumnIndex("tel"));
			ContactInfo info = new ContactInfo(id, teamId, "", firstName,
					lastName, nick, tel, "", "", "", "", "", "", "", "", "");
			contactInfos.add(info);
		}
		// Closed directly rather than through closeAll because the database must stay open for the
		// second query.
		cursor.close();

		// Only data1 to data9 are read; data10 exists in the table but nothing here writes or
		// reads it.
		cursor = database.query("tb_contact_attatch", new String[] { "id",
				"data1", "data2", "data3", "data4", "data5", "data6", "data7",
				"data8", "data9" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String data1 = cursor.getString(cursor.getColumnIndex("data1"));
			String data2 = cursor.getString(cursor.getColumnIndex("data2"));
			String data3 = cursor.getString(cursor.getColumnIndex("data3"));
			String data4 = cursor.getString(cursor.getColumnIndex("data4"));
			String data5 = cursor.getString(cursor.getColumnIndex("data5"));
			String data6 = cursor.getString(cursor.getColumnIndex("data6"));
			String data7 = cursor.getString(cursor.getColumnIndex("data7"));
			String data8 = cursor.getString(cursor.getColumnIndex("data8"));
			String data9 = cursor.getString(cursor.getColumnIndex("data9"));
			// Linear search for each attachment row, so the cost grows with contacts times
			// attachment rows; break stops at the first contact with that id.
			for (Iterator iterator = contactInfos.iterator(); iterator
					.hasNext();) {
				ContactInfo info = (ContactInfo) iterator.next();
				if (info.getId().equals(id)) {
					info.setSecondaryNumber(data1);
					info.setCompany(data2);
					info.setTitle(data3);
					info.setAddress(data4);
					info.setNote(data5);
					info.setExtra1(data6);
					info.setExtra2(data7);
					info.setExtra3(data8);
					info.setExtra4(data9);
					break;
				}
			}
		}
		closeAll(cursor);
		return contactInfos;
	}

	/**
	 * The team name is left empty here; getMmsWithTeams fills it in from tb_team_mms.
	 */
	private ArrayList getMms() {
		ArrayList mmsEntries = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();

		Cursor cursor = database.query("tb_mms", new String[] { "id", "teamId",
				"content" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String teamId = cursor.getString(cursor.getColumnIndex("teamId"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			MmsEntry entry = new MmsEntry(id, teamId, "", content);
			mmsEntries.add(entry);
		}
		closeAll(cursor);
		return mmsEntries;
	}

	/**
	 * Inserts the default MMS team row, closes, then adds each default text through addMms, which
	 * opens and closes its own connection.
	 */
	private void initDefaultMmsTeam(String defaultTeamName) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("id", "0");
		values.put("name", defaultTeamName);
		database.insert("tb_team_mms", null, values);
		closeAll(null);

		String[] mmsList = DefaultMmsProvider.getDefaultMmsContents(context);
		// A null list from DefaultMmsProvider leaves the default MMS team empty.
		if (mmsList != null) {
			for (String mms : mmsList) {
				addMms("0", mms);
			}
		}
	}

	/**
	 * Returns the new sender id, or null without writing anything when uid is null.
	 */
	public final String addMailSender(String uid, String username,
			String passwd, String data1, String data2, String data3) {
		String id = null;
		if (uid != null) {
			id = UUID.randomUUID().toString();
			dbHelper = new DbHelper(context, "db_team");
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("uid", uid);
			values.put("username", username);
			values.put("passwd", passwd);
			values.put("insertTime", Long.valueOf(System.currentTimeMillis()));
			values.put("data1", data1);
			values.put("data2", data2);
			values.put("data3", data3);
			database.insert("tb_mail_sender", null, values);

			ContentValues values2 = new ContentValues();
			values2.put("data3", data3);
			// This update has no where clause, so the new data3 value is written to every row in
			// tb_mail_sender, not only the one just inserted.
			database.update("tb_mail_sender", values2, null, null);
			closeAll(null);
		}
		return id;
	}

	public final ArrayList getTeams() {
		ArrayList teams = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("tb_team", new String[] { "id", "name" },
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			Team team = new Team(id, name);
			teams.add(team);
		}
		closeAll(cursor);
		return teams;
	}

	/**
	 * Appends one row per call; getCountSince sums these rows over a time window.
	 */
	public final void addCallCount(int count) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("time", Long.valueOf(System.currentTimeMillis()));
		values.put("count", Integer.valueOf(count));
		database.insert("tb_count", null, values);
		closeAll(null);
	}

	/**
	 * The kind "mms&email" drops the kind filter and deletes every history of the given type; any
	 * other kind must match exactly.
	 */
	public final void deleteHistories(int type, String recordKind) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		if ("mms&email".equals(recordKind)) {
			database.delete("tb_histories_v1", "type=?",
					new String[] { String.valueOf(type) });
		} else {
			database.delete("tb_histories_v1", "type=? and recordKind=?",
					new String[] { String.valueOf(type), recordKind });
		}
		closeAll(null);
	}

	/**
	 * One row per call; getEmailCountToday counts rows rather than summing a value.
	 */
	public final synchronized void addEmailCount(String email) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("time", Long.valueOf(System.currentTimeMillis()));
		values.put("email", email);
		database.insert("tb_count_email", null, values);
		closeAll(null);
	}

	public final void updateTeamName(String id, String teamName) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", teamName);
		database.update("tb_team", values, "id=?", new String[] { id });
		closeAll(null);
	}

	public final synchronized void addHistory(String name, String tel,
			String content, int type, String recordKind) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		String id = UUID.randomUUID().toString();
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("tel", tel);
		values.put("content", content);
		values.put("type", Integer.valueOf(type));
		// Minute precision, so records added within the same minute tie in the time ordering of
		// getHistories.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time = formatter.format(new Date());
		values.put("time", time);
		values.put("recordKind", recordKind);
		database.insert("tb_histories_v1", null, values);
		closeAll(null);
	}

	/**
	 * Writes the contact row and its attachment row under one new UUID; both inserts run on the
	 * same open database before closeAll.
	 */
	public final void addContact(String teamId, String firstName,
			String lastName, String nick, String tel, String data1,
			String data2, String data3, String data4, String data5,
			String data6, String data7, String data8, String data9) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		String id = UUID.randomUUID().toString();
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("teamId", teamId);
		values.put("fistName", firstName);
		values.put("lastName", lastName);
		values.put("nick", nick);
		values.put("tel", tel);
		database.insert("tb_contact", null, values);

		ContentValues values2 = new ContentValues();
		values2.put("id", id);
		values2.put("data1", data1);
		values2.put("data2", data2);
		values2.put("data3", data3);
		values2.put("data4", data4);
		values2.put("data5", data5);
		values2.put("data6", data6);
		values2.put("data7", data7);
		values2.put("data8", data8);
		values2.put("data9", data9);
		database.insert("tb_contact_attatch", null, values2);
		closeAll(null);
	}

	/**
	 * Writes contacts only to tb_contact, with nick set to "" and no attachment row, so
	 * getContacts returns their extra fields as empty strings. teamIdMap starts empty on each
	 * call, so an imported team name that matches an existing tb_team row still gets a new team
	 * row.
	 */
	public final synchronized void importContacts(List contacts) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		HashMap teamIdMap = new HashMap();
		for (ImportedContact contactData : (List<ImportedContact>) contacts) {
			String team = contactData.getTeamName();
			String theTeamId;
			// A null or empty team name sends the contact to default team "0".
			if ((team != null) && (team.length() > 0)) {
				theTeamId = (String) teamIdMap.get(team);
				if (theTeamId == null) {
					theTeamId = UUID.randomUUID().toString();
					ContentValues values = new ContentValues();
					values.put("id", theTeamId);
					values.put("name", team);
					database.insert("tb_team", null, values);
					teamIdMap.put(team, theTeamId);
				}
				ContentValues values2 = new ContentValues();
				values2.put("id", UUID.randomUUID().toString());
				values2.put("teamId", theTeamId);
				values2.put("fistName", contactData.getFirstName());
				values2.put("lastName", contactData.getLastName());
				values2.put("nick", "");
				values2.put("tel", contactData.getTel());
				database.insert("tb_contact", null, values2);
			} else {
				ContentValues values3 = new ContentValues();
				values3.put("id", UUID.randomUUID().toString());
				values3.put("teamId", "0");
				values3.put("fistName", contactData.getFirstName());
				values3.put("lastName", contactData.getLastName());
				values3.put("nick", "");
				values3.put("tel", contactData.getTel());
				database.insert("tb_contact", null, values3);
			}
		}
		closeAll(null);
	}

	/**
	 * With an empty local store the whole list replaces it through resetMms. Otherwise each entry
	 * is added only when List.contains, and so MmsEntry.equals, finds no equal stored entry.
	 * Always returns true.
	 */
	public final synchronized boolean syncMmsList(ArrayList localMmsList) {
		ArrayList mmsList = getMms();
		if (mmsList.size() == 0) {
			resetMms(localMmsList);
		} else {
			for (MmsEntry entry : (ArrayList<MmsEntry>) localMmsList) {
				String teamName = entry.getTeamName();
				String content = entry.getContent();
				// Called before the contains check, so a missing team is created even when its
				// entry turns out to be already stored.
				String teamId = getOrCreateMmsTeamId(teamName);
				if (!mmsList.contains(entry)) {
					addMms(teamId, content);
				}
			}
		}
		return true;
	}

	/**
	 * Sums counts recorded from one unit of field before now. For example, with Calendar.DATE at
	 * 10:00 the window starts at 10:00 the day before, so this is a rolling window, not a calendar
	 * period.
	 */
	public final int getCountSince(int field) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(field, -1);
		long today = calendar.getTimeInMillis();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database
				.query("tb_count", new String[] { "time", "count" },
						"time>=?", new String[] { String.valueOf(today) }, null,
						null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count += cursor.getInt(cursor.getColumnIndex("count"));
		}
		closeAll(cursor);
		return count;
	}

	public final int getEmailCountToday(String email) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Here 5 is Calendar.DATE, so the window is the last 24 hours, not since midnight.
		calendar.add(5, -1);
		long today = calendar.getTimeInMillis();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("tb_count_email", new String[] {
				"time", "email" }, "time>=? and email=?", new String[] {
				String.valueOf(today), email }, null, null, null);
		// Counts matching rows one by one; each addEmailCount call for this email within the
		// window adds one.
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
		}
		closeAll(cursor);
		return count;
	}

	public final ArrayList getContactTels() {
		ArrayList tels = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("tb_contact", new String[] { "tel" },
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			// Column 0 is tel because it is the only projected column; rows come back in table
			// order and may repeat.
			tels.add(cursor.getString(0));
		}
		closeAll(cursor);
		return tels;
	}

	public final ArrayList getHistories(int type, String recordKind) {
		ArrayList records = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		String selection = null;
		String[] selectionArgs = null;
		// Only types 0 and 1 filter by type and kind; any other type leaves selection null and
		// returns every history.
		switch (type) {
		case 0:
		case 1:
			selectionArgs = new String[] { String.valueOf(type), recordKind };
			selection = "type=? and recordKind=?";
			break;
		}

		// Sorting the time text descending gives newest first because of its fixed format.
		Cursor cursor = database.query(
				"tb_histories_v1",
				new String[] { "id", "name", "tel", "content", "type", "time",
						"recordKind" }, selection, selectionArgs, null, null,
				"time DESC");
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String tel = cursor.getString(cursor.getColumnIndex("tel"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int recordType = cursor.getInt(cursor.getColumnIndex("type"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			String recordKindCursor = cursor.getString(cursor
					.getColumnIndex("recordKind"));
			HistoryRecord record = new HistoryRecord(id, name, tel, content,
					recordType, time, recordKindCursor);
			records.add(record);
		}
		closeAll(cursor);
		return records;
	}

	public final void updateContactTeam(String id, String teamId) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		// Bound arguments keep id and teamId out of the SQL text.
		database.execSQL("update tb_contact set teamId=? where id=?",
				new Object[] { teamId, id });
		closeAll(null);
	}

	public final void updateMailSender(String id, String username,
			String passwd, String data1, String data2, String data3) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("passwd", passwd);
		values.put("data1", data1);
		values.put("data2", data2);
		values.put("data3", data3);
		database.update("tb_mail_sender", values, "id=?", new String[] { id });

		ContentValues values2 = new ContentValues();
		values2.put("data3", data3);
		// As in addMailSender, this unfiltered update copies data3 onto every sender row.
		database.update("tb_mail_sender", values2, null, null);
		closeAll(null);
	}

	public final void updateContact(String id, String firstName,
			String lastName, String nick, String tel, String data1,
			String data2, String data3, String data4, String data5,
			String data6, String data7, String data8, String data9) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("fistName", firstName);
		values.put("lastName", lastName);
		values.put("nick", nick);
		values.put("tel", tel);
		database.update("tb_contact", values, "id=?", new String[] { id });
		// The attachment row is deleted and reinserted rather than updated, so a contact that had
		// no attachment row gains one here.
		database.delete("tb_contact_attatch", "id=?", new String[] { id });

		ContentValues values2 = new ContentValues();
		values2.put("id", id);
		values2.put("data1", data1);
		values2.put("data2", data2);
		values2.put("data3", data3);
		values2.put("data4", data4);
		values2.put("data5", data5);
		values2.put("data6", data6);
		values2.put("data7", data7);
		values2.put("data8", data8);
		values2.put("data9", data9);
		database.insert("tb_contact_attatch", null, values2);
		closeAll(null);
	}

	/**
	 * Drops and recreates both MMS tables, reinserts default team "0", then rebuilds teams and
	 * texts from the list. Entries with empty content or an empty team name are skipped. Always
	 * returns true.
	 */
	public final synchronized boolean resetMms(ArrayList mmsList) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.execSQL("drop table IF EXISTS tb_team_mms");
		database.execSQL("drop table IF EXISTS tb_mms");
		database.execSQL("create table IF NOT EXISTS tb_team_mms"
				+ " (id nvarchar(36),name nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_mms"
				+ " (id nvarchar(36),teamId nvarchar(36),content nvarchar(1800))");
		String defaultTeamName = context.getString(R.string.defaultteam);
		ContentValues values = new ContentValues();
		values.put("id", "0");
		values.put("name", defaultTeamName);
		database.insert("tb_team_mms", null, values);

		// Maps team name to team id within this call so each name gets one team row. For entries
		// (default name, "a"), (Work, "b"), (Work, "c"), default becomes "0", Work gets one new
		// UUID, and three tb_mms rows are written.
		HashMap map = new HashMap();
		for (int index = 0; index < mmsList.size(); index++) {
			MmsEntry mmsEntry = (MmsEntry) mmsList.get(index);
			String name = mmsEntry.getTeamName();
			String content = mmsEntry.getContent();
			String teamId;
			if ((content != null) && (content.length() > 0)) {
				if ((name == null) || (name.length() <= 0))
					continue;
				teamId = (String) map.get(name);
				if (teamId == null) {
					// The first entry may belong to the default team "0".
					if ((index == 0) && (name.equals(defaultTeamName))) {
						teamId = "0";
					} else {
						teamId = UUID.randomUUID().toString();
						ContentValues values2 = new ContentValues();
						values2.put("id", teamId);
						values2.put("name", name);
						database.insert("tb_team_mms", null, values2);
					}
					map.put(name, teamId);
				}
				String id = UUID.randomUUID().toString();
				ContentValues values2 = new ContentValues();
				values2.put("id", id);
				values2.put("teamId", teamId);
				values2.put("content", content);
				database.insert("tb_mms", null, values2);
			}
		}
		closeAll(null);
		return true;
	}

	/**
	 * Returns the id of the first team whose name equals the argument, otherwise inserts a new
	 * team with that name. getTeams closes the database, so it is reopened before the insert.
	 */
	public final String getOrCreateTeamId(String email) {
		String teamId;
		for (Team team : (ArrayList<Team>) getTeams()) {
			if (team.getName().equals(email)) {
				teamId = team.getId();
				return teamId;
			}
		}
		teamId = UUID.randomUUID().toString();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", teamId);
		values.put("name", email);
		database.insert("tb_team", null, values);
		closeAll(null);
		return teamId;
	}

	/**
	 * Returns one list per team, in getTeams order, including empty lists. Contacts whose team id
	 * matches no team row are left out.
	 */
	public final ArrayList getTeamsWithContacts() {
		ArrayList result = new ArrayList();
		ArrayList teams = getTeams();
		ArrayList contacts = getContacts();
		for (Team team : (ArrayList<Team>) teams) {
			ArrayList group = new ArrayList();
			String teamId = team.getId();
			String teamName = team.getName();
			for (ContactInfo contact : (ArrayList<ContactInfo>) contacts) {
				// The account name is compared with the team id, and on a match the contact's
				// email is set to the team name, the same field syncContacts and resetContacts
				// group by.
				if (contact.getAccountName().equals(teamId)) {
					contact.setEmail(teamName);
					group.add(contact);
				}
			}
			result.add(group);
		}
		return result;
	}

	/**
	 * Only renames the MMS team row; texts keep their teamId.
	 */
	public final void renameMmsTeam(String id, String name) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		database.update("tb_team_mms", values, "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Empty local contacts lead to a full rebuild through resetContacts; otherwise each contact
	 * not found by List.contains is added under the team named by its email, or "0" when the email
	 * is empty. Always returns true.
	 */
	public final synchronized boolean syncContacts(ArrayList contacts) {
		ArrayList contactList = getContacts();
		if (contactList.size() == 0) {
			resetContacts(contacts);
		} else {
			for (ContactInfo contact : (ArrayList<ContactInfo>) contacts) {
				String email = contact.getEmail();
				// getOrCreateTeamId runs for every non-empty email before the contains check, so
				// it may create a team even when the contact is skipped.
				String teamId = (email == null || email.length() <= 0) ? "0" : getOrCreateTeamId(email);
				if (!contactList.contains(contact)) {
					// Name, number, label and normalized number go to the fistName, lastName, nick
					// and tel columns, the same column order resetContacts uses.
					addContact(teamId, contact.getName(), contact.getNumber(),
							contact.getLabel(), contact.getNormalizedNumber(),
							contact.getSecondaryNumber(), contact.getCompany(),
							contact.getTitle(), contact.getAddress(),
							contact.getNote(), contact.getExtra1(),
							contact.getExtra2(), contact.getExtra3(),
							contact.getExtra4());
				}
			}
		}
		return true;
	}

	/**
	 * Returns histories of type 1 from the last 24 hours, compared as "yyyy-MM-dd HH:mm" text, in
	 * table order.
	 */
	public final ArrayList getRecentHistories() {
		ArrayList records = new ArrayList();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// This moves 24 hours back from now. The window is a rolling one, not the current calendar
		// day.
		calendar.add(Calendar.HOUR, -24);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String latestTime = dateFormat.format(calendar.getTime());
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();

		// type has integer affinity, so the string "1" matches the stored integer 1.
		Cursor cursor = database.query(
				"tb_histories_v1",
				new String[] { "id", "name", "tel", "content", "type", "time",
						"recordKind" }, "time>=? and type=?", new String[] {
						latestTime, "1" }, null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String tel = cursor.getString(cursor.getColumnIndex("tel"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int recordType = cursor.getInt(cursor.getColumnIndex("type"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			String recordKind = cursor.getString(cursor
					.getColumnIndex("recordKind"));
			HistoryRecord record = new HistoryRecord(id, name, tel, content,
					recordType, time, recordKind);
			records.add(record);
		}
		closeAll(cursor);
		return records;
	}

	/**
	 * Contacts of the team move to default team "0" before the team row is deleted. Passing "0"
	 * moves nothing and removes the default team, which the constructor recreates on its next run.
	 */
	public final void deleteTeam(String id) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.execSQL("update tb_contact set teamId='0' where teamId=?",
				new Object[] { id });
		closeAll(null);
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.delete("tb_team", "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Each call opens and closes the database, so a loop over many texts reopens once per text.
	 */
	public final void addMms(String teamId, String content) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		String id = UUID.randomUUID().toString();
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("teamId", teamId);
		values.put("content", content);
		database.insert("tb_mms", null, values);
		closeAll(null);
	}

	/**
	 * Drops and recreates the team and contact tables, reinserts default team "0", and writes
	 * every contact with its attachment row. Contacts with an empty email go to team "0". Always
	 * returns true.
	 */
	public final synchronized boolean resetContacts(ArrayList contacts) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.execSQL("drop table IF EXISTS tb_team");
		database.execSQL("drop table IF EXISTS tb_contact");
		database.execSQL("drop table IF EXISTS tb_contact_attatch");
		database.execSQL("create table IF NOT EXISTS tb_team"
				+ " (id nvarchar(36),name nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_contact"
				+ " (id nvarchar(36),teamId nvarchar(36),fistName nvarchar(50),lastName nvarchar(50),nick nvarchar(50),tel nvarchar(50))");
		database.execSQL("create table IF NOT EXISTS tb_contact_attatch"
				+ " (id nvarchar(36),data1 nvarchar(50),data2 nvarchar(50),data3 nvarchar(50),data4 nvarchar(50),data5 nvarchar(50),data6 nvarchar(50),data7 nvarchar(50),data8 nvarchar(50),data9 nvarchar(50),data10 nvarchar(50))");
		String defaultTeamName = context.getString(R.string.defaultteam);
		ContentValues values = new ContentValues();
		values.put("id", "0");
		values.put("name", defaultTeamName);
		database.insert("tb_team", null, values);

		HashMap map = new HashMap();
		for (int index = 0; index < contacts.size(); index++) {
			ContactInfo contact = (ContactInfo) contacts.get(index);
			String email = contact.getEmail();
			String teamId;
			if ((email == null) || (email.length() <= 0)) {
				String id = UUID.randomUUID().toString();
				ContentValues values2 = new ContentValues();
				values2.put("id", id);
				values2.put("teamId", "0");
				values2.put("fistName", contact.getName());
				values2.put("lastName", contact.getNumber());
				values2.put("nick", contact.getLabel());
				values2.put("tel", contact.getNormalizedNumber());
				database.insert("tb_contact", null, values2);

				String data1 = contact.getSecondaryNumber();
				String data2 = contact.getCompany();
				String data3 = contact.getTitle();
				String data4 = contact.getAddress();
				String data5 = contact.getNote();
				String data6 = contact.getExtra1();
				String data7 = contact.getExtra2();
				String data8 = contact.getExtra3();
				String data9 = contact.getExtra4();
				ContentValues values3 = new ContentValues();
				values3.put("id", id);
				values3.put("data1", data1);
				values3.put("data2", data2);
				values3.put("data3", data3);
				values3.put("data4", data4);
				values3.put("data5", data5);
				values3.put("data6", data6);
				values3.put("data7", data7);
				values3.put("data8", data8);
				values3.put("data9", data9);
				database.insert("tb_contact_attatch", null, values3);
			} else {
				// Same name-to-id caching as resetMms, keyed by email, including the index 0 check
				// for the default team name.
				teamId = (String) map.get(email);
				if (teamId == null) {
					// The first entry may belong to the default team "0".
					if ((index == 0) && (email.equals(defaultTeamName))) {
						teamId = "0";
					} else {
						teamId = UUID.randomUUID().toString();
						ContentValues values2 = new ContentValues();
						values2.put("id", teamId);
						values2.put("name", email);
						database.insert("tb_team", null, values2);
					}
					map.put(email, teamId);
				}
				String id = UUID.randomUUID().toString();
				ContentValues values2 = new ContentValues();
				values2.put("id", id);
				values2.put("teamId", teamId);
				values2.put("fistName", contact.getName());
				values2.put("lastName", contact.getNumber());
				values2.put("nick", contact.getLabel());
				values2.put("tel", contact.getNormalizedNumber());
				database.insert("tb_contact", null, values2);

				String data1 = contact.getSecondaryNumber();
				String data2 = contact.getCompany();
				String data3 = contact.getTitle();
				String data4 = contact.getAddress();
				String data5 = contact.getNote();
				String data6 = contact.getExtra1();
				String data7 = contact.getExtra2();
				String data8 = contact.getExtra3();
				String data9 = contact.getExtra4();
				ContentValues values3 = new ContentValues();
				values3.put("id", id);
				values3.put("data1", data1);
				values3.put("data2", data2);
				values3.put("data3", data3);
				values3.put("data4", data4);
				values3.put("data5", data5);
				values3.put("data6", data6);
				values3.put("data7", data7);
				values3.put("data8", data8);
				values3.put("data9", data9);
				database.insert("tb_contact_attatch", null, values3);
			}
		}
		closeAll(null);
		return true;
	}

	/**
	 * Reads MMS teams in table order; getOrCreateMmsTeamId and getMmsWithTeams build on this list.
	 */
	public final ArrayList getMmsTeams() {
		ArrayList teams = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("tb_team_mms",
				new String[] { "id", "name" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			Team team = new Team(id, name);
			teams.add(team);
		}
		closeAll(cursor);
		return teams;
	}

	/**
	 * Deletes both the contact row and its attachment row by the shared id.
	 */
	public final void deleteContact(String id) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.delete("tb_contact", "id=?", new String[] { id });
		database.delete("tb_contact_attatch", "id=?", new String[] { id });
		closeAll(null);
	}

	public final void updateMmsContent(String id, String content) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("content", content);
		database.update("tb_mms", values, "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Adds each contact not found by List.contains to default team "0" with an empty nick, writing
	 * both rows under one new UUID. getContacts closes the database, so it is reopened before the
	 * loop.
	 */
	public final synchronized void addMissingContacts(ArrayList contacts) {
		ArrayList contactList = getContacts();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		for (ContactInfo contact : (ArrayList<ContactInfo>) contacts) {
			if (!contactList.contains(contact)) {
				String id = UUID.randomUUID().toString();
				ContentValues values = new ContentValues();
				values.put("id", id);
				values.put("teamId", "0");
				values.put("fistName", contact.getName());
				values.put("lastName", contact.getNumber());
				values.put("nick", "");
				values.put("tel", contact.getNormalizedNumber());
				database.insert("tb_contact", null, values);

				String data1 = contact.getSecondaryNumber();
				String data2 = contact.getCompany();
				String data3 = contact.getTitle();
				String data4 = contact.getAddress();
				String data5 = contact.getNote();
				String data6 = contact.getExtra1();
				String data7 = contact.getExtra2();
				String data8 = contact.getExtra3();
				String data9 = contact.getExtra4();
				ContentValues values2 = new ContentValues();
				values2.put("id", id);
				values2.put("data1", data1);
				values2.put("data2", data2);
				values2.put("data3", data3);
				values2.put("data4", data4);
				values2.put("data5", data5);
				values2.put("data6", data6);
				values2.put("data7", data7);
				values2.put("data8", data8);
				values2.put("data9", data9);
				database.insert("tb_contact_attatch", null, values2);
			}
		}
		closeAll(null);
	}

	/**
	 * Returns one list of MMS entries per MMS team, in getMmsTeams order, setting each entry's
	 * team name. Entries whose team id matches no team are left out.
	 */
	public final ArrayList getMmsWithTeams() {
		ArrayList result = new ArrayList();
		ArrayList teams = getMmsTeams();
		ArrayList mms = getMms();
		for (Team team : (ArrayList<Team>) teams) {
			ArrayList group = new ArrayList();
			String teamId = team.getId();
			String teamName = team.getName();
			for (MmsEntry entry : (ArrayList<MmsEntry>) mms) {
				if (entry.getTeamId().equals(teamId)) {
					entry.setTeamName(teamName);
					group.add(entry);
				}
			}
			result.add(group);
		}
		return result;
	}

	/**
	 * Removes a single history row by id, unlike deleteHistories, which works by type and kind.
	 */
	public final void deleteHistory(String id) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.delete("tb_histories_v1", "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Same lookup-or-insert as getOrCreateTeamId, but over tb_team_mms.
	 */
	public final String getOrCreateMmsTeamId(String name) {
		String teamId;
		for (Team team : (ArrayList<Team>) getMmsTeams()) {
			if (team.getName().equals(name)) {
				teamId = team.getId();
				return teamId;
			}
		}
		teamId = UUID.randomUUID().toString();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", teamId);
		values.put("name", name);
		database.insert("tb_team_mms", null, values);
		closeAll(null);
		return teamId;
	}

	/**
	 * MMS texts of the team move to team "0" before the team row is deleted; the database is
	 * reopened between the two steps because closeAll clears it.
	 */
	public final void deleteMmsTeam(String id) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.execSQL("update tb_mms set teamId='0' where teamId=?",
				new Object[] { id });
		closeAll(null);
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.delete("tb_team_mms", "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Removes one MMS text by id; its team row stays.
	 */
	public final void deleteMms(String id) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.delete("tb_mms", "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Deletes the sender row by id; other senders keep the data3 value last spread to them.
	 */
	public final void deleteMailSender(String id) {
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		database.delete("tb_mail_sender", "id=?", new String[] { id });
		closeAll(null);
	}

	/**
	 * Returns the senders stored for one uid, in table order, with the uid passed in rather than
	 * read from the row.
	 */
	public final ArrayList getMailSenders(String uid) {
		ArrayList mailSenders = new ArrayList();
		dbHelper = new DbHelper(context, "db_team");
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.query("tb_mail_sender", new String[] { "id",
				"username", "passwd", "data1", "data2", "data3" }, "uid=?",
				new String[] { uid }, null, null, null);
		while (cursor.moveToNext()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String username = cursor.getString(cursor.getColumnIndex("username"));
			String passwd = cursor.getString(cursor.getColumnIndex("passwd"));
			String data1 = cursor.getString(cursor.getColumnIndex("data1"));
			String data2 = cursor.getString(cursor.getColumnIndex("data2"));
			String data3 = cursor.getString(cursor.getColumnIndex("data3"));
			MailSenderItem item = new MailSenderItem(id, uid, username, passwd,
					data1, data2, data3);
			mailSenders.add(item);
		}
		closeAll(cursor);
		return mailSenders;
	}
}
