package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One effect of the make-up engine: its category (lipstick 0, blusher 1, foundation 2, eyebrow 3,
 * eye shadow 4, eyelash 5, eyeliner 6, eye contact 7, beauty 8, reshape 9, glasses 10, animation 11,
 * mouth detection 15, feature points 16), whether it is on, and its settings as the JSON that
 * GLRender hands to the engine.
 */
public class BaseMakeupProfile {
    public static final int TYPE_LIPSTICK = 0;
    public static final int TYPE_BLUSHER = 1;
    public static final int TYPE_FOUNDATION = 2;
    public static final int TYPE_EYEBROW = 3;
    public static final int TYPE_EYESHADOW = 4;
    public static final int TYPE_EYELASH = 5;
    public static final int TYPE_EYELINE = 6;
    public static final int TYPE_EYE_CONTACT = 7;
    public static final int TYPE_BEAUTY = 8;
    public static final int TYPE_RESHAPE = 9;
    public static final int TYPE_GLASS = 10;
    public static final int TYPE_ANIMATION = 11;

    private final int type;
    private boolean enable;

    public BaseMakeupProfile(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The settings; subclasses add theirs to the type. */
    public JSONObject asJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        return json;
    }
}
