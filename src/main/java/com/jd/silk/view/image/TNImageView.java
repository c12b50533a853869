package com.jd.silk.view.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.style.BlurHelper;

import com.jd.silk.base.attribute.BaseViewAttributes;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.silk.utils.BitmapUtils2;
import com.jd.silk.view.image.attribute.ImageAttributes;
import com.jd.silk.view.image.attribute.ImageEvents;
import com.jd.silk.view.image.attribute.ImageProperty;
import com.jd.silk.view.image.attribute.ImageStyles;
import com.jd.silk.view.interfaces.TNViewTag;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.ITNHttpLoader;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.api.interfaces.TNImageInfo;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.ImageAttrs;
import com.jd.taronative.utils.BundleResourceUtils;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.TrackingHelper;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.view.SizeUpdatable;

@SuppressLint("AppCompatCustomView")
public class TNImageView extends ImageView implements YogaLayoutInfo, YogaChildLayoutInfo, TNViewTag, View.OnClickListener, View.OnLongClickListener, SizeUpdatable {
    /**
     * Null means the view has no page context; most callbacks and event posts check it before use.
     */
    TNContext tnContext;
    /**
     * Layout size in pixels from updateSize or the setters. A zero in either dimension makes
     * onMeasure report the size as is and makes requestParentLayout ask the bridge for another
     * layout.
     */
    private int width;
    int height;
    /**
     * Eight values, an x/y pair per corner, in the clockwise order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect expects.
     */
    private float[] cornerRadii = new float[8];
    /**
     * Set by loadPlaceholder or showPlaceholder. Most failure paths show it in place of
     * defaultDrawable.
     */
    Drawable placeholderDrawable;
    ImageAttributes attributes;
    private ImageProperty viewData;
    private ImageStyles styles;
    ImageEvents events;
    private int yogaLeft;
    private int yogaTop;
    private int yogaPaddingLeft;
    private int yogaPaddingTop;
    private int yogaPaddingRight;
    private int yogaPaddingBottom;
    /**
     * True only after showPlaceholder put a placeholder on screen; reloadIfPlaceholder uses it to
     * start the real load.
     */
    private boolean placeholderShown = false;
    /**
     * Set by failure callbacks and cleared by refreshImage and onLoadDone; reloadIfFailed retries
     * only while it is true.
     */
    boolean loadFailed = false;
    /**
     * Lets a late placeholder result avoid covering an image that has already loaded.
     */
    private boolean imageLoaded = false;
    /**
     * Taken from styles in updateData; when set, draw() lets it try to draw the view first.
     */
    private BlurHelper blurUtils;
    /**
     * Rebuilt on every size change. It stays null until the first one, and until then onDraw skips
     * the rounded clip.
     */
    private RectF clipRect;

    private Path clipPath = new Path();
    /**
     * Turns on anti-aliasing and bitmap filtering for the clipped draw, which smooths the rounded
     * edges.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * A transparent ColorDrawable used to clear the image when there is nothing to show.
     */
    Drawable defaultDrawable;

    public TNImageView(TNContext context) {
        super(context.getContext());
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setTnContext(context);
        defaultDrawable = new ColorDrawable();
    }

    /**
     * Loads a file:// image from the live assets; returns true when it was handled.
     */
    private boolean loadLocalFile(Context context, final String url) {
        if (tnContext.getLiveAssets() != null && !TextUtils.isEmpty(url) && url.startsWith("file://")) {
            BitmapDrawable drawable = BundleResourceUtils.loadImageFromBundle(url, tnContext.getLiveAssets());
            if (drawable != null) {
                // For nine-patch attributes, a bitmap already cached for the url is reused;
                // otherwise the decoded drawable is converted and cached once. The nine-patch
                // itself is built off the main thread.
                if (attributes.ninePatchData != null || attributes.ninePatchRect != null) {
                    Bitmap bitmap = (Bitmap) TaroNative.INSTANCE.getBitmapCache().get(url);
                    if (bitmap == null) {
                        bitmap = toBitmap(drawable);
                        TaroNative.INSTANCE.getBitmapCache().put(url, bitmap);
                        ImageSizeCache.getInstance().putSize(url, bitmap.getWidth(), bitmap.getHeight());
                    }

                    applyBitmapFilter(bitmap, context, attributes, height, new FilterResultCallback() {
                        @Override
                        public void onSuccess(Drawable drawable2) {
                            // The filter finishes later, so attributes.url may have changed in the
                            // meantime.
                            if (!TextUtils.equals(url, attributes.url)) {
                                DebugLogger.debug("TNImage", "duplicate request .9 cache filter");
                                return;
                            }
                            setImageDrawable(drawable2);
                            setTag(-1717986919, "apm_valid_view");
                            onLoadDone();
                            postSizeEvent(events.successId, tnContext, drawable2);
                        }

                        @Override
                        public void onFail() {
                            if (tnContext != null && events.failId > 0) {
                                tnContext.postEvent(events.failId);
                            }
                        }
                    });
                } else {
                    setImageDrawable(drawable);
                    ImageSizeCache.getInstance().putSize(url, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    setTag(-1717986919, "apm_valid_view");
                    onLoadDone();
                    postSizeEvent(events.successId, tnContext, drawable);
                }
                // Returns true even while the nine-patch filter is still running; the image
                // arrives later through the callback.
                return true;
            }
        }
        return false;
    }

    private void loadRemoteImage(final String url) {
        // With no loader for the url nothing is loaded, and the view keeps what refreshImage
        // already set.
        ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(url);
        if (imageLoader != null) {
            final ImageAttrs imageAttrs = new ImageAttrs();
            // QRCode urls pass the current layout width as imageAttrs.size. updateSize reruns
            // refreshImage for these urls, so the size is sent again once the width is known.
            if (url.startsWith("QRCode")) {
                imageAttrs.size = width;
            }
            copyImageAttrs(imageAttrs, attributes);
            // With the tracking switch on, the load goes through ImageLoadCallback, which holds
            // the view weakly. Otherwise this anonymous callback keeps a strong reference to the
            // view.
            if (TrackingHelper.isImageWeekOpen()) {
                imageLoader.loadImage(url, null, imageAttrs, new ImageLoadCallback(this, url, imageAttrs));
            } else {
                imageLoader.loadImage(url, null, imageAttrs, new ITNImageCallback() {
                    @Override
                    public void onComplete() {
                        if (events.completeId > 0) {
                            tnContext.postEvent(events.completeId);
                        }
                    }

                    @Override
                    public void onFail(@NonNull JSONObject jsonObject) {
                        if (!TextUtils.equals(url, attributes.url)) {
                            return;
                        }
                        if (placeholderDrawable != null) {
                            setImageDrawable(placeholderDrawable);
                        } else {
                            setImageDrawable(defaultDrawable);
                        }
                        loadFailed = true;
                        if (tnContext != null) {
                            if (events.failId > 0) {
                                tnContext.postEventWithParam(events.failId, jsonObject);
                            }
                            TNErrorReporter.reportSimpleError(tnContext, 312, "imageError", "url:" + url);
                        }
                    }

                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (tnContext == null) {
                            return;
                        }
                        if (!TextUtils.equals(url, attributes.url)) {
                            DebugLogger.debug("TNImage", "duplicate request simple filter");
                            return;
                        }
                        ImageSizeCache.getInstance().putSize(url, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        // Caches the drawable under the url only when isDrawableCacheEnabled
                        // returns false, storing what mutate() returns.
                        if (!TrackingHelper.isDrawableCacheEnabled()) {
                            TaroNative.INSTANCE.getDrawableCache().put(url, drawable.mutate());
                        }
                        setImageDrawable(drawable);
                        postSizeEvent(events.successId, tnContext, drawable);
                        onLoadDone();
                    }
                });
            }
        }
    }

    private void requestParentLayout() {
        // Asks for another layout only while a dimension is unknown, for example width 0 after
        // updateSize. Once both are positive it does nothing.
        if((width <= 0 || height <= 0) && tnContext.getTNBridge() != null) {
            tnContext.getTNBridge().requestLayout();
        }
    }

    private void copyImageAttrs(ImageAttrs dst, ImageAttributes src) {
        // If either side is null, dst is left untouched and the loader gets default ImageAttrs.
        if (src == null || dst == null) return;
        dst.placeHolder = src.placeholder;
        dst.referer = src.referer;
        dst.loopCount = src.loopCount;
        dst.imageConfig = src.imageConfig;
        dst.priority = src.priority;
    }

    final void applyBitmapFilter(Bitmap bitmap, Context context, ImageAttributes attrs, int height, FilterResultCallback callback) {
        // Builds the nine-patch on a background task; runFilterAsync posts the result back to the
        // view's thread.
        TaroNative.INSTANCE.executeAsyncTask(() -> runFilterAsync(bitmap, context, attrs, height, callback));
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable hands back its own bitmap. Any other drawable is drawn once into a new
        // ARGB_8888 bitmap of its intrinsic size.
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    final void postSizeEvent(long successId, TNContext tnContext, Drawable dr) {
        // Nothing is posted without a positive success id and a context. Sizes are converted from
        // pixels to dp, and a null drawable reports 0 by 0.
        if(successId > 0 && tnContext != null) {
            JSONObject map = new JSONObject();
            try {
                float width = 0;
                float height = 0;
                if(dr != null) {
                    width = TrackingHelper.pxToDp(dr.getIntrinsicWidth());
                    height = TrackingHelper.pxToDp(dr.getIntrinsicHeight());
                }

                map.put("width", width);
                map.put("height", height);
            } catch (Exception ignored) {
            }
            tnContext.postEventWithParam(events.successId, map);
        }
    }

    private static void notifySuccess(FilterResultCallback callback, Drawable drawable) {
        callback.onSuccess(drawable);
    }

    private static void notifyFailure(FilterResultCallback callback) {
        callback.onFail();
    }

    /**
     * An exception in the filter is reported through the failure callback.
     */
    private void runFilterAsync(Bitmap bitmap, Context context, ImageAttributes attributes, int height, FilterResultCallback callback) {
        try {
            // The builder gets the target height. A null result is handled like an exception, as a
            // failure. Both outcomes reach the callback through post, on the view's thread rather
            // than the worker.
            Drawable drawable = BitmapUtils2.createNinePatchWithAttributes(bitmap, context, attributes, height);
            if (drawable != null) {
                post(() -> notifySuccess(callback, drawable));
            } else {
                post(() -> notifyFailure(callback));
            }
        } catch (Exception e) {
            post(() -> notifyFailure(callback));
        }
    }

    private void loadFromBitmapCache(Context context, final String url) {
        Bitmap bitmap = (Bitmap) TaroNative.INSTANCE.getBitmapCache().get(url);

        // A bitmap already cached for the url skips the network and goes straight to the filter.
        if (bitmap != null) {
            applyBitmapFilter(bitmap, context, attributes, height, new FilterResultCallback() {
                @Override
                public void onFail() {
                    loadFailed = true;
                    if (tnContext != null) {
                        if (events.failId > 0) {
                            tnContext.postEvent(events.failId);
                        }
                    }
                }

                @Override
                public void onSuccess(Drawable drawable) {
                    if (!TextUtils.equals(url, attributes.url)) {
                        DebugLogger.debug("TNImage", "duplicate request .9 cache filter");
                        return;
                    }

                    setImageDrawable(drawable);
                    ImageSizeCache.getInstance().putSize(url, bitmap.getWidth(), bitmap.getHeight());
                    setTag(-1717986919, "apm_valid_view");
                    onLoadDone();
                    postSizeEvent(events.successId, tnContext, drawable);
                }
            });
        } else {
            // On a cache miss the image is cleared first and then fetched. BitmapCacheCallback
            // fills the caches and starts the filter when the image arrives.
            setImageDrawable(defaultDrawable);
            ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(url);
            if (imageLoader != null) {
                ImageAttrs imageAttrs = new ImageAttrs();
                copyImageAttrs(imageAttrs, attributes);
                imageLoader.loadImage(url, null, imageAttrs, new BitmapCacheCallback(this, url, context));
            }
        }
    }

    private void refreshImage(Context context) {
        // Resets the load state and cancels any pending load for this view. The view stays tagged
        // invalid until a new image is shown.
        loadFailed = false;
        imageLoaded = false;
        TaroParseUtils.cancelImageLoad(this);
        setTag(-1717986919, "apm_invalid_view");
        // The placeholder starts before the real image, so it can fill the view while loading.
        loadPlaceholder(attributes.placeholder);
        // A bundled local file is shown at once and returns early, after setting its own color
        // filter, scale type and corners.
        if (attributes != null && styles != null && loadLocalFile(context, attributes.url)) {
            ColorFilter colorFilter = attributes.colorFilter;
            if (colorFilter != null) {
                setColorFilter(colorFilter);
            }
            setScaleType(attributes.scaleType);
            BaseViewStyles baseStyles = styles;
            setCornerRadii((int) baseStyles.topLeftRadius, (int) baseStyles.topRightRadius, (int) baseStyles.bottomLeftRadius, (int) baseStyles.bottomRightRadius);
            return;
        } else if (this.attributes == null || TextUtils.isEmpty(attributes.url)) {
            // With no url, the view stays visible only if a placeholder was requested.
            if (this.attributes != null && !TextUtils.isEmpty(this.attributes.placeholder)) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(INVISIBLE);
            }
        } else {
            if (this.tnContext != null) {
                this.tnContext.updateApi("Image.loadImage");
            }
            setVisibility(VISIBLE);
            // Plain images try the http display loader first and fall back to the generic loader.
            // Nine-patch images go through the bitmap cache path.
            if (this.attributes.ninePatchData == null && this.attributes.ninePatchRect == null) {
                if (!loadWithHttpLoader(attributes.url)) {
                    loadRemoteImage(this.attributes.url);
                }
            } else {
                loadFromBitmapCache(context, attributes.url);
            }
        }

        // Every path except the local-file one ends here. A null color filter clears any previous
        // one.
        if (this.attributes != null) {
            setColorFilter(this.attributes.colorFilter);
        } else {
            setColorFilter(null);
        }
        setScaleType(attributes.scaleType);
        BaseViewStyles baseStyles = styles;
        // Radii are floats cast to int, so 12.7 becomes 12.
        setCornerRadii((int) baseStyles.topLeftRadius, (int) baseStyles.topRightRadius, (int) baseStyles.bottomLeftRadius, (int) baseStyles.bottomRightRadius);
    }

    final void onLoadDone() {
        // Marks success and, if a dimension is still zero, asks the bridge for a new layout now
        // that an image is present.
        loadFailed = false;
        imageLoaded = true;
        requestParentLayout();
    }

    private void loadPlaceholder(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("app://")) {
            ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(url);
            if (imageLoader != null) {
                imageLoader.loadImage(url, new ITNImageCallback() {
                    @Override
                    public void onFail(@NonNull JSONObject jsonObject) {
                        if (tnContext == null) {
                            return;
                        }
                        // Clearing placeholderDrawable makes later failure paths fall back to
                        // defaultDrawable.
                        placeholderDrawable = null;
                        setImageDrawable(defaultDrawable);
                        if (tnContext != null) {
                            TNErrorReporter.reportSimpleError(tnContext, 312, "imageError", "url:" + url);
                        }
                    }

                    @Override
                    public void onSuccess(Drawable drawable) {
                        // The drawable is kept even without a context. It is shown only if the
                        // main image has not loaded yet, so a slow placeholder does not replace
                        // the real image.
                        placeholderDrawable = drawable;
                        if (tnContext == null) {
                            return;
                        }
                        if (drawable != null && !imageLoaded) {
                            setImageDrawable(drawable);
                        }
                    }
                });
            }
        } else if (TextUtils.equals("default", url)) {
            // The default placeholder comes from the controller's UI config and is shown at once.
            // It is cached under the key "default" only when isDrawableCacheEnabled returns false.
            TaroNative tn = TaroNative.INSTANCE;
            if (tn.getController() != null && tn.getController().getUiConfig() != null) {
                placeholderDrawable = tn.getController().getUiConfig().placeholder();
                setImageDrawable(placeholderDrawable);
                if (!TrackingHelper.isDrawableCacheEnabled()) {
                    tn.getDrawableCache().put(url, placeholderDrawable);
                }
            }
        }
    }

    public void reloadIfFailed() {
        // Needs styles as well, because refreshImage reads them for the corner radii.
        if (attributes != null && styles != null && loadFailed) {
            refreshImage(getContext());
        }
    }

    public void reloadIfPlaceholder() {
        if (attributes != null && placeholderShown) {
            refreshImage(getContext());
            placeholderShown = false;
        }
    }

    public void showPlaceholder() {
        // An empty placeholder shows nothing and leaves the flag false.
        if (TextUtils.isEmpty(attributes.placeholder)) {
            placeholderShown = false;
            return;
        }
        if (attributes.placeholder.startsWith("app://")) {
            ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(attributes.placeholder);
            if (imageLoader != null) {
                Bitmap bitmap = imageLoader.getBitmapFromCache(attributes.placeholder);
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                    placeholderShown = true;
                    return;
                }
            }
        }
        TaroNative tn = TaroNative.INSTANCE;
        if (tn.getController() != null && tn.getController().getUiConfig() != null) {
            placeholderDrawable = tn.getController().getUiConfig().placeholder();
            setImageDrawable(placeholderDrawable);
            placeholderShown = true;
        } else {
            placeholderShown = false;
        }
    }

    public TNImageView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        defaultDrawable = new ColorDrawable();
    }

    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        // Each radius fills both its x and y slot. The parameters list bottom-left before
        // bottom-right, but the array stores bottom-right first, in clockwise order.
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
        invalidate();
    }

    public void updateData(TNContext tnContext, ImageProperty data) {
        // A null context keeps the current one.
        if (tnContext != null) {
            setTnContext(tnContext);
        }
        this.viewData = data;
        this.styles = data.getStyles();
        this.attributes = data.getAttributes();
        this.events = data.getEvents();

        // The fields are already replaced, but missing styles, attributes or events stop here, so
        // no load starts and the old image stays.
        if (styles == null || attributes == null || events == null) {
            DebugLogger.trace("XPJ Image attrs. updateData error. event ", events == null, " attrs: ", attributes == null);
            return;
        }

        blurUtils = styles.getBlurUtils();
        // A positionType of 2 brings this view in front of its siblings.
        if (styles.positionType == 2) {
            bringToFront();
        }
        setScaleType(attributes.scaleType);
        Context context = getContext();
        // Loading uses the base context when the view was built on a MutableContextWrapper.
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        setAlpha(styles.opacity);
        // Without a placeholder the old image is cleared first, unless isGifFixEnabled is true.
        if (TextUtils.isEmpty(attributes.placeholder)) {
            if (!this.viewData.isGifFixEnabled()) {
                setImageDrawable(defaultDrawable);
            }
        }
        refreshImage(context);
        placeholderShown = false;
    }

    public void setHeight(int selHeight2) {
        this.height = selHeight2;
    }

    public void setWidth(int selWidth) {
        this.width = selWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // If the blur helper reports that it drew the view, the normal draw is skipped.
        if (blurUtils == null || !blurUtils.draw(canvas)) {
            super.draw(canvas);
        }
    }

    // Draws the view's own content, bypassing the blur helper.
    @Override
    public void drawContent(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public String getViewTag() {
        BaseViewAttributes baseAttributes = attributes;
        // Returns an empty string until attributes are set.
        return baseAttributes != null ? baseAttributes.refId : "";
    }

    @Override
    public int getYogaBottom() {
        // Bottom and right are derived from the yoga top and left plus the layout size; for
        // example, top 40 and height 100 give bottom 140.
        return this.yogaTop + this.height;
    }

    @Override
    public int getYogaLeft() {
        return this.yogaLeft;
    }

    @Override
    public int getYogaPaddingBottom() {
        return this.yogaPaddingBottom;
    }

    @Override
    public int getYogaPaddingLeft() {
        return this.yogaPaddingLeft;
    }

    @Override
    public int getYogaPaddingRight() {
        return this.yogaPaddingRight;
    }

    @Override
    public int getYogaPaddingTop() {
        return this.yogaPaddingTop;
    }

    @Override
    public int getYogaRight() {
        return this.yogaLeft + this.width;
    }

    @Override
    public int getYogaTop() {
        return this.yogaTop;
    }

    @Override
    public void onClick(View view) {
        if (tnContext != null) {
            tnContext.postEvent(events.clickId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Content is clipped to a rounded rectangle over the whole view; all-zero radii clip to
        // the plain rectangle.
        if (clipRect != null) {
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
            canvas.setDrawFilter(drawFilter);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
        // When the frame changes, the view lays itself out again at its yoga bounds, overriding
        // the parent's placement. The second layout at the same bounds reports no change, which
        // ends the repeat.
        if (b) {
            layout(getYogaLeft(), getYogaTop(), getYogaRight(), getYogaBottom());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (tnContext != null) {
            tnContext.postEvent(events.longClickId);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero width or height is reported as stored, for example 0 by 100. Otherwise both
        // dimensions are forced EXACTLY to the yoga size, ignoring the parent's specs.
        if (width == 0 || height == 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The clip covers the full view, padding included.
        clipRect = new RectF(0, 0, w, h);
    }

    public void setTnContext(TNContext tnContext) {
        this.tnContext = tnContext;
    }

    @Override
    public void updateSize(int left, int top, int width, int height, int cb, int cd, int cf, int ch) {
        // Stores the yoga frame; cb, cd, cf and ch become the left, top, right and bottom paddings
        // and are applied as real view padding.
        this.width = width;
        this.height = height;

        this.yogaLeft = left;
        this.yogaTop = top;
        this.yogaPaddingLeft = cb;
        this.yogaPaddingTop = cd;
        this.yogaPaddingRight = cf;
        this.yogaPaddingBottom = ch;

        this.setPadding(yogaPaddingLeft, yogaPaddingTop, yogaPaddingRight, yogaPaddingBottom);
        // Nine-patch and QRCode images depend on the size, so they reload on every updateSize.
        // With preloading on, other images only ask for layout again while a dimension is zero.
        if (this.attributes != null && this.styles != null && (this.attributes.ninePatchData != null || this.attributes.ninePatchRect != null)) {
            refreshImage(this.getContext());
            placeholderShown = false;
        } else if (this.attributes != null && this.styles != null && this.attributes.url != null && this.attributes.url.startsWith("QRCode")) {
            refreshImage(this.getContext());
            placeholderShown = false;
        } else if(tnContext != null && tnContext.isPreloadImage()) {
            if(width == 0 || height == 0) {
                requestParentLayout();
            }
        }

        // The new size takes effect through onMeasure and onLayout.
        requestLayout();
    }

    /**
     * return if the http loader is used to load the image
     */
    public boolean loadWithHttpLoader(final String url) {
        // Used only when the context's image-load flag is set and the loader is an ITNHttpLoader.
        // The loader then displays straight into this view, which is why onSuccess(Drawable) does
        // nothing.
        ITNImageLoader imageLoader = TaroParseUtils.getImageLoader2(url);
        if (imageLoader != null) {
            final ImageAttrs imageAttrs = new ImageAttrs();
            copyImageAttrs(imageAttrs, attributes);
            if (tnContext != null && tnContext.isUseJDImageLoad() && imageLoader instanceof ITNHttpLoader) {
                ((ITNHttpLoader)imageLoader).displayImage(TNImageView.this, url, imageAttrs, new ITNImageCallback() {
                    @Override
                    public void onFail(@NonNull JSONObject jsonObject) {
                        if (placeholderDrawable != null) {
                            setImageDrawable(placeholderDrawable);
                        } else {
                            setImageDrawable(defaultDrawable);
                        }
                        loadFailed = true;
                        if (tnContext != null) {
                            if(events.failId > 0) {
                                tnContext.postEventWithParam(events.failId, jsonObject);
                            }
                            TNErrorReporter.reportSimpleError(tnContext, 312, "imageError", "url:" + url);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (events.completeId > 0) {
                            tnContext.postEvent(events.completeId);
                        }
                    }

                    @Override
                    public void onSuccess(Drawable drawable) {
                    }

                    @Override
                    public void onSuccess(TNImageInfo tnImageInfo) {
                        // Sizes come from TNImageInfo rather than a drawable; a null info still
                        // posts 0 by 0.
                        if (tnImageInfo != null) {
                            ImageSizeCache.getInstance().putSize(url, tnImageInfo.width, tnImageInfo.height);
                        }
                        if(events.successId > 0 && tnContext != null) {
                            JSONObject map = new JSONObject();
                            try {
                                float width = 0;
                                float height = 0;
                                if(tnImageInfo != null) {
                                    width = TrackingHelper.pxToDp(tnImageInfo.width);
                                    height = TrackingHelper.pxToDp(tnImageInfo.height);
                                }

                                map.put("width", width);
                                map.put("height", height);
                            } catch (Exception ignored) {
                            }
                            tnContext.postEventWithParam(events.successId, map);
                        }
                        onLoadDone();
                    }
                });
                // Returning true stops refreshImage from also starting loadRemoteImage.
                return true;
            }
        }
        return false;
    }

    /**
     * Result of the background nine-patch build; runFilterAsync calls both methods through post,
     * on the view's thread.
     */
    interface FilterResultCallback {
        void onSuccess(Drawable drawable);
        void onFail();
    }

    /**
     * Holds the view weakly, so a collected view makes every callback a no-op. Otherwise it
     * applies the same url check, placeholder fallback and error report as the anonymous remote
     * callback.
     */
    public static class ImageLoadCallback implements ITNImageCallback {
        protected WeakReference<TNImageView> viewRef;
        protected String url;
        protected ImageAttrs attrs;

        public ImageLoadCallback(TNImageView view, String url, ImageAttrs attrs) {
            viewRef = new WeakReference<>(view);
            this.url = url;
            this.attrs = attrs;
        }

        @Override
        public void onFail(@NonNull JSONObject jsonObject) {
            TNImageView view = viewRef.get();
            if (view == null) return;
            if (!TextUtils.equals(url, view.attributes.url)) {
                return;
            }
            if(view.placeholderDrawable != null) {
                view.setImageDrawable(view.placeholderDrawable);
            } else {
                view.setImageDrawable(view.defaultDrawable);
            }
            view.loadFailed = true;
            if (view.tnContext != null) {
                if(view.events.failId > 0) {
                    view.tnContext.postEventWithParam(view.events.failId, jsonObject);
                }
                TNErrorReporter.reportSimpleError(view.tnContext, 312, "imageError", "url:" + url);
            }
        }

        @Override
        public void onSuccess(Drawable drawable) {
            TNImageView view = viewRef.get();
            if (view == null) return;
            if (view.tnContext == null) {
                return;
            }
            if (!TextUtils.equals(url, view.attributes.url)) {
                DebugLogger.debug("TNImage", "duplicate request simple filter");
                return;
            }
            // Records the intrinsic size before display, so the size cache holds it before the
            // size event is posted.
            ImageSizeCache.getInstance().putSize(url, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            view.setImageDrawable(drawable);
            view.postSizeEvent(view.events.successId, view.tnContext, drawable);

            view.onLoadDone();
        }

        @Override
        public void onComplete() {
            TNImageView view = viewRef.get();
            if (view == null) return;
            // The complete event is posted only for a positive id.
            if (view.events.completeId > 0) {
                view.tnContext.postEvent(view.events.completeId);
            }
        }
    }
}
