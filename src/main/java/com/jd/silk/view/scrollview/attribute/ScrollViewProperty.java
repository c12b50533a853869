/*
 * Builds scroll-view styles, attributes and events from JSON. The factory overrides supply the
 * containers, parseAttributes sets direction, scroll bar and bounce from integer keys, and
 * parseEvents stores the three event ids. Keys that no case matches fall to an empty default and
 * change nothing.
 */
package com.jd.silk.view.scrollview.attribute;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.utils.JsonValueUtils;

import org.json.JSONObject;

public class ScrollViewProperty extends BaseViewProperty<ScrollViewStyles, ScrollViewAttributes, ScrollViewEvents> {
    public ScrollViewProperty(JSONObject data) {
        super(data);
    }

    @Override
    protected ScrollViewStyles customStyles() {
        return new ScrollViewStyles();
    }

    @Override
    protected ScrollViewAttributes customAttributes() {
        return new ScrollViewAttributes();
    }

    @Override
    protected ScrollViewEvents customEvents() {
        return new ScrollViewEvents();
    }

    @Override
    protected void parseAttributes(ScrollViewAttributes attrs, int attrKey, Object attrValue) {
        // Keys 12 and 13 both write isHorizontal. 12 with value 1 sets it and 13 with value 1
        // clears it. Any other value leaves it as it was, so 12=1 followed by 13=0 stays
        // horizontal.
        switch (attrKey) {
            case 12:
                if (JsonValueUtils.getInt(attrValue, 0) == 1) {
                    attrs.isHorizontal = true;
                }
                break;
            case 13:
                if (JsonValueUtils.getInt(attrValue, 0) == 1) {
                    attrs.isHorizontal = false;
                }
                break;
            case 14:
                // Only exactly 1 turns the scroll bar on. A value of 2 or an unreadable value
                // gives false.
                attrs.showScrollBar = JsonValueUtils.getInt(attrValue, 0) == 1;
                break;
            case 60:
                // Bouncing stays on unless the value reads as false.
                attrs.bounces = JsonValueUtils.getBoolean(attrValue, true);
                break;
            default:
        }
    }

    @Override
    public void parseEvents(ScrollViewEvents events, int attrKey, Object attrValue) {
        // Unreadable ids become 0, which differs from the -1 the fields start with.
        switch (attrKey) {
            case 61:
                events.onScrollChangeEventId = JsonValueUtils.getLong(attrValue, 0L);
                break;
            case 62:
                events.scrollStartId = JsonValueUtils.getLong(attrValue, 0L);
                break;
            case 63:
                events.scrollEndId = JsonValueUtils.getLong(attrValue, 0L);
                break;
            default:
        }
    }

    @Override
    public String toString() {
        return "ScrollViewProperty{" +
                "data=" + data +
                ", styles=" + styles +
                ", attributes=" + attributes +
                ", events=" + events +
                ", styleBean=" + styleBean +
                ", attributesBean=" + attributesBean +
                ", eventBean=" + eventBean +
                '}';
    }
}
