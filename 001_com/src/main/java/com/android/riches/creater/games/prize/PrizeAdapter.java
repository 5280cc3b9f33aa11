/*
 * Grid adapter over a list of PrizeItem objects that renders each cell's converted title and
 * image. Images already in ImageCache are always bound. Uncached images are bound only while
 * loadImages is true; ScrollListener turns it off during scrolling and back on at rest. Otherwise
 * the cell shows the default product image.
 */
package com.android.riches.creater.games.prize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;

import java.util.ArrayList;

public final class PrizeAdapter extends BaseAdapter {
    private Context       context;
    /**
     * Raw list of PrizeItem objects; setItems replaces it by reference and does not copy it.
     */
    private ArrayList     items;
    private LayoutInflater inflater;
    private boolean       loadImages;

    public PrizeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    public final PrizeItem getPrize(int position) {
        return (PrizeItem) items.get(position);
    }

    /**
     * Replacing the list also turns image loading on, so a fresh list shows its images even if the
     * grid was last left mid-scroll.
     */
    public final void setItems(ArrayList news) {
        items = news;
        loadImages = true;
        super.notifyDataSetChanged();
    }

    public final void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getPrize(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they are not stable across a new list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Cells are inflated once and then reused; the holder in the tag saves the icon and title
        // lookups on recycled views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_prize, null);

            PrizeViewHolder holder = new PrizeViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv);
            holder.title = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
            view = convertView;
        } else {
            view = convertView;
        }

        PrizeViewHolder holder = (PrizeViewHolder) view.getTag();
        PrizeItem item = this.getPrize(position);
        holder.title.setText(DeviceUtils.convertChinese(item.getTitle()));
        // The first two branches make the same call; an uncached URL reaches it only when
        // loadImages is true.
        if(ImageCache.isCached(item.getImageUrl())){
        	ImageCache.setBackgroundOptions(holder.icon, item.getImageUrl(),
                    DefaultImages.getDefaultProductImage(), true, true);
        }else if(loadImages){
        	ImageCache.setBackgroundOptions(holder.icon, item.getImageUrl(),
                    DefaultImages.getDefaultProductImage(), true, true);
        }else{
        	// The default must be set explicitly, because a recycled cell may still show another
        	// prize's image.
        	holder.icon.setBackgroundDrawable(DefaultImages.getDefaultProductImage());
        }
        return view;
    }
}
