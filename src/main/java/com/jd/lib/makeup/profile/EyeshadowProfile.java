package com.jd.lib.makeup.profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Eye shadow: layers of paint (a picture, a colour, a shimmer level) and an overall strength. */
public class EyeshadowProfile extends BaseMakeupProfile {
    private Paint[] paints = new Paint[0];
    private int intensity;

    public EyeshadowProfile() {
        super(TYPE_EYESHADOW);
    }

    public void setPaints(Paint[] paints) {
        this.paints = paints;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public JSONObject asJson() throws JSONException {
        JSONObject json = super.asJson();
        JSONArray array = new JSONArray();
        for (Paint paint : paints) {
            JSONObject p = new JSONObject();
            p.put("texture", paint.texturePath);
            p.put("color", paint.color.asJson());
            p.put("shimmer", paint.shimmerLevel);
            array.put(p);
        }
        json.put("paints", array);
        json.put("intensity", intensity);
        return json;
    }

    public static class Paint {
        final String texturePath;
        final EffectColor color;
        final int shimmerLevel;

        public Paint(String texturePath, EffectColor color, int shimmerLevel) {
            this.texturePath = texturePath;
            this.color = color;
            this.shimmerLevel = shimmerLevel;
        }
    }
}
