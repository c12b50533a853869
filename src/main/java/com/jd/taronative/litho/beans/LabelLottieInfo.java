package com.jd.taronative.litho.beans;

import org.json.JSONObject;

import java.util.Map;

/**
 * A label animation: a Lottie animation whose text layers show the template's texts. It says where the
 * animation comes from (labelPath, read as pathType says: an address, an asset name or the JSON itself), how its
 * texts are given (type 0: one JSON object in textObj, type 1: a layer-to-text map with pictures in imageMap),
 * the text box and font the template asks for, the sizes measured from them, and whether the result is cached
 * (useCache 1).
 */
public class LabelLottieInfo {
    public int type;
    public String labelPath;
    public int pathType;
    public String textWidth;
    public String textHeight;
    public String textSize;
    public int realTextWidth;
    public int realTextHeight;
    public int realTextSize;
    public String fontFamily;
    public String fontWeight;
    public int useCache = 1;
    public JSONObject textObj;
    public Map<String, String> textMap;
    public Map<String, String> imageMap;
}
