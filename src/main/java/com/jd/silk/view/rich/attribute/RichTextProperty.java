/*
 * Turns one JSON view description into rich-text styles and attributes. The three factory
 * overrides give the base class the containers to fill. The parse overrides translate single
 * key/value pairs: attributes by integer key and styles by string key. Keys that no case matches
 * are ignored, and a repeated key overwrites the earlier value.
 */
package com.jd.silk.view.rich.attribute;

import android.graphics.Color;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TrackingHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class RichTextProperty extends BaseViewProperty<RichTextStyles, RichTextAttributes, RichTextEvents> {
    public RichTextProperty(JSONObject data) {
        super(data);
    }

    @Override
    protected RichTextStyles customStyles() {
        return new RichTextStyles();
    }

    @Override
    protected RichTextAttributes customAttributes() {
        return new RichTextAttributes();
    }

    @Override
    protected RichTextEvents customEvents() {
        return new RichTextEvents();
    }

    @Override
    protected void parseAttributes(RichTextAttributes attrs, int attrKey, Object attrValue) {
        // Each case writes only its own field, so the order in which keys arrive does not change
        // the result.
        switch (attrKey) {
            case 17:
                //maxLine
                attrs.maxLines = JsonValueUtils.getInt(attrValue, 0);
                break;
            case 34:
                //needAutosize
                attrs.needAutoSize = JsonValueUtils.getBoolean(attrValue, false);
                break;
            case 35:
                // An unreadable minimum font size falls back to 1 rather than 0.
                attrs.minFontSize = JsonValueUtils.getInt(attrValue, 1);
                break;
            case 15:
                // Goes through setNodes instead of the field so that any cached nodes array is
                // cleared.
                attrs.setNodes(JsonValueUtils.getString(attrValue));
                break;
            case 141:
                //stepSize
                attrs.stepSize = JsonValueUtils.getFloat(attrValue, 0f);
                break;
        }
    }

    @Override
    protected void parseStyles(@NotNull RichTextStyles styles, String key, Object value) {
        switch (key) {
            case "49": //font_size
                // An unreadable size gives -1. Any value at or below 0 is then replaced by 14 dp
                // in pixels, so "0" and "-3" both end up as dpToPx(14).
                styles.textSize = JsonValueUtils.getFloat(value, -1.0f);
                if (styles.textSize == null || styles.textSize <= 0) {
                    styles.textSize = TrackingHelper.dpToPx(14);
                }
                break;
            case "50": //font_family
                styles.fontFamily = JsonValueUtils.getString(value);
                break;
            case "61": //font_weight
                styles.fontWeight = JsonValueUtils.getString(value);
                break;
            case "51": //text_color
                // Color.TRANSPARENT is 0, so an unreadable color becomes a fully transparent color
                // and not null.
                styles.textColor = JsonValueUtils.getInt(value, Color.TRANSPARENT);
                break;
            case "55": //line_height
                // An unreadable line height is stored as -1, which differs from the 0 the field
                // starts with.
                styles.lineHeight = JsonValueUtils.getFloat(value, -1.0f);
                break;
            case "52": //text_overflow
                styles.textOverflow = JsonValueUtils.getInt(value, 0);
                break;
            case "53": //text_align
                // An unreadable alignment falls back to code 2. An unreadable vertical alignment
                // below falls back to code 1.
                styles.textAlign = JsonValueUtils.getInt(value, 2);
                break;
            case "54": //vertical_align
                styles.verticalAlign = JsonValueUtils.getInt(value, 1);
                break;
        }
    }

    @Override
    public String toString() {
        return "ViewGroupProperty{" +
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
