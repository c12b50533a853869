package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Lipstick: a colour and a texture. */
public class LipstickProfile extends ColorProfile {

    public enum Texture {
        MATTE, SATIN, SHEER, GLOSS, SHIMMER, METALLIC
    }

    private Texture texture = Texture.SATIN;

    public LipstickProfile() {
        super(TYPE_LIPSTICK);
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("texture", texture.name());
        return json;
    }
}
