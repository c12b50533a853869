package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Coloured contact lenses: the lens picture, its radius (of the eye) and strength. */
public class EyeContactProfile extends BaseMakeupProfile {
    private int intensity;
    private float radius;
    private String texturePath;

    public EyeContactProfile() {
        super(TYPE_EYE_CONTACT);
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("intensity", intensity);
        json.put("radius", radius);
        json.put("texture", texturePath);
        return json;
    }
}
