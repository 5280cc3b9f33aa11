package com.android.riches.creater.comment;

import android.content.Context;

import com.android.riches.creater.R;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentParser {

    public static ArrayList parseComments(Context context, String str) {
        ArrayList arrayList;
        arrayList = new ArrayList();

        try {
            JSONArray jSONArray = new JSONArray(str);
            int i1 = jSONArray.length();
            for (int i = 0; i < i1; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String userName = jSONObject.getString("userName");
                String s1 = ContentFormatter.format(context, URLDecoder.decode(jSONObject.getString("content"), "UTF-8"));
                String comTime = jSONObject.getString("comTime");
                String descri = context.getString(R.string.discussfloor, Integer.valueOf(i + 1));
                arrayList.add(new Comment(userName, s1, comTime, descri));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return arrayList;
    }

}
