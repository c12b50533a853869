package com.jd.unalbumwidget.filter;

/**
 * The filter chosen for one picture of the editor, and the picture's file.
 */
public class FilterInfo {
    public FilterType filterType = FilterType.NO_FILTER;
    public String source;

    public FilterInfo(String source, FilterType filterType) {
        this.source = source;
        this.filterType = filterType;
    }
}
