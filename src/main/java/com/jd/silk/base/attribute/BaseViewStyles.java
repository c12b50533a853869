/*
 * Holds one node's parsed style values as public fields, which BaseViewProperty fills while
 * reading styles; absent keys keep the defaults overflow 1, bgClip -1 and visibility 0. It also
 * keeps a blur helper that setBlur creates on first use and then reuses.
 */
package com.jd.silk.base.attribute;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.style.BlurHelper;

public class BaseViewStyles {

    public int backgroundColor;
    public String bgImageURL;
    public JSONArray bgGradientColors;
    public float borderRadius, borderWidth;
    public int borderColor;
    public float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    public float borderTopWidth, borderRightWidth, borderBottomWidth, borderLeftWidth;
    public int borderTopColor, borderRightColor, borderBottomColor, borderLeftColor;
    public int overflow = 1;
    public String transformOrigin;
    public double[] transform;
    public int height;
    public int positionType;
    public float opacity;

    public int bgClip = -1;
    public int visibility = 0;

    private BlurHelper blurUtils;
    public JSONObject filter;
    public float filterBlur;

    public float dashWidth;
    public float dashGap;

    /**
     * Returns null when no helper exists or when it reports no radius, so callers get a helper
     * only when a blur applies.
     */
    public BlurHelper getBlurUtils() {
        if (this.blurUtils == null || !this.blurUtils.hasNoRadius()) {
            return this.blurUtils;
        }
        return null;
    }

    /**
     * The helper stays bound to the view from the first call; later calls only change its radius,
     * even when given another view.
     */
    public void setBlur(View view, float blurRadius) {
        if (this.blurUtils == null) {
            this.blurUtils = BlurHelper.create(view);
        }
        this.blurUtils.setRadius(blurRadius);
    }
}
