/*
 * Event holder for the rich-text view; adds nothing to its base.
 */
package jd.dd.waiter.v3.widgets.tn.richtext.property;

import com.jd.silk.base.attribute.BaseViewEvents;

public class TNRichTextViewEvents extends BaseViewEvents {

}
