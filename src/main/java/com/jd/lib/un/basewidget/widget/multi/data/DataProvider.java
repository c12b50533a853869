package com.jd.lib.un.basewidget.widget.multi.data;

import java.util.List;

/** Supplies the values of a level of the select widget, given the value picked one level up. */
public interface DataProvider {

    /**
     * @param level  the level asked for, 0 for the root
     * @param parent the value picked at the level above, null for the root
     */
    void load(int level, String parent, DataCallback callback);

    interface DataCallback {
        /** An empty list ends the path; null means nothing could be had. */
        void onDataLoaded(List<String> list);
    }
}
