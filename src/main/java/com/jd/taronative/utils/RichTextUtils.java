/*
 * Turns JSON rich-text descriptions into spans and measurements. Style and attribute arrays of
 * [key, value] pairs become a size summary, and child nodes are parsed by RichTextSpec.parseNode
 * into a SpannableStringBuilder. That builder is measured in an off-screen TextView to get width,
 * height and line count in dp. When images are present, measurement waits for both parse
 * completion and one update per image, so the returned JSON is filled in later and the result also
 * arrives through the callback. Failures are reported with code 811 rather than thrown.
 */
package com.jd.taronative.utils;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.litho.widget.LongClickableSpan;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNAutoRichTextCallback;
import com.jd.taronative.api.interfaces.ITNRichTextCallback;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.jsonstyle.widget.RichTextSpec;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichTextUtils {
    private static final String RICH_TEXT_TAG = "TNRichTextUtils";

    /**
     * Every output field starts at 0 and keeps that value when its key is absent or when
     * parseSizeValue returns true in its second element. Styles use keys 0, 1 and 49, and attrs
     * use keys 17 and 35. When a key repeats, the later entry overwrites the earlier one.
     */
    public static JSONObject parseRichTextStyles(TNContext tnContext, JSONArray styleArray, JSONArray attrArray) {
        JSONObject result = new JSONObject();
        try {
            result.put("width", 0);
            result.put("height", 0);
            result.put("font-size", 0);
            result.put("min-font-size", 0);
            result.put("max-lines", 0);

            if (styleArray != null && styleArray.length() > 0) {
                for (int i = 0; i < styleArray.length(); i++) {
                    JSONArray arr = styleArray.optJSONArray(i);
                    // Entries that are not arrays, or that have fewer than two elements, are
                    // skipped silently.
                    if (arr != null && arr.length() >= 2) {
                        int key = arr.optInt(0);
                        Object value = arr.opt(1);
                        if (key == 0) {
                            Pair dpPair = TrackingHelper.parseSizeValue(tnContext, value, "richText styles key0");
                            if (!(Boolean) dpPair.second) {
                                result.put("width", dpPair.first);
                            }
                        }

                        if (key == 1) {
                            Pair dpPair = TrackingHelper.parseSizeValue(tnContext, value, "richText styles key1");
                            if (!(Boolean) dpPair.second) {
                                result.put("height", dpPair.first);
                            }
                        }

                        if (key == 49) {
                            Pair dpPair = TrackingHelper.parseSizeValue(tnContext, value, "richText styles key49");
                            if (!(Boolean) dpPair.second) {
                                result.put("font-size", dpPair.first);
                            }
                        }
                    }
                }
            }
            if (attrArray != null && attrArray.length() > 0) {
                for (int j = 0; j < attrArray.length(); j++) {
                    JSONArray arr = attrArray.optJSONArray(j);
                    if (arr != null && arr.length() >= 2) {
                        int key = arr.optInt(0);
                        if (key == 17) {
                            // max-lines is stored as a raw double without size conversion. It
                            // is skipped when the value is not numeric.
                            double maxLines = arr.optDouble(1);
                            if (!Double.isNaN(maxLines)) {
                                result.put("max-lines", maxLines);
                            }
                        }
                        if (key == 35) {
                            Pair dpPair = TrackingHelper.parseSizeValue(tnContext, arr.opt(1), "richText attrs key35");
                            if (!(Boolean) dpPair.second) {
                                result.put("min-font-size", dpPair.first);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // An exception stops all remaining parsing, but any fields already written stay in the
            // returned object.
            TNErrorReporter.reportThrowableError(tnContext, 811, "parseJson", RICH_TEXT_TAG, "tnJsonError", e);
        }
        return result;
    }

    /**
     * Each click or long click sends {"ref-id": refId} with its own event id. With a null context
     * no event is sent.
     */
    public static LongClickableSpan createClickListener(TNContext tnContext, int clickEvent, int longClickEvent, String refId) {
        return new LongClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("ref-id", refId);
                    if (tnContext != null) {
                        tnContext.evalEventWithParam(clickEvent, jSONObject);
                    }
                } catch (JSONException e) {
                    TNErrorReporter.reportThrowableError(tnContext, 811, "parseData", RICH_TEXT_TAG, "putJsonError", e);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("ref-id", refId);
                    if (tnContext != null) {
                        tnContext.evalEventWithParam(longClickEvent, jSONObject);
                    }
                } catch (JSONException e) {
                    TNErrorReporter.reportThrowableError(tnContext, 811, "parseData", RICH_TEXT_TAG, "putJsonError", e);
                }
                // Returning true consumes the long press, so no further long-click handling runs
                // for it.
                return true;
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Applied after the superclass styling so that the underline a clickable span
                // normally draws is removed.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Unlike the other parsers, this requires exactly two elements per entry. It returns the first
     * key-9 value, or -1 when there is none. A non-integer value becomes 0 through optInt.
     */
    public static int findKey9Value(JSONArray styleArray) {
        if (styleArray != null && styleArray.length() > 0) {
            for (int i = 0; i < styleArray.length(); i++) {
                JSONArray item = styleArray.optJSONArray(i);
                if (item != null && item.length() == 2) {
                    int key = item.optInt(0);
                    int value = item.optInt(1);
                    if (key == 9) {
                        return value;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Counts only grandchildren, matching "img" case-insensitively, and ignores the direct
     * children's own type. For example, [{children:[{type:"IMG"},{type:"text"}]}, {type:"img"}]
     * gives 1.
     */
    public static int countImages(JSONArray childArray) {
        int imgCount = 0;
        if (childArray != null && childArray.length() > 0) {
            for (int i = 0; i < childArray.length(); i++) {
                JSONObject child = childArray.optJSONObject(i);
                if (child != null) {
                    JSONArray firstChildrenArray = child.optJSONArray("children");
                    if (firstChildrenArray != null && firstChildrenArray.length() >= 1) {
                        for (int j = 0; j < firstChildrenArray.length(); j++) {
                            JSONObject grandChild = firstChildrenArray.optJSONObject(j);
                            if (grandChild != null) {
                                String type = grandChild.optString("type", "");
                                if ("img".equalsIgnoreCase(type)) {
                                    imgCount++;
                                }
                            }
                        }
                    }
                }
            }
        }
        return imgCount;
    }

    public static JSONObject measureRichText(TNContext tnContext, JSONArray richTextChildren, int richTextWidth, int autoFontSize, float maxWidth, float maxHeight, ITNAutoRichTextCallback callback) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("width", 0);
            jSONObject.put("height", 0);
            jSONObject.put("lineCount", 0);
        } catch (Exception unused) {
        }
        int countImages = countImages(richTextChildren);
        // With no images, measurement happens synchronously before returning. It receives a null
        // callback, so callback is never notified on this path.
        if (countImages <= 0) {
            SpannableStringBuilder measureSpan = buildRichText(tnContext, richTextChildren, richTextWidth, autoFontSize, null);
            measureTextView(tnContext, measureSpan, jSONObject, maxWidth, maxHeight, null);
        } else {
            // Measure only once every image has been loaded and parsing has finished
            final int[] checksIndex = {0};
            final boolean[] isFinished = {false};
            buildRichText(tnContext, richTextChildren, richTextWidth, autoFontSize, new ITNRichTextCallback() {
                @Override
                public void updateSSB(SpannableStringBuilder ssb) {
                    checksIndex[0] = checksIndex[0] + 1;
                    if (checksIndex[0] == countImages && isFinished[0]) {
                        RichTextUtils.measureTextView(tnContext, ssb, jSONObject, maxWidth, maxHeight, callback);
                    }
                }

                @Override
                public void parseFinished(boolean z, SpannableStringBuilder ssb) {
                    isFinished[0] = true;
                    if (checksIndex[0] == countImages) {
                        RichTextUtils.measureTextView(tnContext, ssb, jSONObject, maxWidth, maxHeight, callback);
                    }
                }
            });
        }
        // In the image path this object may still hold its zero defaults when returned. It is
        // updated in place once measurement runs.
        return jSONObject;
    }

    public static SpannableStringBuilder buildRichText(TNContext tnContext, JSONArray viewRichText, int largestWidth, int fontSize, ITNRichTextCallback callback) {
        SpannableStringBuilder ssbList = new SpannableStringBuilder();
        if (viewRichText != null && viewRichText.length() > 0) {
            // The root flag is true only for the first non-null element and false for all that
            // follow.
            AtomicBoolean rootBool = new AtomicBoolean(true);
            for (int i = 0; i < viewRichText.length(); i++) {
                JSONObject element = viewRichText.optJSONObject(i);
                if (element != null) {
                    RichTextSpec.parseNode(null, tnContext, ssbList, null, element, rootBool, callback, null, largestWidth, fontSize, null);
                    rootBool.set(false);
                }
            }
        }
        // parseFinished is called even for empty or null input, with an empty builder. It runs
        // synchronously at the end of parsing.
        if (callback != null) {
            callback.parseFinished(true, ssbList);
        }
        return ssbList;
    }

    @Deprecated
    public static SpannableStringBuilder buildRichTextNoContext(JSONArray viewRichText, int largestWidth, int fontSize, ITNRichTextCallback callback) {
        // Delegates with a null context, so parseNode and error reporting get no context.
        return buildRichText(null, viewRichText, largestWidth, fontSize, callback);
    }

    private static void measureTextView(TNContext tnContext, SpannableStringBuilder newSb, JSONObject result, float maxWidth, float maxHeight, ITNAutoRichTextCallback callback) {
        boolean isException = false;
        Exception error = null;
        // When no controller is set, nothing is measured, the callback is not called and no error
        // is reported.
        if (TaroNative.INSTANCE.getController() != null) {
            TextView tmpTextView = null;
            try {
                // The controller's context is tried first, and any Throwable falls back to the
                // TNContext's context. If that context is null, the view stays null, the next
                // calls throw, and the exception is caught and reported.
                tmpTextView = new TextView(TaroNative.INSTANCE.getController().getContext());
            } catch (Throwable th) {
                try {
                    if (tnContext != null && tnContext.getContext() != null) {
                        tmpTextView = new TextView(tnContext.getContext());
                    }
                } catch (Exception e) {
                    isException = true;
                    error = e;
                }
            }
            if (!isException) {
                try {
                    tmpTextView.setMaxWidth((int) TrackingHelper.dpToPx(maxWidth));
                    tmpTextView.setMaxHeight((int) TrackingHelper.dpToPx(maxHeight));
                    tmpTextView.setText(newSb);
                    // Passing 0 for both specs measures unconstrained, so only the max width and
                    // height set above limit the size.
                    tmpTextView.measure(0, 0);
                    // Measured pixels are converted back to dp so the result uses the same unit as
                    // maxWidth and maxHeight.
                    result.put("width", TrackingHelper.pxToDp(tmpTextView.getMeasuredWidth()));
                    result.put("height", TrackingHelper.pxToDp(tmpTextView.getMeasuredHeight()));
                    result.put("lineCount", tmpTextView.getLineCount());
                    if (callback != null) {
                        callback.autoTestFinished(result, newSb, false);
                    }
                } catch (Exception e) {
                    isException = true;
                    error = e;
                }
            }
            if (isException) {
                if (callback != null) {
                    // On failure the callback gets its error flag with whatever values were
                    // written before the exception, possibly still all zeros.
                    callback.autoTestFinished(result, newSb, true);
                }
                TNErrorReporter.reportThrowableError(tnContext, 811, "parseData", RICH_TEXT_TAG, "attributeParserError", error);
            }
        }
    }
}
