package com.android.riches.creater.product.index;

import com.android.riches.creater.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the product lists of the shop endpoints: a JSON array of objects with id, number, name,
 * price, tranprice, cfb, supportcfb, count, icon, details, images [url], properties
 * [{name, values [text]}], compid and is_server. A missing or broken reply gives an empty list.
 */
public final class ProductParser {

  public static ArrayList parse(String json) {
    ArrayList products = new ArrayList();
    if (json == null || json.trim().length() == 0) {
      return products;
    }
    try {
      JSONArray array = new JSONArray(json.trim());
      for (int i = 0; i < array.length(); i++) {
        JSONObject o = array.getJSONObject(i);
        ProductEntry p = new ProductEntry();
        p.productId = o.optString("id");
        p.productNumber = o.optString("number");
        p.name = o.optString("name");
        p.price = (float) o.optDouble("price", 0);
        p.transportPrice = (float) o.optDouble("tranprice", 0);
        p.cfbPrice = o.optInt("cfb", 0);
        p.cfbSupported = o.optInt("supportcfb", 0) == 1;
        p.stockCount = o.optInt("count", 0);
        p.iconUrl = o.optString("icon");
        p.details = o.optString("details");
        p.companyId = o.optString("compid");
        p.serviceFlag = o.optString("is_server", "0");
        JSONArray images = o.optJSONArray("images");
        for (int j = 0; images != null && j < images.length(); j++) {
          p.imageUrls.add(images.getString(j));
        }
        JSONArray properties = o.optJSONArray("properties");
        for (int j = 0; properties != null && j < properties.length(); j++) {
          JSONObject property = properties.getJSONObject(j);
          ArrayList values = new ArrayList();
          JSONArray vs = property.optJSONArray("values");
          for (int k = 0; vs != null && k < vs.length(); k++) {
            values.add(vs.getString(k));
          }
          p.propertyNames.add(property.optString("name"));
          p.propertyValues.add(values);
        }
        products.add(p);
      }
    } catch (Exception e) {
      LogUtils.logException(e);
    }
    return products;
  }
}
