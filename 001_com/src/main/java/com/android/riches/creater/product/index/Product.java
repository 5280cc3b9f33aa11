package com.android.riches.creater.product.index;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product of the shop as the grid, the details and the buy screens read it.
 */
public interface Product extends Serializable {
  String getProductId();

  String getProductNumber();

  String getName();

  float getPrice();

  float getTransportPrice();

  int getCfbPrice();

  boolean isCfbSupported();

  int getStockCount();

  String getIconUrl();

  String getDetails();

  ArrayList getImageUrls();

  /** The property names, e.g. colour and size. */
  ArrayList getPropertyNames();

  /** One list of values for each property name, in the same order. */
  ArrayList getPropertyValues();

  String getCompanyId();

  /** "1" when the product is a service, ordered instead of bought. */
  String getServiceFlag();
}
