/*
 * Keeps one static ImageLoader2 for the IM UI. init binds the given ImageStore, saves the result
 * and installs the given loading strategy. get returns the saved instance. Until init runs, get
 * logs an error and binds the app context store again on each call, because the fallback is never
 * saved.
 */
package com.jd.sdk.imui.ui;

import com.jd.sdk.libbase.imageloader.impl.DefaultImageLoaderImpl;
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2;
import com.jd.sdk.libbase.imageloader.strategy.LoaderStrategy;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;

/**
 * 提供 im sdk 图片加载能力
 */
public class ImageLoader {

    private static ImageLoader2 sImageLoader;

    public static ImageLoader2 get() {
        ImageLoader2 imageLoader = sImageLoader;
        if (imageLoader == null) {
            LogUtils2.error("ImageLoader",">>> oa-im-sdk image loader has not init !");
            // The default loader is set only when the bound loader has none, so a strategy already
            // on that store is kept.
            imageLoader = ImageLoader2.bindStore(AppContextProvider.getStore());
            if (imageLoader.getLoader() == null) {
                // 设置默认的加载器
                imageLoader.setLoader(new DefaultImageLoaderImpl());
            }
        }
        return imageLoader;
    }

    public static void init(ImageStore imageStore, LoaderStrategy loaderImpl) {
        ImageLoader2 imageLoader = ImageLoader2.bindStore(imageStore);
        sImageLoader = imageLoader;
        imageLoader.setLoader(loaderImpl);
    }
}
