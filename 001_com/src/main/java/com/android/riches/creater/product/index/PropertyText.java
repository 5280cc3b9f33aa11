package com.android.riches.creater.product.index;

import java.util.ArrayList;

/**
 * The chosen property values in words, e.g. "颜色:红 尺码:L", from the "property,value" tags.
 */
public final class PropertyText {

  public static String build(ArrayList names, ArrayList values, ArrayList tags) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; tags != null && i < tags.size(); i++) {
      try {
        String[] pair = ((String) tags.get(i)).split(",");
        int property = Integer.parseInt(pair[0]);
        int value = Integer.parseInt(pair[1]);
        if (sb.length() > 0) {
          sb.append(' ');
        }
        sb.append((String) names.get(property)).append(':')
            .append((String) ((ArrayList) values.get(property)).get(value));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return sb.toString();
  }
}
