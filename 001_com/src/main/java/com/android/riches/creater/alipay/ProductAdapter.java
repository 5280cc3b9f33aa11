/*
 * ListView adapter over the ProductItem list that AlipayActivity shows. Each row shows the current
 * user name, the item's title, description and price text, and an icon. Each row also gets fresh
 * buy listeners bound to its position, and only the first row shows the top layout. The loadImages
 * flag, switched by ScrollLoadListener, stops remote icons loading while the list scrolls.
 */
package com.android.riches.creater.alipay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ScreenAdapter;

import java.util.ArrayList;

public final class ProductAdapter extends BaseAdapter {
    AlipayActivity activity;
    /**
     * The same list as AlipayActivity.orders; rows read their data straight from it by position.
     */
    ArrayList items = null;
    private boolean loadImages;

    public ProductAdapter(AlipayActivity alipayactivity, ArrayList arraylist) {
        items = arraylist;
        activity = alipayactivity;
        loadImages = true;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns null rather than the item, so code that needs a row's data reads items by
        // position, as the click listeners do.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    /**
     * Set to false while the list scrolls and to true when it settles. The idle case is followed
     * by notifyDataSetChanged, so skipped icons get loaded.
     */
    public final void setLoadImages(boolean flag) {
        loadImages = flag;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewgroup) {
        String s;
        ProductViewHolder produtviewholder;
        // A new row inflates the layout and caches its views in a ProductViewHolder stored as the
        // tag; a recycled row reuses that tag.
        if (view == null) {
            produtviewholder = new ProductViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.alipay_product_item, null);
            produtviewholder.topLayout = (LinearLayout) view.findViewById(R.id.layout_alipay_top);
            produtviewholder.subject = (TextView) view.findViewById(R.id.subject);
            produtviewholder.body = (TextView) view.findViewById(R.id.body);
            produtviewholder.price = (TextView) view.findViewById(R.id.price);
            produtviewholder.userName = (TextView) view.findViewById(R.id.tv_aliplay_uname);
            produtviewholder.tip = (TextView) view.findViewById(R.id.tv_aliplay_tip);
            produtviewholder.icon = (ImageView) view.findViewById(R.id.icon);
            produtviewholder.buyButton = (Button) view.findViewById(R.id.btn_toBuy);
            produtviewholder.buyByWxButton = (Button) view.findViewById(R.id.btn_toBuyByWx);
            ScreenAdapter.setViewSize(produtviewholder.icon, 77, 112);
            view.setTag(produtviewholder);
        } else {
            produtviewholder = (ProductViewHolder) view.getTag();
        }
        // Listeners are rebound on every call because a recycled row may have belonged to another
        // position.
        produtviewholder.buyButton.setOnClickListener(new BuyClickListener(this, i));
        produtviewholder.buyByWxButton.setOnClickListener(new BuyWxClickListener(this, i));


        s = (new StringBuilder(String.valueOf(((ProductItem) items.get(i)).price))).append(activity.getString(R.string.rmb)).toString();
        s = activity.getString(R.string.bookside, new Object[]{
                ((ProductItem) items.get(i)).productName
        });
        s = ((ProductItem) items.get(i)).payMessage;
        // The user name comes from PreferenceStore, and every text passes through
        // DeviceUtils.convertChinese before display.
        produtviewholder.userName.setText(DeviceUtils.convertChinese(activity.getString(R.string.alipayusr, new Object[]{
                PreferenceStore.getUnameFile(activity)
        })));


        produtviewholder.subject.setText(DeviceUtils.convertChinese(((ProductItem) items.get(i)).title));

        produtviewholder.body.setText(DeviceUtils.convertChinese(((ProductItem) items.get(i)).description));

        produtviewholder.price.setText(DeviceUtils.convertChinese(((ProductItem) items.get(i)).priceText));

        // Icon choice: a local drawable when iconRes is not -1. Otherwise the remote image is used
        // if it is already cached or if loading is allowed, and the default product image is used
        // if not. Only the kind-tab items from ProductListBuilder use -1, so they are the ones
        // loaded from iconUrl.
        int j = ((ProductItem) items.get(i)).iconRes;
        if (j != -1) {
            produtviewholder.icon.setBackgroundResource(j);
        } else if (ImageCache.isCached(((ProductItem) items.get(i)).iconUrl)) {
            ImageCache.setBackgroundOptions(produtviewholder.icon, ((ProductItem) items.get(i)).iconUrl, DefaultImages.getDefaultProductImage(), true, true);
        } else if (loadImages) {
            ImageCache.setBackgroundOptions(produtviewholder.icon, ((ProductItem) items.get(i)).iconUrl, DefaultImages.getDefaultProductImage(), true, true);
        } else {
            produtviewholder.icon.setBackgroundDrawable(DefaultImages.getDefaultProductImage());
        }

        int k;
        // 0 is View.VISIBLE and 8 is View.GONE, so only position 0 shows the top layout.
        if (i == 0) {
            k = 0;
        } else {
            k = 8;
        }
        produtviewholder.topLayout.setVisibility(k);
        return view;
    }
}
