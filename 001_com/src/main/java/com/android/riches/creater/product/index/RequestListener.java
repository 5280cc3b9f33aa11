package com.android.riches.creater.product.index;

/**
 * What the home controller's shop pages take from their callers; no caller hands one yet.
 */
public interface RequestListener {
}
