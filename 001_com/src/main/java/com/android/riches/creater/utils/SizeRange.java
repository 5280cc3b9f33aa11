/*
 * Holds a min and max pair; setRange accepts its two values in either order, stores the smaller as
 * min and the larger as max, then logs them.
 */
package com.android.riches.creater.utils;

public final class SizeRange {
    private int min;
    private int max;

    public final int getMin() {
        return this.min;
    }

    public final void setRange(int first, int second) {
        // order the values so that min holds the smaller one
        if (first <= second) {
            int swap = first;
            first = second;
            second = swap;
        }
        this.min = second;
        this.max = first;
        LogUtils.logLabeled("init", String.valueOf(this.min) + "," + this.max);
    }

    public final int getMax() {
        return this.max;
    }
}
