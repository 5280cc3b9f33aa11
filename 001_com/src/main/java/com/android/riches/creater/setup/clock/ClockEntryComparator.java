/*
 * Orders clock entries by String.compareTo, lexicographically; any non-String element throws
 * ClassCastException.
 */
package com.android.riches.creater.setup.clock;

import java.util.Comparator;

@SuppressWarnings({ "rawtypes", "unchecked" })
final class ClockEntryComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ((String)o1).compareTo((String)o2);
    }
}
