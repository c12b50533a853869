package com.jd.taronative.litho.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.airbnb.lottie.LottieImageAsset;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONObject;

import java.util.HashMap;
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

    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    /** A label needs its animation's source; a type 0 label also its texts. */
    public boolean isValid() {
        return !TextUtils.isEmpty(labelPath) && (type != 0 || textObj != null);
    }

    /** What the animation shows: its source, texts, text box and font; equal keys share a loaded animation. */
    public String getLabelKey() {
        return labelPath + "|" + textObj + "|" + textMap + "|" + imageMap + "|" + realTextWidth + "x"
                + realTextHeight + "|" + realTextSize + "|" + fontFamily + "|" + fontWeight;
    }

    /**
     * The picture for one of the animation's image layers: the text that textObj gives under the layer's id, drawn
     * centred in the template's font on a transparent bitmap of the layer's size. Null when there is no text for it.
     */
    public synchronized Bitmap getBit(LottieImageAsset asset, Context context) {
        if (asset == null || textObj == null) {
            return null;
        }
        String text = textObj.optString(asset.getId(), null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Bitmap cached = bitmaps.get(asset.getId());
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        int width = Math.max(1, realTextWidth > 0 ? realTextWidth : asset.getWidth());
        int height = Math.max(1, realTextHeight > 0 ? realTextHeight : asset.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(realTextSize > 0 ? realTextSize : height * 0.8f);
        paint.setTypeface(TrackingHelper.getTypefaceByType(TrackingHelper.resolveFontFamily(fontFamily, fontWeight)));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        new Canvas(bitmap).drawText(text, width / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
        if (useCache == 1) {
            bitmaps.put(asset.getId(), bitmap);
        }
        return bitmap;
    }

    /** Drops the drawn pictures (the view is recycled or the label changed). */
    public synchronized void clearCache() {
        bitmaps.clear();
    }
}
