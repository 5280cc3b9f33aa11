package com.android.riches.creater.product.index;

import java.util.ArrayList;

/**
 * The chosen property values as stored with an order: the "property,value" index pairs joined by
 * ';', e.g. "0,2;1,0".
 */
public final class PropertyTags {

  public static String join(ArrayList tags) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; tags != null && i < tags.size(); i++) {
      if (i > 0) {
        sb.append(';');
      }
      sb.append((String) tags.get(i));
    }
    return sb.toString();
  }
}
