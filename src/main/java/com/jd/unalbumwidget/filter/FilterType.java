package com.jd.unalbumwidget.filter;

/**
 * The album widget's picture filters.
 */
public enum FilterType {
    NO_FILTER, GRAY, WARM, COOL
}
