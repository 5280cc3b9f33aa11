/*
 * Supplies the rows of the settings list. Each position pairs a title and a description from
 * string-array resources with a fixed icon, drawn into the item_setup layout. The position itself
 * is the item, and SetupItemClickListener maps it to an action. Row views are recycled through a
 * SetupViewHolder kept in the view's tag.
 */
package com.android.riches.creater.setup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class SetupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] titles;
    private int[] icons;
    private String[] contents;

    public SetupAdapter(HomeActivity activity) {
        inflater = LayoutInflater.from(activity);
        titles = activity.getResources().getStringArray(R.array.setupTitle);
        contents = activity.getResources().getStringArray(R.array.setupContent);
        // The description at index 7 gets the app's version name appended through the curver
        // format string; this slot lines up with the update icon, the eighth in the icon list.
        contents[7] = contents[7] + activity.getString(R.string.curver, DeviceUtils.getVersionName(activity));

        // Eleven icons in list order; getCount follows the titles array, so titles may have at
        // most eleven entries and contents at least as many as titles for the lookups in getView
        // to stay in range.
        icons = new int[]{R.drawable.bg_setup_score, R.drawable.bg_setup_order,
                R.drawable.bg_setup_welcome, R.drawable.bg_setup_floatcat, R.drawable.bg_setup_clock, R.drawable.bg_setup_offon,
                R.drawable.bg_setup_decoder, R.drawable.bg_setup_update, R.drawable.bg_setup_clear,
                R.drawable.bg_setup_feedback, R.drawable.bg_setup_quit};
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SetupViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new SetupViewHolder(this, (byte)0);
            view = inflater.inflate(R.layout.item_setup, null);
            holder.icon = (ImageView)view.findViewById(R.id.iv_setup_icon);
            holder.title = (TextView)view.findViewById(R.id.tv_setup_title);
            holder.content = (TextView)view.findViewById(R.id.tv_setup_content);
            // Sizing is done once, when the row is first inflated; recycled rows keep it.
            ScreenAdapter.setViewSize(holder.icon, 55, 45);
            view.setTag(holder);
        } else {
            holder = (SetupViewHolder)view.getTag();
        }

        holder.icon.setBackgroundResource(icons[position]);
        holder.title.setText(titles[position]);
        holder.content.setText(contents[position]);
        return view;
    }
}
