/*
 * List adapter that draws ShareItem rows for ShareClassActivity, each with an icon, a name and a
 * share button. ShareClassActivity fills it through setItems. ShareScrollListener switches the
 * loading flag so that icons missing from ImageCache are requested only while the list is idle;
 * during scrolling those rows show the default product image. Each bind gives the row's button a
 * new ShareItemClickListener for that row's item.
 */
package com.android.riches.creater.score;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class ShareAdapter extends BaseAdapter {

    /**
     * Package-visible so the listeners can start activities and look up strings through it.
     */
    ShareClassActivity activity;
    /**
     * Exposed through ShareClassActivity.getAdapterText.
     */
    String adapterText;
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * When true, getView may request icons that are not cached; when false it only sets the
     * placeholder for them.
     */
    private boolean loading;

    public ShareAdapter(ShareClassActivity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        items = new ArrayList();
    }

    private ShareItem getShareItem(int index) {
        return (ShareItem) items.get(index);
    }

    public final void setItems(ArrayList items) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // reach the adapter.
        this.items = items;
        // Turns loading on so the first draw after new data requests icons.
        loading = true;
        notifyDataSetChanged();
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getShareItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids do not stay stable when setItems replaces the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareItemHolder holder = null;
        View view = null;
        // Inflates a row only when no recycled view is given. Otherwise it reuses the holder
        // stored in the view's tag, so each row view runs findViewById only once.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_classshare, null);
            holder = new ShareItemHolder(this, (byte) 0);
            holder.icon = ((ImageView) view.findViewById(R.id.iv_mcls_icon));
            holder.title = ((TextView) view.findViewById(R.id.tv_mcls_title));
            holder.shareButton = ((Button) view.findViewById(R.id.btn_mcls_share));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ShareItemHolder) view.getTag();
        }
        ShareItem item = getShareItem(position);
        // The id holds the class icon URL set in loadShareItems and serves as the ImageCache key.
        String id = item.getId();
        // load images only when cached or while the list is not scrolling
        if (ImageCache.isCached(id)) {
            ImageCache.setBackgroundOptions(holder.icon, id, DefaultImages.getDefaultProductImage(), true, true);
        } else if (loading) {
            ImageCache.setBackgroundOptions(holder.icon, id, DefaultImages.getDefaultProductImage(), true, true);
        } else {
            Drawable defaultImage = DefaultImages.getDefaultProductImage();
            holder.icon.setBackgroundDrawable(defaultImage);
        }
        holder.title.setText(item.getName());
        // Each bind sets a new listener, replacing the one left from the row's previous item, so a
        // recycled button shares the correct item.
        holder.shareButton.setOnClickListener(new ShareItemClickListener(this, item));
        return view;
    }
}
