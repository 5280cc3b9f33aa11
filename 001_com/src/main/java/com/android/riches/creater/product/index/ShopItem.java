package com.android.riches.creater.product.index;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One row of the shop's news, images, links or zmrs lists: id, title, text, link, image and time
 * (JSON keys id, title, content, url, image, time).
 */
public final class ShopItem {
  String id;
  String title;
  String content;
  String url;
  String imageUrl;
  String time;

  static ArrayList parseList(String json) {
    ArrayList list = new ArrayList();
    if (json == null) {
      return list;
    }
    try {
      JSONArray array = new JSONArray(json.trim());
      for (int i = 0; i < array.length(); i++) {
        JSONObject o = array.getJSONObject(i);
        ShopItem item = new ShopItem();
        item.id = o.optString("id");
        item.title = o.optString("title");
        item.content = o.optString("content");
        item.url = o.optString("url");
        item.imageUrl = o.optString("image");
        item.time = o.optString("time");
        list.add(item);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  public final String getTitle() {
    return title;
  }

  public final String getUrl() {
    return url;
  }
}
