/*
 * Empty attribute holder for the container view.
 */
package com.jd.silk.view.viewgroup.attribute;

import com.jd.silk.base.attribute.BaseViewAttributes;

public class ViewGroupAttributes extends BaseViewAttributes {
}
