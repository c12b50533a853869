package com.jd.sdk.libbase.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.imageloader.glide.load.engine.Initializable;
import com.jd.sdk.libbase.imageloader.glide.util.Preconditions;
import com.jd.sdk.libbase.imageloader.glide.util.Util;
import com.jd.sdk.libbase.store.ImageStore;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface ImageTypes {
    /**
     * Marker for using the resource's own dimension; Integer.MIN_VALUE cannot collide with a real
     * positive size.
     */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    interface Resource<Z> {

        @NonNull
        Class<Z> getResourceClass();

        /**
         * Returns the wrapped resource.
         */
        @NonNull
        Z get();

        /**
         * Returns the size in bytes of the wrapped resource.
         */
        int getSize();

        /**
         * Cleans up and recycles internal resources.
         */
        public void recycle();
    }

    /**
     * A pool interface for re-using bitmaps.
     */
    public interface BitmapPool {

        /**
         * Maximum size in bytes the pool may hold.
         */
        long getMaxSize();

        void setSizeMultiplier(float sizeMultiplier);

        void put(Bitmap bitmap);

        @NonNull
        Bitmap get(int width, int height, Bitmap.Config config);

        @NonNull
        Bitmap getDirty(int width, int height, Bitmap.Config config);

        void clearMemory();

        void trimMemory(int level);
    }

    /**
     * Wraps a Bitmap together with the pool it returns to when recycled.
     */
    class BitmapResource implements Resource<Bitmap>, Initializable {
        private final Bitmap bitmap;
        private final BitmapPool bitmapPool;

        /**
         * Returns a new {@link BitmapResource} wrapping the given {@link
         * Bitmap} if the Bitmap is non-null or null if the given Bitmap is null.
         *
         * @param bitmap   A Bitmap.
         * @param bitmapPool A non-null {@link BitmapPool}.
         */
        @Nullable
        public static BitmapResource obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
            if (bitmap == null) {
                return null;
            } else {
                return new BitmapResource(bitmap, bitmapPool);
            }
        }

        /**
         * Constructor for a BitmapResource.
         *
         * @param bitmap   A Bitmap.
         * @param bitmapPool A non-null {@link BitmapPool}.
         */
        public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
            // Both arguments are checked eagerly so a missing bitmap or pool fails at
            // construction, not at recycle time.
            this.bitmap = Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
            this.bitmapPool = Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            // Size in bytes as computed by Util from the bitmap's dimensions and config.
            return Util.getBitmapByteSize(bitmap);
        }

        @Override
        public void recycle() {
            // Hands the bitmap back to the pool; the resource must not be used after this since
            // the pool may reuse it.
            bitmapPool.put(bitmap);
        }

        @Override
        public void initialize() {
            // Lets the platform upload the bitmap for drawing ahead of first use.
            bitmap.prepareToDraw();
        }
    }

    interface Transformation<T> {
        String CHARSET_NAME = "UTF-8";
        /**
         * Charset used when hashing string parts into the disk cache key.
         */
        Charset CHARSET = Charset.forName(CHARSET_NAME);

        @NonNull
        Resource<T> transform(@NonNull Context context, ImageStore store, @NonNull Resource<T> resource,
                              int outWidth, int outHeight);

        /**
         * equals and hashCode are declared so implementations override them; they identify
         * transformations that should share a cache entry.
         */
        boolean equals(Object obj);

        int hashCode();

        /**
         * Must feed the same bytes for transformations that are equal, otherwise cached results
         * are mismatched.
         */
        void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
    }



    interface Status2 {
        int ZERO = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
    }
    interface Level2 {
        /**
         * UNSET of -1 lets callers tell apart no choice from the explicit value 0.
         */
        int UNSET = -1;
        int ZERO = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
    }
    interface Mode {
        int UNSET = -1;
        int ZERO = 0;
        int ONE = 1;
    }

    /**
     * Listener returning boolean from each callback; the meaning of the return value is left to
     * the loader implementation.
     */
    interface RequestListener {
        /**
         * @param e The exception causing the load to fail, or null if no such exception occurred.
         * @see #onResourceReady(Object, Object, int, boolean)
         */
        boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource);

        /**
         * @param resource The loaded resource.
         * @see #onLoadFailed(Exception, Object, boolean)
         */
        boolean onResourceReady(Object resource, Object model, int dataSource,boolean isFirstResource);
    }
}
