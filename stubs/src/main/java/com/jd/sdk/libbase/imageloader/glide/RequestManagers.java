/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jd.sdk.libbase.imageloader.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.File;

public class RequestManagers {

    private final Context context;

    private RequestManagers(Context context) {
        this.context = context;
    }

    public static RequestManagers with(@NonNull Context context) {
        return new RequestManagers(context);
    }

    public static RequestManagers get(@NonNull Context context) {
        return new RequestManagers(context);
    }

    private RequestManager manager() {
        return Glide.with(context);
    }

    public BitmapPool getBitmapPool() {
        final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = Glide.get(context).getBitmapPool();
        return new BitmapPool() {
            @Override
            public long getMaxSize() {
                return pool.getMaxSize();
            }

            @Override
            public void setSizeMultiplier(float sizeMultiplier) {
                pool.setSizeMultiplier(sizeMultiplier);
            }

            @Override
            public void put(Bitmap bitmap) {
                pool.put(bitmap);
            }

            @NonNull
            @Override
            public Bitmap get(int width, int height, Bitmap.Config config) {
                return pool.get(width, height, config);
            }

            @NonNull
            @Override
            public Bitmap getDirty(int width, int height, Bitmap.Config config) {
                return pool.getDirty(width, height, config);
            }

            @Override
            public void clearMemory() {
                pool.clearMemory();
            }

            @Override
            public void trimMemory(int level) {
                pool.trimMemory(level);
            }
        };
    }

    public RequestBuilder<File> asFile() {
        return new RequestBuilder<>(manager().asFile());
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(manager().asBitmap());
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(manager().asGif());
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(manager().load(url));
    }

    public RequestBuilder<Drawable> loadResource(int resourceId) {
        return new RequestBuilder<>(manager().load(resourceId));
    }

    public RequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        return new RequestBuilder<>(manager().load(bitmap));
    }

    public RequestBuilder<Drawable> loadFile(File file) {
        return new RequestBuilder<>(manager().load(file));
    }

    public RequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return new RequestBuilder<>(manager().load(drawable));
    }
}
