package com.soltevio.nvsellershowsdk.bean;

import com.meicam.sdk.NvsClip;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One clip of a project in the editor: a video (clipType 0, trimmed to trimIn..trimOut
 * microseconds, both 0 for the whole file) or a picture (clipType 1, shown imageDuration seconds),
 * with its filter, speed, sound volume, pan and scan, the transition into it, and its caption and
 * sticker with their places, scales and turns. A draft keeps it as JSON.
 */
public class ClipItem implements Serializable {
    public int clipType;
    public String coverVideo = "";
    public String coverImage = "";
    public long trimIn;
    public long trimOut;
    public double imageDuration;
    public double videoSpeed = 1;
    public float soundVolume = -1;
    public float pan;
    public float scan = 1;
    public String filter = "None";
    public String transitionId = "";

    public String captionId = "";
    public String caption = "";
    public float captionPointX;
    public float captionPointY;
    public float captionScale = 1;
    public float captionRotate;
    public float captionAnchorX;
    public float captionAnchorY;

    public String stickerId = "";
    public float stickerPointX;
    public float stickerPointY;
    public float stickerScale = 1;
    public float stickerRotate;

    /** The clip on the editor's timeline, set when the editor builds it. */
    public transient NvsClip nvsClip;

    public ClipItem() {
    }

    public ClipItem(JSONObject object) {
        clipType = object.optInt("clipType");
        coverVideo = object.optString("coverVideo", "");
        coverImage = object.optString("coverImage", "");
        trimIn = object.optLong("trimIn");
        trimOut = object.optLong("trimOut");
        imageDuration = object.optDouble("imageDuration", 0);
        videoSpeed = object.optDouble("videoSpeed", 1);
        soundVolume = (float) object.optDouble("soundVolume", -1);
        pan = (float) object.optDouble("pan", 0);
        scan = (float) object.optDouble("scan", 1);
        filter = object.optString("filter", "None");
        transitionId = object.optString("transitionId", "");
        captionId = object.optString("captionId", "");
        caption = object.optString("caption", "");
        captionPointX = (float) object.optDouble("captionPointX", 0);
        captionPointY = (float) object.optDouble("captionPointY", 0);
        captionScale = (float) object.optDouble("captionScale", 1);
        captionRotate = (float) object.optDouble("captionRotate", 0);
        captionAnchorX = (float) object.optDouble("captionAnchorX", 0);
        captionAnchorY = (float) object.optDouble("captionAnchorY", 0);
        stickerId = object.optString("stickerId", "");
        stickerPointX = (float) object.optDouble("stickerPointX", 0);
        stickerPointY = (float) object.optDouble("stickerPointY", 0);
        stickerScale = (float) object.optDouble("stickerScale", 1);
        stickerRotate = (float) object.optDouble("stickerRotate", 0);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("clipType", clipType);
        object.put("coverVideo", coverVideo);
        object.put("coverImage", coverImage);
        object.put("trimIn", trimIn);
        object.put("trimOut", trimOut);
        object.put("imageDuration", imageDuration);
        object.put("videoSpeed", videoSpeed);
        object.put("soundVolume", soundVolume);
        object.put("pan", pan);
        object.put("scan", scan);
        object.put("filter", filter);
        object.put("transitionId", transitionId);
        object.put("captionId", captionId);
        object.put("caption", caption);
        object.put("captionPointX", captionPointX);
        object.put("captionPointY", captionPointY);
        object.put("captionScale", captionScale);
        object.put("captionRotate", captionRotate);
        object.put("captionAnchorX", captionAnchorX);
        object.put("captionAnchorY", captionAnchorY);
        object.put("stickerId", stickerId);
        object.put("stickerPointX", stickerPointX);
        object.put("stickerPointY", stickerPointY);
        object.put("stickerScale", stickerScale);
        object.put("stickerRotate", stickerRotate);
        return object;
    }
}
