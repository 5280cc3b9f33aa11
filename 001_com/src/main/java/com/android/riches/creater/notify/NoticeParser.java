package com.android.riches.creater.notify;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeParser
{

    /**
     * Reads only the first object of a JSON array, using its title, content and enable keys. Null,
     * blank or malformed input returns null, and so do an empty array or a missing key.
     */
    public static NoticeBean parse(String s)
    {
        if(s != null)
        {
            if(s.trim().length() == 0)
                return null;
            try
            {
                JSONObject jsonobject = (new JSONArray(s)).getJSONObject(0);
                String s1 = jsonobject.getString("title");
                String s2 = jsonobject.getString("content");
                int i = jsonobject.getInt("enable");
                return new NoticeBean(s1, s2, i);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
