package com.android.riches.creater.comment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The face grid under the chat input: one face a cell, in the order ContentFormatter gives them.
 */
public final class FaceGridAdapter extends BaseAdapter {
    private final Context context;

    public FaceGridAdapter(Context context) {
        this.context = context;
    }

    /** Shows the faces again from the start, as the grid opens. */
    public void reset() {
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return ContentFormatter.getFaces(context).length;
    }

    @Override
    public Object getItem(int position) {
        return ContentFormatter.getFaceText(context, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            cell.setPadding(4, 8, 4, 8);
        }
        cell.setText(ContentFormatter.getFaceText(context, position));
        return cell;
    }
}
