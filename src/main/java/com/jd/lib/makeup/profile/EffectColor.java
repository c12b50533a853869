package com.jd.lib.makeup.profile;

import org.json.JSONException;
import org.json.JSONObject;

/** A colour ("#RRGGBB" or "RRGGBB") and its strength (0-100) for an effect, built with builder(). */
public class EffectColor {
    private final String color;
    private final int intensity;

    private EffectColor(String color, int intensity) {
        this.color = color;
        this.intensity = intensity;
    }

    public static Builder builder(String color) {
        return new Builder(color);
    }

    public String getColor() {
        return color;
    }

    public int getIntensity() {
        return intensity;
    }

    JSONObject asJson() throws JSONException {
        JSONObject json = new JSONObject();
        String c = color.trim();
        json.put("color", c.startsWith("#") ? c : "#" + c);
        json.put("intensity", intensity);
        return json;
    }

    public static class Builder {
        private final String color;
        private int intensity;

        private Builder(String color) {
            this.color = color;
        }

        public Builder intensity(int intensity) {
            this.intensity = intensity;
            return this;
        }

        public EffectColor build() {
            return new EffectColor(color, intensity);
        }
    }
}
