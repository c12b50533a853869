package beauty;

import org.json.JSONException;
import org.json.JSONObject;

import makeup.BeautyProfile;
import makeup.ProfileSource;

/**
 * Stand-in for the AR SDK's face-reshape settings (not served): whether reshaping is on and its
 * face-thinning and eye-enlarging strengths (0..1), as the maker's camera and beauty panel set
 * and read them, and the JSON the makeup engine takes. No reshaping is rendered from it here.
 */
public class EyeParams implements ProfileSource {
    private boolean active;
    private float thinStrength;
    private float enlargeStrength;

    public EyeParams() {
    }

    public EyeParams(EyeParams other) {
        if (other != null) {
            active = other.active;
            thinStrength = other.thinStrength;
            enlargeStrength = other.enlargeStrength;
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setThinStrength(float strength) {
        thinStrength = strength;
    }

    public void setEnlargeStrength(float strength) {
        enlargeStrength = strength;
    }

    public float getEyeThinLevel() {
        return thinStrength;
    }

    @Override
    public int getType() {
        return BeautyProfile.TYPE_RESHAPE;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("thin", thinStrength);
        json.put("enlarge", enlargeStrength);
        return json;
    }
}
