package com.android.riches.creater.product.index;

import android.view.View;
import android.widget.EditText;

/**
 * Filters the type dialog's list by the keyword typed.
 */
final class SearchClickListener implements View.OnClickListener {
  final ShopIndexPanel panel;
  private final EditText keywordEdit;
  private final TypeFilterAdapter adapter;

  SearchClickListener(ShopIndexPanel panel, EditText keywordEdit, TypeFilterAdapter adapter) {
    this.panel = panel;
    this.keywordEdit = keywordEdit;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    panel.filterTypes(adapter, keywordEdit.getText().toString());
  }
}
