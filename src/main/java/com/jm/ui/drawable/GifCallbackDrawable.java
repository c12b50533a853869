/*
 * Extends the shape-and-text drawable so its placeholder can be an animated GIF loaded by Glide.
 * The builder first creates the drawable with a static placeholder, then asynchronously loads the
 * same resource as a GIF; once it is ready, the GIF replaces the placeholder at the same bounds
 * and starts looping. Because this drawable is the GIF's callback, each animation frame arrives in
 * invalidateDrawable, which either forwards the redraw to this drawable's own callback or
 * invalidates the registered views. start and stop only take effect after the GIF has loaded.
 */
package com.jm.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持设置背景实现的Gif drawable
 */
public class GifCallbackDrawable extends ShapeTextDrawable implements Drawable.Callback {
    private boolean paused;
    private GifDrawable gifDrawable;
    private boolean useCallback;
    /**
     * Held weakly so registered views can be collected; cleared references stay in the list and
     * are skipped.
     */
    private List<WeakReference<View>> callbackViews;


    private GifCallbackDrawable(GifCallbackDrawableBuilder builder) {
        super(builder);
        useCallback = GifCallbackDrawableBuilder.isUseCallback(builder);
    }


    /**
     * Ignores a view that is already registered, compared with equals against the views that are
     * still alive.
     */
    public void addCallbackView(View view){
        if(callbackViews == null){
            callbackViews = new ArrayList<>();
            callbackViews.add(new WeakReference<>(view));
        }else{
            for(WeakReference<View> viewRef : callbackViews){
                if(viewRef == null || viewRef.get() == null){
                    continue;
                }

                if(viewRef.get().equals(view)){
                    return;
                }
            }

            callbackViews.add(new WeakReference<>(view));
        }
    }


    public void start() {
        if (null != gifDrawable) {
            paused = false;
            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
            gifDrawable.start();
        }
    }

    /**
     * Pauses the loaded GIF; before the GIF is ready this does nothing, since gifDrawable is still
     * null.
     */
    public void stop() {
        if (null != gifDrawable) {
            paused = true;
            gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
            gifDrawable.stop();
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

    }

    /**
     * Called for each GIF frame; it passes this drawable rather than the GIF upward, so the host
     * repaints the whole composed shape.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        if(useCallback){
            Callback callback = getCallback();
            if(callback != null){
                callback.invalidateDrawable(this);
            }
        }else if(callbackViews != null){
            for(WeakReference<View> viewRef : callbackViews){
                if(viewRef == null || viewRef.get() == null){
                    continue;
                }

                viewRef.get().invalidate();
            }
        }
    }


    public static class GifCallbackDrawableBuilder extends AbstractDrawableBuilder<GifCallbackDrawableBuilder, GifCallbackDrawable> {
        @DrawableRes
        private int placeholderRes;
        private boolean useCallback;


        GifCallbackDrawableBuilder(Context context) {
            super(context);
        }

        public static GifCallbackDrawableBuilder create(Context context) {
            return new GifCallbackDrawableBuilder(context);
        }

        @Override
        public GifCallbackDrawable build() {
            GifCallbackDrawable drawable = new GifCallbackDrawable(this);
            Glide.with(context)
                    .asGif()
                    .load(placeholderRes)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            if (!isPaused(drawable)) {
                                resource.setCallback(drawable);
                                // Reusing the bounds set by the constructor keeps the GIF at the
                                // position and scaled size computed for the static image.
                                resource.setBounds(drawable.placeholder.getBounds());
                                drawable.placeholder = resource;
                                setGifDrawable(drawable, resource);
                                resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                                resource.start();
                            }
                        }
                    });

            return drawable;
        }


        /**
         * Keeps the resource id in addition to the resolved drawable, since build has Glide reload
         * the same id as a GIF.
         */
        @Override
        public GifCallbackDrawableBuilder setPlaceholder(@DrawableRes int placeholder) {
            super.setPlaceholder(placeholder);
            this.placeholderRes = placeholder;
            return this;
        }

        public GifCallbackDrawableBuilder setUseCallback(boolean useCallback){
            this.useCallback = useCallback;
            return this;
        }

        static boolean isUseCallback(GifCallbackDrawableBuilder builder){
            return builder.useCallback;
        }
    }

    static boolean isPaused(GifCallbackDrawable drawable) {
        return drawable.paused;
    }

    static void setGifDrawable(GifCallbackDrawable drawable, GifDrawable gifDrawable) {
        drawable.gifDrawable = gifDrawable;
    }

}
