/*
 * Holds the last support configuration fetched by IconDownloadTask and answers contact queries
 * from it. Most getters fall back to a fixed default when info is null or the field is empty. It
 * also reads the cached about icon that IconDownloadTask writes to the aboutIcon directory, in the
 * file named from the agent id and xid. It reads it only when the stored image version sorts after
 * "0".
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import app.launcher.AppConfig;

import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.idata.StoragePaths;

import java.io.File;

public final class SupportInfo {
    /**
     * Written by the background download thread and read by the getters below; null until a reply
     * has been parsed.
     */
    public static ServerConfig info;

    public static String getHotline() {
        if (info != null) {
            String tel = info.getTel();
            // A blank tel, including one of only whitespace, falls back to the phone value; if
            // that is also null or empty the default number is returned.
            if (tel == null || tel.trim().length() == 0) {
                tel = info.getPhone();
            }
            if (tel != null && tel.length() > 0) {
                return tel;
            }
        }
        return "400-0000-000";
    }

    public static void refreshAboutIcon(Context context) {
        // Each call starts a new thread, so the network work never runs on the caller's thread.
        new Thread(new IconDownloadTask(context)).start();
    }

    public static BitmapDrawable getAboutIconDrawable(Context context) {
        // This is a string comparison, not a numeric one: a stored "0" gives 0 and skips the file,
        // while "1" or "10" sort after "0" and let it be read.
        if ("0".compareTo(PreferenceStore.getAboutImgVer(context)) < 0) {
            File aboutIconDir = new File(StoragePaths.rootDir + "/aboutIcon");
            if (!aboutIconDir.exists()) {
                aboutIconDir.mkdirs();
            }
            File aboutIconFile = new File(aboutIconDir,
                    AppConfig.getRawAgentId() + "_" + AppConfig.getAgentXid());

            // An empty file, as createNewFile leaves it when the download then fails, is skipped,
            // so null is returned.
            if (aboutIconFile.exists() && aboutIconFile.length() > 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(aboutIconFile.getAbsolutePath());
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Unlike the other getters this returns null, not a default, when people is unset or blank.
     */
    public static String getConfigPhone() {
        if (info != null) {
            String people = info.getPeople();
            if (people != null && people.trim().length() > 0) {
                return people;
            }
        }
        return null;
    }


    /**
     * Same version check and file as getAboutIconDrawable but returns the raw bitmap; a file that
     * cannot be decoded gives null from decodeFile.
     */
    public static Bitmap getAboutIconBitmap(Context context) {
        Bitmap result = null;

        if ("0".compareTo(PreferenceStore.getAboutImgVer(context)) < 0) {
            File aboutIconDir = new File(StoragePaths.rootDir + "/aboutIcon");
            if (!aboutIconDir.exists()) {
                aboutIconDir.mkdirs();
            }
            File aboutIconFile = new File(aboutIconDir,
                    AppConfig.getRawAgentId() + "_" + AppConfig.getAgentXid());

            if (aboutIconFile.exists() && aboutIconFile.length() > 0) {
                try {
                    result = BitmapFactory.decodeFile(aboutIconFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static String getMobile() {
        if (info != null) {
            String phone = info.getPhone();
            if (phone != null && phone.length() > 0) {
                return phone;
            }
        }
        return "13800000000";
    }

    public static String getEmail() {
        if (info != null) {
            String email = info.getEmail();
            if (email != null && email.length() > 0) {
                return email;
            }
        }
        return "support@mail.example";
    }

    public static String getWebsite() {
        if (info != null) {
            String website = info.getWebsite();
            if (website != null && website.length() > 0) {
                return website;
            }
        }
        return "http://www.support.example";
    }
}
