/*
 * Implements the loader interface on top of the internal RequestManagers request builder. Each
 * load method first skips contexts that are gone. It then turns the strategy-level RequestOptions
 * into request options with buildRequestOptions. It bridges callbacks by wrapping the options'
 * listener with createRequestListener and a Target2 with createTarget. Custom transformations and
 * resources are adapted in both directions, so strategy code sees ImageTypes.Resource while the
 * engine sees its own Resource. The injected ImageStore is passed to every custom transformation.
 */
package com.jd.sdk.libbase.imageloader.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.imageloader.glide.GenericTransition;
import com.jd.sdk.libbase.imageloader.glide.RequestManagers;
import com.jd.sdk.libbase.imageloader.glide.TransitionOptions;
import com.jd.sdk.libbase.imageloader.glide.load.DataSource;
import com.jd.sdk.libbase.imageloader.glide.load.Transformation2;
import com.jd.sdk.libbase.imageloader.glide.load.engine.DiskCacheStrategy;
import com.jd.sdk.libbase.imageloader.glide.load.engine.GlideException;
import com.jd.sdk.libbase.imageloader.glide.load.engine.Resource;
import com.jd.sdk.libbase.imageloader.glide.load.engine.bitmap_recycle.BitmapPool;
import com.jd.sdk.libbase.imageloader.glide.load.resource.bitmap.RoundedCorners;
import com.jd.sdk.libbase.imageloader.glide.load.resource.drawable.DrawableCrossFade;
import com.jd.sdk.libbase.imageloader.glide.request.RequestListener;
import com.jd.sdk.libbase.imageloader.glide.request.target.CallbackTarget;
import com.jd.sdk.libbase.imageloader.glide.request.target.Target;
import com.jd.sdk.libbase.imageloader.glide.request.transition.Transition;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes;
import com.jd.sdk.libbase.imageloader.strategy.NoOpLoader;
import com.jd.sdk.libbase.imageloader.strategy.PreloadTarget;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.imageloader.strategy.Target2;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

public class DefaultImageLoaderImpl extends NoOpLoader {

    private final ImageStore store;
    /**
     * Lazily built adapter cached across calls by getBitmapPool.
     */
    private ImageTypes.BitmapPool bitmapPool;

    public DefaultImageLoaderImpl() {
        // Falls back to the application-wide image store when none is injected.
        store = AppContextProvider.getImageStore();
    }

    public DefaultImageLoaderImpl(ImageStore store) {
        this.store = store;
    }

    /**
     * Returns true for a null context and for an Activity that is gone, so callers skip the load
     * with no callback to the target. Any other non-null context, such as an application context,
     * counts as live.
     */
    private boolean checkDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Activity.isDestroyed exists from API 17; older devices can only report isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
            return activity.isFinishing();
        }
        return false;
    }

    /**
     * Maps the engine's DataSource to the integer code given to the strategy listener; for
     * example, MEMORY_CACHE gives 4 and REMOTE gives 1.
     */
    private int toSourceCode(DataSource dataSource) {
        // A null dataSource makes this enum switch throw NullPointerException, so the default
        // branch only covers non-null values not listed.
        switch (dataSource) {
            case REMOTE:
                return 1;
            case LOCAL:
                return 0;
            case DATA_DISK_CACHE:
                return 2;
            case MEMORY_CACHE:
                return 4;
            case RESOURCE_DISK_CACHE:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Adapter that forwards each call to the strategy resource, letting a strategy
     * transformation's output re-enter the engine.
     */
    private Resource<Bitmap> toEngineResource(ImageTypes.Resource<Bitmap> resource) {
        return new Resource<Bitmap>() {

            @NonNull
            @Override
            public Class<Bitmap> getResourceClass() {
                return resource.getResourceClass();
            }

            @NonNull
            @Override
            public Bitmap get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }

    /**
     * Reverse adapter that presents an engine resource to strategy code; recycle reaches the
     * engine resource.
     */
    private ImageTypes.Resource<Bitmap> toStrategyResource(Resource<Bitmap> resource) {
        return new ImageTypes.Resource<Bitmap>() {

            @NonNull
            @Override
            public Class<Bitmap> getResourceClass() {
                return resource.getResourceClass();
            }

            @NonNull
            @Override
            public Bitmap get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }

    /**
     * Forwards both outcomes to the listener in the options, reading it on each callback rather
     * than once. When no listener is set, both methods return false.
     */
    private RequestListener createRequestListener(RequestOptions options) {
        return new RequestListener<Object>() {

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                if (options.getListener() != null) {
                    return options.getListener().onResourceReady(resource, model,
                            toSourceCode(dataSource), isFirstResource);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                if (options.getListener() != null) {
                    return options.getListener().onLoadFailed(e, model, isFirstResource);
                }
                return false;
            }
        };
    }

    /**
     * Translates the strategy options into a new engine RequestOptions. Each setter returns the
     * options to keep using, so every step reassigns requestOptions.
     */
    private com.jd.sdk.libbase.imageloader.glide.request.RequestOptions buildRequestOptions(
            final RequestOptions options) {
        // The placeholder takes the value of getHeight() and the error drawable takes the value of
        // getWidth(), exactly as written here.
        com.jd.sdk.libbase.imageloader.glide.request.RequestOptions requestOptions = new com.jd.sdk.libbase.imageloader.glide.request.RequestOptions()
                .placeholder(options.getHeight())
                .error(options.getWidth());
        // A positive getPriority() value becomes the corner radius of a RoundedCorners transform;
        // 0 or less adds no rounding.
        if (options.getPriority() > 0) {
            requestOptions = requestOptions.transform(new RoundedCorners(options.getPriority()));
        }
        // When isCacheable() is true, a center crop is added and the options are set to
        // auto-clone.
        if (options.isCacheable()) {
            requestOptions = requestOptions.centerCrop().autoClone();
        }
        int placeholder = options.getPlaceholderId();
        int error = options.getErrorId();
        // The override size is applied only when both values are positive; for example, 200 and 0
        // leave the size unset.
        if (placeholder > 0 && error > 0) {
            requestOptions = requestOptions.override(placeholder, error);
        }
        // isLoadOnlyIfCached() switches on a circle crop.
        if (options.isLoadOnlyIfCached()) {
            requestOptions = requestOptions.circleCrop();
        }
        // When isAnimate() returns true, the request is told not to animate.
        if (options.isAnimate()) {
            requestOptions = requestOptions.dontAnimate();
        }
        // A null value leaves the engine's memory-cache default in place.
        if (options.getMemoryCacheable() != null) {
            requestOptions = requestOptions.memoryCacheable(options.getMemoryCacheable());
        }
        // -1 is the sentinel for keeping the default disk cache strategy; for example, a value of
        // 2 selects DATA and a value of 7 selects ALL.
        if (options.getRetries() != -1) {
            // Codes 1 to 4 pick a strategy; any other code falls back to ALL.
            DiskCacheStrategy diskCacheStrategy;
            switch (options.getRetries()) {
                case 1:
                    diskCacheStrategy = DiskCacheStrategy.NONE;
                    break;
                case 2:
                    diskCacheStrategy = DiskCacheStrategy.DATA;
                    break;
                case 3:
                    diskCacheStrategy = DiskCacheStrategy.RESOURCE;
                    break;
                case 4:
                    diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
                    break;
                default:
                    diskCacheStrategy = DiskCacheStrategy.ALL;
                    break;
            }
            requestOptions = requestOptions.diskCacheStrategy(diskCacheStrategy);
        }
        if (options.getTransformation() != null) {
            ImageTypes.Transformation transformation = options.getTransformation();
            requestOptions = requestOptions.transform(new Transformation2<Bitmap>() {

                @NonNull
                @Override
                public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
                    // The engine resource is wrapped for the strategy transformation together with
                    // the store, and the result is wrapped back; no bitmap is copied by these
                    // adapters.
                    ImageTypes.Resource<Bitmap> transform = transformation.transform(context,
                            store,
                            toStrategyResource(resource),
                            outWidth,
                            outHeight);
                    return toEngineResource(transform);
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    // Disk-cache keys come from the wrapped transformation, so different
                    // transformations yield different cached entries.
                    transformation.updateDiskCacheKey(messageDigest);
                }

                @Override
                public boolean equals(Object obj) {
                    // Two wrappers compare by their wrapped transformations. If obj is another
                    // wrapper, obj.equals(transformation) reaches that wrapper's else branch and
                    // ends as its transformation.equals(this one's transformation).
                    if (obj != null && obj.getClass() == getClass()) {
                        return obj.equals(transformation);
                    }
                    return transformation.equals(obj);
                }

                @Override
                public int hashCode() {
                    // Hash matches the wrapped transformation, keeping it consistent with equals.
                    return transformation.hashCode();
                }
            });
        }
        return requestOptions;
    }

    /**
     * Wraps a Target2 in an engine CallbackTarget; a null target turns every callback into a
     * no-op.
     */
    private <T> CallbackTarget<T> createTarget(Target2<T> target) {
        return new CallbackTarget<T>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The base class handles the error drawable first; the Target2 then gets a generic
                // exception with the message "fail" and no cause.
                super.onLoadFailed(errorDrawable);
                if (target != null) {
                    target.onLoadFailed(new Exception("fail"));
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (target != null) {
                    target.onLoadStarted(placeholder);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Unlike load start and failure, clear and ready do not call the base class.
                if (target != null) {
                    target.onLoadCleared(placeholder);
                }
            }

            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                if (target != null) {
                    target.onResourceReady(resource);
                }
            }
        };
    }

    /**
     * A sample size of exactly 1 gives a cross-fade; any other value gives a GenericTransition.
     */
    private TransitionOptions<?, ? super Drawable> buildTransition(final RequestOptions options) {
        if (options.getSampleSize() != 1) {
            return new GenericTransition<Drawable>();
        } else {
            return DrawableCrossFade.withCrossFade();
        }
    }

    @Override
    public void download(Context context, String url, Target2<File> target) {
        RequestManagers.with(context)
                .asFile()
                .load(url)
                .intoTarget(createTarget(target));
    }

    @Override
    public Bitmap getBitmap(Context context, String url, RequestOptions options) {
        try {
            int width = options.getPlaceholderId();
            int height = options.getErrorId();
            if (width != 0 && height != 0) {
                return RequestManagers.with(context)
                        .asBitmap()
                        .load(url)
                        .submit(width, height)
                        .get();
            }
        } catch (ExecutionException | InterruptedException e) {
            // On failure or interruption the trace is printed and null is returned; the thread's
            // interrupt flag is not restored.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ImageTypes.BitmapPool getBitmapPool(Context context) {
        // The engine pool is looked up on every call, but only the value from the first call is
        // kept by the cached adapter.
        final BitmapPool glidePool = RequestManagers.get(context).getBitmapPool();
        // Built once and then reused, so later calls with a different context still get the
        // adapter bound to the first pool.
        if (bitmapPool == null) {
            bitmapPool = new ImageTypes.BitmapPool() {

                @Override
                public void put(Bitmap bitmap) {
                    glidePool.put(bitmap);
                }

                @NonNull
                @Override
                public Bitmap get(int width, int height, Bitmap.Config config) {
                    return glidePool.get(width, height, config);
                }

                @NonNull
                @Override
                public Bitmap getDirty(int width, int height, Bitmap.Config config) {
                    return glidePool.getDirty(width, height, config);
                }

                @Override
                public void setSizeMultiplier(float sizeMultiplier) {
                    glidePool.setSizeMultiplier(sizeMultiplier);
                }

                @Override
                public long getMaxSize() {
                    return glidePool.getMaxSize();
                }

                @Override
                public void clearMemory() {
                    glidePool.clearMemory();
                }

                @Override
                public void trimMemory(int level) {
                    glidePool.trimMemory(level);
                }
            };
        }
        return bitmapPool;
    }

    @Override
    public void loadAsBitmap(Context context, String url, RequestOptions options, Target2<Bitmap> target) {
        if (checkDestroyed(context)) {
            return;
        }
        RequestManagers.with(context)
                .asBitmap()
                .load(url)
                .apply(buildRequestOptions(options))
                .listener(createRequestListener(options))
                .intoTarget(createTarget(target));
    }

    @Override
    public void loadAsBitmap(Context context, int resourceId, RequestOptions options, Target2<Bitmap> target) {
        if (checkDestroyed(context)) {
            return;
        }
        RequestManagers.with(context)
                .asBitmap()
                .loadResourceId(resourceId)
                .apply(buildRequestOptions(options))
                .listener(createRequestListener(options))
                .intoTarget(createTarget(target));
    }

    @Override
    public void loadAsDrawable(Context context, String url, RequestOptions options, Target2<Drawable> target) {
        if (checkDestroyed(context)) {
            return;
        }
        RequestManagers.with(context)
                .load(url)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .intoTarget(createTarget(target));
    }

    @Override
    public void loadAsDrawable(Context context, int resourceId, RequestOptions options, Target2<Drawable> target) {
        if (checkDestroyed(context)) {
            return;
        }
        RequestManagers.with(context)
                .loadResource(resourceId)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .intoTarget(createTarget(target));
    }

    @Override
    public File downloadOnly(Context context, String url, RequestOptions options) {
        File cacheFile = null;
        try {
            int width = options.getPlaceholderId();
            int height = options.getErrorId();
            // Non-positive sizes are replaced by Integer.MIN_VALUE; for example, width 0 and
            // height 300 become MIN_VALUE and 300.
            if (width <= 0) {
                width = Integer.MIN_VALUE;
            }
            if (height <= 0) {
                height = Integer.MIN_VALUE;
            }
            cacheFile = RequestManagers.with(context)
                    .load(url)
                    .downloadOnly(width, height)
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    @Override
    public void loadGif(int resourceId, ImageView imageView, RequestOptions options) {
        try {
            RequestManagers.with(imageView.getContext())
                    .asGif()
                    .loadResourceId(resourceId)
                    .apply(buildRequestOptions(options))
                    .transition(buildTransition(options))
                    .listener(createRequestListener(options))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadInto(Bitmap bitmap, ImageView imageView, RequestOptions options) {
        if (checkDestroyed(imageView.getContext())) {
            return;
        }
        RequestManagers.with(imageView.getContext())
                .loadBitmap(bitmap)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .into(imageView);
    }

    @Override
    public void loadInto(File file, ImageView imageView, RequestOptions options) {
        if (checkDestroyed(imageView.getContext())) {
            return;
        }
        RequestManagers.with(imageView.getContext())
                .loadFile(file)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .into(imageView);
    }

    @Override
    public void loadInto(@DrawableRes int resourceId, ImageView imageView, RequestOptions options) {
        if (checkDestroyed(imageView.getContext())) {
            return;
        }
        RequestManagers.with(imageView.getContext())
                .loadResource(resourceId)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .into(imageView);
    }

    @Override
    public void loadInto(Drawable drawable, ImageView imageView, RequestOptions options) {
        if (checkDestroyed(imageView.getContext())) {
            return;
        }
        RequestManagers.with(imageView.getContext())
                .loadDrawable(drawable)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .into(imageView);
    }

    @Override
    public void loadInto(String url, ImageView imageView, RequestOptions options) {
        if (checkDestroyed(imageView.getContext())) {
            return;
        }
        RequestManagers.with(imageView.getContext())
                .load(url)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .listener(createRequestListener(options))
                .into(imageView);
    }

    @Override
    public void loadGif(String url, ImageView imageView, RequestOptions options) {
        try {
            RequestManagers.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .apply(buildRequestOptions(options))
                    .transition(buildTransition(options))
                    .listener(createRequestListener(options))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadIntoCircle(String url, ImageView imageView, RequestOptions options) {
        if (checkDestroyed(imageView.getContext())) {
            return;
        }
        // This mutates the caller's options, so the center crop from buildRequestOptions applies
        // here and stays set if the same options object is reused.
        options.setCacheable(true);
        // circleCrop is added after apply, so it joins the transforms from the options.
        RequestManagers.with(imageView.getContext())
                .load(url)
                .apply(buildRequestOptions(options))
                .transition(buildTransition(options))
                .circleCrop()
                .listener(createRequestListener(options))
                .into(imageView);
    }

    @Override
    public void preloadUrl(Context context, String url, RequestOptions options, PreloadTarget preloadTarget) {
        try {
            RequestManagers.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(buildRequestOptions(options))
                    .listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (preloadTarget != null) {
                                return preloadTarget.onResourceReady(resource);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (preloadTarget != null) {
                                return preloadTarget.onLoadFailed();
                            }
                            return false;
                        }
                    })
                    .preload();
        } catch (Exception e) {
            // Any failure while building or starting the preload is printed and not rethrown.
            e.printStackTrace();
        }
    }
}
