package com.jd.lib.unification.album.filter.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter chain: its steps in order.
 */
public class CommonFilterGroup extends CommonFilter {
    private final List<CommonFilter> filters = new ArrayList<>();

    public void addFilter(CommonFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public List<CommonFilter> getFilters() {
        return filters;
    }
}
