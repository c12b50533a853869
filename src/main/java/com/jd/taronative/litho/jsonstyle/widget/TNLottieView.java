/*
 * A Lottie view that loads the animation described by a LabelLottieInfo from an asset file
 * (pathType 1), a URL (pathType 0) or inline JSON text (pathType 2), and hides itself when the
 * info is invalid or the load fails. Playback commands exposed as bridge methods are run on the
 * main thread and keep isPlaying and isPause in step, so play can choose between resuming and
 * starting, and reattaching can restart playback. Exceptions from playing, pausing, setting the
 * composition and drawing are caught and reported through TNErrorReporter with the TNContext given
 * to setTNContext. Touches are refused when canClick is false.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.jd.taronative.api.interfaces.bridge.BridgeMethod;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.LabelLottieInfo;
import com.jd.taronative.utils.AssetTextReader;
import com.jd.taronative.utils.TNErrorReporter;

public class TNLottieView extends LottieAnimationView {

    private final String ASSETS_PROTOCOL = "app://";

    public TNLottieView(Context context) {
        super(context);
    }

    public TNLottieView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TNLottieView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private LabelLottieInfo mLabelInfo;
    private boolean stateChangePay = true;

    private boolean canClick = true;
    private String mSaveKey;
    private boolean isPlaying;
    private boolean isPause;

    private TNContext tnContext;
    private boolean loadSuccess;


    /**
     * mLabelInfo must be set before initLottieJson, which reads it, and before the image delegate,
     * which resolves every image asset through it. Invalid info returns early and leaves the
     * previous mLabelInfo and loadSuccess as they were.
     */
    public void setLabelInfo(LabelLottieInfo labelInfo) {
        //labelInfo 不存在时，设为不可见
        if (labelInfo == null || !labelInfo.isValid()) {
            setVisibility(View.GONE);
            return;
        }
        mLabelInfo = labelInfo;
        initLottieJson();
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return mLabelInfo.getBit(asset, getContext());
            }
        });
        if (loadSuccess) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void initLottieJson() {
        try {
            // A cache key exists only when useCache is 1. If the key is the same non-empty key as
            // the last load, nothing is reloaded and loadSuccess keeps its earlier value. For
            // example, a second call with useCache 1 and the same label key leaves the view
            // visible if the first load succeeded.
            String key = mLabelInfo.useCache == 1 ? mLabelInfo.getLabelKey() : null;
            if (!TextUtils.isEmpty(key) && TextUtils.equals(mSaveKey, key)) { // 比较key，使用之前的
                return;
            }
            if (TextUtils.isEmpty(mLabelInfo.labelPath)) {
                return;
            }
            // The key is saved before loading, so if the load below throws, a later call with the
            // same key still skips the reload and loadSuccess stays false.
            mSaveKey = key;
            if (mLabelInfo.pathType == 1) {
                String path = mLabelInfo.labelPath;
                String lottieJson = AssetTextReader.readAssetText(getContext(), path);
                // An empty asset text counts as a failure and hides the view at once.
                if (!TextUtils.isEmpty(lottieJson)) {
                    // add cacheKey
                    setLottieJson(lottieJson, mSaveKey);
                    loadSuccess = true;
                } else {
                    loadSuccess = false;
                    setVisibility(View.GONE);
                }
            } else if (mLabelInfo.pathType == 0) {
                String path = mLabelInfo.labelPath;
                // loadSuccess is set as soon as the URL request is issued, so a download that
                // fails later is not reflected here.
                setAnimationFromUrl(path, key);
                loadSuccess = true;
            } else if (mLabelInfo.pathType == 2) {
                String path = mLabelInfo.labelPath;
                // For pathType 2, labelPath holds the animation JSON itself, not a path.
                setLottieJson(path, key);
                loadSuccess = true;
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, marks the load as failed so setLabelInfo hides the
            // view.
            loadSuccess = false;
        }
    }

    @BridgeMethod(name = "pause")
    public void pause() {
        runInMainThread(() -> {
            pauseAnimation();
            isPause = true;
        });
    }

    @BridgeMethod(name = "play")
    public void play() {
        runInMainThread(() -> {
            setPlaying(true);
            // After a pause, resumeAnimation continues from the paused position instead of calling
            // playAnimation, and clearing isPause makes the next play call playAnimation.
            if (isPause) { // 上次暂停
                resumeAnimation();
                isPause = false;
            } else {
                playAnimation();
            }
        });
    }

    @BridgeMethod(name = "pauseWithFrame")
    public void pauseWithFrame(String name, Integer frame) {
        runInMainThread(() -> {
            pauseAnimation();
            if (frame != null) {
                setFrame(frame);
            }
            isPause = true;
        });
    }

    @BridgeMethod(name = "stop")
    public void stop() {
        // Clearing both flags keeps onAttachedToWindow from restarting playback, and progress is
        // rewound to 0.
        runInMainThread(() -> {
            setPlaying(false);
            isPause = false;
            cancelAnimation();
            clearAnimation();
            setProgress(0);
        });
    }

    @Override
    public void playAnimation() {
        // When called from play the code is already on the main thread, so this nested
        // runInMainThread runs at once instead of posting again.
        runInMainThread(() -> {
            try {
                super.playAnimation();
            } catch (Exception e) {
                TNErrorReporter
                    .reportSubStateThrowable(tnContext, 12, "load",
                        "lottie playAnimation", e);
            }
        });
    }

    @Override
    public void pauseAnimation() {
        runInMainThread(() -> {
            try {
                super.pauseAnimation();
            } catch (Exception e) {
                TNErrorReporter
                    .reportSubStateThrowable(tnContext, 12, "load",
                        "lottie pauseAnimation", e);
            }
        });
    }

    private void runInMainThread(@NonNull Runnable runnable) {
        // The current thread's id is compared with the main looper's thread. Off the main thread
        // the runnable is posted to this view's message queue and runs later, not before the
        // caller returns.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public void clearCache() {
        if (mLabelInfo != null) {
            mLabelInfo.clearCache();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback restarts only if play was called and no pause followed. It uses playAnimation,
        // not resumeAnimation.
        if (isPlaying && !isPause) {
            playAnimation();
        }
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isPause is not set here, so a view detached while playing restarts in
        // onAttachedToWindow.
        pauseAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        try {
            super.setComposition(composition);
        } catch (Exception e) {
            TNErrorReporter
                .reportSubStateThrowable(tnContext, 12, "load",
                    "lottie setComposition", e);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            TNErrorReporter
                .reportSubStateThrowable(tnContext, 14, "load",
                    "lottie draw", e);
        }
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When canClick is false, both methods return false without calling super, so the event is
        // not consumed and goes back to the parent.
        return canClick && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canClick && super.onTouchEvent(event);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * An empty or null string is ignored. The key is passed on to Lottie as the cache key for the
     * parsed composition.
     */
    public void setLottieJson(final String lottie, String key) {
        if (!TextUtils.isEmpty(lottie)) {
            setAnimationFromJson(lottie, key);
        }
    }

    public void setStateChangePay(boolean stateChangePay) {
        this.stateChangePay = stateChangePay;
    }

    public void setTNContext(TNContext tnContext){
        this.tnContext = tnContext;
    }

}
