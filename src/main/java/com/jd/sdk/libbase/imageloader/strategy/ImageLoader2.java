/*
 * Image-loading facade: one ImageLoader2 per store, created through StoreProvider with a factory,
 * implements LoaderStrategy by forwarding every call to a replaceable delegate loader. The static
 * instance is shared state. getInstance lazily binds the application store and installs
 * DefaultImageLoaderImpl when no loader is set, while each bindStore call overwrites that
 * instance, so later getInstance calls return the most recently bound model. With a null delegate,
 * void methods do nothing and value-returning methods give null.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.jd.sdk.libbase.imageloader.impl.DefaultImageLoaderImpl;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.BitmapPool;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;
import com.jd.sdk.libbase.store.StoreModel;
import com.jd.sdk.libbase.store.StoreProvider;

import java.io.File;

/**
 * 图片加载
 */
public class ImageLoader2 implements LoaderStrategy,StoreModel {
    /**
     * Overwritten by every bindStore call, including the one BitmapTransformation makes, not only
     * by the first getInstance.
     */
    private static ImageLoader2 instance;
    /**
     * Delegate that receives every forwarded call; null turns the whole facade into a no-op.
     */
    private LoaderStrategy loader;

    public static ImageLoader2 getInstance(){
        // Only the first call, while instance is still null, binds the application store and may
        // install the default loader. A model obtained directly from bindStore gets no default
        // loader from this code.
        if(instance == null) {
            instance = bindStore(AppContextProvider.getStore());
            if(instance.getLoader() == null) {
                instance.setLoader(new DefaultImageLoaderImpl());
            }
        }
        return instance;
    }

    private final static StoreProvider.Factory factory = new StoreProvider.Factory() {
        @NonNull
        @Override
        public <T extends StoreModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds an ImageLoader2 through the private
            // constructor, so outside callers obtain instances only through bindStore or
            // getInstance.
            return (T)new ImageLoader2();
        }
    };

    public static ImageLoader2 bindStore(ImageStore store){
        // StoreProvider decides whether the returned model is new or reused for this store; either
        // way the result replaces the static instance.
        instance = new StoreProvider(store,factory).get(ImageLoader2.class);
        return instance;
    }
    @Override
    public void release() {

    }

    public LoaderStrategy getLoader() {
        return loader;
    }

    public void setLoader(LoaderStrategy loader) {
        this.loader = loader;
    }

    private ImageLoader2(){

    }
    @Override
    public void loadInto(String url, final ImageView target, RequestOptions options) {
        // Center-crop is applied to the view before delegating, even when no loader is set, but
        // only for the URL overload and only when options is an ImageLoaderOptions with
        // center-crop enabled.
        if (target != null && options instanceof ImageLoaderOptions && ((ImageLoaderOptions) options).isCenterCrop()) {
            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if(loader != null) {
            loader.loadInto(url, target, options);
        }
    }

    @Override
    public void loadInto(File file, ImageView target, RequestOptions options) {
        if(loader != null) {
            loader.loadInto(file, target, options);
        }
    }

    @Override
    public void loadInto(@DrawableRes int resourceId, ImageView target, RequestOptions options) {
        if(loader != null) {
            loader.loadInto(resourceId, target, options);
        }
    }

    @Override
    public void loadInto(Bitmap bitmap, ImageView target, RequestOptions options) {
        if(loader != null){
            loader.loadInto(bitmap, target, options);
        }
    }

    @Override
    public void loadInto(Drawable drawable, ImageView target, RequestOptions options) {
        if(loader != null){
            loader.loadInto(drawable, target, options);
        }
    }

    @Override
    public void loadIntoCircle(String url, ImageView target, RequestOptions options) {
        if(loader != null){
            loader.loadIntoCircle(url, target, options);
        }
    }

    @Override
    public void download(Context context, String url, Target2<File> requestListener) {
        if(loader != null){
            loader.download(context, url, requestListener);
        }
    }

    @Override
    public File downloadOnly(Context context, String url, RequestOptions options) {
        // Without a delegate no download happens and the result is null.
        if(loader != null){
            return loader.downloadOnly(context,url, options);
        }
        return null;
    }

    @Override
    public void loadAsDrawable(Context context, String url, RequestOptions options, Target2<Drawable> target) {
        if(loader != null){
            loader.loadAsDrawable(context,url,options,target);
        }
    }

    @Override
    public void loadAsBitmap(Context context, String url, RequestOptions options, Target2<Bitmap> target) {
        if(loader != null){
            loader.loadAsBitmap(context,url, options, target);
        }
    }

    @Override
    public void loadAsBitmap(Context context, int resId, RequestOptions options, Target2<Bitmap> target) {
        if(loader != null){
            loader.loadAsBitmap(context,resId, options, target);
        }
    }

    @Override
    public void loadAsDrawable(Context context, int resId, RequestOptions options, Target2<Drawable> target) {
        if(loader != null){
            loader.loadAsDrawable(context,resId, options, target);
        }
    }

    @Override
    public Bitmap getBitmap(Context context, String url, RequestOptions options) {
        if(loader != null){
            return loader.getBitmap(context, url, options);
        }
        return null;
    }

    @Override
    public void preloadUrl(Context context, String url, RequestOptions options, PreloadTarget preloadTarget) {
        if(loader != null){
            loader.preloadUrl(context,url,options,preloadTarget);
        }
    }

    @Override
    public void loadGif(int res, ImageView target, RequestOptions options) {
        if(loader != null){
            loader.loadGif(res,target,options);
        }
    }

    @Override
    public void loadGif(String url, ImageView target, RequestOptions options) {
        if(loader != null){
            loader.loadGif(url,target,options);
        }
    }

    @Override
    public BitmapPool getBitmapPool(Context context) {
        // A null here makes BitmapTransformation.transform return its input resource unchanged.
        if(loader != null){
            return loader.getBitmapPool(context);
        }
        return null;
    }


}
