package com.jd.silk.view.viewpager.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

/**
 * Adds no pager styles beyond the base styles.
 */
public class ViewPagerStyles extends BaseViewStyles {
}
