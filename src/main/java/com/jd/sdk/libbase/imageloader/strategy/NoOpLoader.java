/*
 * Null-object loader: every void method ignores its arguments, touching no ImageView and invoking
 * no callback, and the three value-returning methods give null. Installed as ImageLoader2's
 * delegate, it behaves like an absent loader.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.BitmapPool;

import java.io.File;

/**
 * 加载策略
 */
public class NoOpLoader implements LoaderStrategy {
    @Override
    public void loadInto(int res, ImageView imageView, RequestOptions options) {

    }

    @Override
    public void loadInto(File file, ImageView target, RequestOptions options) {

    }

    /**
     * The view is left as is here, though ImageLoader2's URL overload may already have set
     * center-crop before delegating.
     */
    @Override
    public void loadInto(String url, ImageView imageView, RequestOptions options) {

    }

    @Override
    public void loadInto(Bitmap bitmap, ImageView imageView, RequestOptions options) {

    }

    @Override
    public void loadInto(Drawable drawable, ImageView imageView, RequestOptions options) {

    }

    @Override
    public void loadIntoCircle(String url, ImageView imageView, RequestOptions options) {

    }

    @Override
    public void download(Context context, String url, Target2<File> requestListener) {

    }

    @Override
    public File downloadOnly(Context context, String url, RequestOptions options) {
        // No file is produced; callers must handle null.
        return null;
    }

    @Override
    public void loadAsDrawable(Context context, String url, RequestOptions options, Target2<Drawable> target) {

    }

    @Override
    public void loadAsBitmap(Context context, String url, RequestOptions options, Target2<Bitmap> callback) {

    }

    @Override
    public void loadAsBitmap(Context context, int resId, RequestOptions options, Target2<Bitmap> callback) {

    }

    @Override
    public void loadAsDrawable(Context context, int resId, RequestOptions options, Target2<Drawable> target) {

    }

    @Override
    public Bitmap getBitmap(Context context, String url, RequestOptions requestOptions) {
        return null;
    }

    @Override
    public void preloadUrl(Context context, String imageUrl, RequestOptions options, PreloadTarget preloadTarget) {

    }

    @Override
    public void loadGif(int res, ImageView target, RequestOptions options) {

    }

    @Override
    public void loadGif(String url, ImageView target, RequestOptions options) {

    }

    @Override
    public BitmapPool getBitmapPool(Context context) {
        // Without a pool, BitmapTransformation.transform hands back its input resource
        // untransformed.
        return null;
    }
}
