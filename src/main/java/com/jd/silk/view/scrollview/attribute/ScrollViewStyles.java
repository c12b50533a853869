/*
 * Adds no styles to the base and exists to fill the styles type of ScrollViewProperty.
 */
package com.jd.silk.view.scrollview.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

public class ScrollViewStyles extends BaseViewStyles {
}
