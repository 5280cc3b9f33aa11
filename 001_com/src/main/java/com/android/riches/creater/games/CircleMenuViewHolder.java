/*
 * Caches the three views of one inflated circle menu row so recycled rows skip findViewById.
 */
package com.android.riches.creater.games;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class CircleMenuViewHolder {
	RelativeLayout layout;
	TextView imgView;
	TextView textView;
	
	CircleMenuViewHolder() {
	}
}
