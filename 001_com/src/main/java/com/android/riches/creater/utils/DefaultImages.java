/*
 * Holds one app-wide cache of default drawables decoded from resources. `init` stores a context
 * only once, and until then every getter returns a new empty `BitmapDrawable` that is not cached.
 * After `init`, each getter decodes its resource on first use and returns that same instance on
 * every later call. All state is static and shared by every caller in the process.
 */
package com.android.riches.creater.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.android.riches.creater.R;

public final class DefaultImages {
    /**
     * Null means `init` has not stored a context yet. Once set, it is never cleared here, and
     * every getter decodes through its resources.
     */
    private static Context appContext;
    /**
     * Each cache field stays null until its getter is first called after `init`, and then it holds
     * the single shared instance.
     */
    private static BitmapDrawable productImage;
    private static BitmapDrawable companyImage;
    private static BitmapDrawable meUnloginImage;
    private static BitmapDrawable typePictureImage;
    private static BitmapDrawable chatIconImage;
    private static BitmapDrawable chatIconAddImage;
    private static BitmapDrawable chatGroupImage;
    private static BitmapDrawable loadingImage;
    private static BitmapDrawable shopTopImage;

    public DefaultImages() {
        super();
    }

    /**
     * Callers share the returned instance, so changing its bounds, alpha or bitmap affects every
     * other user of this default image.
     */
    public static BitmapDrawable getDefaultProductImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.productImage == null) {
                DefaultImages.productImage = new BitmapDrawable(BitmapFactory.decodeResource(DefaultImages.appContext.getResources(), R.drawable.default_product));
            }

            image = DefaultImages.productImage;
        }

        return image;
    }

    /**
     * Only the first call that passes a non-null context has any effect, and later calls are
     * ignored. A null context leaves the class uninitialized, so a later call can still set it.
     */
    public static void init(Context context) {
        if(DefaultImages.appContext == null) {
            DefaultImages.appContext = context;
            BitmapRecycler.recycleDrawable(DefaultImages.productImage);
            BitmapRecycler.recycleDrawable(DefaultImages.companyImage);
            BitmapRecycler.recycleDrawable(DefaultImages.meUnloginImage);
            BitmapRecycler.recycleDrawable(DefaultImages.typePictureImage);
            BitmapRecycler.recycleDrawable(DefaultImages.chatIconAddImage);
            BitmapRecycler.recycleDrawable(DefaultImages.chatIconImage);
            BitmapRecycler.recycleDrawable(DefaultImages.chatGroupImage);
            BitmapRecycler.recycleDrawable(DefaultImages.loadingImage);
            BitmapRecycler.recycleDrawable(DefaultImages.shopTopImage);
        }
    }

    /**
     * Uses the same lazy pattern with `R.drawable.default_company`. `getDefaultOptions` returns
     * this same cached instance.
     */
    public static BitmapDrawable getDefaultCompanyImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.companyImage == null) {
                DefaultImages.companyImage = new BitmapDrawable(BitmapFactory.decodeResource(DefaultImages.appContext.getResources(), R.drawable.default_company));
            }

            image = DefaultImages.companyImage;
        }

        return image;
    }

    /**
     * Lazily decodes `R.drawable.me_unlogin` once, after `init`.
     */
    public static BitmapDrawable getMeUnloginImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.meUnloginImage == null) {
                DefaultImages.meUnloginImage = new BitmapDrawable(BitmapFactory.decodeResource(DefaultImages.appContext.getResources(), R.drawable.me_unlogin));
            }

            image = DefaultImages.meUnloginImage;
        }

        return image;
    }

    /**
     * Lazily decodes `R.drawable.type_picture` once, after `init`.
     */
    public static BitmapDrawable getTypePictureImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.typePictureImage == null) {
                DefaultImages.typePictureImage = new BitmapDrawable(BitmapFactory.decodeResource(DefaultImages.appContext.getResources(), R.drawable.type_picture));
            }

            image = DefaultImages.typePictureImage;
        }

        return image;
    }

    /**
     * Lazily decodes `R.drawable.default_chat_icon`. Before `init`, each call returns a separate
     * empty drawable.
     */
    public static BitmapDrawable getDefaultChatIcon() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.chatIconImage == null) {
                DefaultImages.chatIconImage = new BitmapDrawable(BitmapFactory
                    .decodeResource(DefaultImages.appContext.getResources(), R.drawable.default_chat_icon));
            }

            image = DefaultImages.chatIconImage;
        }

        return image;
    }

    /**
     * Lazily decodes `R.drawable.default_chat_icon_add` and caches it for the life of the process.
     */
    public static BitmapDrawable getDefaultChatIconAdd() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.chatIconAddImage == null) {
                DefaultImages.chatIconAddImage = new BitmapDrawable(BitmapFactory
                    .decodeResource(DefaultImages.appContext.getResources(), R.drawable.default_chat_icon_add));
            }

            image = DefaultImages.chatIconAddImage;
        }

        return image;
    }

    /**
     * Lazily decodes `R.drawable.default_chat_group` and caches it for the life of the process.
     */
    public static BitmapDrawable getDefaultChatGroupImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.chatGroupImage == null) {
                DefaultImages.chatGroupImage = new BitmapDrawable(BitmapFactory
                    .decodeResource(DefaultImages.appContext.getResources(), R.drawable.default_chat_group));
            }

            image = DefaultImages.chatGroupImage;
        }

        return image;
    }

    /**
     * Lazily decodes `R.drawable.bg_shopindex_top` and caches it for the life of the process.
     */
    public static BitmapDrawable getShopTopImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.shopTopImage == null) {
                DefaultImages.shopTopImage = new BitmapDrawable(BitmapFactory
                    .decodeResource(DefaultImages.appContext.getResources(), R.drawable.bg_shopindex_top));
            }

            image = DefaultImages.shopTopImage;
        }

        return image;
    }

    /**
     * Unlike the other getters, this one passes the decoded bitmap through
     * `BitmapUtils.scaleBitmapIfNeeded` before caching it.
     */
    public static BitmapDrawable getLoadingImage() {
        BitmapDrawable image;
        if(DefaultImages.appContext == null) {
            image = new BitmapDrawable();
        }
        else {
            if(DefaultImages.loadingImage == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(DefaultImages.appContext.getResources(), R.drawable.img_loading);
                // Scaled to 100dp square
                int size = DeviceUtils.dipToPx(DefaultImages.appContext, 100.0F);
                DefaultImages.loadingImage = new BitmapDrawable(BitmapUtils.scaleBitmapIfNeeded(bitmap, size, size, true));
            }

            image = DefaultImages.loadingImage;
        }

        return image;
    }

    /**
     * The image shown while a company logo loads or when it has none.
     */
    public static BitmapDrawable getDefaultOptions() {
        // Returns the very same object as `getDefaultCompanyImage`, not a copy.
        return DefaultImages.getDefaultCompanyImage();
    }
}
