package com.android.riches.creater.product.index;

import java.util.ArrayList;

/**
 * A product as the server lists it (see {@link ProductParser}).
 */
public final class ProductEntry implements Product {
  private static final long serialVersionUID = 1L;
  String productId;
  String productNumber;
  String name;
  float price;
  float transportPrice;
  int cfbPrice;
  boolean cfbSupported;
  int stockCount;
  String iconUrl;
  String details;
  ArrayList imageUrls = new ArrayList();
  ArrayList propertyNames = new ArrayList();
  ArrayList propertyValues = new ArrayList();
  String companyId;
  String serviceFlag;

  public final String getProductId() {
    return productId;
  }

  public final String getProductNumber() {
    return productNumber;
  }

  public final String getName() {
    return name;
  }

  public final float getPrice() {
    return price;
  }

  public final float getTransportPrice() {
    return transportPrice;
  }

  public final int getCfbPrice() {
    return cfbPrice;
  }

  public final boolean isCfbSupported() {
    return cfbSupported;
  }

  public final int getStockCount() {
    return stockCount;
  }

  public final String getIconUrl() {
    return iconUrl;
  }

  public final String getDetails() {
    return details;
  }

  public final ArrayList getImageUrls() {
    return imageUrls;
  }

  public final ArrayList getPropertyNames() {
    return propertyNames;
  }

  public final ArrayList getPropertyValues() {
    return propertyValues;
  }

  public final String getCompanyId() {
    return companyId;
  }

  public final String getServiceFlag() {
    return serviceFlag;
  }
}
