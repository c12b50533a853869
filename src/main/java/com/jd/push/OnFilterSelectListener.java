package com.jd.push;

import com.jd.unalbumwidget.filter.FilterType;

/**
 * A filter chosen in the picture editor's filter panel.
 */
public interface OnFilterSelectListener {
    void onFilterSelected(FilterType filterType);
}
