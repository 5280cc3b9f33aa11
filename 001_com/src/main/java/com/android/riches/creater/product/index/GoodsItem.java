package com.android.riches.creater.product.index;

/**
 * A product kept in the local goods store ("goods_store_v3") with its order number, count and
 * chosen properties, as PreferenceStore.getGoodsStores reads it back.
 */
public final class GoodsItem {
  private final boolean stored;
  private final String iconUrl;
  private final String productId;
  private final String productNumber;
  private final String companyId;
  private final int type;
  private final String orderNum;
  private final String time;
  private final String name;
  private final String details;
  private final float price;
  private final float transportPrice;
  private final int count;
  private final int cfbPrice;
  private final boolean cfbSupported;
  private final String propertyText;
  private final String property;
  private final String serviceFlag;

  public GoodsItem(boolean stored, String iconUrl, String productId, String productNumber, String companyId, int type,
      String orderNum, String time, String name, String details, float price, float transportPrice, int count,
      int cfbPrice, boolean cfbSupported, String propertyText, String property, String serviceFlag) {
    this.stored = stored;
    this.iconUrl = iconUrl;
    this.productId = productId;
    this.productNumber = productNumber;
    this.companyId = companyId;
    this.type = type;
    this.orderNum = orderNum;
    this.time = time;
    this.name = name;
    this.details = details;
    this.price = price;
    this.transportPrice = transportPrice;
    this.count = count;
    this.cfbPrice = cfbPrice;
    this.cfbSupported = cfbSupported;
    this.propertyText = propertyText;
    this.property = property;
    this.serviceFlag = serviceFlag;
  }

  public final String getIconUrl() {
    return iconUrl;
  }

  public final String getProductId() {
    return productId;
  }

  public final String getProductNumber() {
    return productNumber;
  }

  public final String getCompanyId() {
    return companyId;
  }

  public final int getType() {
    return type;
  }

  public final String getOrderNum() {
    return orderNum;
  }

  public final String getTime() {
    return time;
  }

  public final String getName() {
    return name;
  }

  public final String getDetails() {
    return details;
  }

  public final float getPrice() {
    return price;
  }

  public final float getTransportPrice() {
    return transportPrice;
  }

  public final int getCount() {
    return count;
  }

  public final int getCfbPrice() {
    return cfbPrice;
  }

  public final boolean isCfbSupported() {
    return cfbSupported;
  }

  public final String getPropertyText() {
    return propertyText;
  }

  public final String getProperty() {
    return property;
  }

  public final String getServiceFlag() {
    return serviceFlag;
  }
}
