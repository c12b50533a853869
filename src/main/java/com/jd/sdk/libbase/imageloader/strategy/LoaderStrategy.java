/*
 * Contract for an image-loading backend: ImageLoader2 forwards each call here,
 * DefaultImageLoaderImpl serves as its default, and NoOpLoader implements every method as a no-op.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.BitmapPool;

import java.io.File;

/**
 * 图像加载策略
 */
public interface LoaderStrategy {
    /**
     * The view-targeted overloads differ only in image source: drawable resource id, file, URL,
     * bitmap or drawable.
     */
    void loadInto(@DrawableRes int res, ImageView imageView, RequestOptions options);
    void loadInto(File file, ImageView target, RequestOptions options);
    void loadInto(String url, ImageView imageView, RequestOptions options);
    void loadInto(Bitmap bitmap, ImageView imageView, RequestOptions options);
    void loadInto(Drawable drawable, ImageView imageView, RequestOptions options);
    void loadIntoCircle(String url, ImageView imageView, RequestOptions options);

    /**
     * Delivers the downloaded file through the Target2 callback, whereas downloadOnly hands the
     * File back as its return value.
     */
    void download(Context context, String url, Target2<File> requestListener);

    File downloadOnly(Context context, String url, RequestOptions options);

    void loadAsDrawable(Context context, String url, RequestOptions options, Target2<Drawable> target);
    void loadAsBitmap(Context context, String url, RequestOptions options, Target2<Bitmap> callback);
    void loadAsBitmap(Context context, int resId, RequestOptions options, Target2<Bitmap> callback);
    void loadAsDrawable(Context context, int resId, RequestOptions options, Target2<Drawable> target);
    /**
     * Returns the bitmap directly instead of through a callback; ImageLoader2 yields null here
     * when it has no delegate.
     */
    Bitmap getBitmap(Context context, String url, RequestOptions requestOptions);

    void preloadUrl(Context context, String imageUrl, RequestOptions options, PreloadTarget preloadTarget);

    void loadGif(int res,ImageView target, RequestOptions options);
    void loadGif(String url,ImageView target, RequestOptions options);
    BitmapPool getBitmapPool(Context context);
}
