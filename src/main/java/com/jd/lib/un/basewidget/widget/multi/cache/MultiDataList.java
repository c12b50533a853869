package com.jd.lib.un.basewidget.widget.multi.cache;

import java.util.ArrayList;

/** The select widget's per-level values: one entry a level, trimmed from a level on. */
public class MultiDataList<T> extends ArrayList<T> {

    /** Drops the entries from start to end, both included. */
    public void removeRanges(int start, int end) {
        removeRange(start, end + 1);
    }
}
