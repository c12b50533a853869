/*
 * Turns a JSON tree of rich-text nodes (p, span, text, img, br) into one styled
 * SpannableStringBuilder and measures it with a StaticLayout for the layout engine. evaluate
 * parses the nodes, builds the text through buildRichTextWithWrapper, appendNode and
 * appendChildren, and lays it out with createStaticLayout. When fitting is requested, it rebuilds
 * with a smaller font one pixel at a time. It then reports a packed width and height. The
 * shouldCache wrapper is passed down the whole build: a missing image clears its value, so the
 * built span and size are only stored in TaroNative's caches when every image loaded.
 */
package com.jd.silk.yoga.text;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.jd.silk.bridge.BoolWrapper;
import com.jd.silk.utils.BitmapUtils2;
import com.jd.silk.view.LineHeightSpan2;
import com.jd.silk.view.image.ImageSizeCache;
import com.jd.silk.view.rich.attribute.RichTextAttributes;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.litho.beans.RichTextAttrs;
import com.jd.taronative.utils.CustomTypefaceSpan;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.VerticalCenterImageSpan;
import com.jd.taronative.utils.VerticalImageSpan;

import app.floatmath.PackedEvaluator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichTextMeasureFunction implements PackedEvaluator {
    private static final String NODES = "nodes";

    /**
     * Returns null whenever no bitmap is available right now, either from the loader's memory
     * cache or, for allowed local schemes, from getImageCacheWithOptions. Callers treat a null
     * result as an image still loading.
     */
    public static ImageSpan loadImageSpan(String url, JSONObject style) {
        ImageSpan imageSpan;
        ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(url);
        BitmapDrawable drawable = null;
        if (imageLoader != null) {
            Bitmap bitmap = imageLoader.getBitmapFromCache(url);
            if (bitmap != null) {
                if (TaroNative.INSTANCE.getController() != null) {
                    drawable = new BitmapDrawable(TaroNative.INSTANCE.getController().getContext().getResources(), bitmap);
                }
            } else {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // With the measure-file switch on, the lego, app and file schemes are read during
                // measuring; with it off, only lego is.
                if (TrackingHelper.isMeasureFileEnabled()) {
                    if ("lego".equals(scheme) || "app".equals(scheme) || "file".equals(scheme)) {
                        bitmap = imageLoader.getImageCacheWithOptions(url, null);
                    }
                } else {
                    if ("lego".equals(scheme)) {
                        bitmap = imageLoader.getImageCacheWithOptions(url, null);
                    }
                }
                // The controller is checked here, as in the cache-hit branch above.
                if (bitmap != null && TaroNative.INSTANCE.getController() != null) {
                    drawable = new BitmapDrawable(TaroNative.INSTANCE.getController().getContext().getResources(), bitmap);
                    //get image size and cache
                    ImageSizeCache.getInstance().putSize(url, bitmap.getWidth(), bitmap.getHeight());
                }
            }
        }
        if (drawable == null) {
            return null;
        } else {
            imageSpan = createDrawableSpan(drawable, style);
        }
        return imageSpan;
    }

    /**
     * Each span covers the whole string, from 0 to length. A null style gives plain text.
     */
    private static SpannableString createTextSpan(String text, JSONObject style, float basicFontSize, float outSize) {
        SpannableString spannableString = new SpannableString(text);
        if (style == null) {
            return spannableString;
        }
        int length = spannableString.length();

        String color = style.optString("color");
        if (!TextUtils.isEmpty(color)) {
            spannableString.setSpan(new ForegroundColorSpan(TaroParseUtils.parseTextColorSafe(color)), 0, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        float fontsize = (float) style.optDouble("font-size", -1);
        if (fontsize > 0) {
            AbsoluteSizeSpan absoluteSizeSpan;
            // When a base size is given, font-size is scaled by the fit ratio. Example: font-size
            // 28, basicFontSize 14 and outSize 12 give (28/14)*12 = 24px. With a base of 0, as in
            // the first build, the raw font-size is used.
            if (basicFontSize > 0) {
                absoluteSizeSpan = new AbsoluteSizeSpan((int) ((fontsize / basicFontSize) * outSize));
            } else {
                absoluteSizeSpan = new AbsoluteSizeSpan((int) fontsize);
            }
            spannableString.setSpan(absoluteSizeSpan, 0, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String texDecoration = style.optString("text-decoration");
        if ("line-through".equalsIgnoreCase(texDecoration)) {
            spannableString.setSpan(new StrikethroughSpan(), 0, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String bg = style.optString("background-color");
        if (!TextUtils.isEmpty(bg)) {
            spannableString.setSpan(new BackgroundColorSpan(TaroParseUtils.parseColorSafe(bg)), 0, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The defaults are "normal", so the first branch runs only when the style holds empty
        // strings for both font-family and font-weight. In every other case a typeface is resolved
        // from family and weight.
        String fontWeight = style.optString("font-weight", "normal");
        String fontFamily = style.optString("font-family", "normal");
        String fontStyle = style.optString("font-style", "normal");
        if (TextUtils.isEmpty(fontFamily) && TextUtils.isEmpty(fontWeight)) {
            if ("italic".equals(fontStyle)) {
                Typeface typeface = Typeface.DEFAULT;
                final Typeface itailicTypeface = Typeface.create(typeface, Typeface.ITALIC);
                // From API 28 the platform TypefaceSpan takes a Typeface directly; older releases
                // need the custom span.
                if (Build.VERSION.SDK_INT >= 28) {
                    spannableString.setSpan(new TypefaceSpan(itailicTypeface), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new CustomTypefaceSpan(itailicTypeface), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            String fontType = TrackingHelper.resolveFontFamily(fontFamily, fontWeight);
            Typeface typeFace = TrackingHelper.getTypefaceByType(fontType);
            if ("italic".equals(fontStyle)) {
                typeFace = Typeface.create(typeFace, Typeface.ITALIC);
            }
            if (Build.VERSION.SDK_INT >= 28) {
                spannableString.setSpan(new TypefaceSpan(typeFace), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new CustomTypefaceSpan(typeFace), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        double letterSpacing = style.optDouble("letter-spacing");
        // Letter spacing is turned into an em ratio of the font size. Example: letter-spacing 2 at
        // font-size 20 gives 0.1. It is skipped when there is no positive font-size.
        if (!Double.isNaN(letterSpacing) && fontsize > 0) {
            spannableString.setSpan(new LetterSpacingSpan((float) letterSpacing / fontsize), 0, length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableStringBuilder buildRichText(@NonNull JSONArray nodes, RichTextAttributes attrs, float mFontsize, float outSize) {
        return buildRichTextWithWrapper(nodes, attrs, mFontsize, outSize, null);
    }

    // 内部方法，支持boolWrapper参数
    private static SpannableStringBuilder buildRichTextWithWrapper(@NonNull JSONArray nodes, RichTextAttributes attrs, float mFontsize, float outSize, BoolWrapper boolWrapper) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        for (int i = 0; i < nodes.length(); ++i) {
            JSONObject node = nodes.optJSONObject(i);
            if (node == null) {
                continue;
            }
            RichTextMeasureFunction.appendNode(ssb, null, node, attrs, atomicBoolean, mFontsize, outSize, boolWrapper);
            atomicBoolean.set(false);
        }
        return ssb;
    }

    /**
     * Works like the fitting loop in evaluate but checks only the line count. It rebuilds and
     * relays out at one pixel smaller until the text fits maxLines or the size reaches
     * minFontSize. With maxLines -1 it returns mFontSize unchanged.
     */
    public static float fitFontSize(JSONArray nodes, float mFontSize, int minFontSize, float lineHight, int maxLines, int textAlign, int width, int textOverFlow, float lineSPace) {
        // This first build passes 0 as the base size, so font-size values stay unscaled until the
        // loop shrinks them.
        SpannableStringBuilder ssb = buildRichText(nodes, null, 0, 0);
        float outFontSize = mFontSize;
        StaticLayout staticLayout = createStaticLayout(ssb, mFontSize, lineHight, textAlign, width, textOverFlow, maxLines, lineSPace);
        while (outFontSize > minFontSize) {
            if (maxLines == -1 || staticLayout.getLineCount() <= maxLines) {
                break;
            }
            outFontSize -= 1.0f;
            ssb = buildRichText(nodes, null, mFontSize, outFontSize);
            staticLayout = createStaticLayout(ssb, outFontSize, lineHight, textAlign, width, textOverFlow, maxLines, lineSPace);
            if (TaroNative.INSTANCE.isDebug()) {
                TNLogger.trace("TNRichText-createAutoSpan", "measure font-size is " + outFontSize + ",outheight:" + TrackingHelper.pxToDp(staticLayout.getHeight()) + ", lines = " + staticLayout.getLineCount());
            }
        }
        return outFontSize;
    }

    public static void logLayout(StaticLayout staticLayout) {
        double outWidth = 0;
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            // A line's width is the larger of its left-to-right extent and getLineWidth. The
            // widest line is logged in dp.
            outWidth = Math.max(outWidth, Math.max(staticLayout.getLineRight(i) - staticLayout.getLineLeft(i), staticLayout.getLineWidth(i)));
        }
        int outHeight = staticLayout.getHeight();
        TNLogger.trace("TNRichText", "outwidth:" + (int) TrackingHelper.pxToDp((float) outWidth) + ",outheight:" + (int) TrackingHelper.pxToDp(outHeight) + ", lines = " + staticLayout.getLineCount());
    }

    private static int getTextAlign(JSONObject obj) {
        int textAlign = obj.optInt("text_align", 0);
        int layoutDirection = obj.optInt("layout_direction", YogaDirection.INHERIT.intValue());
        // Under right-to-left layout, alignment codes 3 and 5 trade places, so 5 becomes 3 and 3
        // becomes 5. Code 1 and any other value stay as they are.
        if (layoutDirection == YogaDirection.RTL.intValue()) {
            // swap left and right alignment for right-to-left layouts
            if (textAlign == 5) {
                textAlign = 3;
            } else if (textAlign == 3) {
                textAlign = 5;
            }
        }
        return textAlign;
    }

    @Override
    public long evaluate(JSONObject obj, float width, int widthMode, float height, int heightMode, BoolWrapper shouldCache) {
        if (obj == null) {
            TNLogger.error("RichTextMeasureFunction", "measure data is null");
            if (shouldCache != null) {
                shouldCache.value = false;
            }
            return 0;
        }
        final String nodesStr = obj.optString(NODES, "");
        if (TextUtils.isEmpty(nodesStr)) {
            TNLogger.error("RichTextMeasureFunction", "measure nodesStr is null");
            if (shouldCache != null) {
                shouldCache.value = false;
            }
            return 0;
        }
        final int maxLines = obj.optInt("number_of_lines", -1);
        final int textOverFlow = obj.optInt("text_over_flow", 0);
        final float fontsize = (float) obj.optDouble("effective_font_size", -1);
        final float mFontsize = fontsize > 0 ? fontsize : TrackingHelper.dpToPx(14);
        final double lineHightD = obj.optDouble("line_height", 0);
        final float lineHight = (float) lineHightD;
        // The cache key is the line height written as text followed by the raw nodes string.
        // Example: line height 20 and nodes "[...]" give "20.0[...]".
        final String cacheId = lineHight + nodesStr;
        int textAlign = RichTextMeasureFunction.getTextAlign(obj);
        final float lineSpace = (float) obj.optDouble("line_spacing", 0);
        SpannableStringBuilder ssb;
        try {
            // The first build uses a base size of 0, so node font sizes apply unscaled.
            // shouldCache is passed in here so image loading can clear it.
            ssb = RichTextMeasureFunction.buildRichTextWithWrapper(new JSONArray(nodesStr), null, 0, 0, shouldCache);
        } catch (JSONException e) {
            e.printStackTrace();
            if (shouldCache != null) {
                shouldCache.value = false;
            }
            return 0;
        }

        StaticLayout staticLayout = createStaticLayout(ssb, mFontsize, lineHight, textAlign, (int) width, textOverFlow, maxLines, lineSpace);
        boolean adjust = obj.optBoolean("adjusts_font_size_to_fit", false);
        float outFontSize = mFontsize;
        if (adjust) {
            final float mFontSize = mFontsize;
            // min_font_size defaults to 4. The loop steps down in whole pixels from the effective
            // size, for example 40, 39, 38 and so on, and stops at the first size that fits or
            // when the size is no longer above the minimum.
            int minFontSize = obj.optInt("min_font_size", 4);
            boolean fitWidth = true;
            boolean fitHeight = true;
            // shrink the font until the text fits the line and height limits
            while (outFontSize > minFontSize * 1.0f) {
                if (maxLines == -1 || staticLayout.getLineCount() <= maxLines) {
                    fitWidth = true;
                } else {
                    fitWidth = false;
                }
                // The height only has to fit when the engine gave a height limit. An UNDEFINED
                // height mode always counts as fitting.
                if (heightMode == YogaMeasureMode.UNDEFINED.intValue() || !(staticLayout.getHeight() > height)) {
                    fitHeight = true;
                } else {
                    fitHeight = false;
                }
                if (fitHeight && fitWidth) {
                    break;
                }
                outFontSize -= 1.0f;
                try {
                    // Each step rebuilds from the raw JSON with the original size as the base.
                    // Node font sizes therefore shrink by the same ratio as the paint size.
                    ssb = RichTextMeasureFunction.buildRichText(new JSONArray(nodesStr), null, mFontSize, outFontSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }

                staticLayout = RichTextMeasureFunction.createStaticLayout(ssb, outFontSize, lineHight, textAlign, (int) width, textOverFlow, maxLines, lineSpace);
            }
            // The fitted size is stored under the same key as the span, whether or not shrinking
            // happened.
            TaroNative.INSTANCE.putCacheSize(cacheId, outFontSize);
        }

        if (shouldCache != null && shouldCache.value) {
            TaroNative.INSTANCE.putCacheSpan(cacheId, ssb);
        }
        // A line cap of -1 means all lines are counted. Otherwise the count is the smaller of the
        // cap and the actual line count.
        int lineNum = maxLines == -1 ? staticLayout.getLineCount() : Math.min(maxLines, staticLayout.getLineCount());
        // then compute width and height final
        float outWidth = width;
        // When the width is not fixed, the result is the widest line. A line that ends in a
        // newline is measured with getLineMax, and other lines with getLineWidth. In AT_MOST mode
        // the result is then clamped to the given width.
        if (widthMode != YogaMeasureMode.EXACTLY.intValue()) {
            outWidth = 0;
            for (int i = 0; i < staticLayout.getLineCount(); i++) {
                float max = (ssb.length() > 0 && ssb.charAt(staticLayout.getLineEnd(i) - 1) == '\n') ? staticLayout.getLineMax(i) : staticLayout.getLineWidth(i);
                if (max > outWidth) {
                    outWidth = max;
                }
            }
            if (widthMode == YogaMeasureMode.AT_MOST.intValue() && outWidth > width) {
                outWidth = width;
            }
        }
        float outHeight = height;
        if (heightMode != YogaMeasureMode.EXACTLY.intValue()) {
            // The line bottom already includes any spacing added by the layout, so it gives the
            // height of the text through the last counted line.
            outHeight = staticLayout.getLineBottom(lineNum - 1); // bottom of the last visible line
            if (heightMode == YogaMeasureMode.AT_MOST.intValue() && outHeight > height) {
                outHeight = height;
            }
        }
        if (lineSpace != 0f && maxLines != -1 && staticLayout.getLineCount() > maxLines) { // 超了的话会多算一个行间距，所以要减一个
            outHeight -= lineSpace;
        }

        if (TaroNative.INSTANCE.isDebug()) {
            TNLogger.verbose("TNRichText", "measure outwidth:" + (TrackingHelper.pxToDp(outWidth)) + ",outheight:" + (TrackingHelper.pxToDp(outHeight)) + ", lines = " + staticLayout.getLineCount() + ", shouldCache = " + shouldCache + ", data = " + obj);
        }
        // Both sizes are rounded up to whole pixels before packing. A width of 120.3 becomes 121.
        return YogaMeasureOutput.make((float) Math.ceil(outWidth), (float) Math.ceil(outHeight));
    }

    /**
     * Mutates the shared paint, which gets the rounded font size and the controller's density when
     * one exists. When a line height is given, it also adds a LineHeightSpan2 across all of ssb,
     * so ssb itself is changed.
     */
    public static StaticLayout createStaticLayout(SpannableStringBuilder ssb, float mFontsize, float lineHight, int mTextAlign, int width, int textOverFlow, int maxLines, float lineSPace) {
        TextPaint textPaint = YogaTextMeasurer.getSharedPaint();
        textPaint.setTextSize(Math.round(mFontsize));
        if (TaroNative.INSTANCE.getController() != null) {
            textPaint.density = TaroNative.INSTANCE.getController().getScale();
        }
        if (lineHight > 0) {
            ssb.setSpan(new LineHeightSpan2(lineHight), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        // Alignment code 1 centres the text, 5 aligns it to the opposite side, and any other value
        // keeps normal alignment.
        if (mTextAlign == 1) 
        {
            align = Layout.Alignment.ALIGN_CENTER;
        } 
        else if (mTextAlign == 5) 
        {
            align = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            StaticLayout.Builder builder = StaticLayout.Builder
                    .obtain(ssb, 0, ssb.length(), textPaint, (width <= 0 ? Integer.MAX_VALUE : (int) width))
                    .setAlignment(align)
                    .setLineSpacing(lineSPace, 1)
                    .setIncludePad(false)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);


            if (maxLines > 0) {
                builder.setMaxLines(maxLines);
            }
            if (textOverFlow == 1) {
                // Overflow code 1 ends truncated text with an ellipsis. It only has an effect
                // together with a line cap.
                builder.setEllipsize(TextUtils.TruncateAt.END);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setUseLineSpacingFromFallbacks(true);
            }

            layout = builder.build();
        }else{
            // Before API 23 the plain constructor is used, with spacing multiplier 1, added
            // spacing 0 and no padding.
            layout = new StaticLayout(ssb, textPaint, width, align, 1, 0, false);
        }

        return layout;
    }

    /**
     * Sizes the drawable from the style's width and height, then wraps it in a vertical-align
     * span. Any exception leads to a null result.
     */
    public static ImageSpan createDrawableSpan(Drawable drawable, JSONObject style) {
        try {
            String verticalAlign = "";
            if (style != null) {
                verticalAlign = style.optString("vertical-align");
                float styleWidth = (float) style.optDouble("width");
                float styleHeight = (float) style.optDouble("height");
                if (styleHeight > 0 && styleWidth > 0) {
                    drawable.setBounds(0, 0, (int) styleWidth, (int) styleHeight);
                } else if (styleHeight > 0) { // 只知道高, 按比例算宽
                    if (!(drawable instanceof BitmapDrawable)) { // 其他drawable不做缩放
                        // Given only a height, the width keeps the intrinsic ratio. Example:
                        // intrinsic 100x50 and height 20 give width ceil(20 / 0.5) = 40.
                        drawable.setBounds(0, 0, (int) Math.ceil((float) styleHeight / ((float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth())), (int) styleHeight);
                    } else {
                        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                        // Bitmap drawables are replaced by a new drawable over a scaled bitmap,
                        // and the bounds follow the scaled pixels.
                        bm = BitmapUtils2.scaleBitmapHeight(styleHeight, bm);
                        drawable = new BitmapDrawable(bm);
                        drawable.setBounds(0, 0, bm.getWidth(), bm.getHeight());
                    }
                } else if (styleWidth > 0) {
                    if (!(drawable instanceof BitmapDrawable)) { // 其他drawable不做缩放
                        // Given only a width, the height keeps the intrinsic ratio. Example:
                        // intrinsic 100x50 and width 30 give height ceil(30 * 0.5) = 15.
                        drawable.setBounds(0, 0, (int) styleWidth, (int) Math.ceil((float) styleWidth * ((float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth())));
                    } else {
                        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                        bm = BitmapUtils2.scaleBitmapWidth(styleWidth, bm);
                        drawable = new BitmapDrawable(bm);
                        drawable.setBounds(0, 0, bm.getWidth(), bm.getHeight());
                    }
                } else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            ImageSpan imageSpan;
            // A vertical-align value picks the configurable span. Otherwise the image is centred
            // vertically.
            if (!TextUtils.isEmpty(verticalAlign)) {
                imageSpan = new VerticalImageSpan(drawable, verticalAlign);
            } else {
                imageSpan = new VerticalCenterImageSpan(drawable);// 居中对齐
            }
            return imageSpan;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends one node to ssb. Text and img nodes are styled with the style they inherit from the
     * enclosing element, because element nodes pass their own style down to their children. Nodes
     * with neither a name nor a type add nothing.
     */
    private static void appendNode(SpannableStringBuilder ssb, JSONObject parentStyle, JSONObject node, RichTextAttributes attrs, AtomicBoolean isFirstNode, float mFontsize, float outSize, BoolWrapper shouldCache) {
        String name = node.optString("name");
        String type = node.optString("type");
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(type)) {
            return;
        }
        // 文本节点
        if ("text".equalsIgnoreCase(type)) {
            String text = node.optString("text");
            if (TextUtils.isEmpty(text)) {
                return;
            }
            SpannableString spannedText = RichTextMeasureFunction.createTextSpan(text, parentStyle, mFontsize, outSize);
            ssb.append(spannedText);
        }
        // img节点
        else if ("img".equalsIgnoreCase(type)) {
            String url = node.optString("src");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (shouldCache != null) {
                shouldCache.hasImg = true;
            }
            // Without an attributes holder, the image is resolved now. When that fails, nothing is
            // added and the result is marked not cacheable, so a later measure can include the
            // image once it loads.
            if (attrs == null) {
                final ImageSpan imageSpan = RichTextMeasureFunction.loadImageSpan(url, parentStyle);
                if (imageSpan == null) {
                    if (shouldCache != null) {
                        shouldCache.value = false;
                    }
                } else {
                    int start = ssb.length();
                    ssb.insert(start, " "); // 加个占位的空格
                    // The image span replaces the single placeholder space. A second, styled space
                    // follows it.
                    ssb.setSpan(imageSpan, start, start + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    SpannableString spannableString2 = RichTextMeasureFunction.createTextSpan(" ", parentStyle, mFontsize, outSize);
                    ssb.append(spannableString2);
                }
            } else {
                int start = ssb.length();
                StringBuilder sb = new StringBuilder();
                // With a holder, the image is not loaded here. One zero-width space per url
                // character is inserted instead. Example: a 20-character url adds 20 invisible
                // characters, and the image's start index is recorded for later.
                for (int i = 0; i < url.length(); i++) {
                    sb.append("\u200B");
                }
                ssb.insert(start, sb);
                SpannableString spannableString2 = RichTextMeasureFunction.createTextSpan(" ", parentStyle, mFontsize, outSize);
                ssb.append(spannableString2);
                if (attrs.imageSpans == null) {
                    attrs.imageSpans = new ArrayList<>();
                }
                RichTextAttrs.ImageSpanInfo imageSpanInfo = new RichTextAttrs.ImageSpanInfo();
                imageSpanInfo.url = url;
                imageSpanInfo.start = start;
                imageSpanInfo.refId = node.optString("ref-id", "");
                imageSpanInfo.styleObject = parentStyle;
                attrs.imageSpans.add(imageSpanInfo);
                attrs.spanCount += 1;
            }
        } // 换行节点
        else if ("br".equalsIgnoreCase(type)) {
            ssb.append("\n");
        } else {
            JSONObject style = null;
            JSONObject attrsObj = node.optJSONObject("attrs");
            if (attrsObj != null) {
                style = attrsObj.optJSONObject("style");
            }
            // An element without its own attrs.style inherits the style of its parent.
            style = style == null ? parentStyle : style;
            // 段落节点
            if ("p".equalsIgnoreCase(name)) {
                // 非第一个p，要换行
                if (isFirstNode.get()) {
                    isFirstNode.set(false);
                } else {
                    // A paragraph reached after the first node starts on a new line. Paragraphs
                    // nested in other elements follow the same rule.
                    ssb.append("\n");
                }
                // 遍历p所有子元素
                JSONArray children = node.optJSONArray("children");
                if (children != null && children.length() > 0) {
                    appendChildren(ssb, attrs, style, children, isFirstNode, mFontsize, outSize, shouldCache);
                }
            } else if ("span".equalsIgnoreCase(name)) {
                // span节点
                // 遍历span所有子元素
                JSONArray children = node.optJSONArray("children");
                if (children != null && children.length() > 0) {
                    appendChildren(ssb, attrs, style, children, isFirstNode, mFontsize, outSize, shouldCache);
                }
            }
        }
    }

    private static void appendChildren(SpannableStringBuilder ssb, RichTextAttributes attrs, JSONObject style, JSONArray children, AtomicBoolean isFirstNode, float mFontsize, float outSize, BoolWrapper shouldCache) {
        for (int j = 0, childrenLength = children.length(); j < childrenLength; j++) {
            JSONObject child = children.optJSONObject(j);
            if (child == null) {
                continue;
            }
            RichTextMeasureFunction.appendNode(ssb, style, child, attrs, isFirstNode, mFontsize, outSize, shouldCache);
        }
    }
}
