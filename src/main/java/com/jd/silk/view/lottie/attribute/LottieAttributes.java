/*
 * Holds attribute values parsed from property JSON: three alternative source strings, numeric
 * settings with defaults, and a raw `label` JSON string. getLabelInfo combines `label` with the
 * first non-empty source into a LabelLottieInfo, reading size and font fields, a cache flag and a
 * text payload whose shape depends on the `type` key. Any JSON error is logged and gives null, so
 * callers must handle a missing result.
 */
package com.jd.silk.view.lottie.attribute;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jd.silk.base.attribute.BaseViewAttributes;
import com.jd.taronative.litho.beans.LabelLottieInfo;
import com.jd.taronative.utils.TNLogger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieAttributes extends BaseViewAttributes {
    private static final String KEY_TYPE = "type";
    private static final String KEY_TEXT_WIDTH = "textWidth";
    private static final String KEY_TEXT_HEIGHT = "textHeight";
    private static final String KEY_TEXT_SIZE = "textSize";
    private static final String KEY_USE_CACHE = "useCache";
    private static final String KEY_TEXT_MAP = "textMap";
    private static final String KEY_IMAGE_MAP = "imageMap";
    private static final String KEY_FONT_FAMILY = "fontFamily";
    private static final String KEY_FONT_WEIGHT = "fontWeight";
    /**
     * Values of the `type` key in the label JSON; any other value leaves textObj, textMap and
     * imageMap unset.
     */
    public static final int TYPE_TEXT_OBJECT = 0; // textMap 对应的是 string 对象
    public static final int TYPE_TEXT_MAP = 1; // textMap 对应的是 map 对象
    /**
     * Values written to LabelLottieInfo.pathType, telling which source string was copied into
     * labelPath.
     */
    public static final int PATH_TYPE_URL = 0; // url
    public static final int PATH_TYPE_NAME = 1; // name
    public static final int PATH_TYPE_JSON = 2; // json
    public String sourceUrl;
    public String sourceName;
    public String sourceJson;
    /**
     * These defaults hold until parseAttributes overwrites them; frame stays null unless its key
     * is present.
     */
    public Integer resizeMode = 0;
    public Integer autoPlay = 1;
    public Float speed = 1f;
    public Float progress = 0f;
    public String label;
    public Integer loopCount = -1;
    public Integer frame;

    public @Nullable
    LabelLottieInfo getLabelInfo() {
        // A null or empty label yields null before any source is looked at.
        if (TextUtils.isEmpty(label)) {
            return null;
        }

        try {
            LabelLottieInfo labelLottieInfo = new LabelLottieInfo();

            JSONObject rootObj = new JSONObject(label);
            labelLottieInfo.type = rootObj.optInt(KEY_TYPE, TYPE_TEXT_OBJECT);
            // Sources are checked in a fixed order, URL then name then JSON text, so a set
            // sourceUrl hides the other two; if all are empty, labelPath and pathType keep their
            // defaults.
            if (!TextUtils.isEmpty(sourceUrl)) {
                labelLottieInfo.labelPath = sourceUrl;
                labelLottieInfo.pathType = PATH_TYPE_URL;
            } else if (!TextUtils.isEmpty(sourceName)) {
                labelLottieInfo.labelPath = sourceName;
                labelLottieInfo.pathType = PATH_TYPE_NAME;
            } else if (!TextUtils.isEmpty(sourceJson)) {
                labelLottieInfo.labelPath = sourceJson;
                labelLottieInfo.pathType = PATH_TYPE_JSON;
            }

            labelLottieInfo.textWidth = rootObj.optString(KEY_TEXT_WIDTH);
            labelLottieInfo.textHeight = rootObj.optString(KEY_TEXT_HEIGHT);
            labelLottieInfo.textSize = rootObj.optString(KEY_TEXT_SIZE);
            labelLottieInfo.fontFamily = rootObj.optString(KEY_FONT_FAMILY);
            labelLottieInfo.fontWeight = rootObj.optString(KEY_FONT_WEIGHT);
            // useCache is 1 when the key is absent or not numeric.
            labelLottieInfo.useCache = rootObj.optInt(KEY_USE_CACHE, 1);
            if (labelLottieInfo.type == TYPE_TEXT_OBJECT) {
                // textMap is read with optString, so it may be a JSON string or a nested object
                // turned back into text; a missing key gives an empty string, which is not valid
                // JSON, so the catch below returns null.
                String strJsonObject = rootObj.optString(KEY_TEXT_MAP);
                labelLottieInfo.textObj = new JSONObject(strJsonObject);
            } else if (labelLottieInfo.type == TYPE_TEXT_MAP) {
                String textMapStr = rootObj.optString(KEY_TEXT_MAP);

                // In map mode an empty textMap leaves textMap unset instead of failing.
                if (!TextUtils.isEmpty(textMapStr)) {
                    JSONObject textObj = new JSONObject(textMapStr);
                    Iterator<String> keys = textObj.keys();

                    HashMap<String, String> map = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // optString turns non-string values into their text form, so numbers or
                        // nested objects are stored as strings.
                        String value = textObj.optString(key);
                        map.put(key, value);
                    }
                    labelLottieInfo.textMap = map;
                }

                String imageMapStr = rootObj.optString(KEY_IMAGE_MAP);

                if (!TextUtils.isEmpty(imageMapStr)) {
                    JSONObject imageObj = new JSONObject(imageMapStr);
                    Iterator<String> keys = imageObj.keys();

                    HashMap<String, String> map = new HashMap<>();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = imageObj.optString(key);

                        map.put(key, value);
                    }
                    labelLottieInfo.imageMap = map;
                }
            }

            return labelLottieInfo;
        } catch (JSONException e) {
            TNLogger.trace("getLabelInfo error " + e.getMessage());
        }

        return null;
    }

    @Override
    public String toString() {
        return "LottieAttrs{" +
                "sourceUrl='" + sourceUrl + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", sourceJson='" + sourceJson + '\'' +
                ", resizeMode=" + resizeMode +
                ", autoPlay=" + autoPlay +
                ", speed=" + speed +
                ", progress=" + progress +
                ", label='" + label + '\'' +
                ", loopCount=" + loopCount +
                ", frame=" + frame +
                '}';
    }
}
