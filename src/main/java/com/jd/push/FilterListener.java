package com.jd.push;

/**
 * A filter chosen in the video editor's filter panel.
 */
public interface FilterListener {
    void onFilterSelected(int saveId, int position, String videoPath);
}
