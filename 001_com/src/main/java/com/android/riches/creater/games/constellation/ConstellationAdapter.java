/*
 * Adapter for the sign grid. Names come from the R.array.conses string array and icons from a
 * fixed list of twelve drawables. The count comes from the icon list, so the name array needs at
 * least twelve entries in the same order. Each cell's icon gets a click listener that sends its
 * position back to the activity's openSign. getItem and getItemId just return the position.
 */
package com.android.riches.creater.games.constellation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

public final class ConstellationAdapter extends BaseAdapter {
    /**
     * Read from resources once in the constructor. getName(i) and the cell labels index into it
     * with the same positions as signIcons.
     */
    private String[] signNamesRes;
    private LayoutInflater inflater;
    ConstellationActivity activity;
    private int[] signIcons;

    ConstellationAdapter(ConstellationActivity _activity) {
        activity = _activity;
        inflater = LayoutInflater.from(activity);
        signNamesRes = activity.getResources().getStringArray(R.array.conses);
        signIcons = new int[]{
            R.drawable.conspic0, R.drawable.conspic1, R.drawable.conspic2, R.drawable.conspic3,
            R.drawable.conspic4, R.drawable.conspic5, R.drawable.conspic6, R.drawable.conspic7,
            R.drawable.conspic8, R.drawable.conspic9, R.drawable.conspic10, R.drawable.conspic11
        };
    }

    public final String getName(int index) {
        return signNamesRes[index];
    }

    public final int getIcon(int index) {
        return signIcons[index];
    }

    /**
     * The count comes from the icon array, so it is always 12.
     */
    public final int getCount() {
        return signIcons.length;
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Recycled cells keep their SignViewHolder as the view tag, so each view's lookups happen only
     * when it is first inflated.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        SignViewHolder holder = null;
        if(convertView == null) {
            holder = new SignViewHolder(this, (byte)0);
            convertView = inflater.inflate(R.layout.item_constellation, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.iv_cons_chose);
            holder.label = (TextView)convertView.findViewById(R.id.tv_cons_chose);
            convertView.setTag(holder);
        } else {
            holder = (SignViewHolder)convertView.getTag();
        }
        // A fresh listener is attached on every bind, because a recycled cell may now show a
        // different position than before.
        holder.icon.setOnClickListener(new SignClickListener(this, position));
        holder.icon.setBackgroundResource(signIcons[position]);
        holder.label.setText(DeviceUtils.formatText(signNamesRes[position]));
        return convertView;
    }
}
