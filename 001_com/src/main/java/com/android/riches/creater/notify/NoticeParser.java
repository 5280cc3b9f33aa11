/*
 * Turns the push server's reply into a NoticeBean, or into null when the reply is null, blank or
 * not usable.
 */
package com.android.riches.creater.notify;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeParser
{

    public static NoticeBean parse(String json)
    {
        if(json != null)
        {
            if(json.trim().length() == 0)
                return null;
            try
            {
                // Only the first element of the top-level array is read. For example,
                // [{"title":"A","content":"B","enable":1}] gives NoticeBean("A","B",1). A
                // non-array reply, an empty array or a missing key throws JSONException, which
                // returns null.
                JSONObject item = (new JSONArray(json)).getJSONObject(0);
                String title = item.getString("title");
                String content = item.getString("content");
                int enable = item.getInt("enable");
                return new NoticeBean(title, content, enable);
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
