/*
 * Marks the tapped tag as chosen and sets its key as the filter of the grid on the type pager's
 * current page, then scrolls that grid to its first item. It relies on the tree that ClassTagView
 * builds: a scroll view holding one vertical layout, whose rows each hold a label and a horizontal
 * strip of tags.
 */
package com.android.riches.creater.panels;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.ItemAdapter;
import com.android.riches.creater.R;

final class TagClickListener implements View.OnClickListener {

	private TagClickListener(ClassTagView owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is never read; it only supplies a second, package-visible constructor.
	 */
	TagClickListener(ClassTagView owner, byte byte0) {
		this(owner);
	}

	@Override
	public final void onClick(View view) {
		TextView tv = (TextView) view;
		TagItem tag = (TagItem) tv.getTag();
		tv.setBackgroundResource(R.drawable.bg_text);
		// -1 is the int value of opaque white.
		tv.setTextColor(-1);
		LinearLayout ll = (LinearLayout) owner.scrollView.getChildAt(0);
		int lineCount = ll.getChildCount();
		for (int i = 0; i < lineCount; i++) {
			LinearLayout llsub = (LinearLayout) ll.getChildAt(i);
			HorizontalScrollView hsv = null;
			if (llsub.getChildCount() == 2) {
				hsv = (HorizontalScrollView) llsub.getChildAt(1);
			} else {
				hsv = (HorizontalScrollView) llsub.getChildAt(0);
			}

			LinearLayout llstr = (LinearLayout) hsv.getChildAt(0);
			int count = llstr.getChildCount();
			for (int j = 0; j < count; j++) {
				TextView tvsub = (TextView) llstr.getChildAt(j);
				TagItem filter = (TagItem) tvsub.getTag();
				// TagItem equality compares titles only, so a tag in another row with the same
				// title is left as it is, neither reset nor highlighted.
				if (!tag.equals(filter)) {
					tvsub.setTextColor(owner.textColor);
					tvsub.setBackgroundResource(R.drawable.bg_text_tran);
				}
			}

		}

		int current = owner.activity.typePager.getCurrentItem();
		ItemAdapter adapter = HomeActivity.pageController.classesPanel.getAdapter(current);
		GridView gridView = HomeActivity.pageController.classesPanel.getGridView(current);
		adapter.setFilterKey(tag.getKey());
		if (gridView.getCount() > 0)
			gridView.setSelection(0);
	}

	final ClassTagView owner;
}
