/*
 * Fetches the class options and the class list from the server and turns their JSON into KindItem,
 * TypeItem and ClassInfo lists. getKinds and getTypes share one cached options reply: the first
 * call that gets a non-blank reply stores it, and later calls parse that text without a request.
 * getClasses requests its list on every call. On a JSONException each method prints it and returns
 * the items parsed before it.
 */
package com.android.riches.creater.classes;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.launcher.AppConfig;
import com.android.riches.creater.classes.model.ClassInfo;
import com.android.riches.creater.classes.model.KindItem;
import com.android.riches.creater.classes.model.TypeItem;
import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.utils.HttpUtils;

public final class ClassRepository {
    /**
     * Raw options reply shared by getKinds and getTypes; it stays null until a non-blank reply
     * arrives, and nothing here resets it.
     */
    private static String cachedJson = null;

    public static ArrayList getKinds() {
        ArrayList kindList = new ArrayList();

        if (ClassRepository.cachedJson == null) {
            String json = HttpUtils.postFormWithRetry(
                    ApiUrls.classOptionsUrl, null);

            // A blank reply is not cached, so the next call asks again.
            if (json.trim().length() > 0) {
                ClassRepository.cachedJson = json;
            }
        }

        if (ClassRepository.cachedJson != null
                && ClassRepository.cachedJson.length() > 0) {
            try {
                JSONArray array = new JSONArray(ClassRepository.cachedJson);
                // The reply is an array whose first object holds kinds as text that is parsed
                // again as its own array.
                String kinds = array.getJSONObject(0).getString("kinds");
                array = new JSONArray(kinds);

                // An entry missing kindId or kindName throws, which stops the loop and keeps the
                // kinds before it.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String kindId = item.getString("kindId");
                    String kindName = item.getString("kindName");
                    KindItem kind = new KindItem(kindId, kindName);
                    kindList.add(kind);
                }
            } catch (JSONException jsone) {
                jsone.printStackTrace();
            }
        }

        return kindList;
    }

    public static ArrayList getTypes() {
        ArrayList typeList = new ArrayList();

        if (ClassRepository.cachedJson == null) {
            String json = HttpUtils.postFormWithRetry(
                    ApiUrls.classOptionsUrl, null);

            // Same caching rule as getKinds; whichever method runs first fills the cache for both.
            if (json.trim().length() > 0) {
                ClassRepository.cachedJson = json;
            }
        }

        if (ClassRepository.cachedJson != null
                && ClassRepository.cachedJson.length() > 0) {
            try {
                JSONArray array = new JSONArray(ClassRepository.cachedJson);
                String types = array.getJSONObject(0).getString("types");
                array = new JSONArray(types);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String typeId = item.getString("typeId");
                    String typeName = item.getString("typeName");
                    String properties = item.getString("properties");
                    ArrayList proIds = new ArrayList();
                    ArrayList proValues = new ArrayList();
                    // properties is parsed as an array of proId and proValue objects; the two
                    // lists stay index-aligned, e.g. two entries give ids [p1, p2] and values [v1,
                    // v2].
                    JSONArray proArray = new JSONArray(properties);

                    for (int j = 0; j < proArray.length(); j++) {
                        JSONObject proObj = proArray.getJSONObject(j);
                        String proId = proObj.getString("proId");
                        String proValue = proObj.getString("proValue");
                        proIds.add(proId);
                        proValues.add(proValue);
                    }

                    TypeItem type = new TypeItem(typeId, typeName, proIds,
                            proValues);
                    typeList.add(type);
                }
            } catch (JSONException jsone) {
                jsone.printStackTrace();
            }
        }

        return typeList;
    }

    public static ArrayList getClasses() {
        ArrayList classList = new ArrayList();
        HashMap form = new HashMap();
        String agentId = AppConfig.getRawAgentId();
        form.put("userId", agentId);
        // Unlike the options reply, this list is never cached; every call posts the agent id with
        // encode set to normal.
        form.put("encode", "normal");
        String json = HttpUtils.postFormWithRetry(
                ApiUrls.classListUrl, form);

        try {
            JSONArray array = new JSONArray(json);

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String classId = item.getString("classId");
                String classType = item.getString("classType");
                String className = item.getString("className");
                String price = item.getString("price");
                String display = item.getString("display");
                String tmp = item.getString("types");
                // types is a comma-separated string, e.g. "a,b" gives [a, b]; an empty string
                // gives a list with one empty entry.
                String[] split = tmp.split(",");
                ArrayList types = new ArrayList();

                for (String type : split) {
                    types.add(type);
                }

                String classImage = item.getString("classImage");
                String learningImage = item.getString("learningImage");
                String content = item.getString("content");
                ClassInfo cls = new ClassInfo(classId, classType,
                        className, price, display, types, classImage,
                        learningImage, content);
                classList.add(cls);
            }
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }

        return classList;
    }
}
