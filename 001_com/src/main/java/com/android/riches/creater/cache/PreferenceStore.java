/*
 * Static helpers that read and write app state in many separate SharedPreferences files, each
 * opened by name in private mode (0) on every call, with each write made synchronously through
 * commit. Several values pass through DesCipher: their setters encrypt before storing, and most of
 * their getters decrypt and fall back to "" when decryption throws. Per-account keys are built by
 * joining a prefix with the decrypted value from getUuid, a user id, or the name from
 * getUnameFile. Those values must already be set, and must stay the same between writes and reads,
 * for both sides to meet on the same key. Product, chat and version entries use composite keys
 * made of an id plus a fixed suffix.
 */
package com.android.riches.creater.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.launcher.AppConfig;
import com.android.riches.creater.floating.ChatItem;
import com.android.riches.creater.product.index.GoodsItem;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.DesCipher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PreferenceStore {
    /**
     * Empties the whole "crc" file, which removes the uid and all four encrypted order fields that
     * getCrcParams reads, so that getCrcParams returns null afterwards.
     */
    public static void clearCrc(Context context) {
        SharedPreferences sp = context.getSharedPreferences("crc", 0);
        SharedPreferences.Editor uuidEdit = sp.edit();
        uuidEdit.clear();
        uuidEdit.commit();
    }

    /**
     * Returns null unless a non-empty "uuid" is stored. Otherwise it decrypts the four stored
     * fields and maps them under upper-case keys. The map is created only after all four decrypt
     * calls succeed, so if any one throws, the caller gets null rather than a partly filled map.
     */
    public static HashMap getCrcParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences("crc", 0);
        String uuid = sp.getString("uuid", "");
        HashMap map = null;
        if (uuid.length() > 0) {
            String howMuch = sp.getString("hm", "");
            String orderNum = sp.getString("otn", "");
            String type = sp.getString("tp", "");
            String classId = sp.getString("classId", "");
            try {
                DesCipher des = new DesCipher();
                String howMuch2 = des.decrypt(howMuch);
                String orderNum2 = des.decrypt(orderNum);
                String type2 = des.decrypt(type);
                String classId2 = des.decrypt(classId);
                map = new HashMap();
                // The uid is put in as stored, without the decrypt step that the other four fields
                // go through.
                map.put("UID", uuid);
                map.put("HOWMUCH", howMuch2);
                map.put("ORDERNUM", orderNum2);
                map.put("TYPE", type2);
                map.put("CLASSID", classId2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Reads a per-account, per-day counter whose key joins the name from getUnameFile with today's
     * date in "yyyy-MM-dd" form, using the device's default time zone. The key changes when the
     * date changes, so a new day reads 0 until something stores a value under the new key. With no
     * saved name, the key starts with "_".
     */
    public static int getWttCount(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        String uname = getUnameFile(context);
        String key = uname + "_" + today;
        SharedPreferences sp = context.getSharedPreferences("wtt", 0);
        int count = sp.getInt(key, 0);
        return count;
    }

    /**
     * Replaces the stored chat items. Null or empty input returns early and leaves the old set
     * untouched. Otherwise the file is cleared, and each item is written under three keys built
     * from its start time. Two items with the same start time share those keys, so the later item
     * overwrites the earlier one.
     */
    public static void saveFloatBeans(Context context, ArrayList<ChatItem> beans) {
        if (beans == null || beans.size() == 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("floatBean", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Clearing and committing first drops the keys of items that are no longer in the new
        // list, so getFloatBeans cannot return them.
        editor.clear();
        editor.commit();
        Iterator<ChatItem> iterator = beans.iterator();
        while (iterator.hasNext()) {
            ChatItem chatItem = iterator.next();
            String id = chatItem.getStartTime();
            String endTime = chatItem.getEndTime();
            String content = chatItem.getContent();
            String startTimeKey = id + "_startTime";
            String endTimeKey = id + "_endTime";
            String contentKey = id + "_content";
            editor.putString(startTimeKey, id);
            editor.putString(endTimeKey, endTime);
            editor.putString(contentKey, content);
            editor.commit();
        }
    }

    /**
     * Rebuilds the chat items by finding each key that contains "_startTime" and stripping that
     * text to recover the id. It then reads that id's three fields, using "" for any that are
     * missing. The order of the result follows the key iteration of getAll, not the order in which
     * the items were saved.
     */
    public static ArrayList<ChatItem> getFloatBeans(Context context) {
        ArrayList<ChatItem> beans = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences("floatBean", 0);
        ArrayList<String> keys = new ArrayList<>();
        Map<String, ?> map = sp.getAll();
        if (map != null) {
            for (String key : map.keySet()) {
                if (key.contains("_startTime")) {
                    String cleanKey = key.replace("_startTime", "");
                    keys.add(cleanKey);
                }
            }
        }
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key2 = iterator.next();
            String startTimeKey = key2 + "_startTime";
            String endTimeKey = key2 + "_endTime";
            String contentKey = key2 + "_content";
            String startTime = sp.getString(startTimeKey, "");
            String endTime = sp.getString(endTimeKey, "");
            String content = sp.getString(contentKey, "");
            ChatItem chatItem = new ChatItem();
            chatItem.setStartTime(startTime);
            chatItem.setEndTime(endTime);
            chatItem.setContent(content);
            beans.add(chatItem);
        }
        return beans;
    }

    /**
     * Phone number from the "uname" file, or "" when it was never set.
     */
    public static String getTel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uname", 0);
        String tel = sp.getString("tel", "");
        return tel;
    }

    /**
     * A null number is stored as "", so getTel never yields null.
     */
    public static void setTel(Context context, String tel) {
        if (tel == null) {
            tel = "";
        }
        SharedPreferences sp = context.getSharedPreferences("uname", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("tel", tel);
        editor.commit();
    }

    /**
     * Reads the account name from the "uname" file. getWttCount, setCurrentLong and getCurrentLong
     * put this value, not the "zmrinfo" name from getUname, into their keys.
     */
    public static String getUnameFile(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uname", 0);
        String uname = sp.getString("uname", "");
        return uname;
    }

    /**
     * A null name is stored as "", so keys built from it then begin or end with a bare "_".
     */
    public static void setUnameFile(Context context, String uname) {
        if (uname == null) {
            uname = "";
        }
        SharedPreferences sp = context.getSharedPreferences("uname", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uname", uname);
        editor.commit();
    }

    /**
     * Level 2 reads the "_TWO" flag, and any other level reads "_ONE". For example, catId "7" with
     * cateLv 3 reads "7_ONE". An id that was never saved gives false.
     */
    public static boolean isPassGame(Context context, String catId, int cateLv) {
        SharedPreferences sp = context.getSharedPreferences("passGame", 0);
        boolean ret = false;
        if (cateLv == 2) {
            ret = sp.getBoolean(catId + "_TWO", false);
        } else {
            ret = sp.getBoolean(catId + "_ONE", false);
        }
        return ret;
    }

    /**
     * Writes both level flags in one commit, so each call overwrites both flags for that category,
     * even if only one of them changed.
     */
    public static void savePassGame(Context context, String catId, boolean isPassOne, boolean isPassTwo) {
        SharedPreferences sp = context.getSharedPreferences("passGame", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(catId + "_ONE", isPassOne);
        editor.putBoolean(catId + "_TWO", isPassTwo);
        editor.commit();
    }

    /**
     * Returns 0 when no width has been stored.
     */
    public static int getScreenWidth(Context context) {
        int ret = 0;
        SharedPreferences sp = context.getSharedPreferences("screen_size", 0);
        ret = sp.getInt("width", 0);
        return ret;
    }

    /**
     * A non-empty userId takes precedence over uuid in the key. For example, uuid "u1" with userId
     * "42" writes "indevVer_42", while userId null or "" writes "indevVer_u1". getIndevVer builds
     * the key the same way, so both calls must get the same pair to meet.
     */
    public static void setIndevVer(Context context, int indevVer, String uuid, String userId) {
        SharedPreferences sp = context.getSharedPreferences("indevVer_v3", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "indevVer_" + uuid;
        if (userId != null && userId.length() != 0) {
            key = "indevVer_" + userId;
        }
        editor.putInt(key, indevVer);
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored under the chosen key.
     */
    public static int getIndevVer(Context context, String uuid, String userId) {
        SharedPreferences sp = context.getSharedPreferences("indevVer_v3", 0);
        String key = "indevVer_" + uuid;
        if (userId != null && userId.length() != 0) {
            key = "indevVer_" + userId;
        }
        int ret = sp.getInt(key, 0);
        return ret;
    }

    /**
     * Shares the "indevVer_v3" file with the per-user entries but uses one fixed key, so there is
     * a single value regardless of uuid or user id.
     */
    public static void setBackVer(Context context, int indevVer) {
        SharedPreferences sp = context.getSharedPreferences("indevVer_v3", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "backVer";
        editor.putInt(key, indevVer);
        editor.commit();
    }

    public static int getBackVer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("indevVer_v3", 0);
        String key = "backVer";
        int ret = sp.getInt(key, 0);
        return ret;
    }

    /**
     * Unlike getShortUrl and the id getters, this calls decrypt even when nothing is stored. If
     * decryption throws, it returns the stored string as read instead of "".
     */
    public static String getPasswd(Context context) {
        SharedPreferences sp = context.getSharedPreferences("passwd", 0);
        String passwd = sp.getString("passwd", "");
        try {
            DesCipher des = new DesCipher();
            passwd = des.decrypt(passwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return passwd;
    }

    /**
     * Null is turned into "" and then encrypted like any other value. By contrast, setShortUrl and
     * the id setters store "" directly for null or empty input.
     */
    public static void setPasswd(Context context, String passwd) {
        if (passwd == null) {
            passwd = "";
        }
        try {
            DesCipher des = new DesCipher();
            passwd = des.encrypt(passwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sp = context.getSharedPreferences("passwd", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("passwd", passwd);
        editor.commit();
    }

    /**
     * An empty stored value means unset and skips decryption. A decrypt that throws also yields
     * "", so callers cannot tell an unset value from an unreadable one.
     */
    public static String getShortUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("shortUrl", 0);
        String shortUrl = sp.getString("shortUrl", "");
        if (shortUrl.length() > 0) {
            try {
                DesCipher dc = new DesCipher();
                shortUrl = dc.decrypt(shortUrl);
            } catch (Exception e) {
                shortUrl = "";
                e.printStackTrace();
            }
        }
        return shortUrl;
    }

    /**
     * Null or empty input stores ""; any other value is stored encrypted. If encrypt throws,
     * nothing is put, and commit then leaves the previously stored value in place.
     */
    public static void setShortUrl(Context context, String shortUrl) {
        SharedPreferences sp = context.getSharedPreferences("shortUrl", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "shortUrl";
        if (shortUrl != null && !"".equals(shortUrl)) {
            try {
                DesCipher dc = new DesCipher();
                editor.putString(key, dc.encrypt(shortUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editor.putString(key, "");
        }
        editor.commit();
    }

    /**
     * Returns null, not "", when the value was never set, so callers get a different default here
     * than from most getters in this class.
     */
    public static String getOpenId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("openId", 0);
        String openId = sp.getString("openId", null);
        return openId;
    }

    public static String getMmsShare(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mmsShare", 0);
        String mmsShare = sp.getString("mmsShare", "");
        return mmsShare;
    }

    /**
     * Follows the same rule as getShortUrl: "" when unset or when decryption fails, otherwise the
     * decrypted user id.
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userId", 0);
        String userId = sp.getString("userId", "");
        if (userId.length() > 0) {
            try {
                DesCipher dc = new DesCipher();
                userId = dc.decrypt(userId);
            } catch (Exception e) {
                userId = "";
                e.printStackTrace();
            }
        }
        return userId;
    }

    /**
     * Same storing rule as setShortUrl, using the "userId" key.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences sp = context.getSharedPreferences("userId", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "userId";
        if (userId != null && !"".equals(userId)) {
            try {
                DesCipher dc = new DesCipher();
                editor.putString(key, dc.encrypt(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editor.putString(key, "");
        }
        editor.commit();
    }

    /**
     * The xid shares the "userId" file with the user id but has its own key, and it follows the
     * same decrypt-or-empty rule.
     */
    public static String getXid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userId", 0);
        String xid = sp.getString("xid", "");
        if (xid.length() > 0) {
            try {
                DesCipher dc = new DesCipher();
                xid = dc.decrypt(xid);
            } catch (Exception e) {
                xid = "";
                e.printStackTrace();
            }
        }
        return xid;
    }

    /**
     * Null or empty input stores ""; any other value is stored encrypted. On an encryption
     * failure, the old xid is kept.
     */
    public static void setXid(Context context, String xid) {
        SharedPreferences sp = context.getSharedPreferences("userId", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "xid";
        if (xid != null && !"".equals(xid)) {
            try {
                DesCipher dc = new DesCipher();
                editor.putString(key, dc.encrypt(xid));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editor.putString(key, "");
        }
        editor.commit();
    }

    /**
     * Returns 0 when no audio mode has been stored.
     */
    public static int getAudioModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ClassModel", 0);
        int model = sp.getInt("audioModel", 0);
        return model;
    }

    /**
     * Flags in the "setup" file have different defaults: showIndex, showGame and harderFirst fall
     * back to true, while showFloatCat falls back to false.
     */
    public static boolean getShowIndex(Context context) {
        SharedPreferences sp = context.getSharedPreferences("setup", 0);
        boolean ret = sp.getBoolean("showIndex", true);
        return ret;
    }

    /**
     * Kept in its own "showTypes" file, not in "setup", and defaults to true.
     */
    public static boolean getShowTypes(Context context) {
        SharedPreferences sp = context.getSharedPreferences("showTypes", 0);
        boolean showTypes = sp.getBoolean("showTypes", true);
        return showTypes;
    }

    public static boolean getShowFloatCat(Context context) {
        SharedPreferences sp = context.getSharedPreferences("setup", 0);
        boolean ret = sp.getBoolean("showFloatCat", false);
        return ret;
    }

    public static void setIsTg(Context context, boolean isTg) {
        SharedPreferences sp = context.getSharedPreferences("isTg", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isTg", isTg);
        editor.commit();
    }

    public static boolean getShowGame(Context context) {
        SharedPreferences sp = context.getSharedPreferences("setup", 0);
        boolean ret = sp.getBoolean("showGame", true);
        return ret;
    }

    public static boolean getHarderFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences("setup", 0);
        boolean ret = sp.getBoolean("harderFirst", true);
        return ret;
    }

    public static void setHarderFirst(Context context, boolean show) {
        SharedPreferences sp = context.getSharedPreferences("setup", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("harderFirst", show);
        editor.commit();
    }

    /**
     * Decrypted device uuid, or "" when it is unset or unreadable. getBookCatalogRecord, getBirth
     * and the goods-store methods build their keys from it. When it is "", those keys degrade: for
     * example, getBirth then uses "_MM-dd".
     */
    public static String getUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uuid", 0);
        String uuid = sp.getString("uuid", "");
        if (uuid.length() > 0) {
            try {
                DesCipher dc = new DesCipher();
                uuid = dc.decrypt(uuid);
            } catch (Exception e) {
                uuid = "";
                e.printStackTrace();
            }
        }
        return uuid;
    }

    /**
     * Reads "uuid_hard", which setUuid writes only for non-empty values. It therefore still holds
     * the last real uuid after the "uuid" key has been blanked.
     */
    public static String getUuidHard(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uuid", 0);
        String uuid = sp.getString("uuid_hard", "");
        if (uuid.length() > 0) {
            try {
                DesCipher dc = new DesCipher();
                uuid = dc.decrypt(uuid);
            } catch (Exception e) {
                uuid = "";
                e.printStackTrace();
            }
        }
        return uuid;
    }

    /**
     * Reads the name from the "zmrinfo" file, a different store from getUnameFile, and returns
     * null when it is unset.
     */
    public static String getUname(Context context) {
        SharedPreferences sp = context.getSharedPreferences("zmrinfo", 0);
        String uname = sp.getString("uname", null);
        return uname;
    }

    /**
     * Writes only the "zmrinfo" copy of the name, storing null as "". saveZmrInfo writes the same
     * key.
     */
    public static void setUname(Context context, String uname) {
        SharedPreferences sp = context.getSharedPreferences("zmrinfo", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "uname";
        if (uname == null) {
            uname = "";
        }
        editor.putString(key, uname);
        editor.commit();
    }

    /**
     * First stores the encrypted uuid, or "" for null or empty input, under "uuid". Then, in a
     * second edit, it stores "uuid_hard" only when the uuid is non-empty. So calling setUuid(ctx,
     * "") blanks "uuid" but leaves "uuid_hard" as it was.
     */
    public static void setUuid(Context context, String uuid) {
        SharedPreferences sp = context.getSharedPreferences("uuid", 0);
        SharedPreferences.Editor editor = sp.edit();
        String key = "uuid";
        if (uuid != null && !"".equals(uuid)) {
            try {
                DesCipher dc = new DesCipher();
                editor.putString(key, dc.encrypt(uuid));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editor.putString(key, "");
        }
        editor.commit();
        // The second editor commits on its own, so the two keys are written in two separate disk
        // writes rather than one.
        sp = context.getSharedPreferences("uuid", 0);
        SharedPreferences.Editor editor2 = sp.edit();
        if (uuid != null && uuid.length() > 0) {
            try {
                DesCipher dc = new DesCipher();
                editor2.putString("uuid_hard", dc.encrypt(uuid));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        editor2.commit();
    }

    public static void setCanRequestPush(Context context, boolean canRequest) {
        SharedPreferences sp = context.getSharedPreferences("canRequestPush", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("canRequestPush", canRequest);
        editor.commit();
    }

    /**
     * Stores a long value under its own file and key. A getter for it is not in this class.
     */
    public static void setPushSepTime(Context context, long sepTime) {
        SharedPreferences sp = context.getSharedPreferences("pushSepTime", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("pushSepTime", sepTime);
        editor.commit();
    }

    public static void setCanRequestCatChat(Context context, boolean canRequest) {
        SharedPreferences sp = context.getSharedPreferences("canRequestCatChat", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("canRequestCatChat", canRequest);
        editor.commit();
    }

    public static void setDecoded(Context context, boolean decoded) {
        SharedPreferences sp = context.getSharedPreferences("decoded", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("decoded", decoded);
        editor.commit();
    }

    /**
     * The only setter that wraps the whole write in a try block, so a failure here is printed and
     * otherwise ignored.
     */
    public static void setCatChatSepTime(Context context, long sepTime) {
        try {
            SharedPreferences sp = context.getSharedPreferences("CatChatSepTime", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("CatChatSepTime", sepTime);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key joins catId with the decrypted uuid. For example, catId "12" with uuid "u1" reads
     * "12_u1". Returns "" when nothing is recorded.
     */
    public static String getBookCatalogRecord(Context context, String catId) {
        String uuid = getUuid(context);
        String key = catId + "_" + uuid;
        SharedPreferences sp = context.getSharedPreferences("bookCatalogRecord", 0);
        String cateLogId = sp.getString(key, "");
        return cateLogId;
    }

    /**
     * Every null argument is stored as "", so later reads of the seven fields get a string. All
     * seven fields are written in one commit.
     */
    public static void saveProData(Context context, String title, String details, String imgUid, String imgUidBottom, String shareImgUid, String name, String pwd) {
        String title2 = title;
        String details2 = details;
        String imgUid2 = imgUid;
        String imgUidBottom2 = imgUidBottom;
        String shareImgUid2 = shareImgUid;
        String name2 = name;
        String pwd2 = pwd;
        if (title2 == null) {
            title2 = "";
        }
        if (details2 == null) {
            details2 = "";
        }
        if (imgUid2 == null) {
            imgUid2 = "";
        }
        if (imgUidBottom2 == null) {
            imgUidBottom2 = "";
        }
        if (shareImgUid2 == null) {
            shareImgUid2 = "";
        }
        if (name2 == null) {
            name2 = "";
        }
        if (pwd2 == null) {
            pwd2 = "";
        }
        SharedPreferences sp = context.getSharedPreferences("proData", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("title", title2);
        editor.putString("details", details2);
        editor.putString("imgUid", imgUid2);
        editor.putString("imgUidBottom", imgUidBottom2);
        editor.putString("shareImgUid", shareImgUid2);
        editor.putString("name", name2);
        editor.putString("pwd", pwd2);
        editor.commit();
    }

    /**
     * Unlike saveProData, the arguments are passed to putString as given, with no null
     * replacement. It also writes "uname" into the same "zmrinfo" key that getUname and setUname
     * use.
     */
    public static void saveZmrInfo(Context context, String uname, String zmrName, String zmrXid, String zmrUid, String zmrUserId, String zmrShorUrl) {
        SharedPreferences sp = context.getSharedPreferences("zmrinfo", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uname", uname);
        editor.putString("zmrName", zmrName);
        editor.putString("zmrXid", zmrXid);
        editor.putString("zmrUid", zmrUid);
        editor.putString("zmrUserId", zmrUserId);
        editor.putString("zmrShorUrl", zmrShorUrl);
        editor.commit();
    }

    /**
     * The key is the uuid followed by the literal text "_MM-dd", not a formatted date. For
     * example, uuid "u1" reads "u1_MM-dd". Returns null when nothing is stored.
     */
    public static String getBirth(Context context) {
        String uuid = getUuid(context);
        String key = uuid + "_MM-dd";
        SharedPreferences sp = context.getSharedPreferences("birth", 0);
        String cateLogId = sp.getString(key, null);
        return cateLogId;
    }

    /**
     * Uses the same uuid-based key as getBirth, so a value written under one uuid is not visible
     * after the uuid changes.
     */
    public static void setBirth(Context context, String cateLog) {
        String uuid = getUuid(context);
        String key = uuid + "_MM-dd";
        SharedPreferences sp = context.getSharedPreferences("birth", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, cateLog);
        editor.commit();
    }

    /**
     * The file name is "current_" plus cate, and the key is key plus "_" plus the getUnameFile
     * name. For example, cate "audio", key "42" and name "bob" write "42_bob" in file
     * "current_audio". getCurrentLong builds the same names.
     */
    public static void setCurrentLong(Context context, String key, long current, String cate) {
        String cateKey = "current_" + cate;
        String uname = getUnameFile(context);
        String key2 = key + "_" + uname;
        SharedPreferences sp = context.getSharedPreferences(cateKey, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key2, current);
        editor.commit();
    }

    /**
     * Returns 0 when no position has been stored for this key and account.
     */
    public static long getCurrentLong(Context context, String key, String cate) {
        String cateKey = "current_" + cate;
        String uname = getUnameFile(context);
        String key2 = key + "_" + uname;
        SharedPreferences sp = context.getSharedPreferences(cateKey, 0);
        long current = sp.getLong(key2, 0L);
        return current;
    }

    /**
     * Unlike setCurrentLong, the key is not tied to an account, so all accounts share the same
     * duration for a given key and cate.
     */
    public static void setDuration(Context context, String key, long duration, String cate) {
        String cateKey = "duration_" + cate;
        SharedPreferences sp = context.getSharedPreferences(cateKey, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, duration);
        editor.commit();
    }

    /**
     * Returns 0 when no duration has been stored.
     */
    public static long getDuration(Context context, String key, String cate) {
        String cateKey = "duration_" + cate;
        SharedPreferences sp = context.getSharedPreferences(cateKey, 0);
        long duration = sp.getLong(key, 0L);
        return duration;
    }

    /**
     * Scans "goods_store_v3" for keys that contain both the uuid and "orderNum". It strips uuid +
     * "_" and "_orderNum" to recover the product id, so "u1_p9_orderNum" gives "p9". It then reads
     * the sibling keys, such as "u1_p9_name", using defaults for missing ones. When the uuid is
     * "", every key contains it, so only the "orderNum" test filters.
     */
    public static ArrayList<GoodsItem> getGoodsStores(Context context) {
        ArrayList<GoodsItem> list = new ArrayList<>();
        String uuid = getUuid(context);
        SharedPreferences sp = context.getSharedPreferences("goods_store_v3", 0);
        Map<String, ?> map = sp.getAll();
        if (map != null) {
            for (String key : map.keySet()) {
                if (key.contains(uuid) && key.contains("orderNum")) {
                    String tempKey01 = key;
                    String tempKey02 = tempKey01.replace(uuid + "_", "");
                    String tempKey03 = tempKey02.replace("_orderNum", "");
                    String iconUrlKey = uuid + "_" + tempKey03 + "_iconUrl";
                    String proIdKey = uuid + "_" + tempKey03 + "_proId";
                    String pronumKey = uuid + "_" + tempKey03 + "_pronum";
                    String compIdKey = uuid + "_" + tempKey03 + "_compId";
                    String typeKey = uuid + "_" + tempKey03 + "_type";
                    String timeKey = uuid + "_" + tempKey03 + "_time";
                    String nameKey = uuid + "_" + tempKey03 + "_name";
                    String detailsKey = uuid + "_" + tempKey03 + "_details";
                    String howMuchKey = uuid + "_" + tempKey03 + "_howMuch";
                    String tranMuchKey = uuid + "_" + tempKey03 + "_tranMuch";
                    String countKey = uuid + "_" + tempKey03 + "_count";
                    String cfjfKey = uuid + "_" + tempKey03 + "_cfjf";
                    String supportCfjfKey = uuid + "_" + tempKey03 + "_supportCfjf";
                    String isServerKey = uuid + "_" + tempKey03 + "_is_server";
                    String propertyTextKey = uuid + "_" + tempKey03 + "_propertyText";
                    String propertyKey = uuid + "_" + tempKey03 + "_property";
                    String iconUrl = sp.getString(iconUrlKey, "");
                    // type defaults to 1. The other numeric fields default to 0, the strings to
                    // "", and supportCfjf to false.
                    int type = sp.getInt(typeKey, 1);
                    String time = sp.getString(timeKey, "");
                    String name = sp.getString(nameKey, "");
                    String details = sp.getString(detailsKey, "");
                    float howMuch = sp.getFloat(howMuchKey, 0.0f);
                    float tranMuch = sp.getFloat(tranMuchKey, 0.0f);
                    int count = sp.getInt(countKey, 0);
                    String pronum = sp.getString(pronumKey, "");
                    String proId = sp.getString(proIdKey, "");
                    String compId = sp.getString(compIdKey, "");
                    String isServer = sp.getString(isServerKey, "");
                    int cfjf = sp.getInt(cfjfKey, 0);
                    boolean supportCfjf = sp.getBoolean(supportCfjfKey, false);
                    String propertyText = sp.getString(propertyTextKey, "");
                    String property = sp.getString(propertyKey, "");
                    // Fall back to the boolean flag stored under the "_isService" key
                    if (isServer == null || isServer.length() == 0) {
                        // A stored true maps to "1", and a false or absent flag maps to "0".
                        isServer = sp.getBoolean(uuid + "_" + tempKey03 + "_isService", false) ? "1" : "0";
                    }
                    list.add(new GoodsItem(true, iconUrl, proId, pronum, compId, type, tempKey03, time, name, details, howMuch, tranMuch, count, cfjf, supportCfjf, propertyText, property, isServer));
                }
            }
        }
        return list;
    }

    /**
     * Builds the same uuid-scoped keys as getGoodsStores for one product id and removes all
     * seventeen of them in one commit. Removing the "_orderNum" key is what drops the product from
     * getGoodsStores. getUuid is called again here, so the uuid must be the same as when the entry
     * was stored.
     */
    public static void removeGoodsStore(Context context, String proId) {
        LogUtils.logLabeled("removeGoodsStore", proId);
        String uuid = getUuid(context);
        String orderNumKey = uuid + "_" + proId + "_orderNum";
        String iconUrlKey = uuid + "_" + proId + "_iconUrl";
        String pronumKey = uuid + "_" + proId + "_pronum";
        String proIdKey = uuid + "_" + proId + "_proId";
        String compIdKey = uuid + "_" + proId + "_compId";
        String typeKey = uuid + "_" + proId + "_type";
        String timeKey = uuid + "_" + proId + "_time";
        String nameKey = uuid + "_" + proId + "_name";
        String detailsKey = uuid + "_" + proId + "_details";
        String howMuchKey = uuid + "_" + proId + "_howMuch";
        String tranMuchKey = uuid + "_" + proId + "_tranMuch";
        String countKey = uuid + "_" + proId + "_count";
        String cfjfKey = uuid + "_" + proId + "_cfjf";
        String supportCfjf = uuid + "_" + proId + "_supportCfjf";
        String isServer = uuid + "_" + proId + "_is_server";
        String propertyText = uuid + "_" + proId + "_propertyText";
        String property = uuid + "_" + proId + "_property";
        SharedPreferences sp = context.getSharedPreferences("goods_store_v3", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(orderNumKey);
        editor.remove(iconUrlKey);
        editor.remove(pronumKey);
        editor.remove(proIdKey);
        editor.remove(compIdKey);
        editor.remove(typeKey);
        editor.remove(timeKey);
        editor.remove(nameKey);
        editor.remove(detailsKey);
        editor.remove(howMuchKey);
        editor.remove(tranMuchKey);
        editor.remove(countKey);
        editor.remove(cfjfKey);
        editor.remove(supportCfjf);
        editor.remove(isServer);
        editor.remove(propertyText);
        editor.remove(property);
        editor.commit();
    }

    /**
     * The key joins "aboutImgVer_v2_" with the agent id and agent xid from AppConfig, so each
     * agent pair keeps its own version. Returns "0" when unset.
     */
    public static String getAboutImgVer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("aboutImgVer", 0);
        String shareAbout = AppConfig.getRawAgentId() + "_" + AppConfig.getAgentXid();
        String ret = sp.getString("aboutImgVer_v2_" + shareAbout, "0");
        return ret;
    }

    /**
     * Null is stored as "0", which matches the getter's default, so a null write reads back like a
     * missing value.
     */
    public static void setAboutImgVer(Context context, String ver) {
        if (ver == null) {
            ver = "0";
        }
        SharedPreferences sp = context.getSharedPreferences("aboutImgVer", 0);
        SharedPreferences.Editor editor = sp.edit();
        String shareAbout = AppConfig.getRawAgentId() + "_" + AppConfig.getAgentXid();
        editor.putString("aboutImgVer_v2_" + shareAbout, ver);
        editor.commit();
    }

    /**
     * The value is stored as passed, including null.
     */
    public static void setOpenId(Context context, String openId) {
        SharedPreferences sp = context.getSharedPreferences("openId", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("openId", openId);
        editor.commit();
    }

    /**
     * The signed-in account's name, as login and register save it; "" when nobody is signed in.
     */
    public static String getUserName(Context context) {
        return getUnameFile(context);
    }
}
