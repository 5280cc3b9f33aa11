package com.android.riches.creater.product.index;

import com.android.riches.creater.product.details.CustomerService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A company (the shop's or a product's seller): its card, intro and contacts, and its customer
 * services. Read from the company info endpoint's JSON object.
 */
public final class CompanyInfo {
  private String id;
  private String name;
  private String type;
  private String iconUrl;
  private String logoUrl;
  private String intro;
  private String contact;
  private String phone;
  private String cellphone;
  private String email;
  private String qq;
  private String address;
  private ArrayList services = new ArrayList();

  /** Null when the reply is missing or not a company. */
  public static CompanyInfo parse(String json) {
    try {
      JSONObject o = new JSONObject(json.trim());
      if (o.optString("id").length() == 0) {
        return null;
      }
      CompanyInfo info = new CompanyInfo();
      info.id = o.optString("id");
      info.name = o.optString("name");
      info.type = o.optString("type");
      info.iconUrl = o.optString("icon");
      info.logoUrl = o.optString("logo");
      info.intro = o.optString("intro");
      info.contact = o.optString("contact");
      info.phone = o.optString("phone");
      info.cellphone = o.optString("cellphone");
      info.email = o.optString("email");
      info.qq = o.optString("qq");
      info.address = o.optString("address");
      JSONArray array = o.optJSONArray("services");
      for (int i = 0; array != null && i < array.length(); i++) {
        JSONObject service = array.getJSONObject(i);
        info.services.add(new CustomerService(service.optString("id"), service.optString("name"), service.optInt("online") == 1));
      }
      return info;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final String getType() {
    return type;
  }

  public final String getIconUrl() {
    return iconUrl;
  }

  public final String getLogoUrl() {
    return logoUrl;
  }

  public final String getIntro() {
    return intro;
  }

  public final String getContact() {
    return contact;
  }

  public final String getPhone() {
    return phone;
  }

  public final String getCellphone() {
    return cellphone;
  }

  public final String getEmail() {
    return email;
  }

  public final String getQq() {
    return qq;
  }

  public final String getAddress() {
    return address;
  }

  /** The company's customer services (CustomerService), may be empty. */
  public final ArrayList getServices() {
    return services;
  }
}
