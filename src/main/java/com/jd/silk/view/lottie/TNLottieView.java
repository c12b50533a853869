/*
 * Lottie animation view placed by an external Yoga layout: updateSize stores the box and padding
 * it receives, and onMeasure and onLayout force the view to that box rather than the parent's
 * specs. bindProperties applies the parsed attributes and an animation source, then wires
 * listeners that post the bound success, failure and completion handles through the TNContext. The
 * bridge commands play, pause, stop and pauseWithFrame run on the main thread and share the
 * playing and paused flags, which decide whether play resumes or restarts. release stops playback,
 * removes listeners and clears the label cache.
 */
package com.jd.silk.view.lottie;

import app.view.SizeUpdatable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.style.BlurHelper;

import com.jd.silk.R;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.RenderMode;
import com.jd.silk.base.attribute.BaseViewStyles;
import com.jd.silk.view.interfaces.TNViewTag;
import com.jd.silk.view.interfaces.YogaChildLayoutInfo;
import com.jd.silk.view.interfaces.YogaLayoutInfo;
import com.jd.silk.view.lottie.attribute.LottieAttributes;
import com.jd.silk.view.lottie.attribute.LottieViewEvents;
import com.jd.silk.view.lottie.attribute.LottieViewProperty;
import com.jd.taronative.api.interfaces.bridge.BridgeMethod;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.LabelLottieInfo;
import com.jd.taronative.utils.AssetTextReader;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.TNLogger;

public class TNLottieView extends LottieAnimationView implements YogaLayoutInfo, YogaChildLayoutInfo, TNViewTag, SizeUpdatable {
    private static final String TAG = "TNLottieView";
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int x;
    private int y;
    private int width;
    private int height;
    private LottieViewProperty property;
    private LottieAttributes attributes;
    private LottieViewEvents events;
    private BaseViewStyles styles;
    private boolean playing;
    private LabelLottieInfo labelInfo;
    private String labelKey;
    private boolean paused;
    private boolean lottieLoaded;
    private boolean canClick = true;
    private TNContext context;
    private BlurHelper blurHelper;

    /**
     * Can run again on the same view, since the manager calls it on every update. The TNContext
     * argument is used only for the API update and for label size conversion; events are posted
     * through the context field set by the constructor or setTNContext. With null attributes it
     * returns right after storing the property parts, so no source, listeners or touch change are
     * applied.
     */
    public void bindProperties(TNContext context, LottieViewProperty property) {
        setTag(R.id.tn_valid_view, "apm_valid_view");
        this.property = property;
        this.attributes = property.getAttributes();
        this.styles = property.getStyles();
        this.events = property.getEvents();
        this.blurHelper = this.styles.getBlurUtils();
        if (attributes == null) {
            TNLogger.debug(TAG, "onMount ...... attributes is null");
            return;
        }

        if (styles.positionType == 2) {
            bringToFront();
        }

        TNLogger.debug(TAG, "onMount ...... ");
        setRenderMode(RenderMode.HARDWARE);

        if (attributes.speed != null) {
            setSpeed(attributes.speed);
        }
        // frame wins over progress, and either one marks the view paused, so a later play()
        // resumes from that point instead of restarting. For example, frame 30 with autoPlay 1
        // gives setFrame(30), paused true, then resumeAnimation from frame 30.
        if (attributes.frame != null) {
            setFrame(attributes.frame);
            setPause(true);
        } else if (attributes.progress != null) {
            setProgress(attributes.progress);
            setPause(true);
        }
        if (attributes.loopCount != null) {
            setRepeatCount(attributes.loopCount);
        } else {
            // 无限循环
            setRepeatCount(-1);
        }
        if (attributes.resizeMode != null) {
            switch (attributes.resizeMode) {
                case 0:
                    this.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 1:
                    this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 2:
                    this.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 3:
                    this.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                default:
                    break;
            }

        }

        context.updateApi("Lottie.load");

        // A non-empty label takes priority. Type 0 converts its size strings to pixels and lets
        // setLabelInfo load from the label's own path. Type 1 uses the same URL, asset name, JSON
        // order as the unlabelled branch. A null label info or any other type sets no source.
        if (!TextUtils.isEmpty(attributes.label)) {
            LabelLottieInfo labelLottieInfo = attributes.getLabelInfo();
            if (labelLottieInfo != null) {
                if (labelLottieInfo.type == 0) {
                    // The first element of the parsed pair is a float; the int cast truncates it,
                    // so 12.7 becomes 12.
                    labelLottieInfo.realTextWidth = (int) TrackingHelper.parseSizeValue(context, labelLottieInfo.textWidth, "Lottie textWidth").first.floatValue();
                    labelLottieInfo.realTextHeight = (int) TrackingHelper.parseSizeValue(context, labelLottieInfo.textHeight, "Lottie textHeight").first.floatValue();
                    labelLottieInfo.realTextSize = (int) TrackingHelper.parseSizeValue(context, labelLottieInfo.textSize, "Lottie textSize").first.floatValue();
                    this.setLabelInfo(labelLottieInfo);
                } else if (labelLottieInfo.type == 1) {
                    if (labelLottieInfo.textMap != null) {
                        labelLottieInfo.textMap.isEmpty();
                    }
                    if (labelLottieInfo.imageMap != null) {
                        labelLottieInfo.imageMap.isEmpty();
                    }
                    if (!TextUtils.isEmpty(attributes.sourceUrl)) {
                        setAnimationFromUrl(attributes.sourceUrl);
                    } else if (!TextUtils.isEmpty(attributes.sourceName)) {
                        setAnimation(attributes.sourceName);
                    } else if (!TextUtils.isEmpty(attributes.sourceJson)) {
                        setAnimationFromJson(attributes.sourceJson, "" + attributes.sourceJson.hashCode());
                    }
                }
            }
        } else if (!TextUtils.isEmpty(attributes.sourceUrl)) {
            setAnimationFromUrl(attributes.sourceUrl);
        } else if (!TextUtils.isEmpty(attributes.sourceName)) {
            setAnimation(attributes.sourceName);
        } else if (!TextUtils.isEmpty(attributes.sourceJson)) {
            setAnimationFromJson(attributes.sourceJson, "" + attributes.sourceJson.hashCode());
        }
        addListeners();
        // Playback starts only when autoPlay is exactly 1; otherwise it waits for a play command.
        if (attributes.autoPlay != null && attributes.autoPlay == 1) {
            play();
        }
        // From here on, dispatchTouchEvent and onTouchEvent return false, so the view neither
        // handles nor consumes touches.
        setCanClick(false);
    }

    /**
     * The throwable is not forwarded; only the bound onFailure handle is posted.
     */
    private void postFailureEvent(Throwable throwable) {
        if (null != events && null != events.onFailure) {
            context.postEvent(events.onFailure);
        }
    }

    private void postLoadedEvent(LottieComposition composition) {
        if (null != events && null != events.onSuccess) {
            context.postEvent(events.onSuccess);
        }
    }

    /**
     * Removes every composition-loaded and animator listener before adding new ones, so repeated
     * binds do not stack handlers. setFailureListener replaces any earlier failure listener. The
     * end callback posts onComplete when it is bound and resets the playing flag.
     */
    public void addListeners() {
        removeAllLottieOnCompositionLoadedListener();
        removeAllAnimatorListeners();

        setFailureListener((throwable) -> {
            postFailureEvent(throwable);
        });
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (null != events && null != events.onComplete) {
                    context.postEvent(events.onComplete);
                }
                setPlaying(false);
            }
        });
        addLottieOnCompositionLoadedListener((composition) -> {
            postLoadedEvent(composition);
        });
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * The context field stays null here until setTNContext is called; event posting and error
     * reporting read that field.
     */
    public TNLottieView(Context context) {
        super(context);
    }

    public TNLottieView(TNContext context) {
        super(context.getContext());
        this.context = context;
    }

    public void clearCache() {
        if (null != this.labelInfo) {
            this.labelInfo.clearCache();
        }
    }

    /**
     * Padding is applied at once; the stored position and size are read later by onMeasure,
     * onLayout and the getYoga methods.
     */
    @Override
    public void updateSize(int x, int y, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public int getYogaLeft() {
        return x;
    }

    @Override
    public int getYogaTop() {
        return y;
    }

    @Override
    public int getYogaRight() {
        return x + width;
    }

    @Override
    public int getYogaBottom() {
        return y + height;
    }

    /**
     * When the parent assigns new bounds, the view lays itself back out to the stored box. The
     * re-entrant layout call stops once the bounds match, because the next onLayout then arrives
     * with changed set to false.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            TNLogger.debug(TAG, "onLayout .... left:" + getYogaLeft() + " ... top:" + getYogaTop() + " ... right:" + getYogaRight() +
                    " ... bottom:" + getYogaBottom());
            layout(getYogaLeft(), getYogaTop(), getYogaRight(), getYogaBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void pausePlayback() {
        TNLogger.error(TAG, "pause");
        pauseAnimation();
        paused = true;
    }

    /**
     * Runs the action directly when the current thread is the main looper's thread; otherwise it
     * posts the action to the view's queue, so it runs later on the UI thread.
     */
    private void runInMainThread(@NonNull Runnable runnable) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            this.post(runnable);
        }
    }

    /**
     * A null frame just pauses at the current position. In both cases paused is set, so the next
     * play resumes from here.
     */
    private void pauseAtFrame(Integer frame) {
        TNLogger.error(TAG, "pauseWithFrame");
        pauseAnimation();
        if (frame != null) {
            setFrame(frame);
        }
        paused = true;
    }

    /**
     * After pause, pauseWithFrame or a bound frame or progress, resumeAnimation continues from the
     * current point. Otherwise playAnimation starts from the beginning. Clearing paused makes a
     * second play restart.
     */
    private void startPlayback() {
        TNLogger.error(TAG, "play");
        setPlaying(true);
        if (paused) {
            resumeAnimation();
            paused = false;
        } else {
            playAnimation();
        }
    }

    /**
     * Resets both flags and the progress to 0, so the next play takes the playAnimation branch and
     * starts over.
     */
    private void stopPlayback() {
        TNLogger.error(TAG, "stop");
        setPlaying(false);
        paused = false;
        cancelAnimation();
        clearAnimation();
        setProgress(0);
    }

    @BridgeMethod(name = "pause")
    public void pause() {
        runInMainThread(this::pausePlayback);
    }

    @BridgeMethod(name = "play")
    public void play() {
        runInMainThread(this::startPlayback);
    }

    @BridgeMethod(name = "stop")
    public void stop() {
        runInMainThread(this::stopPlayback);
    }

    @BridgeMethod(name = "pauseWithFrame")
    public void pauseWithFrame(Integer frame) {
        runInMainThread(() -> pauseAtFrame(frame));
    }

    /**
     * Ignores the parent's specs. If either stored side is 0, the stored values are set directly:
     * width 0 and height 50 measure as 0 by 50. Otherwise both sides are passed as EXACTLY, so 200
     * by 100 measures as 200 by 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TNLogger.debug(TAG, "onMeasure .... width:" + width + " ... height:" + height);
        if (width == 0 || height == 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    public void setCanClick(boolean value) {
        canClick = value;
    }

    public void setPause(boolean pause) {
        this.paused = pause;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canClick) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canClick) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * When the blur helper's draw returns true, its output replaces the normal drawing. Exceptions
     * from either path are reported and not rethrown.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            if (blurHelper != null) {
                if (blurHelper.draw(canvas)) {
                    return;
                }
            }
            super.draw(canvas);
        } catch (Exception e) {
            TNErrorReporter.reportSubStateThrowable(context, 12, "load", "lottie draw", e);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.draw(canvas);
    }

    public void setTNContext(TNContext context) {
        this.context = context;
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        try {
            super.setComposition(composition);
        } catch (Exception e) {
            TNErrorReporter.reportSubStateThrowable(context, 12, "load", "lottie setComposition", e);
        }
    }

    /**
     * Skips reloading when caching is on and the key matches the loaded one. A key exists only
     * when useCache is 1. For example, with key k the first call loads and stores k; a second call
     * with k returns at once, and lottieLoaded keeps its earlier value. Without caching the key is
     * null, so every call reloads.
     */
    private void initLottieJson() {
        try {
            String currentKey = null;
            if (1 == labelInfo.useCache) {
                currentKey = labelInfo.getLabelKey();
            } else {
                currentKey = null;
            }
            if (!TextUtils.isEmpty(currentKey) && TextUtils.equals(labelKey, currentKey)) {
                return;
            }
            if (TextUtils.isEmpty(labelInfo.labelPath)) {
                return;
            }
            labelKey = currentKey;
            // pathType 1 reads JSON from an asset and hides the view if the text is empty, 0
            // treats the path as a URL, and 2 treats the path itself as JSON; any other type
            // stores the key but loads nothing.
            if (labelInfo.pathType == 1) {
                String json = AssetTextReader.readAssetText(getContext(), labelInfo.labelPath);
                if (!TextUtils.isEmpty(json)) {
                    setLottieJson(json, labelKey);
                    lottieLoaded = true;
                } else {
                    lottieLoaded = false;
                    setVisibility(View.GONE);
                }
            } else if (labelInfo.pathType == 0) {
                setAnimationFromUrl(labelInfo.labelPath, labelKey);
                lottieLoaded = true;
            } else if (labelInfo.pathType == 2) {
                setLottieJson(labelInfo.labelPath, labelKey);
                lottieLoaded = true;
            }
        } catch (Throwable e) {
            // Resetting the key lets a later call with the same key retry instead of returning
            // early.
            lottieLoaded = false;
            labelKey = null;
            TNErrorReporter.reportSubStateThrowable(context, 12, "load", "lottie label", e);
        }
    }

    public void setLottieJson(String json, String cacheKey) {
        if (!TextUtils.isEmpty(json)) {
            setAnimationFromJson(json, cacheKey);
        }
    }

    /**
     * Accepts only a non-null label that reports itself valid; otherwise the view is hidden and
     * the previous label stays. The delegate reads the labelInfo field when each bitmap is
     * fetched, so it uses the latest label. Visibility follows lottieLoaded, which keeps its old
     * value on an early return.
     */
    public void setLabelInfo(LabelLottieInfo labelInfo) {
        if (labelInfo != null && labelInfo.isValid()) {
            this.labelInfo = labelInfo;
            initLottieJson();
            this.setImageAssetDelegate(new ImageAssetDelegate() {

                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    Bitmap bit = TNLottieView.this.labelInfo.getBit(asset, getContext());
                    return bit;
                }
            });
            if (lottieLoaded) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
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
    public int getYogaPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public String getViewTag() {
        return null != attributes ? attributes.refId : "";
    }

    /**
     * stop may be deferred to the main thread; the listeners are removed right away, so no handles
     * are posted after release.
     */
    public void release() {
        stop();
        removeAllAnimatorListeners();
        setFailureListener(null);
        removeAllLottieOnCompositionLoadedListener();
        clearCache();
    }
}
