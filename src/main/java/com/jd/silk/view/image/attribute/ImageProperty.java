/*
 * Turns an image element's JSON into typed attributes, events and styles through the base class
 * hooks. The custom* methods supply the objects, and the parse* methods fill them one integer
 * property code at a time, ignoring unknown codes. The TNContext is kept so the address in code 1
 * can be resolved. The gif-fix flag is read separately, on request, from the inner JSON of code
 * 43.
 */
package com.jd.silk.view.image.attribute;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Pair;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.JsonValueUtils;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONObject;

public class ImageProperty extends BaseViewProperty<ImageStyles, ImageAttributes, ImageEvents> {

    private static final String TAG = "ImageProperty";

    /**
     * Starts empty, and only a parsed code 43 changes it.
     */
    private String gifFix = "";
    private TNContext context;

    public ImageProperty(JSONObject source) {
        super(source);
    }

    private void parseGifFix(int property, Object value) {
        if (property == 43) {
            try {
                // A value that is not a JSON object string throws here and is swallowed, so gifFix
                // keeps its old value.
                JSONObject innerStyleJson = new JSONObject(JsonValueUtils.asString(value));
                gifFix = innerStyleJson.optString("gif-fix", "");
            } catch (Throwable ignore) {
            }
        }
    }

    public boolean isGifFixEnabled() {
        JsonValueUtils.forEachAttribute(attributes, this::parseGifFix);
        return "1".equals(gifFix);
    }

    @Override
    public void parseProperty(TNContext context) {
        // Set before the inherited parse because case 1 of parseAttributes reads it to resolve the
        // address.
        this.context = context;
        super.parseProperty(context);
    }

    @Override
    protected ImageAttributes customAttributes() {
        return new ImageAttributes();
    }

    @Override
    protected ImageEvents customEvents() {
        return new ImageEvents();
    }

    @Override
    protected ImageStyles customStyles() {
        return new ImageStyles();
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    protected void parseAttributes(ImageAttributes attr, int property, Object value) {
        switch (property) {
            case 1:
                // A missing value becomes the empty string, and the address then goes through
                // resolveAssetsUrl with the stored context.
                String tempStr = JsonValueUtils.asString(value, "");
                attr.url = TrackingHelper.resolveAssetsUrl(context, tempStr);
                break;
            case 2:
                attr.scaleType = TaroParseUtils.toScaleType(JsonValueUtils.asString(value, ""));
                break;
            case 3:
                attr.altText = JsonValueUtils.asString(value, "");
                break;
            // A string ending in % is stored as a fraction with true, e.g. "50%" gives (0.5,
            // true). Anything else is read as a number with false, with 0 passed as the fallback.
            // A non-numeric prefix such as "abc%" throws from parseFloat.
            case 97:
                if (value instanceof String) {
                    String str = (String) value;
                    if (str.endsWith("%")) {
                        String percent = str.substring(0, str.length() - 1);
                        float p = Float.parseFloat(percent);
                        attr.width = new Pair<>(p / 100f, true);
                        return;
                    }
                }
                attr.width = new Pair<>(JsonValueUtils.asFloat(value, 0f), false);
                break;
            // Same rule as width.
            case 98:
                if (value instanceof String) {
                    String str = (String) value;
                    if (str.endsWith("%")) {
                        String percent = str.substring(0, str.length() - 1);
                        float p = Float.parseFloat(percent);
                        attr.height = new Pair<>(p / 100f, true);
                        return;
                    }
                }
                attr.height = new Pair<>(JsonValueUtils.asFloat(value, 0f), false);
                break;
            case 122:
                attr.alignment = JsonValueUtils.asString(value);
                break;
            case 123:
                attr.tag = JsonValueUtils.asString(value);
                break;
            case 138:
                attr.cacheKey = JsonValueUtils.asString(value);
                break;
            case 68:
                attr.defaultColor = JsonValueUtils.asInt(value, 0);
                break;
            case 33:
                // SRC_IN keeps the picture's alpha and replaces its colours with the given one,
                // tinting it solid.
                attr.colorFilter = new PorterDuffColorFilter(JsonValueUtils.asInt(value, 0), PorterDuff.Mode.SRC_IN);
                break;
            default:
                break;
        }

    }


    @Override
    protected void parseEvents(ImageEvents eve, int property, Object value) {
        switch (property) {
            case 73:
                // 0 is the fallback handed to asLong, unlike the -1 the fields start with.
                eve.appearId = JsonValueUtils.asLong(value, 0L);
                break;
            case 48:
                eve.scrollId = JsonValueUtils.asLong(value, 0L);
                break;
            case 47:
                eve.dragId = JsonValueUtils.asLong(value, 0L);
                break;
            case 9:
                eve.clickId = JsonValueUtils.asLong(value, 0L);
                // click also sets the long-click id
            case 56:
                eve.longClickId = JsonValueUtils.asLong(value, 0L);
            default:
                break;
        }
    }

    @Override
    protected void parseStyles(ImageStyles style, String key, Object value) {
        // Adds nothing to the inherited style parsing.
        super.parseStyles(style, key, value);
    }

}
