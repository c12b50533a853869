package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Skin beauty: smoothing and whitening strengths (0-1). */
public class FaceBeautyProfile extends BaseMakeupProfile {
    private float smoothStrength;
    private float whiteStrength;

    public FaceBeautyProfile() {
        super(TYPE_BEAUTY);
    }

    public void setSmoothStrength(float smoothStrength) {
        this.smoothStrength = smoothStrength;
    }

    public void setWhiteStrength(float whiteStrength) {
        this.whiteStrength = whiteStrength;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("smooth", smoothStrength);
        json.put("white", whiteStrength);
        return json;
    }
}
