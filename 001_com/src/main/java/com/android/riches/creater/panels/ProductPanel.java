/*
 * Creates the three product screens on first use: shop index, product details and buy info. It
 * inflates each layout, adds all three to the home root layout, and leaves only the index visible.
 * Each screen then gets its controller: ShopIndexPanel, ProductDetailsHelper and ProductPayHelper.
 * Every layout and controller is stored on HomeActivity, so those fields are the shared state
 * other code uses to move between the screens. Margins come from the orientation at the time of
 * creation.
 */
package com.android.riches.creater.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.product.pay.ProductPayHelper;
import com.android.riches.creater.product.details.ProductDetailsHelper;
import com.android.riches.creater.product.index.ShopIndexPanel;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class ProductPanel {

    private HomeActivity activity;

    public ProductPanel(HomeActivity activity) {
        this.activity = activity;
    }

    public final void initProductPanels(){
        // Only productIndexLayout is checked, because all three layouts are created together here;
        // any later call does nothing.
        if (activity.productIndexLayout == null) {
            
            activity.productIndexLayout = (RelativeLayout) LayoutInflater
                .from(activity).inflate(R.layout.include_product_index, null);
            activity.productDetailsLayout = (RelativeLayout) LayoutInflater
                .from(activity).inflate(R.layout.include_product_details, null);
            activity.productBuyInfoLayout = (RelativeLayout) LayoutInflater
                .from(activity).inflate(R.layout.include_product_buyinfo, null);
            
            // Children are added in this order, so buy info is last and draws above the other two
            // when visible.
            activity.homeRootLayout.addView(activity.productIndexLayout);
            activity.homeRootLayout.addView(activity.productDetailsLayout);
            activity.homeRootLayout.addView(activity.productBuyInfoLayout);
            
            // Details and buy info start hidden so that the index is what the user sees first.
            activity.productDetailsLayout.setVisibility(View.GONE);
            activity.productBuyInfoLayout.setVisibility(View.GONE);
            
            // Controllers are built only after all three layouts are attached to the root; each
            // takes the activity, not a layout.
            activity.productIndexPanel = new ShopIndexPanel(activity);
            activity.productIndexPanel.initViews();
            
            activity.productDetailsHelper = new ProductDetailsHelper(activity);
            activity.productDetailsHelper.initViews();
            
            activity.productPayHelper = new ProductPayHelper(activity);
            activity.productPayHelper.init();
            
            // All three layouts get identical margins in each orientation, so they occupy the same
            // area of the root.
            if(DeviceUtils.isLandscape(activity)){
                ScreenAdapter.setViewMargins(activity.productIndexLayout, 80, 2, 85, 0);
                ScreenAdapter.setViewMargins(activity.productDetailsLayout, 80, 2, 85, 0);
                ScreenAdapter.setViewMargins(activity.productBuyInfoLayout, 80, 2, 85, 0);
            }else{
                ScreenAdapter.setViewMargins(activity.productIndexLayout, 0, 62, 0, 85);
                ScreenAdapter.setViewMargins(activity.productDetailsLayout, 0, 62, 0, 85);
                ScreenAdapter.setViewMargins(activity.productBuyInfoLayout, 0, 62, 0, 85);
            }
        }
    }
}
