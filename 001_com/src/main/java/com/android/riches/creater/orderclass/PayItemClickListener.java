/*
 * Starts payment for a tapped entry in the static myOrderAdapter: paid orders get a no-need-to-pay
 * toast, others record their order number and position in OrderClassController's static fields and
 * open AlipayActivity with which set to 2 and the product details.
 */
package com.android.riches.creater.orderclass;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.android.riches.creater.alipay.AlipayActivity;
import com.android.riches.creater.utils.ToastUtil;

final class PayItemClickListener implements AdapterView.OnItemClickListener {

    final OrderClassController owner;

    private PayItemClickListener(OrderClassController owner) {
        this.owner = owner;
    }

    PayItemClickListener(OrderClassController owner, byte unused) {
        this(owner);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 不需要再支付
        if (OrderClassController.myOrderAdapter.isPaid(position)) {
            ToastUtil.showToast(owner.activity, R.string.noneedpay, Toast.LENGTH_LONG);
            return;
        }
        // defaultMonty receives the order number, not the amount; it and orderIndex are static, so
        // they persist past this listener, and the same order number goes into the ordernum extra.
        OrderClassController.defaultMonty = 
                OrderClassController.myOrderAdapter.getOrder(position).getOrderNum();
        OrderClassController.orderIndex = position;
        Intent intent = new Intent(owner.activity,
                AlipayActivity.class);
        intent.putExtra("which", 2);
        intent.putExtra("position", position);
        intent.putExtra("productName", OrderClassController.myOrderAdapter
                .getOrder(position).getPname());
        intent.putExtra("productPrice", OrderClassController.myOrderAdapter
                .getOrder(position).getMonty());
        intent.putExtra("ordernum", OrderClassController.defaultMonty);
        owner.activity.startActivity(intent);
        // Swaps in slow fade-in and fade-out animations for the transition.
        owner.activity.overridePendingTransition(R.anim.anim_alpha_show4slow,
                R.anim.anim_alpha_dis4slow);
    }
}
