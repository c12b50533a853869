/*
 * Parses a view's JSON into LottieAttributes and LottieViewEvents by mapping integer keys to
 * fields. The constructor hands the JSON to the base class, the two factory overrides supply fresh
 * holder objects, and the parse hooks fill them one key at a time. Keys missing from both switches
 * are ignored, so the field defaults in LottieAttributes stay in place.
 */
package com.jd.silk.view.lottie.attribute;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.taronative.utils.JsonValueUtils;

import org.json.JSONObject;

public class LottieViewProperty extends BaseViewProperty<BaseViewStyles, LottieAttributes, LottieViewEvents> {

    public LottieViewProperty(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected LottieAttributes customAttributes() {
        return new LottieAttributes();
    }

    @Override
    protected LottieViewEvents customEvents() {
        return new LottieViewEvents();
    }

    @Override
    protected void parseAttributes(LottieAttributes attributes, int key, Object jsonObject) {
        // Each case converts the raw value with JsonValueUtils into the field's type and
        // overwrites it; the three source strings and label are what getLabelInfo later reads.
        switch (key) {
            case 64: {
                attributes.sourceUrl = JsonValueUtils.asString(jsonObject);
                break;
            }
            case 65: {
                attributes.sourceName = JsonValueUtils.asString(jsonObject);
                break;
            }
            case 66: {
                attributes.sourceJson = JsonValueUtils.asString(jsonObject);
                break;
            }
            case 93: {
                attributes.label = JsonValueUtils.asString(jsonObject);
                break;
            }
            case 71: {
                attributes.resizeMode = JsonValueUtils.asInt(jsonObject);
                break;
            }
            case 72: {
                attributes.autoPlay = JsonValueUtils.asInt(jsonObject);
                break;
            }
            case 69: {
                attributes.speed = JsonValueUtils.asFloat(jsonObject);
                break;
            }
            case 70: {
                attributes.progress = JsonValueUtils.asFloat(jsonObject);
                break;
            }
            case 68: {
                attributes.loopCount = JsonValueUtils.asInt(jsonObject);
                break;
            }
            case 94: {
                attributes.frame = JsonValueUtils.asInt(jsonObject);
                break;
            }
        }
    }

    @Override
    protected void parseEvents(LottieViewEvents events, int key, Object jsonObject) {
        // Event values are stored as Long; any other key leaves all three fields unchanged.
        if (key == 73) {
            events.onComplete = JsonValueUtils.asLong(jsonObject);
        } else if (key == 107) {
            events.onSuccess = JsonValueUtils.asLong(jsonObject);
        } else if (key == 47) {
            events.onFailure = JsonValueUtils.asLong(jsonObject);
        }
    }
}
