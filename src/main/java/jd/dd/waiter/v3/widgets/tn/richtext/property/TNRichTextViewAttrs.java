/*
 * Holds the html, max-lines and font-weight values as strings, filled by TNRichTextViewProperty.
 */
package jd.dd.waiter.v3.widgets.tn.richtext.property;

import com.jd.silk.base.attribute.BaseViewAttributes;

import java.util.HashMap;
import java.util.Map;

public class TNRichTextViewAttrs extends BaseViewAttributes {
    public Map<String, Object> attrs = new HashMap<>();
    public String html;
    public String maxLines;
    public String fontWeight;
}
