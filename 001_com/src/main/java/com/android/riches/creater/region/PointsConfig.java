/*
 * Holds three point amounts read from a server reply. parse normalizes the string with
 * JsonArrayFormatter and reads cfjf, xxjf and yxjf from the array's first object. If any step
 * throws, it falls back to the defaults 10, 10 and 100.
 */
package com.android.riches.creater.region;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.riches.creater.utils.JsonArrayFormatter;

public final class PointsConfig {

    private int xxPoints;
    private int cfPoints;
    private int yxPoints;

    public PointsConfig() {
        xxPoints = 10;
        cfPoints = 10;
        yxPoints = 100;
    }

    /**
     * The parameter order is xx, cf, yx, which differs from the order parse reads the keys in.
     */
    private PointsConfig(int xx, int cf, int yx) {
        xxPoints = xx;
        cfPoints = cf;
        yxPoints = yx;
    }

    public static PointsConfig parse(String str) {
        PointsConfig pointsconfig;
        pointsconfig = new PointsConfig();

        try {
            str = JsonArrayFormatter.formatJsonArray(str);
            // Only element 0 is read, so later objects are ignored and an empty array throws,
            // leaving the defaults.
            JSONObject jSONObject = (new JSONArray(str)).getJSONObject(0);

            int cf = jSONObject.getInt("cfjf");
            int xx = jSONObject.getInt("xxjf");
            int yx = jSONObject.getInt("yxjf");

            // Built only after all three reads succeed, so a reply missing one key keeps all three
            // defaults instead of mixing values.
            pointsconfig = new PointsConfig(xx, cf, yx);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return pointsconfig;
    }

    public final int getXxPoints() {
        return xxPoints;
    }

    public final int getCfPoints() {
        return cfPoints;
    }

    public final int getYxPoints() {
        return yxPoints;
    }
}
