package beauty;

import org.json.JSONException;
import org.json.JSONObject;

import makeup.BeautyProfile;
import makeup.ProfileSource;

/**
 * Stand-in for the AR SDK's skin-beauty settings (not served): whether skin beauty is on, its
 * smoothing (buffing) and whitening strengths (0..1) and the makeup resource folder, as the
 * maker's camera and beauty panel set and read them, and the JSON the makeup engine takes. No
 * beauty is rendered from it here.
 */
public class FaceBeautyProfile2 implements ProfileSource {
    private boolean active;
    private float smoothStrength;
    private float whiteStrength;
    private String makeupPath;

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSmoothStrength(float strength) {
        smoothStrength = strength;
    }

    public void setWhiteStrength(float strength) {
        whiteStrength = strength;
    }

    public float getBuffingLevel() {
        return smoothStrength;
    }

    public float getWhiteningLevel() {
        return whiteStrength;
    }

    public String getMakeupPath() {
        return makeupPath;
    }

    public void setMakeupPath(String makeupPath) {
        this.makeupPath = makeupPath;
    }

    @Override
    public int getType() {
        return BeautyProfile.TYPE_BEAUTY;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("smooth", smoothStrength);
        json.put("white", whiteStrength);
        json.put("makeupPath", makeupPath);
        return json;
    }
}
