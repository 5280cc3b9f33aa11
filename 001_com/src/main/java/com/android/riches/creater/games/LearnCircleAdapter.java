/*
 * Feeds a list with seven learning entries, each built from a drawable in iconIds plus the title
 * and description at the same index of two string array resources. New rows are inflated only when
 * no recycled view is passed, with their views cached in a LearnCircleViewHolder tag, and every
 * call refills icon, title and description for the position.
 */
package com.android.riches.creater.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;

public final class LearnCircleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private String[] titles;
    private String[] descriptions;
    private int[] iconIds;

    public LearnCircleAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // getCount follows this seven-entry array, so circleitemslearn and circleitemsdt each need
        // at least seven strings in matching order, or getView throws
        // ArrayIndexOutOfBoundsException.
        this.iconIds = new int[] { 
                R.drawable.learncat_circle_chat_, R.drawable.learncat_circle_mms_, 
                R.drawable.learncat_circle_congratu_, R.drawable.learncat_circle_cons_, 
                R.drawable.learncat_circle_tree_, R.drawable.learncat_circle_card_, 
                R.drawable.learncat_2xiacat_ };
        this.titles = context.getResources().getStringArray(
                R.array.circleitemslearn); // 分类名称
        this.descriptions = context.getResources().getStringArray(
                R.array.circleitemsdt);
    }

    @Override
    public final int getCount() {
        return iconIds.length;
    }

    @Override
    public final Object getItem(int position) {
        // Entries are addressed by position only; getItemId echoes the position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LearnCircleViewHolder viewHolder = null;
        // A null convertView means no row is free for reuse, so the layout is inflated and its
        // views looked up once here.
        if (convertView == null) {
            viewHolder = new LearnCircleViewHolder();
            convertView = inflater
                    .inflate(R.layout.item_circle_menus_learn, null);
            viewHolder.imgView = (TextView) convertView
                    .findViewById(R.id.tv_img);
            viewHolder.textView = (TextView) convertView
                    .findViewById(R.id.tv_text);
            viewHolder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LearnCircleViewHolder) convertView.getTag();
        }
        // 设置图标
        viewHolder.imgView.setBackgroundResource(iconIds[position]);
        viewHolder.textView
                .setText(DeviceUtils.convertChinese(titles[position]));
        viewHolder.contentView.setText(DeviceUtils.convertChinese(
                descriptions[position]));

        return convertView;
    }

}
