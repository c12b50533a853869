/*
 * Wraps a Fresco postprocessor so that each decoded bitmap's URI, byte count and size are reported
 * to LargeImageManager before any processing happens. When a delegate is present, it does the
 * processing and also supplies the name and cache key. Without a delegate, process allocates a
 * bitmap of the same size and copies the pixels through postprocess. It then calls the
 * onPostprocessed hook, which subclasses can override to see the copied bitmap.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.fresco;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;
import com.jd.sentry.performance.network.instrumentation.img.LargeImageManager;
import com.jd.sentry.util.Log;

public class FrescoShooterPostprocessor implements Postprocessor{
    /**
     * May be null. In that case the class does its own pixel copy and uses its own name and cache
     * key instead of the delegate's.
     */
    private Postprocessor delegate;
    private Uri uri;
    private CacheKey cacheKey;

    public FrescoShooterPostprocessor(final Uri uri, final Postprocessor delegate) {
        Log.d("create ShooterFrescoPostprocessor with uri: " + uri);
        this.delegate = delegate;
        this.uri = uri;
    }

    /**
     * When the configs match, the pixels are copied directly. Otherwise, drawing through a Canvas
     * converts them. For example, a source with a null config gets a destination created with the
     * fallback config, so the configs differ and the Canvas path is taken.
     */
    private static void copyPixels(final Bitmap destination, final Bitmap source) {
        if (destination.getConfig() == source.getConfig()) {
            Bitmaps.copyBitmap(destination, source);
        } else {
            new Canvas(destination).drawBitmap(source, 0f, 0f, null);
        }
    }

    /**
     * Called after the pixels have been copied. Does nothing by default.
     *
     * @param bitmap the processed bitmap
     */
    public void onPostprocessed(final Bitmap bitmap) {

    }

    /**
     * Copies the source bitmap into the destination bitmap, then calls {@link #onPostprocessed(Bitmap)}.
     *
     * @param destBitmap the bitmap to write the post-processed data to
     * @param sourceBitmap the bitmap to post-process
     */
    public void postprocess(final Bitmap destBitmap, final Bitmap sourceBitmap) {
        copyPixels(destBitmap, sourceBitmap);
        onPostprocessed(destBitmap);
    }

    @Override
    public String getName() {
        String name = "ShooterFrescoPostprocessor";
        if (delegate != null) {
            name = delegate.getName();
        }
        return name;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        if (delegate != null) {
            return delegate.getPostprocessorCacheKey();
        }
        else {
            // The key is created lazily once and then reused, so every later call without a
            // delegate returns the same instance.
            if (cacheKey == null) {
                cacheKey = new SimpleCacheKey("ShooterFrescoPostprocessor");
            }
            return cacheKey;
        }
    }

    @Override
    public CloseableReference<Bitmap> process(final Bitmap sourceBitmap, final PlatformBitmapFactory bitmapFactory) {
        try {
            // Recording happens before processing and its exceptions are swallowed, so a reporting
            // failure never stops the image from being processed.
            LargeImageManager.getInstance().saveImageInfo(uri.toString(), sourceBitmap.getByteCount(), sourceBitmap.getWidth(), sourceBitmap.getHeight(),"Fresco");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (delegate != null) {
            return delegate.process(sourceBitmap, bitmapFactory);
        } else {
            // The destination copies the source's width, height and config. A null config is
            // replaced by the pipeline's fallback.
            Bitmap.Config sourceBitmapConfig = sourceBitmap.getConfig();
            // this works even if the source bitmap has a config of null
            final CloseableReference<Bitmap> destBitmapRef = bitmapFactory
                    .createBitmap(
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(),
                            sourceBitmapConfig != null ? sourceBitmapConfig : BasePostprocessor.FALLBACK_BITMAP_CONFIG);
            try {
                postprocess(destBitmapRef.get(), sourceBitmap);
                // The clone is the reference handed to the caller. The finally block releases only
                // this method's own reference, so the bitmap survives for the caller. If
                // postprocess throws, the bitmap is still released and nothing is returned.
                return CloseableReference.cloneOrNull(destBitmapRef);
            } finally {
                CloseableReference.closeSafely(destBitmapRef);
            }
        }
    }
}
