/*
 * Measures rich text for the bridge. The params carry a "riches" JSON array string plus optional
 * max-width and max-height in dp. measureRichText picks a sync or async path the same way
 * BasicUtils.measureText does. renderRichText parses the limits, builds a TextView capped by them,
 * and turns the riches array into spans through RichTextMeasureFunction. applyRichText then
 * measures the view, writes width and height in dp plus the line count, and calls the callback.
 * The failure paths inside renderRichText also hand the zero-filled result to the callback.
 */
package com.jd.taronative.basic.utils;

import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.base.TNContext;
import com.jd.silk.yoga.text.RichTextMeasureFunction;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;
import com.weltetia.sdk.threadpool.ThreadPoolHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jd.taronative.basic.utils.BasicConstants.KEY_LINE_COUNT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_HEIGHT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_MAX_HEIGHT;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_MAX_WIDTH;
import static com.jd.taronative.basic.utils.BasicConstants.STYLE_WIDTH;

/**
 * 富文本测量工具类
 */
public class RichTextUtils {

    //富文本的测量
    // value类型： {
    //          riches: JSON数组字符串，每一个元素为 JSON 对象
    //          'max-width': <length> 最大宽度
    //          'max-height': <length> 最大高度
    //      }
    private static void renderRichText(final TNContext tnContext, final JSONObject recordBoxListJsonObject, final JSONObject resultJsonObject, final IBridgeProcessor.IBridgeCallback callback) {
        // A null params object, which includes a first arg that is not a JSONObject, or a missing
        // controller ends with the zeros.
        if (TaroNative.INSTANCE.getController() == null || recordBoxListJsonObject == null) {
            if (callback != null) {
                callback.call(resultJsonObject);
            }
            return;
        }
        try {
            // When a pair's flag is true the limit becomes -1, which the (int) > 0 checks below
            // treat as no limit.
            Pair<Float, Boolean> widthPair = TrackingHelper.parseSizeValue(tnContext,recordBoxListJsonObject.opt(STYLE_MAX_WIDTH), "richText max-width");
            float width = widthPair.second ? -1 : widthPair.first;
            Pair<Float, Boolean> maxHeightPair = TrackingHelper.parseSizeValue(tnContext,recordBoxListJsonObject.opt(STYLE_MAX_HEIGHT), "richText max-height");
            float maxHeight = maxHeightPair.second ? -1 : maxHeightPair.first;

            TextView textView = null;
            // Same fallback as BasicUtils.createTextView: the TNContext's context is used when the
            // global one throws.
            try {
                textView = new TextView(TaroNative.INSTANCE.getController().getContext());
            } catch (Throwable throwable) {
                if (tnContext != null && tnContext.getContext() != null) {
                    textView = new TextView(tnContext.getContext());
                }
            }

            if (textView == null) {
                if (callback != null) {
                    callback.call(resultJsonObject);
                }
                return;
            }

            // The limit is truncated to int before the test, so a limit below 1 dp, e.g. 0.5, is
            // also ignored.
            if ((int) width > 0) {
                textView.setMaxWidth((int) TrackingHelper.dpToPx(width));
            }
            if ((int) maxHeight > 0) {
                textView.setMaxHeight((int) TrackingHelper.dpToPx(maxHeight));
            }
            // 只需要计算出宽高
            final String recordBoxListJsonString = recordBoxListJsonObject.optString("riches", "");
            // "riches" holds JSON as a string, not an array; when it is absent, the "" default
            // makes new JSONArray throw and the catch below returns the zeros.
            final JSONArray recordBoxListJsonArray = new JSONArray(recordBoxListJsonString);
            // The view renderer builds the rich text's spans (its pictures at their set sizes), so it is measured at once.
            SpannableStringBuilder ssb = RichTextMeasureFunction.buildRichText(recordBoxListJsonArray, null, 0, 0);
            applyRichText(textView, ssb, resultJsonObject, callback);
        } catch (Exception e) {
            // A failure in parsing, span building or measuring ends here with the zero result.
            if (callback != null) {
                callback.call(resultJsonObject);
            }
        }
    }

    /**
     * Runs on a pool thread, so renderRichText and applyRichText create and measure the TextView
     * there.
     */
    private static void renderRichTextAsync(final TNContext tnContext, final JSONObject recordBoxListJsonObject, final JSONObject resultJsonObject, final IBridgeProcessor.IBridgeCallback callback) {
        TNLogger.verbose("TN-J", "异步测量");
        renderRichText(tnContext, recordBoxListJsonObject, resultJsonObject, callback);
    }

    /**
     * 富文本组件的文本测量
     *
     * @param tnContext 上下文，全局Context不可用时使用
     * @param args      参数值，其中第1个为参数JSONObject，第2个为IBridgeCallback对象，如果为null，走同步逻辑
     * @param forceSync 是否强制同步逻辑
     * @return JSONObject 测量结果
     */
    @NonNull
    public static JSONObject measureRichText(final TNContext tnContext, Object[] args, boolean forceSync) {
        JSONObject resultJsonObject = new JSONObject();
        try {
            resultJsonObject.put(STYLE_WIDTH, 0);
            resultJsonObject.put(STYLE_HEIGHT, 0);
            resultJsonObject.put(KEY_LINE_COUNT, 0);
        } catch (Exception e) {
            //ignore
        }
        JSONObject params = null;
        try {
            if (BasicUtils.isArrayNotEmpty(args)) {
                params = args[0] instanceof JSONObject ? (JSONObject) args[0] : null;
                IBridgeProcessor.IBridgeCallback callback;
                // forceSync drops any callback, so the call runs on the caller's thread and the
                // result is complete when it returns.
                if (!forceSync && args.length > 1 && args[1] instanceof IBridgeProcessor.IBridgeCallback) {
                    callback = (IBridgeProcessor.IBridgeCallback) args[1];
                } else {
                    callback = null;
                }

                if (callback == null) {
                    //同步测量
                    TNLogger.verbose("TN-J", "同步测量");
                    // With a null callback, the result can only be read through the returned
                    // object.
                    renderRichText(tnContext, params, resultJsonObject, null);
                } else {
                    //跳线程测量后回调
                    JSONObject finalParams = params;
                    IBridgeProcessor.IBridgeCallback finalCallback = callback;
                    // The returned resultJsonObject is the object the pool task fills, so it reads
                    // 0/0/0 until the task finishes.
                    ThreadPoolHelper.getInstance().execute(() -> renderRichTextAsync(tnContext, finalParams, resultJsonObject, finalCallback));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The report includes args[0] when it is a JSONObject and null otherwise.
            TNErrorReporter.reportThrowableError(tnContext, 812, "load", "handImageSpan", "RichTextUtil::" + (BasicUtils.isArrayNotEmpty(args) && args[0] instanceof JSONObject ? (JSONObject) args[0] : null), e);
        }
        return resultJsonObject;
    }

    /**
     * 富文本组件的文本测量，不需要上下文
     *
     * @param args      参数值，其中第1个为参数JSONObject，第2个为IBridgeCallback对象，如果为null，走同步逻辑
     * @param forceSync 是否强制同步逻辑
     * @return JSONObject 测量结果
     */
    @Deprecated
    @NonNull
    public static JSONObject measureRichTextNoContext(Object[] args, boolean forceSync) {
        // Passes a null TNContext, so the TextView can only come from the global context.
        return measureRichText(null, args, forceSync);
    }

    private static void applyRichText(final TextView textView, final SpannableStringBuilder ssb, final JSONObject resultJsonObject, final IBridgeProcessor.IBridgeCallback callback) {
        textView.setText(ssb);
        // Both specs are UNSPECIFIED, so the size is bounded only by the max width and height set
        // on the view.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        try {
            resultJsonObject.put(STYLE_WIDTH, TrackingHelper.pxToDp(textView.getMeasuredWidth()));
            resultJsonObject.put(STYLE_HEIGHT, TrackingHelper.pxToDp(textView.getMeasuredHeight()));
            // The line count is read after the measure pass, which lays out the text.
            resultJsonObject.put(KEY_LINE_COUNT, textView.getLineCount());
            TNLogger.verbose("TN-J", "测量: " + resultJsonObject);
        } catch (Exception e) {
            //ignore
        }
        if (callback != null) {
            callback.call(resultJsonObject);
        }
    }
}
