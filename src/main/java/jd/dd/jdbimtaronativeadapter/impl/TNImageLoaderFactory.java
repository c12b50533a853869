/*
 * Chooses an image loader by URL scheme and owns the process-wide bitmap LRU cache that
 * TNImageImpl reads and fills. The constructor registers one TNImageImpl for http, https and file,
 * and a TNAppImageLoader for app. It creates the static cache on first construction only, so a
 * factory must exist before the static cache methods are used. Relative URLs and unregistered
 * schemes fall back to the TNImageImpl.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.generic.RoundingParams;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.api.interfaces.ITNImageLoaderFactory;
import com.jd.taronative.utils.TNLogger;

import java.util.HashMap;
import java.util.Map;

public class TNImageLoaderFactory implements ITNImageLoaderFactory {

    private final TNImageImpl defaultImageLoader;
    private final Map<String, ITNImageLoader> imageLoaders;
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";
    private static final String FILE_SCHEME = "file";
    private static final String APP_SCHEME = "app";
    private static final String LEGO_SCHEME = "lego";
    /**
     * Static and shared by all factory instances; its capacity and entries are measured in
     * kilobytes.
     */
    private static LruCache<String, Bitmap> bitmapCache;

    public TNImageLoaderFactory(Application app) {
        imageLoaders = new HashMap<>();
        defaultImageLoader = new TNImageImpl(app);

        imageLoaders.put(HTTP_SCHEME, defaultImageLoader);
        imageLoaders.put(HTTPS_SCHEME, defaultImageLoader);
        imageLoaders.put(FILE_SCHEME, defaultImageLoader);

        imageLoaders.put(APP_SCHEME, new TNAppImageLoader(app));

        if (bitmapCache == null) {
            // Example: with a 256 MiB heap limit, maxMemory is 262144 KB and the cache holds up to
            // 26214 KB of bitmaps.
            final float maxMemory = Runtime.getRuntime().maxMemory() / 1024.0F;
            int cacheSize = (int) (maxMemory * 0.1f);
            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Counts each entry by its byte size in whole kilobytes. A 100×100 ARGB_8888
                    // bitmap of 40000 bytes weighs 39, and a bitmap under 1024 bytes weighs 0.
                    return value.getByteCount() / 1024;
                }
            };
        }

    }

    @Override
    public ITNImageLoader getImageLoader(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }

        scheme = Uri.parse(scheme).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return defaultImageLoader; //相对路径的图片
        }
        // Keys are matched exactly, so any scheme not registered in the constructor, such as lego,
        // gets the default loader.
        ITNImageLoader imageLoader = imageLoaders.get(scheme);

        if (imageLoader != null) {
            return imageLoader;
        } else {
            return defaultImageLoader;
        }
    }

    public static Bitmap getBitmapFromCache(final String url) {
        Bitmap bitmap = bitmapCache.get(url);
        // A recycled bitmap is treated as a miss but stays in the cache until it is evicted or
        // replaced.
        if (bitmap != null && !bitmap.isRecycled()) {
            TNLogger.trace("getBitmapFromCache", "url = " + url);
            return bitmap;
        }

        return null;
    }

    public static void putBitmapToCache(String url, Bitmap bitmap) {
        // Empty URLs, null bitmaps and recycled bitmaps are not stored, and no error is raised. An
        // existing entry for the same URL is replaced.
        if (!TextUtils.isEmpty(url) && bitmap != null && !bitmap.isRecycled()) {
            bitmapCache.put(url, bitmap);
        }
    }

    public static RoundedBitmapDrawable getRoundingDrawable(
            Application app,
            @NonNull BitmapDrawable bitmapDrawable,
            @NonNull RoundingParams roundingParams) {
        // The rounded drawable is built from the source drawable's bitmap and paint. It then takes
        // the circle, radii, border, padding, scale-down and bitmap filtering settings from the
        // rounding params.
        Paint paint = bitmapDrawable.getPaint();
        RoundedBitmapDrawable roundedDrawable =
                new RoundedBitmapDrawable(
                        app.getResources(),
                        bitmapDrawable.getBitmap(),
                        paint);
        roundedDrawable.setCircle(roundingParams.getRoundAsCircle());
        roundedDrawable.setRadii(roundingParams.getCornersRadii());
        roundedDrawable.setBorder(
                roundingParams.getBorderColor(),
                roundingParams.getBorderWidth());
        roundedDrawable.setPadding(roundingParams.getPadding());
        roundedDrawable.setScaleDownInsideBorders(roundingParams.getScaleDownInsideBorders());
        roundedDrawable.setPaintFilterBitmap(roundingParams.getPaintFilterBitmap());

        return roundedDrawable;
    }
}
