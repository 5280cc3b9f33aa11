package com.android.riches.creater.product.index;

import com.android.riches.creater.idata.ApiUrls;
import com.android.riches.creater.product.index.shop.ShopSession;
import com.android.riches.creater.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the shop's company, news, images, links, zmrs and product types and sends message-book
 * entries. Every call blocks: the load tasks run them off the UI thread. The shop is the zmr shop
 * of {@link ShopSession}, else the default company "cfscb1".
 */
final class ShopLoader {
  static final String DEFAULT_SHOP = "cfscb1";

  private HashMap shopForm() {
    String username = ShopSession.getUsername();
    HashMap form = new HashMap();
    form.put("id", username.length() > 0 ? username : DEFAULT_SHOP);
    form.put("username", username);
    return form;
  }

  final CompanyInfo loadCompany() {
    return loadCompany((String) shopForm().get("id"));
  }

  static CompanyInfo loadCompany(String id) {
    HashMap form = new HashMap();
    form.put("id", id);
    String json = HttpUtils.postFormWithRetry(ApiUrls.companyInfoUrl, form);
    return json == null ? null : CompanyInfo.parse(json);
  }

  final ArrayList loadNews() {
    return ShopItem.parseList(HttpUtils.postFormWithRetry(ApiUrls.shopNewsUrl, shopForm()));
  }

  final ArrayList loadImages() {
    return ShopItem.parseList(HttpUtils.postFormWithRetry(ApiUrls.shopImagesUrl, shopForm()));
  }

  final ArrayList loadLinks() {
    return ShopItem.parseList(HttpUtils.postFormWithRetry(ApiUrls.shopLinksUrl, shopForm()));
  }

  final ArrayList loadZmrs() {
    return ShopItem.parseList(HttpUtils.postFormWithRetry(ApiUrls.zmrsUrl, shopForm()));
  }

  /** The types: [{fid, name, subs [{sid, name}]}]. */
  final ArrayList loadTypes() {
    ArrayList types = new ArrayList();
    String json = HttpUtils.postFormWithRetry(ApiUrls.productTypesUrl, shopForm());
    if (json == null) {
      return types;
    }
    try {
      JSONArray array = new JSONArray(json.trim());
      for (int i = 0; i < array.length(); i++) {
        JSONObject o = array.getJSONObject(i);
        ArrayList names = new ArrayList();
        ArrayList ids = new ArrayList();
        JSONArray subs = o.optJSONArray("subs");
        for (int j = 0; subs != null && j < subs.length(); j++) {
          names.add(subs.getJSONObject(j).optString("name"));
          ids.add(subs.getJSONObject(j).optString("sid"));
        }
        types.add(new TypeItem(o.optString("name"), o.optString("fid"), names, ids));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return types;
  }

  /** Sends a message-book entry ("[TEL:x]text"); true when the server took it. */
  final boolean submitNotebook(String uid, String message) {
    HashMap form = shopForm();
    form.put("uid", uid);
    form.put("content", message);
    String json = HttpUtils.postFormWithRetry(ApiUrls.notebookUrl, form);
    try {
      return new JSONArray(json.trim()).getJSONObject(0).optInt("success") == 1;
    } catch (Exception e) {
      return false;
    }
  }
}
