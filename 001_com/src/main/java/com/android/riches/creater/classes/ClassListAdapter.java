/*
 * Adapter for the class list that turns each PlayInfo into a row with a cover, a star rating, a
 * numbered title and two durations read from PreferenceStore. Rows reuse a RatingStarsHolder kept
 * in the view's tag. A dirty flag, set by data changes and by ScrollListener when scrolling stops
 * and cleared while it moves, decides whether uncached cover images are loaded or replaced by the
 * default image.
 */
package com.android.riches.creater.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClassListAdapter extends BaseAdapter {
    /**
     * Backing list of PlayInfo; setItems keeps the caller's list itself, so after setItems the
     * controller's items and this adapter share one list.
     */
    private ArrayList items;

    private LayoutInflater inflater;

    private String allTimeText;

    private String nowTimeText;

    private String noRecordText;

    /**
     * True lets getView fetch uncached covers; it starts true so the first pass loads images.
     */
    private boolean dirty;

    private Context context;

    public ClassListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.allTimeText = context.getString(R.string.clstimeall);
        this.nowTimeText = context.getString(R.string.clstimenow);
        this.noRecordText = context.getString(R.string.clsnorecord);
        this.dirty = true;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1, and
     * ClassCastException if the list holds other types.
     */
    public final PlayInfo getItemAt(int pos) {
        return (PlayInfo) this.items.get(pos);
    }

    public final ArrayList getItems() {
        return this.items;
    }

    /**
     * Compares the argument with each item's title id, updates only the first match and redraws;
     * with no match nothing changes.
     */
    public final void updateItemValue(String classId, String value) {
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            PlayInfo item = (PlayInfo) iterator.next();

            if (item.getTitleId().equals(classId)) {
                item.setValue(value);
                this.dirty = true;
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the list by reference and marks it dirty so the new rows load their covers.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        this.dirty = true;
        this.notifyDataSetChanged();
    }

    /**
     * Sets the flag without notifying; ScrollListener calls notifyDataSetChanged itself when it
     * wants a redraw.
     */
    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void clear() {
        this.items = new ArrayList();
        this.dirty = true;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        RatingStarsHolder rrateStars;

        // First use of a row inflates the layout, looks up its views once, scales them through
        // RatingStarsHolder.scaleViews and keeps the holder in the tag; recycled rows reuse it.
        if (view == null) {
            rrateStars = new RatingStarsHolder(this);
            view = this.inflater.inflate(R.layout.item_audio_class, null);
            rrateStars.starRow = (LinearLayout) view
                    .findViewById(R.id.layout_mcls_infos);
            rrateStars.cover = (ImageView) view
                    .findViewById(R.id.iv_mcls_icon);
            rrateStars.star1 = (ImageView) view.findViewById(R.id.iv_mcls_rate1);
            rrateStars.star2 = (ImageView) view.findViewById(R.id.iv_mcls_rate2);
            rrateStars.star3 = (ImageView) view.findViewById(R.id.iv_mcls_rate3);
            rrateStars.star4 = (ImageView) view.findViewById(R.id.iv_mcls_rate4);
            rrateStars.star5 = (ImageView) view.findViewById(R.id.iv_mcls_rate5);
            rrateStars.titleView = (TextView) view.findViewById(R.id.tv_mcls_num);
            rrateStars.summaryView = (TextView) view
                    .findViewById(R.id.tv_mcls_title);
            rrateStars.rateView = (TextView) view.findViewById(R.id.tv_mcls_timeall);
            rrateStars.labelView = (TextView) view
                    .findViewById(R.id.tv_mcls_timenow);
            rrateStars.container = view
                    .findViewById(R.id.space_oneaudio);
            RatingStarsHolder.scaleViews(rrateStars);
            view.setTag(rrateStars);
        } else {
            rrateStars = (RatingStarsHolder) view.getTag();
        }

        PlayInfo item = (PlayInfo) this.items.get(position);

        // cached images are always shown, others only load while the list is not flinging
        if (ImageCache.isCached(item.getImageUrl())) {
            ImageCache.setBackgroundOptions(rrateStars.cover, item
                    .getImageUrl(), DefaultImages.getDefaultProductImage(), true, true);
        } else if (this.dirty) {
            ImageCache.setBackgroundOptions(rrateStars.cover, item
                    .getImageUrl(), DefaultImages.getDefaultProductImage(), true, true);
        } else {
            rrateStars.cover.setBackgroundDrawable(DefaultImages
                    .getDefaultProductImage());
        }

        // A parse failure keeps 3 stars; otherwise the rating is truncated, e.g. "4.6" gives 4.
        int rating = 3;
        try {
            rating = (int) Float.valueOf(item.getRating())
                    .floatValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        RatingStarsHolder.showRating(rrateStars, rating);
        String classId = item.getTitleId();

        String sectionSummary = item.getTitle();
        String titleNumber = this.context.getString(R.string.aclsnum,
                classId);
        // Durations are looked up by the item's title id and class id; a total of 0 means no
        // record, so both texts show the no-record string and the current time is not read.
        long totalTime = PreferenceStore.getDuration(context,
                classId, item.getClassId());
        String allTrain;
        String nowTrain;

        if (totalTime == 0L) {
            allTrain = this.noRecordText;
            nowTrain = this.noRecordText;
        } else {
            allTrain = StringUtils.formatDuration(totalTime);
            long currentTime = PreferenceStore.getCurrentLong(this.context,
                    classId, item.getClassId());
            nowTrain = StringUtils.formatDuration(currentTime);
        }
        // Every text field is set on each call, since recycled rows still hold the previous item's
        // text.
        rrateStars.titleView.setText(titleNumber);
        rrateStars.summaryView.setText(DeviceUtils.convertChinese(sectionSummary));
        rrateStars.rateView.setText(this.allTimeText + allTrain);
        rrateStars.labelView.setText(this.nowTimeText + nowTrain);

        return view;
    }
}
