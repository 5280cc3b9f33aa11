/*
 * Backs a list with a replaceable array of strings, showing each as one black line of text cut off
 * with an ellipsis and padded by screen-scaled 5-unit margins.
 */
package com.android.riches.creater.setup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.utils.ScreenAdapter;

public final class LinesAdapter extends BaseAdapter {
    private Context context;
    private String[] lines;

    public LinesAdapter(Context context) {
        this.context = context;
        // Starts empty so getCount returns 0 before setLines is called.
        lines = new String[0];
    }

    /**
     * Keeps the given array itself and notifies the list so it asks again for the count and rows.
     */
    public final void setLines(String[] lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return lines.length;
    }

    @Override
    public final Object getItem(int position) {
        return lines[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built for every row and convertView is ignored, so rows are never
        // recycled.
        TextView line = new TextView(context);
        line.setTextColor(Color.BLACK);
        line.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);

        int padH = ScreenAdapter.scaleWidth(5.0F);
        int padV = ScreenAdapter.scaleHeight(5.0F);
        line.setPadding(padH, padV, padH, padV);

        line.setText(lines[position]);

        return line;
    }
}
