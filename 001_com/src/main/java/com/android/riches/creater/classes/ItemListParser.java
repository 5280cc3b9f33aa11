package com.android.riches.creater.classes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemListParser
{
    /**
     * Builds one PlayInfo per array element. Malformed JSON or a missing key stops parsing there,
     * and the items parsed so far are returned.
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
}
