package com.android.riches.creater.product.index.shop;

/**
 * The zmr shop on show: the user name its products and pages are asked for. Empty while the
 * default shop is shown.
 */
public final class ShopSession {
  private static String username = "";

  public static synchronized String getUsername() {
    return username;
  }

  public static synchronized void setUsername(String name) {
    username = name == null ? "" : name.trim();
  }
}
