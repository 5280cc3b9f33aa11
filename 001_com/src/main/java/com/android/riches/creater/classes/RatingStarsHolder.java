/*
 * Holds one list row's views for ClassListAdapter. scaleViews resizes them through ScreenAdapter,
 * and showRating sets star backgrounds from a rating count. Both methods are static and read
 * fields that the caller must fill first.
 */
package com.android.riches.creater.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.ScreenAdapter;

import java.util.ArrayList;

final class RatingStarsHolder
{
    ImageView cover;
    View container;
    TextView labelView;
    TextView rateView;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    LinearLayout starRow;
    final ClassListAdapter adapter;
    TextView titleView;
    TextView summaryView;
    /**
     * Rebuilt by each showRating call, so after any call it holds the five star views in order.
     */
    ArrayList<ImageView> starViews;

    RatingStarsHolder(final ClassListAdapter adapter) {
        this.adapter = adapter;
        this.starViews = new ArrayList<ImageView>();
    }

    // Scales the item's views to the screen size.
    static void scaleViews(final RatingStarsHolder holder) {
        ScreenAdapter.setViewSize(holder.container, 0, 15);
        ScreenAdapter.setViewSize(holder.cover, 108, 162);
        ScreenAdapter.setViewSize(holder.star1, 23, 22);
        ScreenAdapter.setViewSize(holder.star2, 23, 22);
        ScreenAdapter.setViewSize(holder.star3, 23, 22);
        ScreenAdapter.setViewSize(holder.star4, 23, 22);
        ScreenAdapter.setViewSize(holder.star5, 23, 22);
        ScreenAdapter.setViewMargins(holder.cover, 10, 0, 0, 0);
        ScreenAdapter.setViewMargins(holder.starRow, 25, 0, 0, 0);
        ScreenAdapter.setTextSizeScaled(holder.titleView, 25);
        ScreenAdapter.setTextSizeScaled(holder.summaryView, 25);
    }

    // Fills the first `rating` stars and leaves the rest white.
    static void showRating(final RatingStarsHolder holder, final int rating) {
        // Clearing first keeps the list at five entries across calls, rather than growing each
        // time a row is bound.
        holder.starViews.clear();
        holder.starViews.add(holder.star1);
        holder.starViews.add(holder.star2);
        holder.starViews.add(holder.star3);
        holder.starViews.add(holder.star4);
        holder.starViews.add(holder.star5);
        // With rating 3, indices 0 to 2 get bg_star and indices 3 and 4 get bg_star_white. A
        // rating of 0 or less leaves all stars white, and 5 or more fills all of them.
        for (int i = 0; i < holder.starViews.size(); i++) {
            if (i < rating) {
                holder.starViews.get(i).setBackgroundResource(R.drawable.bg_star);
            } else {
                holder.starViews.get(i).setBackgroundResource(R.drawable.bg_star_white);
            }
        }
    }
}
