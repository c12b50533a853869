package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** Face reshaping: eye enlarging and face lifting strengths (0-1). */
public class FaceReshapeProfile extends BaseMakeupProfile {
    private float eyeEnlargeStrength;
    private float faceLiftStrength;

    public FaceReshapeProfile() {
        super(TYPE_RESHAPE);
    }

    public void setEyeEnlargeStrength(float eyeEnlargeStrength) {
        this.eyeEnlargeStrength = eyeEnlargeStrength;
    }

    public void setFaceLiftStrength(float faceLiftStrength) {
        this.faceLiftStrength = faceLiftStrength;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("eyeEnlarge", eyeEnlargeStrength);
        json.put("faceLift", faceLiftStrength);
        return json;
    }
}
