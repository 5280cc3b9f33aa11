package com.android.riches.creater.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.riches.creater.chat.activities.AccountHelper;
import com.android.riches.creater.chat.activities.chatwin.ChatGroupMessage;
import com.android.riches.creater.chat.activities.chatwin.ChatPrivateMessage;

import java.util.ArrayList;

/**
 * The chat history: private and group messages of each account, oldest first. A private message
 * keeps the slots its constructor names: content is the partner's uid, sender his name, avatar
 * the owner's uid and nickname the owner's name; kind 1 is mine, 2 the partner's.
 */
public final class ChatDatabase extends SQLiteOpenHelper {
    private static final String PRIVATE_COLUMNS = "id,peer_uid,peer_name,owner_uid,my_name,caption,image_url,audio_url,time,kind,status,mode";
    private static final String GROUP_COLUMNS = "id,sender_uid,sender_avatar,sender_nick,group_id,group_name,caption,image_url,audio_url,time,status";

    private final Context context;

    public ChatDatabase(Context context) {
        super(context, "chat.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE private_msg (id TEXT PRIMARY KEY, owner_uid TEXT, peer_uid TEXT, peer_name TEXT,"
                + " my_name TEXT, caption TEXT, image_url TEXT, audio_url TEXT, time INTEGER, kind INTEGER,"
                + " status INTEGER, mode INTEGER, is_read INTEGER)");
        db.execSQL("CREATE TABLE group_msg (id TEXT PRIMARY KEY, owner_uid TEXT, group_id TEXT, group_name TEXT,"
                + " sender_uid TEXT, sender_avatar TEXT, sender_nick TEXT, caption TEXT, image_url TEXT,"
                + " audio_url TEXT, time INTEGER, status INTEGER, is_read INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void savePrivateMessage(ChatPrivateMessage m) {
        ContentValues v = new ContentValues();
        v.put("id", m.getId());
        v.put("owner_uid", m.getAvatar());
        v.put("peer_uid", m.getContent());
        v.put("peer_name", m.getSender());
        v.put("my_name", m.getNickname());
        v.put("caption", m.getCaption());
        v.put("image_url", m.getImageUrl());
        v.put("audio_url", m.getThumbUrl());
        v.put("time", m.getTime());
        v.put("kind", m.getKind());
        v.put("status", m.getStatus());
        v.put("mode", m.getMode());
        // my own messages count as read
        v.put("is_read", m.getKind() == 1 ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("private_msg", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void add(ChatPrivateMessage m) {
        savePrivateMessage(m);
    }

    public void saveMessage(ChatPrivateMessage m) {
        savePrivateMessage(m);
    }

    /** The messages between myUid and peerUid, oldest first. */
    public ArrayList<ChatPrivateMessage> getPrivateMessages(String myUid, String peerUid) {
        ArrayList<ChatPrivateMessage> list = new ArrayList<ChatPrivateMessage>();
        Cursor c = getReadableDatabase().rawQuery("SELECT " + PRIVATE_COLUMNS
                + " FROM private_msg WHERE owner_uid=? AND peer_uid=? ORDER BY time ASC", new String[] {myUid, peerUid});
        try {
            while (c.moveToNext()) {
                list.add(new ChatPrivateMessage(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getLong(8), c.getInt(9),
                        c.getInt(10), c.getInt(11)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void markPrivateRead(String myUid, String peerUid) {
        ContentValues v = new ContentValues();
        v.put("is_read", 1);
        getWritableDatabase().update("private_msg", v, "owner_uid=? AND peer_uid=?", new String[] {myUid, peerUid});
    }

    public void deletePrivateMessage(String id) {
        getWritableDatabase().delete("private_msg", "id=?", new String[] {id});
    }

    public void remove(String id) {
        deletePrivateMessage(id);
    }

    public void removeMessage(String id) {
        deletePrivateMessage(id);
    }

    public void deleteById(String id) {
        deletePrivateMessage(id);
    }

    /** Kept under the account signed in now, since a group message does not name its owner. */
    public void saveGroupMessage(ChatGroupMessage m) {
        ContentValues v = new ContentValues();
        v.put("id", m.getId());
        v.put("owner_uid", AccountHelper.getUserId(context));
        v.put("group_id", m.getGroupId());
        v.put("group_name", m.getGroupName());
        v.put("sender_uid", m.getSender());
        v.put("sender_avatar", m.getAvatar());
        v.put("sender_nick", m.getNickname());
        v.put("caption", m.getCaption());
        v.put("image_url", m.getImageUrl());
        v.put("audio_url", m.getThumbUrl());
        v.put("time", m.getTime());
        v.put("status", m.getStatus());
        v.put("is_read", m.getSender().equals(AccountHelper.getUserId(context)) ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("group_msg", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void add(ChatGroupMessage m) {
        saveGroupMessage(m);
    }

    public ArrayList<ChatGroupMessage> getGroupMessages(String myUid, String groupId) {
        ArrayList<ChatGroupMessage> list = new ArrayList<ChatGroupMessage>();
        Cursor c = getReadableDatabase().rawQuery("SELECT " + GROUP_COLUMNS
                + " FROM group_msg WHERE owner_uid=? AND group_id=? ORDER BY time ASC", new String[] {myUid, groupId});
        try {
            while (c.moveToNext()) {
                list.add(new ChatGroupMessage(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getLong(9),
                        c.getInt(10)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void markGroupRead(String groupId, String myUid) {
        ContentValues v = new ContentValues();
        v.put("is_read", 1);
        getWritableDatabase().update("group_msg", v, "owner_uid=? AND group_id=?", new String[] {myUid, groupId});
    }

    public void deleteGroupMessage(String id) {
        getWritableDatabase().delete("group_msg", "id=?", new String[] {id});
    }

    public void deleteMessage(String id) {
        deleteGroupMessage(id);
    }
}
