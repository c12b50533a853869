/*
 * Adapts the image-loading strategy interface onto Glide. Each public load method turns the
 * caller's RequestOptions into Glide request options, transition options and a request listener,
 * then sends the request to an ImageView, a callback target or a blocking get. The private
 * converters toRequestOptions, toTransitionOptions, toListenerOptions and toSimpleTarget form the
 * shared path. The two convertResource adapters let a caller-supplied transformation work on Glide
 * resources in both directions. Most view and callback loads first check that the context is not a
 * destroyed or finishing Activity, and silently do nothing if it is. The only instance state is
 * the store handed to transformations.
 */
package com.jm.dd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.jd.sdk.libbase.imageloader.strategy.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.jd.sdk.libbase.imageloader.strategy.Resource;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes;
import com.jd.sdk.libbase.imageloader.strategy.PreloadTarget;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.imageloader.strategy.NoOpLoader;
import com.jd.sdk.libbase.imageloader.strategy.Target2;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

public class JmImageLoaderStrategy extends NoOpLoader {

    /**
     * Store passed to every caller-supplied transformation in toRequestOptions; set once at
     * construction and never reassigned.
     */
    private final ImageStore mStore;

    public JmImageLoaderStrategy() {
        // Falls back to the shared AppContextProvider instance as the store.
        this.mStore = AppContextProvider.getInstance();
    }

    public JmImageLoaderStrategy(ImageStore mStore) {
        // Uses the given store as is; whatever is passed here is what transformations receive.
        this.mStore = mStore;
    }

    /**
     * Returns true when a load should be skipped: a null context, or an Activity that is already
     * gone.
     */
    private boolean checkDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices fall back to isFinishing,
            // which already reports true while the activity is still closing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            } else {
                return activity.isFinishing();
            }
        }

        // Non-Activity contexts, such as the application context, always count as alive.
        return false;
    }

    @Override
    public void loadInto(String url, ImageView view, RequestOptions options) {
        // When the view's context is gone the load is skipped entirely and no listener callback
        // fires.
        if (!checkDestroyed(view.getContext())) {
            Glide.F(view.getContext())
                    .load(url)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(view);
        }
    }

    @Override
    public void loadInto(@DrawableRes int resourceId, ImageView view, RequestOptions options) {
        if (!checkDestroyed(view.getContext())) {
            Glide.F(view.getContext())
                    .h(resourceId)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(view);
        }
    }

    @Override
    public void loadInto(File file, ImageView view, RequestOptions options) {
        if (!checkDestroyed(view.getContext())) {
            Glide.F(view.getContext())
                    .b(file)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(view);
        }
    }

    @Override
    public void loadInto(Bitmap bitmap, ImageView imageView, RequestOptions options) {
        if (!checkDestroyed(imageView.getContext())) {
            Glide.F(imageView.getContext())
                    .g(bitmap)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(imageView);
        }
    }

    @Override
    public void loadInto(Drawable drawable, ImageView imageView, RequestOptions options) {
        if (!checkDestroyed(imageView.getContext())) {
            Glide.F(imageView.getContext())
                    .c(drawable)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(imageView);
        }
    }

    @Override
    public void loadIntoCircle(String url, ImageView view, RequestOptions options) {
        if (!checkDestroyed(view.getContext())) {
            // Mutates the caller's options object, so the circle flag stays set if the same
            // options are reused for later loads.
            options.setCircle(true);
            ((RequestBuilder) Glide.F(view.getContext())
                    .load(url)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .r())
                    .T1(toListenerOptions(options))
                    .R1(view);
        }
    }

    @Override
    public void loadGif(int resId, ImageView imageView, RequestOptions options) {
        // Unlike loadInto, no destroyed-context check is made; any exception thrown while building
        // or starting the request is printed and swallowed.
        try {
            Glide.F(imageView.getContext())
                    .o()
                    .h(resId)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadGif(String url, ImageView imageView, RequestOptions options) {
        try {
            Glide.F(imageView.getContext())
                    .o()
                    .load(url)
                    .i(toRequestOptions(options))
                    .o2(toTransitionOptions(options))
                    .T1(toListenerOptions(options))
                    .R1(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap getBitmap(Context context, String url, RequestOptions options) {
        Bitmap bitmap = null;
        try {
            int holderResId = options.getPlaceholderId();
            int errorResId = options.getErrorId();
            // A blocking load here needs both drawable ids; if either is zero, null is returned
            // without starting any request.
            if (holderResId == 0 || errorResId == 0) {
                return null;
            }
            // The get call blocks the calling thread until the load finishes or fails.
            bitmap = Glide.F(context)
                    .l()
                    .load(url)
                    .N1(holderResId, errorResId)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            // Restores the interrupt flag so callers further up still see the interruption; the
            // method then returns null.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public File downloadOnly(Context context, String url, RequestOptions options) {

        File file = null;
        try {
            int holderResId = options.getPlaceholderId();
            int errorResId = options.getErrorId();
            // Non-positive ids are replaced by Integer.MIN_VALUE before being passed on, e.g. a
            // placeholder id of 0 becomes -2147483648.
            if (holderResId <= 0) {
                holderResId = Integer.MIN_VALUE;
            }
            if (errorResId <= 0) {
                errorResId = Integer.MIN_VALUE;
            }
            file = Glide.F(context)
                    .load(url)
                    .E1(holderResId, errorResId)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public ImageTypes.BitmapPool getBitmapPool(Context context) {
        final com.jd.sdk.libbase.imageloader.strategy.BitmapPool bitmapPool = Glide.e(context).h();
        // Returns an adapter whose every method forwards to the pool captured above, so callers
        // reach the pool only through the ImageTypes interface.
        return new ImageTypes.BitmapPool() {
            @Override
            public long getMaxSize() {
                return bitmapPool.getMaxSize();
            }

            @Override
            public void setSizeMultiplier(float sizeMultiplier) {
                bitmapPool.setSizeMultiplier(sizeMultiplier);
            }

            @Override
            public void put(Bitmap bitmap) {
                bitmapPool.put(bitmap);
            }

            @NonNull
            @Override
            public Bitmap get(int width, int height, Bitmap.Config config) {
                return bitmapPool.get(width, height, config);
            }

            @NonNull
            @Override
            public Bitmap getDirty(int width, int height, Bitmap.Config config) {
                return bitmapPool.getDirty(width, height, config);
            }

            @Override
            public void clearMemory() {
                bitmapPool.clearMemory();
            }

            @Override
            public void trimMemory(int level) {
                bitmapPool.trimMemory(level);
            }
        };
    }

    @Override
    public void download(Context context, String url, Target2<File> listener) {
        // No options and no destroyed check are applied here; the file and any failure are
        // reported only through the listener wrapped by toSimpleTarget.
        Glide.F(context)
                .u()
                .load(url)
                .O1(toSimpleTarget(listener));
    }

    @Override
    public void loadAsBitmap(Context context, String url, RequestOptions options, Target2<Bitmap> listener) {
        // Returns without calling the listener when the context is gone, so callers must not wait
        // on a callback in that case.
        if (checkDestroyed(context)) {
            return;
        }
        Glide.F(context)
                .l()
                .load(url)
                .i(toRequestOptions(options))
                .T1(toListenerOptions(options))
                .O1(toSimpleTarget(listener));
    }

    @Override
    public void loadAsBitmap(Context context, int resId, RequestOptions options, Target2<Bitmap> listener) {
        if (checkDestroyed(context)) {
            return;
        }
        Glide.F(context)
                .l()
                .h(resId)
                .i(toRequestOptions(options))
                .T1(toListenerOptions(options))
                .O1(toSimpleTarget(listener));
    }

    @Override
    public void loadAsDrawable(Context context, String url, RequestOptions options, Target2<Drawable> listener) {
        if (checkDestroyed(context)) {
            return;
        }
        Glide.F(context)
                .load(url)
                .i(toRequestOptions(options))
                .o2(toTransitionOptions(options))
                .T1(toListenerOptions(options))
                .O1(toSimpleTarget(listener));
    }

    @Override
    public void loadAsDrawable(Context context, int resId, RequestOptions options, Target2<Drawable> listener) {
        if (checkDestroyed(context)) {
            return;
        }
        Glide.F(context)
                .h(resId)
                .i(toRequestOptions(options))
                .o2(toTransitionOptions(options))
                .T1(toListenerOptions(options))
                .O1(toSimpleTarget(listener));
    }

    @Override
    public void preloadUrl(Context context, String url, RequestOptions options, PreloadTarget listener) {
        try {
            // The PreloadTarget is bridged through a RequestListener rather than a target; its
            // return value is passed back, or false when no listener was given.
            Glide.F(context)
                    .l()
                    .load(url)
                    .i(toRequestOptions(options))
                    .T1(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (listener != null) {
                                return listener.onLoadFailed();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                return listener.onResourceReady(resource);
                            }
                            return false;
                        }
                    })
                    .g2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the data source to the integer codes the strategy listener receives, e.g. MEMORY_CACHE
     * gives 4 and REMOTE gives 1; any other constant gives -1.
     */
    private int convertDataSource(DataSource dataSource) {
        switch (dataSource) {
            case LOCAL:
                return 0;
            case REMOTE:
                return 1;
            case DATA_DISK_CACHE:
                return 2;
            case RESOURCE_DISK_CACHE:
                return 3;
            case MEMORY_CACHE:
                return 4;
            default:
                return -1;
        }
    }

    private com.jd.sdk.libbase.imageloader.strategy.RequestOptions toRequestOptions(RequestOptions options) {
        // Builds fresh options on every call, starting from height and width, and then applies
        // only the settings the caller enabled.
        com.jd.sdk.libbase.imageloader.strategy.RequestOptions requestOptions = new com.jd.sdk.libbase.imageloader.strategy.RequestOptions()
                .R0(options.getHeight())
                .w(options.getWidth());

        // Priority is applied only when it is positive; zero or a negative value leaves it unset.
        if (options.getPriority() > 0) {
            requestOptions = requestOptions.m1(new b0_2(options.getPriority()));
        }

        if (options.isCacheable()) {
            requestOptions = requestOptions.m().j();
        }

        int placeholderResId = options.getPlaceholderId();
        int errorResId = options.getErrorId();
        // Placeholder and error are set together or not at all: placeholder 5 with error 0 applies
        // neither.
        if (placeholderResId > 0 && errorResId > 0) {
            requestOptions = requestOptions.Q0(placeholderResId, errorResId);
        }

        if (options.isLoadOnlyIfCached()) {
            requestOptions = requestOptions.r();
        }
        if (options.isAnimate()) {
            requestOptions = requestOptions.k();
        }
        if (options.getMemoryCacheable() != null) {
            requestOptions = requestOptions.j1(options.getMemoryCacheable());
        }
        // -1 leaves the disk cache strategy unchanged; values 1 to 4 pick constants b to e, and
        // any other value, e.g. 0 or 7, falls back to a.
        if (options.getRetries() != -1) {
            DiskCacheStrategy diskCacheStrategy;
            switch (options.getRetries()) {
                case 1:
                    diskCacheStrategy = DiskCacheStrategy.b;
                    break;
                case 2:
                    diskCacheStrategy = DiskCacheStrategy.c;
                    break;
                case 3:
                    diskCacheStrategy = DiskCacheStrategy.d;
                    break;
                case 4:
                    diskCacheStrategy = DiskCacheStrategy.e;
                    break;
                default:
                    diskCacheStrategy = DiskCacheStrategy.a;
            }
            requestOptions = requestOptions.q(diskCacheStrategy);
        }

        if (options.getTransformation() != null) {
            ImageTypes.Transformation transformation = options.getTransformation();
            // Adapts the caller's transformation: the incoming resource is wrapped for it, it runs
            // with mStore, and its result is unwrapped back for Glide.
            requestOptions = requestOptions.m1(new Transformation<Bitmap>() {
                @NonNull
                @Override
                public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
                    ImageTypes.Resource<Bitmap> ret = transformation.transform(context, mStore, convertResource(resource), outWidth, outHeight);
                    return convertResource(ret);
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    // Lets the caller's transformation contribute to the disk cache key of the
                    // transformed result.
                    transformation.updateDiskCacheKey(messageDigest);
                }
            });
        }
        return requestOptions;
    }

    private TransitionOptions<?, ? super Drawable> toTransitionOptions(RequestOptions options) {
        // A sample size of exactly 1 selects DrawableTransitionOptions.m(); any other value gets
        // an empty GenericTransitionOptions.
        if (options.getSampleSize() == 1) {
            return DrawableTransitionOptions.m();
        }
        return new GenericTransitionOptions<Drawable>();
    }

    private RequestListener toListenerOptions(RequestOptions options) {
        // The listener is read from options each time a callback fires, not when the wrapper is
        // built; with no listener set, both callbacks return false.
        return new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                if (options.getListener() != null) {
                    return options.getListener().onLoadFailed(e, model, isFirstResource);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                if (options.getListener() != null) {
                    // The data source reaches the caller as the integer code from
                    // convertDataSource.
                    return options.getListener().onResourceReady(resource, model, convertDataSource(dataSource), isFirstResource);
                }
                return false;
            }
        };
    }

    /**
     * Wraps a Target2 as a Glide target; a null callback is allowed, and every event is then
     * dropped.
     */
    private <T> com.bumptech.glide.request.target.e<T> toSimpleTarget(Target2<T> callback) {
        return new com.bumptech.glide.request.target.e<T>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onLoadCleared(placeholder);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failed and started events call super first; the callback receives a new generic
                // Exception with message fail rather than Glide's own error.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onLoadFailed(new Exception("fail"));
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onLoadStarted(placeholder);
                }
            }

            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }
        };
    }

    /**
     * Exposes a Glide resource through ImageTypes.Resource, forwarding every call, including
     * recycle, so the wrapped resource is what actually gets recycled.
     */
    private ImageTypes.Resource<Bitmap> convertResource(final Resource<Bitmap> resource) {
        return new ImageTypes.Resource<Bitmap>() {
            @NonNull
            @Override
            public Class<Bitmap> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }

            @NonNull
            @Override
            public Bitmap get() {
                return resource.get();
            }
        };
    }

    /**
     * Reverse adapter that turns the transformation's ImageTypes result back into a Glide resource
     * for the request pipeline.
     */
    private Resource<Bitmap> convertResource(final ImageTypes.Resource<Bitmap> resource) {
        return new Resource<Bitmap>() {
            @NonNull
            @Override
            public Class<Bitmap> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }

            @NonNull
            @Override
            public Bitmap get() {
                return resource.get();
            }
        };
    }
}
