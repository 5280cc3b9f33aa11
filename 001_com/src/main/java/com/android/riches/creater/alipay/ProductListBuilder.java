/*
 * Builds the ProductItem list shown on the Alipay screen. buildProducts reads the which extra from
 * the activity's intent. For 2 to 5 it makes a single order item from the productName and
 * productPrice extras; otherwise it builds the rows for a tab from HomeActivity.cachedList. Each
 * item's priceText joins the price label, the price and the currency suffix, a format the buy
 * listeners undo when they parse it. Items are appended to the builder's own list, so each refresh
 * uses a new builder.
 */
package com.android.riches.creater.alipay;

import android.content.Intent;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.model.ClassInfo;

import java.util.ArrayList;

public final class ProductListBuilder {
    /**
     * This list accumulates across calls and is returned directly, so a second buildProducts on
     * the same builder would append to the first result.
     */
    ArrayList products;

    /**
     * Tabs 1 to 3 each take the cachedList entries whose kind equals the matching entry of the
     * kinds string array (index 0, 1, 2) and whose price is not the string "0". Tab 4 adds three
     * fixed items from resources. Any other tab number adds nothing.
     */
    private ArrayList buildKindProducts(AlipayActivity alipayactivity, int i) {
        ArrayList arraylist = HomeActivity.cachedList;
        String as[] = alipayactivity.getResources().getStringArray(R.array.kinds);
        // A null or empty cache returns the empty list before the switch, so even tab 4's fixed
        // items appear only once classes have loaded.
        if (arraylist == null || arraylist.size() <= 0) {
            return products;
        }
        int j;
        int k;
        int l;
        switch (i) {
            case 1:
                j = arraylist.size();
                for (k = 0; k < j; k++) {
                    ClassInfo classinfo = (ClassInfo) arraylist.get(k);
                    if (as[0].equals(classinfo.getKind())) {
                        String s = classinfo.getPrice();
                        // The check is a plain string match, so a price written as "0.0" still
                        // produces a row.
                        if (!"0".equals(s)) {
                            ProductItem productitem = new ProductItem(this);
                            productitem.productName = classinfo.getName();
                            productitem.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                                    productitem.productName
                            });
                            productitem.description = alipayactivity.getString(R.string.payfor);
                            productitem.price = s;
                            // For price "12" this gives the price label, then 12, then the
                            // currency suffix; BuyClickListener strips both strings to read 12
                            // back.
                            productitem.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitem.price).append(alipayactivity.getString(R.string.rmb)).toString();
                            // -1 marks the absence of a local drawable, which makes ProductAdapter
                            // load the icon from iconUrl instead.
                            productitem.iconRes = -1;
                            productitem.iconUrl = classinfo.getIconUrl();
                            productitem.payMessage = alipayactivity.getString(R.string.payforstr);
                            // extraId is passed to AlipayActivity.handleResult when the row is
                            // bought.
                            productitem.extraId = classinfo.getExtraId();
                            products.add(productitem);
                        }
                    }
                }
                break;

            // Same filter and fields as tab 1, but matched against the second kind name.
            case 2:
                l = arraylist.size();
                for (j = 0; j < l; j++) {
                    ClassInfo classinfo1 = (ClassInfo) arraylist.get(j);
                    if (as[1].equals(classinfo1.getKind())) {
                        String s1 = classinfo1.getPrice();
                        if (!"0".equals(s1)) {
                            ProductItem productitem1 = new ProductItem(this);
                            productitem1.productName = classinfo1.getName();
                            productitem1.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                                    productitem1.productName
                            });
                            productitem1.description = alipayactivity.getString(R.string.payfor);
                            productitem1.price = s1;
                            productitem1.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitem1.price).append(alipayactivity.getString(R.string.rmb)).toString();
                            productitem1.iconRes = -1;
                            productitem1.iconUrl = classinfo1.getIconUrl();
                            productitem1.payMessage = alipayactivity.getString(R.string.payforstr);
                            productitem1.extraId = classinfo1.getExtraId();
                            products.add(productitem1);
                        }
                    }
                }

                break;

            // Same again for the third kind name, written as a do-loop that breaks once the index
            // reaches the list size.
            case 3:
                k = arraylist.size();
                int i1 = 0;
                do {
                    if (i1 >= k) {
                        break;
                    }
                    ClassInfo classinfo2 = (ClassInfo) arraylist.get(i1);
                    if (as[2].equals(classinfo2.getKind())) {
                        String s2 = classinfo2.getPrice();
                        if (!"0".equals(s2)) {
                            ProductItem productitem2 = new ProductItem(this);
                            productitem2.productName = classinfo2.getName();
                            productitem2.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                                    productitem2.productName
                            });
                            productitem2.description = alipayactivity.getString(R.string.payfor);
                            productitem2.price = s2;
                            productitem2.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitem2.price).append(alipayactivity.getString(R.string.rmb)).toString();
                            productitem2.iconRes = -1;
                            productitem2.iconUrl = classinfo2.getIconUrl();
                            productitem2.payMessage = alipayactivity.getString(R.string.payforstr);
                            productitem2.extraId = classinfo2.getExtraId();
                            products.add(productitem2);
                        }
                    }
                    i1++;
                } while (true);
                break;


            // Tab 4 lists three fixed offers. Their names, descriptions, prices and messages all
            // come from string resources, and they use local drawables, so no cache entry feeds
            // their content.
            case 4:
                ProductItem productitem3 = new ProductItem(this);
                productitem3.productName = alipayactivity.getString(R.string.app_name_zmrimg);
                productitem3.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                        productitem3.productName
                });
                productitem3.description = alipayactivity.getString(R.string.payforzmrimg);
                productitem3.price = alipayactivity.getString(R.string.howMuchZmrImg);
                productitem3.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitem3.price).append(alipayactivity.getString(R.string.rmb)).toString();
                productitem3.iconRes = R.drawable.bg_icon_zmrimg;
                productitem3.payMessage = alipayactivity.getString(R.string.payforzmrimgstr);
                // handleResult receives an empty extraId for these fixed items.
                productitem3.extraId = "";
                products.add(productitem3);

                ProductItem productitem4 = new ProductItem(this);
                productitem4.productName = alipayactivity.getString(R.string.app_name_multimonthmms);
                productitem4.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                        productitem4.productName
                });
                productitem4.description = alipayactivity.getString(R.string.payformms);
                productitem4.price = alipayactivity.getString(R.string.howMuchMultiMMS);
                productitem4.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitem4.price).append(alipayactivity.getString(R.string.rmb)).toString();
                productitem4.iconRes = R.drawable.bg_icon_mms;
                productitem4.payMessage = alipayactivity.getString(R.string.payformmsstr);
                productitem4.extraId = "";
                products.add(productitem4);
                ProductItem productitemmultiyearmms = new ProductItem(this);
                productitemmultiyearmms.productName = alipayactivity.getString(R.string.app_name_multiyearmms);
                productitemmultiyearmms.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                        productitemmultiyearmms.productName
                });
                productitemmultiyearmms.description = alipayactivity.getString(R.string.payforyearmms);
                productitemmultiyearmms.price = alipayactivity.getString(R.string.howMuchMultiYearMMS);
                productitemmultiyearmms.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitemmultiyearmms.price).append(alipayactivity.getString(R.string.rmb)).toString();
                productitemmultiyearmms.iconRes = R.drawable.bg_icon_mms;
                productitemmultiyearmms.payMessage = alipayactivity.getString(R.string.payforyearmmsstr);
                productitemmultiyearmms.extraId = "";
                products.add(productitemmultiyearmms);
                break;
        }
        return products;
    }

    public ProductListBuilder() {
        products = new ArrayList();
    }

    /**
     * The which extra selects the flow: an absent intent or extra means 1 and the tab list, while
     * 2, 3, 4 and 5 yield a single order item. The i argument only matters for the tab list.
     */
    public final ArrayList buildProducts(AlipayActivity alipayactivity, Intent intent, int i) {
        int k;
        if (intent != null) {
            k = intent.getIntExtra("which", 1);
        } else {
            k = 1;
        }
        switch (k) {

            default:
                return buildKindProducts(alipayactivity, i);

            case 3:
            case 4:
            case 5:
            case 2:
                String s = intent.getStringExtra("productName");
                if (s == null) {
                    s = alipayactivity.getString(R.string.orderdefaultname);
                }
                // The intent is non-null here, because a null intent gives which 1 and takes the
                // default branch. getExtras is not null either, since a which value of 2 to 5 was
                // read from it.
                String s1 = intent.getExtras().getString("productPrice");
                if (s1 == null) {
                    // "-1" marks a missing price. BuyClickListener rejects it with the error
                    // toast, and BuyWxClickListener rejects it as non-positive.
                    s1 = "-1";
                }
                ProductItem productitem2 = new ProductItem(this);
                productitem2.productName = s;
                productitem2.title = alipayactivity.getString(R.string.alipaypayname, new Object[]{
                        productitem2.productName
                });
                productitem2.description = alipayactivity.getString(R.string.orderauth);
                productitem2.price = String.valueOf(s1);
                productitem2.priceText = (new StringBuilder(String.valueOf(alipayactivity.getString(R.string.price)))).append(productitem2.price).append(alipayactivity.getString(R.string.rmb)).toString();
                // All order flows share the same audio drawable icon and orderauth texts; only the
                // name and price vary.
                productitem2.iconRes = R.drawable.bg_icon_audio_xmytz;
                productitem2.payMessage = alipayactivity.getString(R.string.orderauthstr);
                productitem2.extraId = "";
                products.add(productitem2);
                return products;
        }


    }
}
