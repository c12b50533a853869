package com.jd.lib.unification.album.filter;

/**
 * The filters the album's editors offer; without the device's filter engine only NO_FILTER.
 */
public class FilterTools {
    public enum FilterType {
        NO_FILTER
    }
}
