package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** A downloaded face animation: the folder it was unpacked to. */
public class ArAnimationProfile extends BaseMakeupProfile {
    private String path;

    public ArAnimationProfile() {
        super(TYPE_ANIMATION);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        json.put("path", path);
        return json;
    }
}
