package com.android.riches.creater.product.index;

import java.util.ArrayList;

/**
 * A product type of the type filter: its name and parent id (fid), and its sub-types' names with
 * their ids (sid) in the same order.
 */
public final class TypeItem {
  private final String name;
  private final String fid;
  private final ArrayList subTypes;
  private final ArrayList sid;

  public TypeItem(String name, String fid, ArrayList subTypes, ArrayList sid) {
    this.name = name;
    this.fid = fid;
    this.subTypes = subTypes;
    this.sid = sid;
  }

  public final String getName() {
    return name;
  }

  public final String getFid() {
    return fid;
  }

  public final ArrayList getSubTypes() {
    return subTypes;
  }

  public final ArrayList getSid() {
    return sid;
  }
}
