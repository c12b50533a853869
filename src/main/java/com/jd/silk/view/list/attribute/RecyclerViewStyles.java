package com.jd.silk.view.list.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

/**
 * RecyclerView样式属性
 */
public class RecyclerViewStyles extends BaseViewStyles {
}
