/*
 * Bridges Taro values and Android UI: converts between TNValue and Java objects, parses colors,
 * percentages and floats with fallbacks, builds gradient shaders, times appear events and reads
 * bundle files. TNValue type codes pair up between toJavaObject and toTNValue: 1 boolean, 2 int, 3
 * double, 4 string, 5 JSON object text, 6 JSON array text, 7 callback id, 8 long, and 0 for null
 * or unsupported values. The appear methods share the controller dispatcher's Handler, and each
 * TNAppearBean stores its pending Runnable so that a later post or cancel removes the earlier one.
 * Parsers that take a context report failures through TNErrorReporter with code 11, while the
 * "Safe" variants only log.
 */
package com.jd.taronative.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.taronative.api.TNValue;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNAppearBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Taro 桥接数据与 UI 相关的辅助工具类。
 */
public class TaroParseUtils {

    /**
     * 解析浮点数的公共方法
     * @param context 上下文
     * @param value 待解析的字符串
     * @param onNull 解析失败时的默认值
     * @param invokeFrom 调用来源，用于错误上报
     * @return 解析后的浮点值
     */
    public static float parseFloatValue(@Nullable TNContext context, String value, float onNull, String invokeFrom) {
        // Starting from onNull makes any failure return the caller's default. Null input throws
        // NullPointerException and bad text throws NumberFormatException; both are caught and
        // reported with invokeFrom. For example, "1.5" gives 1.5f and "abc" gives onNull.
        float f = onNull;
        try {
            f = Float.parseFloat(value);
        } catch (Exception e) {
            TNErrorReporter.reportThrowableError(
                context, 11, "parseData",
                "attributeParserError",
                "str2Float exception, input String:" + value + ", from:" + invokeFrom, e
            );
        }
        return f;
    }

    public static Object toJavaObject(@Nullable TNContext context, final TNValue value) {
        if (value == null) return null;
        // Type codes mirror those written by toTNValue; the scalar branches return the stored
        // field boxed.
        switch (value.type) {
            case 1:
                return value.booleanValue;
            case 2:
                return value.intValue;
            case 3:
                return value.numberValue;
            case 4:
                return value.stringValue;
            case 5:
                // Null or empty JSON text maps to null, and so does a parse failure after it is
                // logged and reported, so callers cannot tell the two apart.
                if (TextUtils.isEmpty(value.stringValue)) {
                    return null;
                }
                try {
                    return new JSONObject(value.stringValue);
                } catch (JSONException e) {
                    DebugLogger.verbose("trans2Obj json : " + e.getMessage(), value.stringValue);
                    TNErrorReporter.reportSubStateThrowable(
                        context, 11, "parseData",
                        "tnJsonError", e
                    );
                    return null;
                }
            case 6:

                if (TextUtils.isEmpty(value.stringValue)) {
                    return null;
                }
                try {
                    return new JSONArray(value.stringValue);
                } catch (JSONException e) {
                    DebugLogger.verbose("trans2Obj json : " + e.getMessage(), value.stringValue);
                    TNErrorReporter.reportSubStateThrowable(
                        context, 11, "parseData",
                        "tnJsonError", e
                    );
                    return null;
                }
            case 7:
                // For type 7, intValue holds the id that toTNValue obtained from
                // setNativeCallback, and asCallback resolves it with the same context.
                return value.asCallback(context);
            case 8:
                return value.longValue;
            // Type 0 (null) and any unknown code convert to null.
            default:
                return null;
        }
    }

    public static Object[] toJavaObjects(@Nullable TNContext context, final TNValue... args) {
        if (args == null || args.length == 0) {
            // Returns an empty array, not null, for no arguments, unlike toTNValues, which returns
            // null.
            return new Object[0];
        }

        Object[] array = new Object[args.length];
        int index = 0;
        for (TNValue arg : args) {
            // Each element converts independently, so null elements become null at the same index.
            array[index++] = toJavaObject(context, arg);
        }
        return array;
    }

    public static TNValue toTNValue(Object value, @Nullable TNContext context) {
        TNValue nativeValue = new TNValue();
        // The type stays 0 for null and for any unsupported class, including a callback passed
        // without a context; such a value carries no payload.
        int type = 0;
        if (value == null) {
            // keep type 0
        } else if (value instanceof Boolean) {
            type = 1;
            nativeValue.booleanValue = (Boolean)value;
        } else if (value instanceof Integer) {
            type = 2;
            nativeValue.intValue = (Integer)value;
        } else if (value instanceof Long) {
            type = 8;
            nativeValue.longValue = (Long)value;
        } else if (value instanceof Double) {
            // The Double branch comes before the general Number branch, and both produce type 3.
            nativeValue.numberValue = (Double) value;  // 直接存 Double
            type = 3;
        } else if (value instanceof Number) {
            // 统一处理：其余数字都按 double 存储
            nativeValue.numberValue = ((Number) value).doubleValue();
            // Float, Short, Byte and other Number types are widened through doubleValue; Integer
            // and Long are caught earlier by their own branches.
            type = 3;
        } else if (value instanceof String) {
            type = 4;
            nativeValue.stringValue = (String)value;
        } else if (value instanceof CharSequence) {
            // Other CharSequence types, such as a StringBuilder, are flattened with toString and
            // travel as plain strings like String.
            type = 4;
            nativeValue.stringValue = value.toString();
        } else if (value instanceof JSONArray) {
            // JSON arrays and objects travel as serialized text; toJavaObject re-parses them under
            // types 6 and 5.
            type = 6;
            nativeValue.stringValue = value.toString();
        } else if (value instanceof JSONObject) {
            type = 5;
            nativeValue.stringValue = value.toString();
        } else if (value instanceof IBridgeProcessor.IBridgeCallback && context != null) {
            // Registers the callback on the context and carries only the returned id in intValue,
            // which is why the context is required.
            type = 7;
            nativeValue.intValue = context.setNativeCallback((IBridgeProcessor.IBridgeCallback)value);
        }
        nativeValue.type = type;
        return nativeValue;
    }

    public static TNValue[] toTNValues(@Nullable TNContext context, final Object... args) {
        if (args == null || args.length == 0) {
            // Returns null, not an empty array, when there are no arguments.
            return null;
        }

        TNValue[] array = new TNValue[args.length];
        int index = 0;
        for (Object arg : args) {
            array[index++] = toTNValue(arg, context);
        }
        return array;
    }

    public static void fillGradientStops(@Nullable TNContext context, int[] colors, float[] stops, JSONArray arrays) {
        // Precondition: colors and stops must each hold at least arrays.length() slots, and every
        // entry must be a [color, stop] array. For example, ["#ff0000", 0.5] gives the parsed red
        // and 0.5f; a missing stop reads as NaN from optDouble.
        for (int i = 0; i < arrays.length(); i++) {
            JSONArray colorStops = arrays.optJSONArray(i);
            colors[i] = parseColorWithReport(context, colorStops.optString(0));
            stops[i] = (float) colorStops.optDouble(1);
        }
    }

    public static void cancelImageLoad(View img) {
        // Without a controller there is no image loader factory, so there is nothing to cancel.
        TaroNative.TNController tnController = TaroNative.INSTANCE.getController();
        if (tnController == null) {
            return;
        }
        tnController.getImageLoaderFactory().cancelDisplayTask(img);
    }

    /**
     * Returns a fresh default bean so callers can read it without null checks; this method stores
     * the fresh bean nowhere.
     */
    public static TNAppearBean nonNullBean(TNAppearBean appearBean) {
        if (appearBean == null) {
            return new TNAppearBean();
        }
        return appearBean;
    }

    public static void fillGradientPoints(String angle, float[] points, int width, int height) {
        // angle must be non-null because switch on a null String throws. Each case fills points as
        // x0, y0, x1, y1 in pixels of a width by height box. For example, "lb_rt" at 200 by 100
        // runs from (0,100) to (200,0).
        switch (angle) {
            case "lt_rb":
                points[0] = 0;
                points[1] = 0;
                points[2] = width;
                points[3] = height;
                break;
            case "lb_rt":
                points[0] = 0;
                points[1] = height;
                points[2] = width;
                points[3] = 0;
                break;
            case "rt_lb":
                points[0] = width;
                points[1] = 0;
                points[2] = 0;
                points[3] = height;
                break;
            case "rb_lt":
                points[0] = width;
                points[1] = height;
                points[2] = 0;
                points[3] = 0;
                break;
            case "t_b":
                points[0] = 0;
                points[1] = 0;
                points[2] = 0;
                points[3] = height;
                break;
            case "b_t":
                points[0] = 0;
                points[1] = height;
                points[2] = 0;
                points[3] = 0;
                break;
            case "l_r":
                points[0] = 0;
                points[1] = 0;
                points[2] = width;
                points[3] = 0;
                break;
            case "r_l":
                points[0] = width;
                points[1] = 0;
                points[2] = 0;
                points[3] = 0;
                break;
            // Unrecognized direction codes, including the empty string, fall back to the same
            // horizontal left-to-right line as "l_r".
            default :
                points[0] = 0;
                points[1] = 0;
                points[2] = width;
                points[3] = 0;
                break;
        }
    }

    public static void dispatchAppearEvent(TNAppearBean appearBean, TNContext context) {
        // With a positive duration, any pending task on the bean is removed and the new Runnable
        // is posted, so repeated calls restart the delay rather than stacking. The bean keeps the
        // newest Runnable so cancelAppearTask can remove it. With no controller the delayed path
        // does nothing, while a duration of 0 or less fires at once on the calling thread.
        if (appearBean.getDuration() > 0) {
            Handler handler = getHandler();
            if (handler == null) {
                return;
            }
            Runnable runnable = () -> runAppearEvent(appearBean, context);
            if (appearBean.getTask() != null) {
                handler.removeCallbacks(appearBean.getTask());
            }
            appearBean.setTask(runnable);
            handler.postDelayed(runnable, appearBean.getDuration());
        } else {
            // The event runs with the bean's object as its parameter when one is set, and without
            // a parameter otherwise.
            if (appearBean.getObj() != null) {
                context.evalEventWithParam(appearBean.getEventId(), appearBean.getObj());
            } else {
                context.evalEvent(appearBean.getEventId());
            }
        }
    }

    public static void checkAppearPercent(TNAppearBean disAppear, float displayedWidth, float displayedHeight, TNContext context) {
        if (disAppear.getDuration() > 0) {
            Handler handler = getHandler();
            if (handler == null) {
                return;
            }
            // Treats both dimensions as 0–100 values and multiplies their fractions. For example,
            // 80 and 50 give 0.8 × 0.5 = 0.4, which must be strictly above getPercent(), such as
            // 0.3, to schedule the event.
            float visiblePercent = (displayedWidth / 100) * (displayedHeight / 100) ;
            if (visiblePercent > disAppear.getPercent()) {
                // Each qualifying call reposts the task, so the event fires duration milliseconds
                // after the last qualifying call.
                Runnable runnable = () -> runDelayedAppearEvent(disAppear, context);
                if (disAppear.getTask() != null) {
                    handler.removeCallbacks(disAppear.getTask());
                }
                disAppear.setTask(runnable);
                DebugLogger.verbose(" start push task time is : ", System.currentTimeMillis());
                handler.postDelayed(runnable, disAppear.getDuration());
            } else {
                // Dropping to or below the threshold removes the pending task, so the event fires
                // only if visibility holds for the whole delay.
                if (disAppear.getTask() != null) {
                    handler.removeCallbacks(disAppear.getTask());
                }
            }
        } else {
            // Immediate mode checks each dimension separately against the threshold scaled to
            // 0–100. For example, a percent of 0.5 becomes 50, so both width and height must be at
            // least 50.
            float fullPercent = (float) (disAppear.getPercent()) * 100;
            if (displayedWidth >= fullPercent && displayedHeight >= fullPercent) {
                if (!disAppear.isPerformed) {
                    disAppear.isPerformed = true;
                    if (disAppear.getObj() != null) {
                        context.evalEventWithParam(disAppear.getEventId(), disAppear.getObj());
                    } else {
                        context.evalEvent(disAppear.getEventId());
                    }
                }
            } else {
                disAppear.isPerformed = false;
            }
        }
    }

    /**
     * 根据 drawable 和样式计算渲染尺寸
     *
     * @param drawable       需要测量的 drawable
     * @param specifiedWidth  样式宽度（-1 表示按比例自适应）
     * @param specifiedHeight 样式高度（-1 表示按比例自适应）
     * @return Pair 的第一个元素为宽度，第二个元素为高度（单位：dp，可能为 Float.NaN）
     */
    public static Pair<Float, Float> calcDrawableSize(@NonNull Drawable drawable,
                                                      float specifiedWidth,
                                                      float specifiedHeight) {
        // Intrinsic sizes are converted from pixels to dp, so every returned size is in dp.
        float intrinsicWidth = TrackingHelper.pxToDp(drawable.getIntrinsicWidth());
        float intrinsicHeight = TrackingHelper.pxToDp(drawable.getIntrinsicHeight());
        // When neither side is specified (both 0 or less), the intrinsic size is returned
        // unchanged.
        if (specifiedWidth <= 0 && specifiedHeight <= 0) {
            return new Pair<>(intrinsicWidth, intrinsicHeight);
        }
        // Aspect ratio is width over height. For example, 200 by 100 dp gives 2, so a width of -1
        // with a height of 50 becomes 100, and a height of -1 with a width of 300 becomes 150.
        float ratio = intrinsicWidth / intrinsicHeight;
        float resultWidth = specifiedWidth;
        float resultHeight = specifiedHeight;
        if (specifiedWidth == -1f) {
            // 宽度自适应，按比例计算
            resultWidth = specifiedHeight * ratio;
        } else if (specifiedHeight == -1f) {
            // 高度自适应，按比例计算
            resultHeight = specifiedWidth / ratio;
        } else {
            // Reached when neither side is exactly -1, for example both positive, or one 0 while
            // the other is positive; both results are NaN, as the javadoc allows.
            resultWidth = Float.NaN;
            resultHeight = Float.NaN;
        }
        return new Pair<>(resultWidth, resultHeight);
    }

    /**
     * Returns null without a controller; otherwise the factory picks a loader by scheme.
     */
    public static ITNImageLoader getImageLoader2(String scheme) {
        TaroNative.TNController tnController = TaroNative.INSTANCE.getController();
        if (tnController == null) {
            return null;
        }
        return tnController.getImageLoaderFactory().getImageLoader(scheme);
    }

    /**
     * The shared handler for appear tasks; a null result makes every appear method skip its timing
     * work.
     */
    public static Handler getHandler() {
        TaroNative.TNController tnController = TaroNative.INSTANCE.getController();
        if (tnController == null) {
            return null;
        }
        return tnController.getDispatcher().getHandler();
    }

    /**
     * Removes the pending Runnable from the handler but leaves the bean's task reference in place.
     */
    public static void cancelAppearTask(TNAppearBean appearBean) {
        if (appearBean.getTask() != null) {
            Handler handler = getHandler();
            if (handler == null) {
                return;
            }
            handler.removeCallbacks(appearBean.getTask());
        }
    }

    /**
     * Clears the bean's task before running, so a later dispatch finds no pending task to remove.
     */
    private static void runAppearEvent(TNAppearBean appearBean, TNContext context) {
        appearBean.setTask(null);
        if (appearBean.getObj() != null) {
            context.evalEventWithParam(appearBean.getEventId(), appearBean.getObj());
        } else {
            context.evalEvent(appearBean.getEventId());
        }
    }

    /**
     * Same as runAppearEvent, plus a timing log that pairs with the "start push task" log in
     * checkAppearPercent.
     */
    private static void runDelayedAppearEvent(TNAppearBean bean2, TNContext context) {
        bean2.setTask(null);
        DebugLogger.verbose(" start execute task time is : ", System.currentTimeMillis());
        if (bean2.getObj() != null) {
            context.evalEventWithParam(bean2.getEventId(), bean2.getObj());
        } else {
            context.evalEvent(bean2.getEventId());
        }
    }

    /**
     * Anything that is not a Number, including null and numeric strings, yields 0. For example,
     * "3" gives 0f and 2.7d gives 2.7f.
     */
    public static float toFloat(Object object) {
        float value = 0;
        if (object instanceof Number) {
            value = ((Number)object).floatValue();
        }
        return value;
    }

    @ColorInt
    public static int parseColorWithReport(TNContext context, String color) {
        // Empty or null input gives transparent without a report; only real parse failures from
        // Color.parseColor are reported.
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(normalizeHexColor(color));
        } catch (Exception e) {
            DebugLogger.trace(" parseColor error : " + e.getMessage(), " origin : ", color);
            TNErrorReporter.reportSubStateThrowable(
                context, 11, "parseData",
                "parseColorError", e
            );
            return Color.TRANSPARENT;
        }
    }

    @ColorInt
    public static int parseColorSafe(String color) {
        // Same fallbacks as parseColorWithReport but without error reporting, so a context is not
        // needed.
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(normalizeHexColor(color));
        } catch (Exception e) {
            DebugLogger.trace(" parseColor error : " + e.getMessage(), " origin : ", color);
            return Color.TRANSPARENT;
        }
    }

    /**
     * Drops the last character, expecting a trailing '%'. For example, "50%" gives 50f, but "50"
     * gives "5", which parses to 5f. Empty input gives 100, and "%" becomes an empty string that
     * fails, is reported, and also gives 100.
     */
    public static float parsePercent(TNContext context, String s, String methodName) {
        try{
            if (TextUtils.isEmpty(s)) {
                return 100;
            }
            String str = s.substring(0, s.length() - 1);
            return Float.parseFloat(str);
        } catch (Exception e) {
            DebugLogger.trace(" parseFloat error : " + e.getMessage(), " origin : ", s);
            TNErrorReporter.reportThrowableError(
                context, 11, "parseData",
                "tnJsonError",
                "parseFloat exception, input String:" + s + ", from:" + methodName, e
            );
            // 默认
            return 100;
        }
    }

    public static ImageView.ScaleType toScaleType(String input) {
        // Empty or unrecognized input keeps FIT_CENTER.
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        if (TextUtils.isEmpty(input)) {
            return scaleType;
        }
        switch (input) {
            case "fill":
                scaleType = ImageView.ScaleType.CENTER_CROP;              // fill 对应 Android系统的 CENTER_CROP
                break;
            case "fit":
                scaleType = ImageView.ScaleType.FIT_CENTER;               // fit 对应 Android系统的 FIT_CENTER
                break;
            case "stretch":
                scaleType = ImageView.ScaleType.FIT_XY;                   // stretch 对应 Android系统的 FIT_XY
                break;
            default:
                break;
        }
        return scaleType;
    }

    @ColorInt
    public static int parseTextColorWithReport(TNContext context, String color) {
        // There is no empty check here: null or empty text makes Color.parseColor throw, which is
        // caught and reported, giving opaque black rather than transparent.
        try {
            return Color.parseColor(normalizeHexColor(color));
        } catch (Exception e) {
            DebugLogger.trace( " parseTextColor error : " + e.getMessage(), " origin : ", color);
            TNErrorReporter.reportSubStateThrowable(
                context, 11, "parseData",
                "parseColorError", e
            );
        }
        return 0xFF000000; // 解析失败时默认黑色
    }

    @ColorInt
    public static int parseTextColorSafe(String color) {
        // Same as parseTextColorWithReport without reporting; any failure, including null, gives
        // opaque black.
        try {
            return Color.parseColor(normalizeHexColor(color));
        } catch (Exception e) {
            DebugLogger.trace( " parseTextColor error : " + e.getMessage(), " origin : ", color);
        }
        return 0xFF000000; // 解析失败时默认黑色
    }

    /**
     * 规范化十六进制颜色值
     * <p>
     * #RRGGBBAA -> #AARRGGBB（将 Alpha 移到最前面）
     *
     * @param color 原始颜色字符串，可能为 null
     * @return 标准化后的颜色字符串，如果输入为 null 或不符合规范，则原样返回
     */
    private static String normalizeHexColor(String color) {
        // Only 9-character "#" strings are reordered. For example, "#11223380" becomes
        // "#80112233", which Color.parseColor reads as alpha 0x80; "#RRGGBB" and color names pass
        // through unchanged.
        if (color == null || !color.startsWith("#") || color.length() != 9) {
            return color;
        }

        String rgb = color.substring(1, 7);
        String alpha = color.substring(7, 9);
        return "#" + alpha + rgb;  // #RRGGBBAA -> #AARRGGBB
    }

    public static void applyGradientShader(int width, int height, boolean enableGradient, @Nullable BaseViewStyles viewStyles, @Nullable TextPaint paint, @Nullable TNContext context) {
        // Zero sizes or a missing paint return early and leave the paint's current shader
        // untouched.
        if (width <= 0 || height <= 0 || paint == null) return;

        // A gradient needs the direction at index 0 and at least two [color, stop] pairs at index
        // 1. Every other case sets the shader to null so no gradient from an earlier call stays on
        // the paint.
        if (enableGradient && viewStyles != null
                && viewStyles.bgGradientColors != null
                && viewStyles.bgGradientColors.length() > 1) {

            JSONArray colorsAndStops = viewStyles.bgGradientColors.optJSONArray(1);
            if (colorsAndStops != null && colorsAndStops.length() >= 2) {
                int[] colors = new int[colorsAndStops.length()];
                float[] colorStops = new float[colorsAndStops.length()];

                TaroParseUtils.fillGradientStops(context, colors, colorStops, colorsAndStops);

                float[] gradientPoints = new float[4];
                TaroParseUtils.fillGradientPoints(viewStyles.bgGradientColors.optString(0), gradientPoints, width, height);

                // The colors and stops arrays have the same length, as LinearGradient requires;
                // CLAMP extends the end colors beyond the endpoints.
                paint.setShader(new LinearGradient(
                        gradientPoints[0], gradientPoints[1],
                        gradientPoints[2], gradientPoints[3],
                        colors, colorStops, Shader.TileMode.CLAMP));
            } else {
                paint.setShader(null);
            }
        } else {
            paint.setShader(null);
        }
    }

    public static int withAlpha(int color, double alpha) {
        // Alpha outside [0, 1] returns the color unchanged. Otherwise the alpha byte is replaced
        // by a truncated value: 0xFF336699 with 0.5 gives 127, so 0x7F336699.
        if (alpha < 0 || alpha > 1) {
            return color;
        }
        int a = (int)(alpha * 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }
    /**
     * 读取index.mpk文件
     */
    public static byte[] readBundleIndex(String bundlePath) {
        // Returns null whenever readFileBytes fails.
        return readFileBytes(bundlePath, "index.mpk");
    }

    /**
     * 读取文件字节数组
     */
    public static byte[] readFileBytes(String filePath, String fileName) {
        File file = new File(filePath + File.separator + fileName);
        // Size comes from File.length, which is 0 for a missing file. A missing file then throws
        // FileNotFoundException, an IOException, and gives null. A single read must fill the whole
        // buffer, or null is returned.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try (FileInputStream fis = new FileInputStream(file)) {
            int readBytes = fis.read(bytes, 0, size);
            if (readBytes != size) {
                return null;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 读取JSON文件并解析为JSONObject
     */
    public static JSONObject readJsonFile(String bundlePath, String fileName) {
        // Returns null for a missing, non-regular or unreadable file, an I/O error, empty content
        // or invalid JSON.
        File file = new File(bundlePath, fileName);
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            return null;
        }

        StringBuilder contentBuilder = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
             BufferedReader reader = new BufferedReader(isr)) {

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined directly; this works for JSON,
                // where line breaks are only whitespace between tokens.
                contentBuilder.append(line);
            }
        } catch (IOException e) {
            return null;
        }

        if (contentBuilder.length() == 0) {
            return null;
        }

        try {
            return new JSONObject(contentBuilder.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
