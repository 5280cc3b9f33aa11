/*
 * Builds a user profile from three server replies. The main reply's first object supplies the
 * profile fields and the charged_ and learn_ flags as strings. A second reply supplies buymoney
 * for the balance, and a third supplies money for videoMoney. The balance is static, so every
 * instance shares it, each construction overwrites it, and deductBalance and addBalance change it
 * without an instance. Flag checks compare against the string "1": isStateEnabled reads state, and
 * hasCharged scans the charged fields.
 */
package com.android.riches.creater.region;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.riches.creater.utils.JsonArrayFormatter;
import com.android.riches.creater.utils.LogUtils;

public final class UserInfo {

    private String state;
    private String email;
    private String birthday;
    private String tel;
    private String name;
    private String userName;
    private String city;
    private String web;
    private String gameScore;
    private String wechat;
    private String iconUrl;
    private String chargedState;
    private String chargedModule1;
    private String chargedModule2;
    private String chargedModule3;
    private String chargedModule4;
    private String chargedModule5;
    private String chargedModule6;
    private String chargedModule7;
    private String chargedV1;
    private String chargedV2;
    private String chargedV3;
    private String chargedV4;
    private String chargedV5;
    private String chargedV6;
    private String chargedV7;
    private String learnModule1;
    private String learnModule2;
    private String learnModule3;
    private String learnModule4;
    private String learnModule5;
    private String learnModule6;
    private String learnModule7;
    private String learnModule8;
    private String learnV1;
    private String learnV2;
    private String learnV3;
    private String learnV4;
    private String learnV5;
    private String learnV6;
    private String learnV7;
    /**
     * The money value from the third reply, or 0 when that reply fails to parse.
     */
    private int videoMoney;
    /**
     * Static, so the most recently constructed UserInfo sets it for the whole process, and
     * getBalance reads it without an instance.
     */
    private static int balance;

    /**
     * The three replies are parsed independently. A failure in the balance or video reply sets
     * that value to 0 and parsing continues. A JSONException in the main reply stops at the
     * failing key, leaving that field and every later one null.
     */
    public UserInfo(String json, String json400Cfjf, String result400VideoJf) {
        try {
            try {
                LogUtils.logLabeled("json400Cfjf", json400Cfjf);
                String str0 = JsonArrayFormatter.formatJsonArray(json400Cfjf);
                JSONObject jSONObject = (new JSONArray(str0)).getJSONObject(0);
                // Only the first object of the formatted array is read. If the formatted reply is
                // [{"buymoney":50}], the shared balance becomes 50.
                balance = jSONObject.getInt("buymoney");
            } catch (Exception exception) {
                // Any failure resets the shared balance to 0, discarding earlier deductions or
                // additions made through the static methods.
                balance = 0;
                exception.printStackTrace();
            }

            try {
                LogUtils.logLabeled("result400VideoJf", result400VideoJf);
                String str1 = JsonArrayFormatter.formatJsonArray(result400VideoJf);
                JSONObject b = (new JSONArray(str1)).getJSONObject(0);
                videoMoney = b.getInt("money");
            } catch (Exception exception) {
                videoMoney = 0;
                exception.printStackTrace();
            }

            // This reply is not run through JsonArrayFormatter, unlike the other two, so it must
            // already be a JSON array string. An empty array throws and leaves every profile field
            // null.
            JSONObject json1 = (new JSONArray(json)).getJSONObject(0);
            state = json1.getString("state");
            email = json1.getString("email");
            birthday = json1.getString("birthday");
            tel = json1.getString("tel");
            name = json1.getString("name");
            // The uname key fills userName, which is kept separately from name.
            userName = json1.getString("uname");
            city = json1.getString("city");
            gameScore = json1.getString("gamescore");
            wechat = json1.getString("wchat");
            web = json1.getString("web");
            iconUrl = json1.getString("iconUrl");
            // The seven named charged_ keys fill chargedModule1 to chargedModule7 in this order,
            // and charged_v1 to charged_v7 fill chargedV1 to chargedV7.
            chargedState = json1.getString("charged");
            chargedModule1 = json1.getString("charged_zfsecret");
            chargedModule2 = json1.getString("charged_jdcj");
            chargedModule3 = json1.getString("charged_rhdzdypp");
            chargedModule4 = json1.getString("charged_wdtp");
            chargedModule5 = json1.getString("charged_zqjq");
            chargedModule6 = json1.getString("charged_rhyyydgk");
            chargedModule7 = json1.getString("charged_zdqkxx");
            chargedV1 = json1.getString("charged_v1");
            chargedV2 = json1.getString("charged_v2");
            chargedV3 = json1.getString("charged_v3");
            chargedV4 = json1.getString("charged_v4");
            chargedV5 = json1.getString("charged_v5");
            chargedV6 = json1.getString("charged_v6");
            chargedV7 = json1.getString("charged_v7");
            // The learn_ keys fill learnModule1 to learnModule8 and learnV1 to learnV7. The module
            // numbering is shifted by one against chargedModule: learn_zfsecret is learnModule2,
            // while charged_zfsecret is chargedModule1.
            learnModule1 = json1.getString("learn_xmytz");
            learnModule2 = json1.getString("learn_zfsecret");
            learnModule3 = json1.getString("learn_jdcj");
            learnModule4 = json1.getString("learn_rhdzdypp");
            learnModule5 = json1.getString("learn_wdtp");
            learnModule6 = json1.getString("learn_zqjq");
            learnModule7 = json1.getString("learn_rhyyydgk");
            learnModule8 = json1.getString("learn_zdqkxx");
            learnV1 = json1.getString("learn_v1");
            learnV2 = json1.getString("learn_v2");
            learnV3 = json1.getString("learn_v3");
            learnV4 = json1.getString("learn_v4");
            learnV5 = json1.getString("learn_v5");
            learnV6 = json1.getString("learn_v6");
            learnV7 = json1.getString("learn_v7");
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Whether the user holds points of any type to switch or spend.
     */
    public final boolean hasScoreSelected() {
        int game = 0;
        try {
            // A null or non-numeric game score throws and counts as 0, while "12" parses to 12.
            game = Integer.valueOf(gameScore);
        } catch (Exception e) {
            // no game score
        }
        // True if any of the three values is positive. For example, balance 0, videoMoney 0 and
        // score "5" give true, and negative values count as none.
        return balance > 0 || videoMoney > 0 || game > 0;
    }

    public static int getBalance() {
        return balance;
    }


    public static void deductBalance(int cost) {
        // Subtracts as is: a balance of 10 and a cost of 30 leave -20, which hasScoreSelected then
        // treats as no balance.
        balance -= cost;
    }

    public static void addBalance(int buyMoney) {
        // Adds to the same shared balance, and a later construction of any UserInfo overwrites the
        // sum with the server's buymoney.
        balance += buyMoney;
    }

    public final String getLearnModule5() {
        return learnModule5;
    }

    public final String getLearnModule6() {
        return learnModule6;
    }

    public final String getLearnModule7() {
        return learnModule7;
    }

    public final String getLearnModule8() {
        return learnModule8;
    }

    public final String getLearnV1() {
        return learnV1;
    }

    public final String getLearnV2() {
        return learnV2;
    }

    public final String getLearnV3() {
        return learnV3;
    }

    public final String getLearnV4() {
        return learnV4;
    }

    public final String getLearnV5() {
        return learnV5;
    }

    public final String getLearnV6() {
        return learnV6;
    }

    public final String getLearnV7() {
        return learnV7;
    }

    public final String getGameScore() {
        return gameScore;
    }

    public final String getWechat() {
        return wechat;
    }

    public final String getWeb() {
        return web;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final int getVideoMoney() {
        return videoMoney;
    }

    public final boolean isStateEnabled() {
        boolean flag;
        // True only for the exact string "1"; null, "0" and " 1" all give false.
        if ("1".equals(state)) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    // charged_v1 is not part of this check
    public final boolean hasCharged() {
        boolean flag1 = false;
        // Fourteen values are checked in this order: the overall charged flag, the seven module
        // flags and chargedV2 to chargedV7.
        String strings[] = new String[14];
        strings[0] = chargedState;
        strings[1] = chargedModule1;
        strings[2] = chargedModule2;
        strings[3] = chargedModule3;
        strings[4] = chargedModule4;
        strings[5] = chargedModule5;
        strings[6] = chargedModule6;
        strings[7] = chargedModule7;
        strings[8] = chargedV2;
        strings[9] = chargedV3;
        strings[10] = chargedV4;
        strings[11] = chargedV5;
        strings[12] = chargedV6;
        strings[13] = chargedV7;
        int i = 0;
        // Stops at the first exact "1". All nulls, as after a failed main parse, give false.
        do {
            if (i >= 14) {
                break;
            }
            if ("1".equals(strings[i])) {
                flag1 = true;
                break;
            }
            i++;
        } while (true);
        return flag1;
    }

    public final String getEmail() {
        return email;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getTel() {
        return tel;
    }

    public final String getName() {
        return name;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getCity() {
        return city;
    }

    public final String getChargedState() {
        return chargedState;
    }

    public final String getChargedModule1() {
        return chargedModule1;
    }

    public final String getChargedModule2() {
        return chargedModule2;
    }

    public final String getChargedModule3() {
        return chargedModule3;
    }

    public final String getChargedModule4() {
        return chargedModule4;
    }

    public final String getChargedModule5() {
        return chargedModule5;
    }

    public final String getChargedModule6() {
        return chargedModule6;
    }

    public final String getChargedModule7() {
        return chargedModule7;
    }

    public final String getChargedV1() {
        return chargedV1;
    }

    public final String getChargedV2() {
        return chargedV2;
    }

    public final String getChargedV3() {
        return chargedV3;
    }

    public final String getChargedV4() {
        return chargedV4;
    }

    public final String getChargedV5() {
        return chargedV5;
    }

    public final String getChargedV6() {
        return chargedV6;
    }

    public final String getChargedV7() {
        return chargedV7;
    }

    public final String getLearnModule1() {
        return learnModule1;
    }

    public final String getLearnModule2() {
        return learnModule2;
    }

    public final String getLearnModule3() {
        return learnModule3;
    }

    public final String getLearnModule4() {
        return learnModule4;
    }
}
