/*
 * Turns a JSON array of comment records into a list of Comment objects. Each record's content is
 * URL-decoded as UTF-8 and passed through ContentFormatter. Each entry is labelled with a floor
 * description built from its 1-based position.
 */
package com.android.riches.creater.comment;

import android.content.Context;

import com.android.riches.creater.R;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentParser {

    public static ArrayList parseComments(Context context, String json) {
        ArrayList comments;
        comments = new ArrayList();

        try {
            JSONArray array = new JSONArray(json);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject item = array.getJSONObject(i);
                String userName = item.getString("userName");
                String content = ContentFormatter.format(context, URLDecoder.decode(item.getString("content"), "UTF-8"));
                String comTime = item.getString("comTime");
                // Floor numbers start at 1, so the record at index 0 gets 1 as the format
                // argument.
                String descri = context.getString(R.string.discussfloor, Integer.valueOf(i + 1));
                comments.add(new Comment(userName, content, comTime, descri));
            }

        } catch (Exception exception) {
            // A failure on any record ends the loop but keeps what was already added, so a bad
            // third record yields a two-item list. An unparsable string yields an empty list,
            // never null.
            exception.printStackTrace();
        }
        return comments;
    }

}
