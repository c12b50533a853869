package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Eyeliner: a colour and the picture of its pattern. */
public class EyeLineProfile extends ColorProfile {
    private String texture;

    public EyeLineProfile() {
        this(TYPE_EYELINE);
    }

    EyeLineProfile(int type) {
        super(type);
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("texture", texture);
        return json;
    }
}
