/*
 * Loads an image URL into a Drawable, first from the static bitmap cache held by
 * TNImageLoaderFactory and otherwise through Fresco's decoded-image pipeline. A decoded bitmap is
 * copied, the copy is stored in that cache and wrapped in a nine-patch, plain or rounded drawable,
 * and then the Fresco reference is closed. A failure at any step is reported as a JSON object with
 * errorMsg and url fields. getImageCacheWithOptions instead decodes straight from the file in
 * Fresco's main disk cache.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.litho.beans.ImageAttrs;

import java.io.File;

import com.facebook.binaryresource.FileBinaryResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image loader for http, https, file and relative URLs. It checks the shared bitmap LRU cache
 * first and then Fresco, and always delivers callbacks through UiThreadImmediateExecutorService.getInstance().
 */
public class TNImageImpl implements ITNImageLoader {
    private static final String AVIF_FILE = ".avif";
    private static final String GIF_FILE = ".gif";
    private static final String PNG_FILE = ".png";
    private static final String AVIF_STR = "avif";
    /**
     * Supplies the resources used to build drawables and is passed as the caller context to
     * fetchDecodedImage.
     */
    private final Application mContext;

    public TNImageImpl(Application app) {
        this.mContext = app;
    }

    /**
     * Drawable reports -1 when it has no intrinsic size. If either dimension is negative, the
     * drawable is wrapped in a zero-inset InsetDrawable that reports the given width and height,
     * so layout still sees the bitmap's dimensions.
     */
    private static Drawable ensureIntrinsicSize(Drawable drawable, int w, int h) {
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            return drawable;
        }
        return new InsetDrawable(drawable, 0) {
            @Override
            public int getIntrinsicWidth() {
                return w;
            }
            @Override
            public int getIntrinsicHeight() {
                return h;
            }
        };
    }

    @Override
    public void loadImage(@NonNull final String url, @NonNull final ITNImageCallback callback) {
        // Delegates with no rounding. The three-argument form in turn passes null attrs, which the
        // full method does not read.
        loadImage(url, null, callback);
    }

    @Override
    public void loadImage(final String url, final RoundingParams roundingParams, final ITNImageCallback callback) {
        loadImage(url, roundingParams, null, callback);
    }

    @Override
    public void loadImage(@NonNull final String url, final RoundingParams roundingParams, final ImageAttrs attrs, @NonNull final ITNImageCallback callback) {
        LogUtils2.error("TN_IMAGE", "TNImageImpl ->" + url);
        Bitmap bitmap = TNImageLoaderFactory.getBitmapFromCache(url);

        // A cache hit skips Fresco entirely. The drawable is built on the calling thread and only
        // the callback is posted.
        if (bitmap != null && !bitmap.isRecycled()) {
            final Drawable drawable = getDecodedBitmap(bitmap, roundingParams);

            UiThreadImmediateExecutorService.getInstance().execute(() -> callback.onSuccess(drawable));
            return;
        }

        // 如果需要请求网络图片，调用 Fresco 加载图片
        ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(url));

        // 获取 Bitmap
        DataSource<CloseableReference<CloseableImage>> dataSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, mContext);
        // 提交数据源并获取结果
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            // Runs through the UiThreadImmediateExecutorService given to subscribe, so this body
            // and the callbacks it posts run on the main thread.
            @Override
            protected void onNewResultImpl(
                    DataSource<CloseableReference<CloseableImage>> ds) {
                // Intermediate results are ignored, so the callback fires only for the final one.
                if (!ds.isFinished()) {
                    return;
                }

                CloseableReference<CloseableImage> resultRef = ds.getResult();
                if (resultRef == null) {
                    notifyFail(callback, url, "decode result is null");
                    return;
                }

                try {
                    CloseableImage image = resultRef.get();
                    if (!(image instanceof CloseableBitmap)) {
                        // 非 Bitmap 图直接失败
                        notifyFail(callback, url, "image is not bitmap");
                        return;
                    }

                    CloseableBitmap bitmapImage = (CloseableBitmap) image;
                    Bitmap bitmap = bitmapImage.getUnderlyingBitmap();
                    if (bitmap == null || bitmap.isRecycled()) {
                        notifyFail(callback, url, "bitmap invalid");
                        return;
                    }

                    // getConfig can return null for some bitmaps. ARGB_8888 is used then, so copy
                    // always receives a concrete config.
                    Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                    // The copy is immutable and separate from the pipeline's bitmap, which may be
                    // released once resultRef is closed in the finally block. The cache and the
                    // drawable hold only the copy.
                    Bitmap copyBitmap = bitmap.copy(config, false);

                    if (copyBitmap == null) {
                        notifyFail(callback, url, "bitmap copy failed");
                        return;
                    }

                    // 存入缓存时用安全拷贝对象
                    TNImageLoaderFactory.putBitmapToCache(url, copyBitmap);


                    // 进行回调时给回调用户干净图片
                    Drawable drawable = getDecodedBitmap(copyBitmap, roundingParams);
                    UiThreadImmediateExecutorService.getInstance().execute(() -> callback.onSuccess(drawable));


                } finally {
                    // Runs on every exit from the try, including the early failure returns, so
                    // each path that obtained resultRef also closes it.
                    CloseableReference.closeSafely(resultRef);
                }
            }

            @Override
            protected void onFailureImpl(
                    @NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A null failure cause is reported as "unknown".
                Throwable throwable = dataSource.getFailureCause();
                String message = throwable != null ? throwable.getMessage() : "unknown";
                notifyFail(callback, url, message);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @NonNull
    private Drawable getDecodedBitmap(@NonNull Bitmap bitmap, RoundingParams roundingParams) {
        final byte[] ninePatch = bitmap.getNinePatchChunk();
        Drawable drawable;
        // A valid nine-patch chunk takes priority, and rounding params are ignored for it.
        // Otherwise a BitmapDrawable is made and, if rounding params are given, replaced by a
        // rounded drawable built from the same bitmap.
        if (ninePatch != null && NinePatch.isNinePatchChunk(ninePatch)) {
            NinePatch patch = new NinePatch(bitmap, ninePatch, null);
            drawable = new NinePatchDrawable(mContext.getResources(), patch);
        } else {
            drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            if (roundingParams != null) {
                drawable = TNImageLoaderFactory.getRoundingDrawable(mContext, (BitmapDrawable) drawable, roundingParams);
            }
        }
        // The bounds start at the bitmap's full pixel size, for example 0,0 to 200,100 for a
        // 200×100 bitmap.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return ensureIntrinsicSize(drawable, bitmap.getWidth(), bitmap.getHeight());
    }

    private void notifyFail(@NonNull final ITNImageCallback callback, final String url, final String errorMsg) {
        // Example: a failure with message "timeout" yields errorMsg as the fixed prefix followed
        // by "timeout", plus the url. If a put fails, the error is ignored and the object keeps
        // whatever fields were already set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorMsg", "图片加载失败: " + errorMsg);
            jsonObject.put("url", url);
        } catch (JSONException ignored) {
        }
        UiThreadImmediateExecutorService.getInstance().execute(() -> callback.onFail(jsonObject));
    }

    /**
     * Looks up Fresco's main disk cache with a SimpleCacheKey built from the raw URL and returns
     * the backing file, or null when there is no entry. The returned resource is cast to
     * FileBinaryResource.
     */
    public static File getImageDirCacheFile(String url) {
        FileBinaryResource imageCacheStatsTracker = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache()
                .getResource(new SimpleCacheKey(url));
        File cacheFile = null;
        if (imageCacheStatsTracker != null) {
            cacheFile = imageCacheStatsTracker.getFile();
        }
        return cacheFile;
    }

    @Override
    public Bitmap getImageCacheWithOptions(String url, BitmapFactory.Options options) {
        File imageDirCacheFile = getImageDirCacheFile(url);
        // A null or absent file gives null. Otherwise BitmapFactory decodes the file with the
        // caller's options and may itself return null if decoding fails.
        if (imageDirCacheFile != null && imageDirCacheFile.exists()) {
            return BitmapFactory.decodeFile(imageDirCacheFile.getAbsolutePath(), options);
        } else {
            return null;
        }
    }
}
