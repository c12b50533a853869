/*
 * Measures text for a Yoga layout node: evaluate reads text and style settings from a JSON object,
 * builds a styled Spannable, lays it out with an Android BoringLayout or StaticLayout, optionally
 * shrinks the font one unit at a time until it fits, and packs the resulting width and height into
 * a Yoga measure long. createSpannable and createLayout are the steps evaluate calls, and both
 * read the same JSON object. The static findFittingFontSize and buildLayout offer a separate
 * shrink-to-fit path that takes plain parameters instead of JSON. Every layout built on a thread
 * uses that thread's single shared TextPaint.
 */
package com.jd.silk.yoga.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.Gravity;

import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.jd.silk.bridge.BoolWrapper;
import com.jd.silk.view.LineHeightSpan2;
import com.jd.taronative.utils.CustomTypefaceSpan;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TrackingHelper;

import app.floatmath.PackedEvaluator;

import org.json.JSONObject;

/**
 * 自定义Text测量附加内容
 */
public class YogaTextMeasurer implements PackedEvaluator {

    /**
     * Keys of the measure JSON object; evaluate, createSpannable, createLayout and getTextAlign
     * read them with optX defaults, so a missing key falls back to a default instead of throwing.
     */
    public static final int UNSET = -1;
    public static final String KEY_TEXT = "text";
    public static final String KEY_FONT_WEIGHT = "font_weight";
    public static final String KEY_FONT_FAMILY = "font_family";
    public static final String KEY_ADJUSTS_FONT_SIZE_TO_FIT = "adjusts_font_size_to_fit";
    public static final String KEY_EFFECTIVE_FONT_SIZE = "effective_font_size";
    public static final String KEY_MINIMUM_FONT_SCALE = "minimum_font_scale";
    public static final String KEY_NUMBER_OF_LINES = "number_of_lines";
    public static final String KEY_TEXT_ALIGN = "text_align";
    public static final String KEY_LAYOUT_DIRECTION = "layout_direction";
    public static final String KEY_INCLUDE_FONT_PADDING = "include_font_padding";
    public static final String KEY_TEXT_BREAK_STRATEGY = "text_break_strategy";
    public static final String KEY_MIN_FONT_SIZE = "min_font_size";
    public static final String KEY_ALLOW_FONT_SCALING = "allow_font_scaling";
    public static final String KEY_LINE_HEIGHT = "line_height";
    public static final String KEY_TEXT_OVER_FLOW = "text_over_flow";
    public static final String KEY_VERTICAL_CENTER = "vertical_center";
    public static final String KEY_ELLIPSIZE_MODE = "ellipsize_mode";
    public static final String KEY_LINE_SPACING = "line_spacing";

    /**
     * Overflow code that selects middle ellipsis in the layout builders; there the value 1 selects
     * end ellipsis, and any other value sets no ellipsis.
     */
    public static final int ELLIPSIZE_MIDDLE_CODE = 100;
    /**
     * One TextPaint per thread, created lazily by getSharedPaint, so measurements on different
     * threads never share a paint while calls on the same thread reuse it.
     */
    public static ThreadLocal<TextPaint> paintCache = new ThreadLocal<>();

    /**
     * Shrinks fontSize in steps of 1 while the layout at the current size has more lines than
     * maxLines (only when maxLines is non-null) or is taller than height, stopping once fontSize
     * is no longer above minFontSize. The result never drops below minFontSize: with fontSize 20
     * and minFontSize 12.5 the loop ends at 12 and 12.5 is returned. A null maxLines passes 0 to
     * buildLayout, which then sets no line cap.
     */
    public static float findFittingFontSize(
            float fontSize,
            float minFontSize,
            Integer maxLines,
            float width,
            float height,
            String text,
            int textAlign,
            float lineHeight,
            int textOverFlowMode
    ) {
        Layout layout = buildLayout(fontSize, text, width, textAlign, lineHeight, textOverFlowMode, maxLines == null ? 0 : maxLines);
        while (fontSize > minFontSize
                && (
                (maxLines != null && layout.getLineCount() > maxLines) || layout.getHeight() > height
        )
        ) {
            fontSize--;
            layout = buildLayout(fontSize, text, width, textAlign, lineHeight, textOverFlowMode, maxLines == null ? 0 : maxLines);
        }
        return Math.max(fontSize, minFontSize);
    }

    /**
     * Reads the gravity from text_align (0 when absent) and, when layout_direction equals
     * YogaDirection.RTL, swaps LEFT and RIGHT; other gravities, such as CENTER_HORIZONTAL, pass
     * through unchanged.
     */
    private int getTextAlign(JSONObject measureData) {
        int textAlign = measureData.optInt(KEY_TEXT_ALIGN, 0);
        int layoutDirection = measureData.optInt(KEY_LAYOUT_DIRECTION, YogaDirection.INHERIT.intValue());
        if (layoutDirection == YogaDirection.RTL.intValue()) {
            if (textAlign == Gravity.RIGHT) {
                textAlign = Gravity.LEFT;
            } else if (textAlign == Gravity.LEFT) {
                textAlign = Gravity.RIGHT;
            }
        }
        return textAlign;
    }

    /**
     * Returns the calling thread's TextPaint, creating it with anti-aliasing on first use; callers
     * must set any paint state they depend on, because the same instance serves every later call
     * on that thread.
     */
    public static TextPaint getSharedPaint() {
        TextPaint paint = paintCache.get();
        if (paint == null) {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paintCache.set(paint);
        }
        return paint;
    }

    /**
     * Builds a StaticLayout for plain text at fontSize rounded to a whole size (13.6 becomes 14),
     * with no font padding, high-quality breaking and no hyphenation. maxLines above 0 caps the
     * lines, textOverFlowMode 1 ellipsizes at the end and ELLIPSIZE_MIDDLE_CODE in the middle;
     * below API M the older constructor is used, which applies neither maxLines nor ellipsis and
     * includes font padding.
     */
    private static Layout buildLayout(double fontSize, String text, float width, int textAlign, float lineHeight, int textOverFlowMode, int maxLines) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // A line height of 0 or less leaves the text's natural line height.
        if (lineHeight > 0f) {
            ssb.setSpan(new LineHeightSpan2(lineHeight), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TextPaint paint = getSharedPaint();
        paint.setTextSize(Math.round(fontSize));
        BoringLayout.Metrics boring;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boring = BoringLayout.isBoring(ssb, paint, TextDirectionHeuristics.FIRSTSTRONG_LTR, true, null);
        } else {
            boring = BoringLayout.isBoring(ssb, paint);
        }
        if (boring == null) {
            Layout.getDesiredWidth(text, paint);
        }
        // Gravity values other than CENTER_HORIZONTAL, LEFT and RIGHT fall back to ALIGN_NORMAL.
        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        switch (textAlign) {
            case Gravity.CENTER_HORIZONTAL: {
                align = Layout.Alignment.ALIGN_CENTER;
                break;
            }
            case Gravity.LEFT: {
                align = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            case Gravity.RIGHT: {
                align = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            }
        }

        Layout layout;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layout = new StaticLayout(ssb, paint, (int) width, align, 1.0f, 0.0f, true);
        } else {
            // Above API Q the width is rounded up, otherwise truncated: 99.4 gives 100 on the
            // former and 99 on the latter.
            int widthInt = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? (int) Math.ceil(width) : (int) width;
            StaticLayout.Builder strBuilder = StaticLayout.Builder.obtain(
                    ssb, 0, ssb.length(), paint, widthInt
            ).setAlignment(align)
                    .setLineSpacing(0.0f, 1.0f)
                    .setIncludePad(false)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
            if (maxLines > 0) {
                strBuilder.setMaxLines(maxLines);
            }
            if(textOverFlowMode == ELLIPSIZE_MIDDLE_CODE){
                strBuilder.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }else if (textOverFlowMode == 1) {
                strBuilder.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                strBuilder.setUseLineSpacingFromFallbacks(true);
            }
            layout = strBuilder.build();
        }
        return layout;
    }

    /**
     * Applies the resolved typeface as a span over the whole text. TypefaceSpan accepts a Typeface
     * only from API 28, so older versions use CustomTypefaceSpan.
     */
    public static Spannable buildStyledText(String text, String fontWeight, String fontFamily) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        String type = TrackingHelper.resolveFontFamily(fontFamily, fontWeight);
        Typeface tf = TrackingHelper.getTypefaceByType(type);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sb.setSpan(new TypefaceSpan(tf), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new CustomTypefaceSpan(tf), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Yoga measure callback returning width and height packed by YogaMeasureOutput.make, each
     * rounded up to a whole value. For null measureData it returns 0 and sets tag.value to false
     * when a tag is given; no other path touches tag.
     */
    @Override
    public long evaluate(JSONObject measureData, float width, int widthMode, float height, int heightMode, BoolWrapper tag) {
        new StringBuilder().append("width:").append(width).append("-widthMode:").append(widthMode).append("-height:").append(height)
                .append("-heightMode:").append(heightMode);
        // 安全检查：如果measureData为空，返回默认值
        if (measureData == null) {
            DebugLogger.error("TextMeasureFunction", "measure data is null");
            if (tag != null) {
                tag.value = false;
            }
            return 0;
        }

        // 构建带样式的 Spannable
        android.text.Spannable styled = createSpannable(measureData);

        // 使用有效字号，未设置时兜底为 14dp
        double effective = measureData.optDouble(KEY_EFFECTIVE_FONT_SIZE, -1);

        // effective_font_size is used only when positive; otherwise 14dp converted to pixels is
        // the starting size.
        double targetFontSize = (effective > 0) ? effective : (double) TrackingHelper.dpToPx(14f);

        // A number_of_lines of 0 or below, including the default -1, means no line limit here and
        // in createLayout.
        int numberOfLines = measureData.optInt(KEY_NUMBER_OF_LINES, -1);
        int textOverFlow = measureData.optInt(KEY_TEXT_OVER_FLOW, 0);
        // ellipsize_mode "middle" overrides text_over_flow with ELLIPSIZE_MIDDLE_CODE; any other
        // value keeps text_over_flow, where 1 means end ellipsis.
        int ellipsizeMode = measureData.optString(KEY_ELLIPSIZE_MODE).equals("middle") ? ELLIPSIZE_MIDDLE_CODE : textOverFlow;
        Layout layout = createLayout(measureData, targetFontSize,styled, width, widthMode, ellipsizeMode, numberOfLines);

        // 处理缩小字号以适配容器
        boolean adjustTofit = measureData.optBoolean(KEY_ADJUSTS_FONT_SIZE_TO_FIT, false);
        // Each pass lowers the size by 1 and rebuilds the layout until it has no more lines than
        // allowed and, when the height mode is not UNDEFINED, fits the given height, or until the
        // size reaches min_font_size (default 4.0). Example: starting at 16 with a minimum of 12,
        // the loop can try 15, 14, 13 and 12 and then stops even if the text still overflows.
        if (adjustTofit) {
            double minFontSize = measureData.optDouble(KEY_MIN_FONT_SIZE, 4.0);
            double current = targetFontSize;
            while (current > minFontSize) {
                boolean overLines = (numberOfLines > 0) && (layout.getLineCount() > numberOfLines);
                boolean heightUndefined = (heightMode == YogaMeasureMode.UNDEFINED.intValue());
                boolean overHeight = !heightUndefined && (layout.getHeight() > height);
                if (!(overLines || overHeight)) break;
                current -= 1.0;
                layout = createLayout(measureData, current,styled,  width, widthMode, ellipsizeMode, numberOfLines);
            }
        }

        // Height counts only the first numberOfLines lines when a positive limit is set; a limit
        // of 2 on a 5-line layout measures through line index 1.
        int linesToMeasure = (numberOfLines <= 0) ? layout.getLineCount() : Math.min(numberOfLines, layout.getLineCount());

        float measuredWidth = 0;
        // EXACTLY keeps the offered width; otherwise the widest line decides.
        if (widthMode == YogaMeasureMode.EXACTLY.intValue()) {
            measuredWidth = width;
        } else {
            int lineCount = layout.getLineCount();

            for (int i = 0; i < lineCount; i++) {
                // For a line whose last character is a newline, getLineMax is used in place of
                // getLineWidth; the length check keeps charAt from running on empty text.
                boolean endsWithNewline = styled.length() > 0 && (styled.charAt(layout.getLineEnd(i) - 1) == '\n');
                float candidate = endsWithNewline ? layout.getLineMax(i) : layout.getLineWidth(i);
                if (candidate > measuredWidth) {
                    measuredWidth = candidate;
                }
            }
            // AT_MOST clamps to the offered width; UNDEFINED keeps the natural width.
            if (widthMode == YogaMeasureMode.AT_MOST.intValue() && measuredWidth > width) {
                measuredWidth = width;
            }
        }

        float measuredHeight;
        if (heightMode == YogaMeasureMode.EXACTLY.intValue()) {
            measuredHeight = height;
        } else {
            // The bottom of the last counted line gives the text height; AT_MOST then clamps it to
            // the offered height.
            measuredHeight = layout.getLineBottom(linesToMeasure - 1);
            if (heightMode == YogaMeasureMode.AT_MOST.intValue() && measuredHeight > height) {
                measuredHeight = height;
            }
        }

        // Both sizes are rounded up before packing, so 120.3 becomes 121.
        float layoutWidth = (float) Math.ceil(measuredWidth);
        float layoutHeight = (float) Math.ceil(measuredHeight);


        long result = YogaMeasureOutput.make(
                layoutWidth,
                layoutHeight
        );
        DebugLogger.debug("MeasureTag: ", "measure layoutWidth: " + layoutWidth + "....layoutHeight: " + layoutHeight + "....result: " + result + "....data is " + measureData.toString());
        return result;
    }

    /**
     * Reads text, font_weight and font_family, each defaulting to an empty string, and styles the
     * whole text with the resolved typeface; subclasses may override it to build different spans.
     */
    protected Spannable createSpannable(JSONObject measureData) {
        String text = measureData.optString(KEY_TEXT, "");
        String fontWeight = measureData.optString(KEY_FONT_WEIGHT, "");
        String fontFamily = measureData.optString(KEY_FONT_FAMILY, "");
        return buildStyledText(text,fontWeight,fontFamily);
    }

    /**
     * Chooses among three layouts at fontSize rounded to a whole size: when the text is not boring
     * and no width is given, a StaticLayout at its desired width rounded up; when it is boring and
     * either no width is given or its boring width fits, a single-line BoringLayout at that width;
     * otherwise a StaticLayout wrapped at width. A width mode of UNDEFINED or a negative width
     * both count as no width. Font padding comes from include_font_padding (default false) and
     * break strategy from text_break_strategy (default high quality).
     */
    protected Layout createLayout(JSONObject measureData, double fontSize,Spannable text, float width, int widthMode, int textOverFlowMode, int maxLines) {

        double lineHeight = measureData.optDouble(KEY_LINE_HEIGHT, 0);
        if (lineHeight > 0) {
            // The span is set on the passed Spannable itself, so it stays on that object after
            // this call returns.
            text.setSpan(new LineHeightSpan2((float) lineHeight), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TextPaint paint = getSharedPaint();
        paint.setTextSize(Math.round(fontSize));
        BoringLayout.Metrics boring;
        // From API TIRAMISU the isBoring overload with a first-strong LTR heuristic is used; a
        // null result marks text that BoringLayout cannot handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boring = BoringLayout.isBoring(text, paint, TextDirectionHeuristics.FIRSTSTRONG_LTR, true, null);
        } else {
            boring = BoringLayout.isBoring(text, paint);
        }
        float desiredWidth = Float.NaN;
        // desiredWidth stays NaN for boring text, and only the non-boring branch below reads it.
        if (boring == null) {
            desiredWidth = Layout.getDesiredWidth(text, paint);
        }

        boolean widthUndefined = (widthMode == YogaMeasureMode.UNDEFINED.intValue()) || (width < 0f);
        Layout layout;

        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        int textAlign = getTextAlign(measureData);
        switch (textAlign) {
            case Gravity.CENTER_HORIZONTAL: {
                align = Layout.Alignment.ALIGN_CENTER;
                break;
            }
            case Gravity.LEFT: {
                align = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            case Gravity.RIGHT: {
                align = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            }
        }

        boolean includeFontPadding = measureData.optBoolean(KEY_INCLUDE_FONT_PADDING, false);

        if (boring == null && widthUndefined) {
            // The desired width is the text's unwrapped width, so lines break only at the text's
            // own line breaks; 87.2 becomes 88.
            int desiredInt = (int) Math.ceil(desiredWidth);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                layout = new StaticLayout(text, paint, desiredInt, align, 1.0f, 0.0f, includeFontPadding);
            } else {
                int breakStrat = measureData.optInt(KEY_TEXT_BREAK_STRATEGY, Layout.BREAK_STRATEGY_HIGH_QUALITY);
                StaticLayout.Builder b = StaticLayout.Builder.obtain(
                                text, 0, text.length(), paint, desiredInt
                        ).setAlignment(align)
                        .setLineSpacing(0.0f, 1.0f)
                        .setIncludePad(includeFontPadding)
                        .setBreakStrategy(breakStrat)
                        .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                if (maxLines > 0) b.setMaxLines(maxLines);
                if(textOverFlowMode == ELLIPSIZE_MIDDLE_CODE){
                    b.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }else if (textOverFlowMode == 1) {
                    b.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    b.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    b.setUseLineSpacingFromFallbacks(true);
                }
                layout = b.build();
            }
        } else if (boring != null && (widthUndefined || boring.width <= width)) {
            // A negative boring width is raised to 0 before building, so BoringLayout.make never
            // receives a negative width.
            if (boring.width < 0) {
                boring.width = 0;
            }

            layout = BoringLayout.make(text, paint, Math.max(boring.width, 0), align, 1.0f, 0.0f, boring, includeFontPadding);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                layout = new StaticLayout(text, paint, (int) width, align, 1.0f, 0.0f, includeFontPadding);
            } else {
                // Rounded up above API Q and truncated otherwise, matching buildLayout.
                int widthInt = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? (int) Math.ceil(width) : (int) width;
                int breakStrat = measureData.optInt(KEY_TEXT_BREAK_STRATEGY, Layout.BREAK_STRATEGY_HIGH_QUALITY);
                StaticLayout.Builder b = StaticLayout.Builder.obtain(
                                text, 0, text.length(), paint, widthInt
                        ).setAlignment(align)
                        .setLineSpacing(0.0f, 1.0f)
                        .setIncludePad(includeFontPadding)
                        .setBreakStrategy(breakStrat)
                        .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
                if (maxLines > 0) b.setMaxLines(maxLines);
                if(textOverFlowMode == ELLIPSIZE_MIDDLE_CODE){
                    b.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                }else if (textOverFlowMode == 1) {
                    b.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    b.setUseLineSpacingFromFallbacks(true);
                }
                layout = b.build();
            }
        }
        return layout;
    }

}
