/*
 * Feeds a menu AdapterView with twelve entries, pairing each drawable in iconIds with the string
 * at the same index of the circleitems array resource. getView inflates a row only when the
 * framework passes no recycled view, keeps the looked-up views in a CircleMenuViewHolder stored as
 * the row's tag, and then refills icon and title for the requested position, so recycled rows
 * never show stale content.
 */
package com.android.riches.creater.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

public final class CircleMenuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private String[] titles;
    private int[] iconIds;

    public CircleMenuAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Index order here must match the circleitems array; getCount takes its size from this
        // array, so the string array needs at least twelve entries or getView throws
        // ArrayIndexOutOfBoundsException.
        this.iconIds = new int[] { R.drawable.circle_chat_,
                R.drawable.circle_mms_, R.drawable.circle_emails_,
                R.drawable.circle_congratu_, R.drawable.circle_programe_,
                R.drawable.circle_prize_, R.drawable.circle_cons_,
                R.drawable.circle_tree_, R.drawable.circle_card_, R.drawable.circle_cardscan_,
                R.drawable.circle_getfriends_, R.drawable.circle_learncat_ };
        this.titles = context.getResources().getStringArray(
                R.array.circleitems); // 分类名称
    }

    @Override
    public final int getCount() {
        return iconIds.length;
    }

    @Override
    public final Object getItem(int position) {
        // No item object is exposed; callers identify an entry by its position, which getItemId
        // returns unchanged.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CircleMenuViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new CircleMenuViewHolder();
            convertView = inflater
                    .inflate(R.layout.item_circle_menus, null);
            viewHolder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.layout_circle_item);
            viewHolder.imgView = (TextView) convertView
                    .findViewById(R.id.tv_img);
            viewHolder.textView = (TextView) convertView
                    .findViewById(R.id.tv_text);
            // Sizing runs only on freshly inflated rows; recycled rows keep the size already
            // applied to them.
            ScreenAdapter.setViewSquare(viewHolder.layout, 150);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CircleMenuViewHolder) convertView.getTag();
        }
        // 设置图标
        viewHolder.imgView.setBackgroundResource(iconIds[position]);
        viewHolder.textView
                .setText(DeviceUtils.convertChinese(titles[position]));

        return convertView;
    }

}
