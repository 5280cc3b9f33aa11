package com.android.riches.creater.product.index;

import android.view.View;
import android.widget.EditText;

/**
 * Clears the keyword and shows every type again.
 */
final class ClearSearchClickListener implements View.OnClickListener {
  final ShopIndexPanel panel;
  private final TypeFilterAdapter adapter;
  private final EditText keywordEdit;

  ClearSearchClickListener(ShopIndexPanel panel, TypeFilterAdapter adapter, EditText keywordEdit) {
    this.panel = panel;
    this.adapter = adapter;
    this.keywordEdit = keywordEdit;
  }

  @Override
  public final void onClick(View v) {
    keywordEdit.setText("");
    panel.filterTypes(adapter, null);
  }
}
