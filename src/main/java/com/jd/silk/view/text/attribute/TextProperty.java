/*
 * Turns a text node's JSON data into typed TextStyles, TextAttributes and TextEvents by supplying
 * the three containers and per-key parsers to BaseViewProperty. Styles are matched on string keys
 * and attributes on integer keys. Each recognised key writes one field through JsonValueUtils with
 * a per-key fallback, and unrecognised keys fall through the switch and leave the field untouched.
 */
package com.jd.silk.view.text.attribute;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TrackingHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 文本属性
 */
public class TextProperty extends BaseViewProperty<TextStyles, TextAttributes, TextEvents> {

    /**
     * Only stores the JSON; parsing happens in the base class, which calls the custom* factories
     * and parse* hooks below.
     */
    public TextProperty(JSONObject data) {
        super(data);
    }

    @Override
    protected TextStyles customStyles() {
        return new TextStyles();
    }

    @Override
    protected TextAttributes customAttributes() {
        return new TextAttributes();
    }

    @Override
    protected TextEvents customEvents() {
        return new TextEvents();
    }

    @Override
    protected void parseStyles(@NotNull TextStyles styles , String key, Object value) {
        // Keys are strings here, unlike the integer keys of parseAttributes; a key not listed
        // leaves the style field at its initial value.
        switch (key) {
            case "52":
                styles.textOverflow = JsonValueUtils.optInt(value, 0);
                break;
            case "54":
                styles.verticalAlign = JsonValueUtils.optInt(value, 1);
                break;
            case "53":
                styles.textAlign = JsonValueUtils.optInt(value, 2);
                break;
            case "51":
                styles.textColor = JsonValueUtils.optInt(value, 0);
                break;
            case "49":
                // A missing or unreadable value yields -1 here, which the following check
                // replaces.
                styles.textSize = JsonValueUtils.optFloat(value, -1f);
                // Any non-positive size, e.g. an explicit 0 or the -1 fallback, becomes 14dp
                // converted to pixels, so textSize is never left null or non-positive after key
                // "49" is seen.
                if (styles.textSize == null || styles.textSize <= 0) {
                    // none default style
                    styles.textSize = TrackingHelper.dpToPx(14f);
                }
                break;
            case "50":
                styles.fontFamily = JsonValueUtils.optString(value);
                break;
            case "55":
                // -1 marks "no line height"; the field's own initial value of 0 is kept only when
                // key "55" is absent.
                styles.lineHeight = JsonValueUtils.optFloat(value, -1f);
                break;
            case "61":
                styles.fontWeight = JsonValueUtils.optString(value);
                break;
        }
    }

    @Override
    protected void parseAttributes(TextAttributes attributes, int key, Object value) {
        // Keys with no case are ignored, so minFontSize stays 4 and maxLine stays 0 unless keys 35
        // and 17 arrive.
        switch (key) {
            case 35:
                attributes.minFontSize = JsonValueUtils.optInt(value, 1);
                break;
            case 17:
                attributes.maxLine = JsonValueUtils.optInt(value, 1);
                break;
            case 0:
                // Falls back to an empty string rather than null when the value cannot be read as
                // a string.
                attributes.text = JsonValueUtils.optStringOrDefault(value, "");
                break;
            case 34:
                attributes.needAutoSize = JsonValueUtils.optBoolean(value, false);
                break;
            case 140:
                attributes.fontFamily = JsonValueUtils.optString(value);
                break;
            case 115:
                attributes.autoFocus = JsonValueUtils.optBoolean(value, false);
                break;
        }
    }

    @Override
    public String toString() {
        // Dumps the raw data alongside both the parsed containers and the base-class beans.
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
