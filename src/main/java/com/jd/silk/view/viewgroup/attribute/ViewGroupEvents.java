/*
 * Empty event holder for the container view.
 */
package com.jd.silk.view.viewgroup.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class ViewGroupEvents extends BaseViewEvents {
}
