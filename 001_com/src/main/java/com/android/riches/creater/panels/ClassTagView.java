/*
 * Builds the filter panel for the type panel's properties: a vertical scroll of rows, one row per
 * type, each with the type name and then a horizontally scrolling strip of tag texts. Each tag
 * text carries its TagItem as its view tag and shares one click listener. That listener walks this
 * same view tree to mark the chosen tag and filter the grid on the page in view. Null or empty
 * input yields a 1×1 blank view instead.
 */
package com.android.riches.creater.panels;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.classes.model.TypeItem;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClassTagView {

	HomeActivity activity;

	ScrollView scrollView;

	/**
	 * Colour of unselected tags; the click listener reads it back to reset tags that were not
	 * clicked.
	 */
	int textColor;

	private ArrayList classes;

	public ClassTagView(HomeActivity activity) {
		super();
		this.activity = activity;
		textColor = Color.rgb(121, 121, 121);
	}

	public final View buildView(ArrayList classes) {
		if (classes == null || classes.size() == 0) {
			View noDatahintView = new View(activity);
			noDatahintView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
			return noDatahintView;
		}
		this.classes = classes;
		// one list of tags per type
		ArrayList filters = new ArrayList();
		for (Iterator it = classes.iterator(); it.hasNext();) {
			TypeItem type = (TypeItem) it.next();
			ArrayList tags = new ArrayList();
			// Keys and titles are read as parallel lists, so tag i pairs keys[i] with titles[i];
			// titles needs an entry for every key or get throws.
			ArrayList keys = type.getKeys();
			ArrayList titles = type.getTitles();
			for (int i = 0; i < keys.size(); i++)
				tags.add(new TagItem((String) keys.get(i), (String) titles.get(i)));
			filters.add(tags);
		}

		scrollView = new ScrollView(activity);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and as tall as the rows.
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		scrollView.setBackgroundColor(Color.rgb(239, 239, 239));
		scrollView.setVerticalScrollBarEnabled(false);
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		View.OnClickListener clickListener = new TagClickListener(this, (byte) 0);
		for (int j = 0; j < filters.size(); j++) {
			ArrayList filter = (ArrayList) filters.get(j);
			LinearLayout line = new LinearLayout(activity);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(Gravity.CENTER_VERTICAL);
			HorizontalScrollView hsv = new HorizontalScrollView(activity);
			hsv.setHorizontalScrollBarEnabled(false);
			LinearLayout subLine = new LinearLayout(activity);
			// Scaled once per row and used both for the strip's vertical padding and for every
			// text's padding.
			int left = ScreenAdapter.scaleWidth(10F);
			int top = ScreenAdapter.scaleHeight(4F);
			subLine.setPadding(0, top, 0, top);
			subLine.setOrientation(LinearLayout.HORIZONTAL);
			for (Iterator it = filter.iterator(); it.hasNext();) {
				TagItem tag = (TagItem) it.next();
				TextView tv = new TextView(activity);
				tv.setBackgroundResource(R.drawable.bg_text_tran);
				tv.setTag(tag);
				tv.setTextColor(textColor);
				tv.setSingleLine();
				tv.setPadding(left, top, left, top);
				tv.setText(DeviceUtils.convertChinese(tag.getTitle()));
				tv.setOnClickListener(clickListener);
				subLine.addView(tv);
			}

			hsv.addView(subLine);
			TextView tv = new TextView(activity);
			tv.setTextColor(textColor);
			tv.setPadding(left, top, left, top);
			// Row j matches classes.get(j) because filters was filled in the same order. The label
			// goes in before the strip, which the click listener expects as the row's child 1.
			tv.setText(DeviceUtils.convertChinese(((TypeItem) classes.get(j)).getName()));
			line.addView(tv);
			line.addView(hsv);
			ll.addView(line);
		}

		scrollView.addView(ll);
		return scrollView;
	}
	
}
