/*
 * Routes clicks on the all-orders and my-orders tabs to the matching OrderClassController method
 * by view id; other ids do nothing.
 */
package com.android.riches.creater.orderclass;

import android.view.View;

import com.android.riches.creater.R;

final class OrderTabClickListener implements View.OnClickListener {

    final OrderClassController owner;

    private OrderTabClickListener(OrderClassController owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    OrderTabClickListener(OrderClassController owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_order_all:
            owner.showAllOrders();

            break;
        case R.id.tv_order_mine:
            owner.showMyOrders();

            break;

        default:
            break;
        }
    }
}
