/*
 * Adds no fields to the base event holder and exists to fill the event type of the rich-text
 * property.
 */
package com.jd.silk.view.rich.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class RichTextEvents extends BaseViewEvents {
}
