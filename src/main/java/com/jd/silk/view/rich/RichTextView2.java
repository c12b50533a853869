/*
 * Renders a JSON array of rich-text nodes in a TextView whose bounds come from Yoga rather than
 * its own measuring. updateProperties copies styles onto the view and builds a cache key,
 * updateSize stores bounds and padding, and text appears only once both have run, in either order,
 * with a TNContext present. applyRichText then reuses a cached span or builds one and loads its
 * images asynchronously; setData optionally fits the font size, rebuilds the span with cached
 * bitmaps, adds line height and sets the text. A failed image load sets loadFailed so
 * retryFailedLoad can rebuild.
 */
package com.jd.silk.view.rich;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.style.BlurHelper;

import com.jd.silk.view.LineHeightSpan2;
import com.jd.silk.view.image.ImageSizeCache;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.rich.attribute.RichTextAttributes;
import com.jd.silk.view.rich.attribute.RichTextProperty;
import com.jd.silk.view.rich.attribute.RichTextStyles;
import com.jd.silk.yoga.text.RichTextMeasureFunction;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.RichTextAttrs;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;

import app.view.SizeUpdatable;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("AppCompatCustomView")
public class RichTextView2 extends TextView implements YogaLayoutInfo, YogaChildLayoutInfo, SizeUpdatable {

    public static final String TAG = RichTextView2.class.getSimpleName();
    private RichTextProperty richProperty;
    private RichTextAttributes richAttributes;
    private RichTextStyles richStyles;
    /**
     * -1 means Yoga has not sized the view yet; updateProperties builds text only after both have
     * changed.
     */
    protected int viewWidth = -1;
    protected int viewHeight = -1;
    protected int yogaLeft;
    protected int yogaTop;
    /**
     * Key into TaroNative's span and size caches: the line height's text followed by the nodes
     * JSON, so the same nodes with another line height miss the cache.
     */
    private String cacheKey = "";
    private BlurHelper blurUtils;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;
    private TNContext tnContext;
    private boolean hasBackground = false;
    /**
     * Set when the callback that completes an image batch is a failure, cleared at the start of
     * every build; retryFailedLoad checks it.
     */
    private boolean loadFailed = false;

    public RichTextView2(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor and setTnContext give the view a TNContext; without one setData
     * returns early and no text is set.
     */
    public RichTextView2(@NonNull TNContext tnContext) {
        super(tnContext.getContext());

        this.tnContext = tnContext;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 处理模糊效果
        if (blurUtils != null && blurUtils.draw(canvas)) {
            // A true result means the helper drew the frame itself, so TextView drawing is
            // skipped.
            return;
        }

        super.draw(canvas);
    }

    public void updateProperties(TNContext tnContext, @NonNull RichTextProperty property) {
        this.richProperty = property;
        this.richAttributes = richProperty.getAttributes();
        this.richStyles = richProperty.getStyles();
        // Blur helper is cleared when no styles are present.
        this.blurUtils = richStyles != null ? richStyles.getBlurUtils() : null;

        TNLogger.verbose(TAG, "updateProperties ----width: " + viewWidth + ", height: " + viewHeight);

        // Without nodes or styles the view keeps its earlier text and settings, though the blur
        // helper above is already refreshed.
        if (richAttributes == null || TextUtils.isEmpty(richAttributes.getNodes())) {
            return;
        }
        if (richStyles == null) {
            return;
        }

        // hasBackground needs all four conditions; when true the text color is forced to black
        // below and the flag goes to the background and shader helpers.
        hasBackground = richStyles.bgGradientColors != null && richStyles.bgGradientColors.length() > 0 && richStyles.bgClip == 3
                && richStyles.textColor != null && richStyles.textColor == 0;
        property.setBackgroundAndBorder(tnContext, this, hasBackground);
        if (richStyles.positionType == 2) {
            bringToFront();
        }

        // Non-positive maxLines means unlimited; the attributes object is changed in place, so the
        // manager's getVisibleText sees Integer.MAX_VALUE.
        if (richAttributes.maxLines <= 0) {
            richAttributes.maxLines = Integer.MAX_VALUE;
        }
        setMaxLines(richAttributes.maxLines);

        // A missing or non-positive size falls back to 14dp in pixels and is written back to the
        // styles, since setData and the cache check compare against it; setTextSize gets it
        // rounded, e.g. 36.6 becomes 37px.
        richStyles.textSize = (richStyles.textSize != null && richStyles.textSize > 0) ? richStyles.textSize : TrackingHelper.dpToPx(14.0f);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(richStyles.textSize));
        if (richStyles.textColor != null && !hasBackground) {
            setTextColor(richStyles.textColor);
        } else {
            setTextColor(ColorStateList.valueOf(Color.BLACK));
        }

        if (!TextUtils.isEmpty(richStyles.fontFamily) || !TextUtils.isEmpty(richStyles.fontWeight)) {
            String fontType = TrackingHelper.resolveFontFamily(richStyles.fontFamily, richStyles.fontWeight);
            Typeface typeface = TrackingHelper.getTypefaceByType(fontType);
            setTypeface(typeface);
        } else {
            setTypeface(Typeface.DEFAULT);
        }

        if (richStyles.textOverflow == 1) {
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setEllipsize(null);
        }

        // gravity
        int horizontalGravity = convertHorizontalGravity(richStyles.textAlign);
        int verticalGravity = convertVerticalGravity(richStyles.verticalAlign);

        // The axes are OR-ed, e.g. textAlign 3 with verticalAlign 2 gives CENTER_HORIZONTAL |
        // CENTER_VERTICAL; unmapped codes add NO_GRAVITY, which has no bits.
        setGravity(horizontalGravity | verticalGravity);
        // stepSize is extra pixels between lines with a multiplier of 1; the same value is passed
        // to fitFontSize in setData.
        setLineSpacing(richAttributes.stepSize, 1.0f);
        setAlpha(richStyles.opacity);
        setIncludeFontPadding(false);

        cacheKey = richStyles.lineHeight + richAttributes.getNodes();

        // Text is built only once Yoga has set both dimensions; before that, updateSize starts the
        // build.
        if (tnContext != null && viewWidth != -1 && viewHeight != -1) {
            applyRichText(tnContext);
        }
    }

    public int convertHorizontalGravity(int textAlign) {
        // Codes 2 to 5 map to left, centre, right and fill; any other value gives NO_GRAVITY.
        switch (textAlign) {
            case 2:
                return Gravity.LEFT;
            case 3:
                return Gravity.CENTER_HORIZONTAL;
            case 4:
                return Gravity.RIGHT;
            case 5:
                return Gravity.FILL_HORIZONTAL;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    public int convertVerticalGravity(int verticalAlign) {
        switch (verticalAlign) {
            case 1:
                return Gravity.TOP;
            case 2:
                return Gravity.CENTER_VERTICAL;
            case 3:
                return Gravity.BOTTOM;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    private void applyRichText(TNContext tnContext) {
        if (richAttributes == null || TextUtils.isEmpty(richAttributes.getNodes())) {
            return;
        }
        if (richStyles == null) {
            return;
        }

        // Reset on every build so a failure from an earlier build cannot make retryFailedLoad run
        // again.
        loadFailed = false;

        // 检测缓存
        SpannableStringBuilder cacheText = TaroNative.INSTANCE.getCacheSpan(cacheKey);
        // A cached span skips building and image loading; with auto-size on, the cached fitted
        // size replaces the style size when they differ, e.g. style 40px and cached 32.4 sets
        // 32px.
        if (cacheText != null) {
            if (richAttributes.needAutoSize && richStyles.textSize != null) {
                Float cacheSize = TaroNative.INSTANCE.getCacheSize(cacheKey);
                if (cacheSize != null && richStyles.textSize.floatValue() != cacheSize.floatValue()) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(cacheSize));
                }
            }

            TaroParseUtils.applyGradientShader(viewWidth, viewHeight, hasBackground, richStyles, getPaint(), tnContext);
            setText(cacheText);
            return;
        }

        if (richAttributes.getNodesArray() == null || richAttributes.getNodesArray().length() < 1) {
            return;
        }

        // spanCount is cleared before buildRichText, and the check below reads it together with
        // imageSpans.
        richAttributes.spanCount = 0;
        SpannableStringBuilder span = RichTextMeasureFunction.buildRichText(richAttributes.getNodesArray(), richAttributes, 0f, 0f);

        if (richAttributes.spanCount > 0 && richAttributes.imageSpans != null) {
            final String nodes = richAttributes.getNodes();
            // One-element array so the callbacks can share a count of finished loads, successes
            // and failures alike; the text is set when it reaches spanCount, e.g. after the third
            // answer for three images.
            final int[] loadedImages = {0};
            for (RichTextAttrs.ImageSpanInfo imageInfo : richAttributes.imageSpans) {
                final String url = imageInfo.url;
                final int start = imageInfo.start;
                final JSONObject styleObject = imageInfo.styleObject;
                tnContext.updateApi("Rich.loadImage");
                ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(url);
                if (imageLoader != null) {
                    imageLoader.loadImage(url, new ITNImageCallback() {

                        @Override
                        public void onSuccess(Drawable drawable) {
                            // The intrinsic size is cached even if the result is dropped below.
                            ImageSizeCache.getInstance().putSize(url, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            // The nodes captured at request time are compared with the current
                            // ones, so a late callback after the view got new content changes
                            // nothing.
                            if (!TextUtils.equals(nodes, richAttributes.getNodes())) {
                                // before is different after
                                return;
                            }
                            if (tnContext == null) {
                                return;
                            }
                            loadedImages[0]++;

                            ImageSpan styleSpan = RichTextMeasureFunction.createDrawableSpan(drawable, styleObject);
                            if (styleSpan != null) {
                                // The image span covers start to start plus the URL length, e.g.
                                // start 5 with a 40-character URL covers 5 to 45.
                                span.setSpan(styleSpan, start, start + url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            if (loadedImages[0] >= richAttributes.spanCount) {
                                loadFailed = false;
                                if (tnContext.getTNBridge() != null) {
                                    tnContext.getTNBridge().requestLayout();
                                }
                                setData(span);
                                TNLogger.verbose(TAG, "onSuccess updateProperties span = " + span);
                            }
                        }

                        @Override
                        public void onFail(@NonNull JSONObject params) {
                            if (!TextUtils.equals(nodes, richAttributes.getNodes())) {
                                // before is different after
                                return;
                            }
                            loadedImages[0]++;

                            if (loadedImages[0] >= richAttributes.spanCount) {
                                // loadFailed reflects only the callback that completes the count:
                                // a failure there sets it, a success there clears it.
                                loadFailed = true;
                                setData(span);
                                TNLogger.verbose(TAG, "onFail updateProperties span = " + span);
                            }

                            // Every failure is reported, including ones that do not complete the
                            // count.
                            TNErrorReporter.reportSubStateError(tnContext, 812,
                                    "load", TAG, "imageError", url);
                        }

                    });
                }
            }
        } else {
            // Without images the span is applied at once.
            setData(span);
        }
    }

    private void setData(SpannableStringBuilder span) {
        // Without a TNContext or Context nothing is applied, so a view built from a bare Context
        // shows no text until setTnContext is called.
        if (tnContext == null || tnContext.getContext() == null) {
            return;
        }

        // With auto-size on, the span passed in is discarded: the font size is fitted to viewWidth
        // or taken from the cache, and the span is rebuilt at that size.
        if (richAttributes != null && richAttributes.needAutoSize && richStyles != null && richStyles.textSize != null
                && richAttributes.getNodesArray() != null) {
            float calculateSize;
            Float cacheSize = TaroNative.INSTANCE.getCacheSize(cacheKey);
            // A cached fitted size avoids running fitFontSize again for the same cache key.
            if (cacheSize != null) {
                calculateSize = cacheSize;
            } else {
                JSONArray nodes = richAttributes.getNodesArray();
                float textSize = richStyles.textSize;
                int minTextSize = richAttributes.minFontSize;
                Float lineHeight = richStyles.lineHeight;
                float lineHeightValue = (lineHeight != null ? lineHeight : 0);
                int maxLines = richAttributes.maxLines;
                int horizontalGravity = convertHorizontalGravity(richStyles.textAlign);

                int layoutWidth = viewWidth;

                int textOverflow = richStyles.textOverflow;
                calculateSize = RichTextMeasureFunction.fitFontSize(nodes, textSize, minTextSize, lineHeightValue, maxLines, horizontalGravity, layoutWidth, textOverflow, richAttributes.stepSize);
            }

            // Only the view's text size changes; richStyles.textSize keeps the styled value, which
            // buildRichText receives along with the fitted one.
            if (calculateSize != richStyles.textSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(calculateSize));
            }

            // spanCount and imageSpans are cleared before the rebuild, so only what this
            // buildRichText call produces is read below.
            richAttributes.spanCount = 0;
            richAttributes.imageSpans = null;
            span = RichTextMeasureFunction.buildRichText(richAttributes.getNodesArray(), richAttributes, richStyles.textSize, calculateSize);

            if (richAttributes.spanCount > 0 && richAttributes.imageSpans != null) {
                for (RichTextAttrs.ImageSpanInfo imageInfo : richAttributes.imageSpans) {
                    ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(imageInfo.url);
                    if (imageLoader != null) {
                        Bitmap bitmap;
                        // Bitmaps are only taken from caches here, never loaded; an image missing
                        // from the cache gets no image span in the rebuilt text.
                        if (TrackingHelper.isMeasureFileEnabled()) {
                            bitmap = imageLoader.getImageCacheWithOptions(imageInfo.url, null);
                        } else {
                            bitmap = imageLoader.getBitmapFromCache(imageInfo.url);
                            if (bitmap == null) {
                                Uri imageUri = Uri.parse(imageInfo.url);
                                String scheme = imageUri.getScheme();
                                if ("lego".equals(scheme)) { // 兼容lego图片使用
                                    bitmap = imageLoader.getImageCacheWithOptions(imageInfo.url, null);
                                }
                            }
                        }

                        if (bitmap != null) {
                            ImageSpan styleSpan = RichTextMeasureFunction.createDrawableSpan(new BitmapDrawable(getResources(), bitmap), imageInfo.styleObject);
                            if (styleSpan != null) {
                                span.setSpan(styleSpan, imageInfo.start, imageInfo.start + imageInfo.url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // spanCount drops for each image that has a loader, whether or not a
                        // bitmap was found.
                        richAttributes.spanCount--;
                    }
                }
            }
        }

        // Line height is set as one span over the whole text after any rebuild, so the fitted span
        // gets it too.
        if (richStyles != null && richStyles.lineHeight != null && richStyles.lineHeight > 0) {
            span.setSpan(new LineHeightSpan2(richStyles.lineHeight), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TaroParseUtils.applyGradientShader(viewWidth, viewHeight, hasBackground, richStyles, getPaint(), tnContext);
        setText(span);
    }

    public void retryFailedLoad() {
        // Rebuilds only after a failed image load and only with a TNContext; a finished or still
        // pending build is left alone.
        if (tnContext == null) {
            return;
        }
        if (!loadFailed) {
            return;
        }

        applyRichText(tnContext);
    }

    @Override
    public int getYogaBottom() {
        // Yoga bounds are stored as left/top plus size, so bottom and right are derived, e.g. top
        // 20 and height 40 give bottom 60.
        return yogaTop + viewHeight;
    }

    @Override
    public int getYogaLeft() {
        return yogaLeft;
    }

    @Override
    public int getYogaPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return paddingTop;
    }

    @Override
    public int getYogaRight() {
        TNLogger.debug(TAG, "getYogaRight .... width:" + viewWidth + " ... height:" + viewHeight);
        return yogaLeft + viewWidth;
    }

    @Override
    public int getYogaTop() {
        return yogaTop;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // When the parent gives new bounds the view is laid out again at its Yoga box, e.g. left
        // 10, top 20, width 100, height 40 gives layout(10, 20, 110, 60); the nested call finds
        // the bounds unchanged and stops.
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            layout(getYogaLeft(), getYogaTop(), getYogaRight(), getYogaBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Yoga sizes are forced as exact; when either is not positive, the values, clamped at
        // zero, become the measured size.
        if (viewWidth > 0 && viewHeight > 0) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
            );
        } else {
            setMeasuredDimension(Math.max(viewWidth, 0), Math.max(viewHeight, 0));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public void setTnContext(TNContext tnContext) {
        this.tnContext = tnContext;
    }

    /**
     * Stores Yoga bounds and padding, applies padding and the shader, and rebuilds the text
     * whenever a TNContext is set, so every size change rebuilds; applyRichText returns early
     * until updateProperties has supplied nodes and styles.
     */
    @Override
    public void updateSize(int left, int top, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.yogaLeft = left;
        this.yogaTop = top;
        this.viewWidth = width;
        this.viewHeight = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        TaroParseUtils.applyGradientShader(width, height, hasBackground, richStyles, getPaint(), tnContext);

        if (tnContext != null) {
            applyRichText(tnContext);
        }
        requestLayout();

        TNLogger.debug(TAG, "updateSize .... width:" + width + " ... height:" + height);
    }
}
