package com.jd.push;

/**
 * The filter panel's setting: the preview's height in dp.
 */
public class FilterSetting {
    public int previewHeightDp = 80;
}
