/*
 * Holds the fields of a login response, which parseJson fills from the first object of a JSON
 * array and LoginPresenter.doLogin reads through the getters.
 */
package com.android.riches.creater.region;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parsed login response.
 */
public final class LoginResult implements Serializable{
    /**
     * Stays 0 when parsing fails; doLogin treats this like any state other than 1, 2, 4 or 5.
     */
    private int state;
    private String uid;
    private String uname;
    private String tel;
    private String xid;
    private String userId;
    private String shortUrl;
    private boolean tgFlag;
    private int empType;

    public final String getUname(){
        return uname;
    }

    /**
     * Open and process the login response.
     * @param json The login response.
     */
    public final void parseJson(String json) {
        try {
            // Only the first element is read; a non-array text or an empty array throws before any
            // field is set.
            JSONObject j0 = new JSONArray(json).getJSONObject(0);
            // Fields are set in this order, so when a key is missing the earlier ones keep their
            // parsed values and the later ones stay null, false or 0; without "tel", state, uid
            // and uname are set while tel through empType are not.
            this.state = j0.getInt("state");
            this.uid = j0.getString("uid");
            this.uname = j0.getString("uname");
            this.tel = j0.getString("tel");
            this.xid = j0.getString("xid");
            this.userId = j0.getString("userId");
            this.shortUrl = j0.getString("shortUrl");
            // Only the integer 1 counts as true; any other number leaves the flag false.
            this.tgFlag = 1 == j0.getInt("isTg");
            this.empType = j0.getInt("isInnerEmp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final String getTel(){
        return tel;
    }

    public final String getXid() {
        return xid;
    }

    public final int getEmpType() {return empType;}

    public final boolean isTg() {
        return tgFlag;
    }

    public final int getState() {
        return state;
    }

    public final String getUid() {
        return uid;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getShortUrl() {
        return shortUrl;
    }
}
