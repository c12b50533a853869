package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** A colour-only effect of a given category (blusher, foundation, eyebrow). */
public class ColorProfile extends BaseMakeupProfile {
    private EffectColor color;

    public ColorProfile(int type) {
        super(type);
    }

    public void setColor(EffectColor color) {
        this.color = color;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        if (color != null) {
            json.put("color", color.asJson());
        }
        return json;
    }
}
