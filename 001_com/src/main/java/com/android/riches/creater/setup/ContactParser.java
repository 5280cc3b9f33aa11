/*
 * Turns a server reply holding a JSON array into a ServerConfig built from the first element's
 * string fields, and makes sure the net address has an http or https scheme. A null input gives
 * null. Any JSON error also gives null after it is printed, for example a missing key or an empty
 * array.
 */
package com.android.riches.creater.setup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactParser {
    public static ServerConfig parse(String source) {
        ServerConfig serverConfig = null;
        if (source != null) {
            try {
                JSONArray configObjs = new JSONArray(source);
                JSONObject configObj = configObjs.getJSONObject(0);
                String netAddr = configObj.getString("netaddr");
                
                if (netAddr != null && netAddr.trim().length() > 0) {
                    if (!(netAddr.toLowerCase().startsWith("http://") || netAddr
                            .toLowerCase().startsWith("https://"))) {
                        netAddr = "http://" + netAddr;
                    }
                }
                // Each key below is read with getString, so every one must be present or the whole
                // parse fails and null is returned.
                String tel = configObj.getString("tel");
                String phone = configObj.getString("phone");
                String people = configObj.getString("people");
                String imgurl = configObj.getString("imgurl");
                String imgVer = configObj.getString("imgVer");
                String contentfix = configObj.getString("contentfix");
                String lconsulurl = configObj.getString("wblog");
                String lconsulurlgw = configObj.getString("tecentwblog");
                String wchatNum = configObj.getString("wchatNum");
                String email = configObj.getString("email");
                serverConfig = new ServerConfig(netAddr, tel, phone, people,
                        imgurl, imgVer, contentfix, lconsulurl, lconsulurlgw,
                        wchatNum, email);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return serverConfig;
    }
}
