/*
 * Empty style holder; ViewGroupProperty is typed on BaseViewStyles, not on this class.
 */
package com.jd.silk.view.viewgroup.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

public class ViewGroupStyles extends BaseViewStyles {

}
