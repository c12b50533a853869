package app.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

public class CssValueParser {
    private static float rpxRatio = 1.0f;
    private static float tpRatio = 1.0f;


    public static float parsePercentage(String value, Context context) {
        try {
            if (TextUtils.isEmpty(value)){
                return 100.0f;
            }
            return Float.parseFloat(value.substring(0,value.length() - 1));
        } catch (Exception e) {
            return 100.0f;
        }
    }

    private static String normalizeColor(String serverColor){
        //9位带#的颜色值：把末两位挪到前面
        if (serverColor != null && serverColor.startsWith("#") && serverColor.length() == 9) {
            String rgb = serverColor.substring(1,7);
            serverColor = "" + serverColor.substring(7,9) + rgb;
        }
        return serverColor;
    }

    public static void setRatios(float tp,float rpx) {
        rpxRatio = rpx;
        tpRatio = tp;
        new StringBuilder().append("tpRatio ").append(tpRatio).append(", rpxRatio ").append(rpxRatio);
    }

    public static int parseColor(String colorRgba) {
        String preColor = normalizeColor(colorRgba);
        return Color.parseColor(preColor);
    }


    public static Pair<Integer,Integer> splitArgb(int color){
        Integer rgba = (0x00FFFFFF & color);
        Integer a = (color & 0xFF000000) >>> 24;
        return new Pair<>(rgba,a);
    }

    public static Pair<Integer,Integer> parseColorPair(String colorRgba) {
        int color = parseColor(colorRgba);
        Integer rgba = (0x00FFFFFF & color);
        Integer a = (color & 0xFF000000) >>> 24;
        return new Pair<>(rgba,a);
    }

    public static int parseFlexWrap(String value) {
        switch (value) {
            case "wrap":
                return 1;
            case "wrap-reverse":
                return 2;
            case "nowrap":
            default:
                return 0;
        }
    }


    public static int parseJustifyContent(String value) {
        switch (value) {
            case "flex-start":
                return 0;
            case "center":
                return 1;
            case "flex-end":
                return 2;
            case "space-between":
                return 3;
            case "space-around":
                return 4;
        }
        return 0;
    }


    public static int parsePosition(String value) {
        switch (value) {
            case "absolute":
                return 2;
            case "relative":
                return 1;
            default:
                return 0;
        }
    }

    /**
     *  -1 代表auto
     */
    public static Pair<Float, Boolean> parseLength(String cssValue,Context context) {
        float value;
        boolean isPercentage = false;
        if (TextUtils.equals(cssValue,"auto")){
            return new Pair<>(-1f,false);
        }

        if (cssValue.contains("%")) {
            value = parsePercentage(cssValue,context);
            isPercentage = true;
        } else if (cssValue.endsWith("")) {
            value = Float.parseFloat(cssValue.substring(0, cssValue.length() - 3)) * (rpxRatio * context.getResources().getDisplayMetrics().density);
        } else if (cssValue.endsWith("")) {
            value = Float.parseFloat(cssValue.substring(0, cssValue.length() - 2));
        } else if (cssValue.endsWith("")) {
            value = Float.parseFloat(cssValue.substring(0, cssValue.length() - 2)) * (tpRatio * context.getResources().getDisplayMetrics().density);
        } else {
            value = Float.parseFloat(cssValue) * context.getResources().getDisplayMetrics().density;
        }

        return new Pair<>(value, isPercentage);
    }


    public static Pair<Float, Boolean> parseNumber(String cssValue,Context context) {
        float value;

        if (cssValue.endsWith("")) {
            value = Float.parseFloat(cssValue.substring(0, cssValue.length() - 2));
        } else {
            value = Float.parseFloat(cssValue);
        }

        return new Pair<>(value, false);
    }


    public static int parseAlignItems(String value) {
        switch (value) {
            case "flex-start":
                return 1;
            case "flex-end":
                return 3;
            case "center":
                return 2;
            case "stretch":
                return 4;
            case "space-between":
                return 6;
            case "space-around":
                return 7;
            case "auto":
            default:
                return 0;
        }
    }


    public static int parseFlexDirection(String value) {
        switch (value) {
            default:
            case "column":
                return 0;
            case "column-reverse":
                return 1;
            case "row":
                return 2;
            case "row-reverse":
                return 3;
        }
    }
}
