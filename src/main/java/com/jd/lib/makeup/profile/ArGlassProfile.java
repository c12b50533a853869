package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Try-on glasses: the model's name and the mask archive it is drawn with. */
public class ArGlassProfile extends BaseMakeupProfile {
    private final String modelName;
    private final String maskPath;

    public ArGlassProfile(String modelName, String maskPath) {
        super(TYPE_GLASS);
        this.modelName = modelName;
        this.maskPath = maskPath;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("model", modelName);
        json.put("mask", maskPath);
        return json;
    }
}
