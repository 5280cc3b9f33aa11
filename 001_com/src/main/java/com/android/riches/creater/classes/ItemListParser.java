/*
 * Turns a JSON array reply into PlayInfo entries. loadItems posts the user id and class id to the
 * class items endpoint and feeds the reply to parseItems, which tags each entry with the class's
 * id, kind id and type id.
 */
package com.android.riches.creater.classes;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;

import app.launcher.AppConfig;
import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemListParser
{
    /**
     * Each element must carry string fields titleId, title, summary and rate. The first
     * JSONException ends the loop, and the entries parsed so far are returned: if the second of
     * three objects lacks rate, the list holds one entry.
     */
    public static ArrayList parseItems(final String json, final String listId, final String listType, final String listSource) {
        final ArrayList list = new ArrayList<Object>();
        try {
            final JSONArray jsonArray = new JSONArray(json);
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(new PlayInfo(listId, jsonObject.getString("titleId"), jsonObject.getString("title"), jsonObject.getString("summary"), jsonObject.getString("rate"), listType, listSource));
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Fetches the items of a class (classItemsUrl) on the calling thread; none when offline or on
     * a bad reply.
     */
    public static ArrayList loadItems(final Context context, final ClassInfo cls) {
        final HashMap form = new HashMap();
        form.put("userId", AppConfig.getRawAgentId());
        form.put("classId", cls.getClassId());
        final String result = HttpUtils.postFormIfOnline(context, ApiUrls.classItemsUrl, form);
        return parseItems(result, cls.getClassId(), cls.getKindId(), cls.getTypeId());
    }
}
