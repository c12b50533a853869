// Stand-in for the app's share kit (the share SDK behind the share panel: WeChat friends, moments
// and favourites, QQ, QQ zone, and WeChat mini programs), absent from the tree. The share apps are
// not on this host: share and openMiniProgram answer the listener with
// onError(platform, ERROR_NOT_AVAILABLE) on the main thread; init keeps the image loader and ids.
package com.jd.jm.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.image.ImageSource2;

public class ShareKit {
    public static final int PLATFORM_WECHAT = 0;
    public static final int PLATFORM_WECHAT_MOMENTS = 1;
    public static final int PLATFORM_WECHAT_FAVORITE = 2;
    public static final int PLATFORM_QQ = 3;
    public static final int PLATFORM_QZONE = 4;
    public static final int PLATFORM_COPY_LINK = 5;
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_TEXT = 2;
    public static final int SHARE_TYPE_WEB = 3;
    /** The error code of a share that no share app can take. */
    public static final int ERROR_NOT_AVAILABLE = 3;

    private static Context context;
    private static ShareImageLoader imageLoader;
    private static String wxAppId;
    private static String qqAppId;

    public static void init(Context appContext, ShareImageLoader loader) {
        context = appContext;
        imageLoader = loader;
    }

    public static void setWxAppId(String id) {
        wxAppId = id;
    }

    public static void setQqAppId(String id) {
        qqAppId = id;
    }

    public static void share(Activity activity, int platform, ShareContent content, ShareListener listener, int flags) {
        answerNotAvailable(platform, listener);
    }

    public static void openMiniProgram(String userName, String path, String extMsg, ShareListener listener) {
        answerNotAvailable(PLATFORM_WECHAT, listener);
    }

    private static void answerNotAvailable(final int platform, final ShareListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ERROR_NOT_AVAILABLE);
            }
        });
    }

    /** What is shared: the page, its title and description, and its image. */
    public static class ShareContent {
        public final String url;
        public final String title;
        public final String desc;
        public final ImageSource2 image;

        public ShareContent(String url, String title, String desc, ImageSource2 image) {
            this.url = url;
            this.title = title;
            this.desc = desc;
            this.image = image;
        }
    }
}
