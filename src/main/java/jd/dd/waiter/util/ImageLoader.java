/*
 * Wraps a pluggable image-loading strategy in a lazily created singleton. Each display call turns
 * its arguments into a RequestOptions and hands it to an ImageLoader2 proxy through loadInto,
 * loadGif, loadAsBitmap or preloadUrl. init binds a store and a strategy once; until then get()
 * builds a throwaway proxy on every call. A shared flag set by enableLoadFromWeb makes the
 * overloads that check it either skip the request or show a local fallback. The chat-message
 * variants try a local thumbnail file first and report failures both to an analytics point and to
 * a business monitor.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jd.sdk.libbase.imageloader.impl.DefaultImageLoaderImpl;
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.RequestListener;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes.Transformation;
import com.jd.sdk.libbase.imageloader.strategy.LoaderStrategy;
import com.jd.sdk.libbase.imageloader.strategy.PreloadTarget;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.imageloader.strategy.Target2;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.mta.MtaService;
import jd.dd.waiter.CommonUtil;

/**
 * Process-wide singleton whose only mutable state is the UI handler, the web-loading flag and the
 * strategy proxy; callers reach it through getInstance.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    /**
     * Equal to Integer.MIN_VALUE, the same value several overloads below pass as both placeholder
     * and error ID.
     */
    public static final int SIZE_ORIGINAL = -2147483648;
    /**
     * Bound to the main looper in the constructor; the thumbnail failure callback posts its
     * network retry through it, so that request is started on the main thread whatever thread the
     * callback arrives on.
     */
    private Handler mUIHandler;
    /**
     * Starts true and changes only through enableLoadFromWeb; overloads that check it either do
     * nothing or show their default drawable or resource when it is false.
     */
    private boolean mIsCanLoadImgFromWeb = true;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile ImageLoader mInstance;

    /**
     * Divides by 1048576 at scale 2, rounding away from zero: 1 byte gives 0.01, 10485760 gives
     * 10.00, and 10485761 gives 10.01, so any size just over a threshold counts as over it.
     */
    private static float byteToMB(long size) {
        BigDecimal bdl = new BigDecimal(size);
        BigDecimal mb = new BigDecimal(1024 * 1024);
        return bdl.divide(mb, 2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Null until init runs; get() checks it on every call rather than caching a fallback.
     */
    private ImageLoader2 mImageLoaderProxy;

    /**
     * get instance of ImageLoader
     *
     * @return
     */
    public static ImageLoader getInstance() {
        // The unlocked check skips synchronisation once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader();
                }
            }
        }

        return mInstance;
    }

    private ImageLoader2 get() {
        // 未初始化时临时创建一个加载器, 不会保存到成员变量
        ImageLoader2 proxy = mImageLoaderProxy;
        // Every call made before init takes this branch, logs an error and binds a new proxy, so a
        // burst of early loads logs once per request.
        if (proxy == null) {
            LogUtils.e(TAG, ">>> oa-im-sdk image loader has not init !");
            proxy = ImageLoader2.bindStore(AppContextProvider.getStore());
            // The default strategy is installed only when the freshly bound proxy reports no
            // loader, so a loader it already has is kept.
            if (proxy.getLoader() == null) {
                proxy.setLoader(new DefaultImageLoaderImpl());
            }
        }
        return proxy;
    }

    /**
     * 初始化图片加载组件
     *
     * @param context
     * @param imageLoader
     */
    public void init(ImageStore context, LoaderStrategy imageLoader) {
        // Calling init again replaces the proxy; loads started before the first init went through
        // the temporary proxies built by get().
        mImageLoaderProxy = ImageLoader2.bindStore(context);
        mImageLoaderProxy.setLoader(imageLoader);
    }

    public static String getImageUrl(String img) {
        if (TextUtils.isEmpty(img)) {
            return img;
        }
        if (img.startsWith("jfs")) {
            img = "https://img11.images.example/N6/" + img;
        }
        if (img.startsWith("//")) {
            img = "https:" + img;
        }
        return img;
    }

    private ImageLoader() {
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public void displayImage(ImageView imageView, String picUrl) {
        displayImage(imageView, picUrl, false);
    }

    public void displayImage(ImageView imageView, String picUrl, boolean loadingDefaultImage) {
        displayImage(imageView, picUrl, loadingDefaultImage, null);
    }

    /**
     * The URL is normalised with getImageUrl first. When web loading is off, nothing is requested
     * and the view keeps whatever it already shows.
     */
    public void displayImage(ImageView imageView, String picUrl, boolean loadingDefaultImage, RequestListener loadListener) {
        Context context = imageView.getContext();
        String smallPicUrl = getImageUrl(picUrl);
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            if (loadingDefaultImage) {
                reqOpt.setPlaceholderId(Integer.MIN_VALUE);
                reqOpt.setErrorId(Integer.MIN_VALUE);
            }
            if (loadListener != null) {
                reqOpt.setListener(loadListener);
            }
            get().loadInto(smallPicUrl, imageView, reqOpt);
        }
    }

    /**
     * Passes the URL and options straight to the proxy: no normalisation, and the web-loading flag
     * is not consulted.
     */
    public void displayImage(ImageView imageView, String picUrl, RequestOptions options) {
        get().loadInto(picUrl, imageView, options);
    }

    public void displayImage(ImageView imageView, int resId, RequestOptions options) {
        get().loadInto(resId, imageView, options);
    }

    /**
     * With web loading off, the placeholder drawable is set directly so the view still shows
     * something.
     */
    public void displayImage(ImageView view, String picUrl, Drawable placeholder) {
        Context context = view.getContext();
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setPlaceholder(placeholder);
            get().loadInto(picUrl, view, reqOpt);
        } else {
            view.setImageDrawable(placeholder);
        }
    }

    /**
     * Normalises the URL, allows a single retry and sets the listener even when it is null;
     * nothing happens when web loading is off.
     */
    public void displayImageAsGif(ImageView imageView, String picUrl, boolean loadingDefaultImage, int loadingCount, int errorDrawableId, RequestListener loadListener) {
        Context context = imageView.getContext();
        String smallPicUrl = getImageUrl(picUrl);
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setRetries(1);
            reqOpt.setHeight(loadingCount);
            reqOpt.setWidth(errorDrawableId);
            reqOpt.setListener(loadListener);
            if (loadingDefaultImage) {
                reqOpt.setPlaceholderId(Integer.MIN_VALUE);
                reqOpt.setErrorId(Integer.MIN_VALUE);
            }
            get().loadInto(smallPicUrl, imageView, reqOpt);
        }
    }

    /**
     * 展示图片, 如果图片超大(大于50M)则不能加载, 超过10M进行了压缩
     *
     * @param imageView
     * @param picPath
     * @return
     */
    public float displayAndMeasureImage(ImageView imageView, String picPath) {
        // The image is downloaded synchronously on the calling thread. Android rejects network
        // access on the main thread; that exception is caught in getImageByteFromUrl, so a
        // main-thread call logs "cannot measure" and returns 0.
        String path = getImageUrl(picPath);
        // An empty path is only logged. new URL then throws inside getImageByteFromUrl, which
        // returns null, so the method returns 0 without touching the view.
        if (TextUtils.isEmpty(path)) {
            LogUtils.e(TAG, "url 为null");
        }
        byte[] bytes = getImageByteFromUrl(path);
        if (bytes == null) {
            LogUtils.e(TAG, path + "：图片无法测量");
            return 0;
        }
        // The returned size is in MB, or 0 when the image could not be fetched. For example, 60 MB
        // returns 60 and leaves the view untouched, 12 MB loads with animation, and 3 MB goes
        // through displayImage.
        float mb = byteToMB(bytes.length);
        if (mb > 50) {
            LogUtils.e(TAG, path + "：图片太大无法展示");
            return mb;
        } else if (mb > 10) {
            LogUtils.e(TAG, path + "：图片已压缩");
            Context context = imageView.getContext();
            RequestOptions reqOpt = new RequestOptions().setAnimate(true);
            get().loadInto(path, imageView, reqOpt);
        } else {
            // Goes through the overload that checks the web-loading flag and re-normalises the
            // URL, which leaves an already normalised URL unchanged; the branch for 10 to 50 MB
            // skips that flag.
            displayImage(imageView, path);
        }
        return mb;
    }

    /**
     * 展示商品卡片的图片
     */
    public void displayGoodsCardImage(ImageView goodsView, String remoteUrl, int defResId, int errResId, TbChatMessages msg) {
        // Failures are reported under "showImageGoodsCard" with isLocalImage false, so the
        // analytics URL is msg.url rather than remoteUrl. Both callbacks return false, and nothing
        // extra happens on success.
        displayRoundCornersImage(goodsView, remoteUrl, defResId, errResId, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
                sendShowImageFailurePoint(msg, "showImageGoodsCard", false, e);
                monitorShowImageFailure("showImageGoodsCard", msg, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }

    /**
     * 展示订单卡片的图片
     */
    public void displayOrderCardImage(ImageView orderView, String remoteUrl, int defResId, int errResId, TbChatMessages msg) {
        // Same reporting as the goods card, under the action "showImageOrderCard".
        displayRoundCornersImage(orderView, remoteUrl, defResId, errResId, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
                sendShowImageFailurePoint(msg, "showImageOrderCard", false, e);
                monitorShowImageFailure("showImageOrderCard", msg, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }

    /**
     * 展示聊天图片的图片, 默认先加载缩略图, 失败后再从网络上获取
     */
    public void displayImageByCache(ImageView imageView, final TbChatMessages msg, int errorImgId, int loadingImgId, Transformation transformation) {
        // Uses the message's own thumbnail dimensions, which the full overload replaces with 300
        // when they are zero or negative.
        displayImageByCache(imageView, msg, errorImgId, loadingImgId, transformation, msg.thumbWidth, msg.thumbHeight);
    }

    /**
     * Shows a chat image in two stages. An existing local thumbnail file is loaded first, with a
     * listener that reports the failure and then requests msg.url. Otherwise the thumbnail URL is
     * requested cache-only through displayImageByUrl, with a listener that only reports.
     */
    public void displayImageByCache(final ImageView imageView, final TbChatMessages msg,
                                    int errorImgId, int loadingImgId, Transformation transformation,
                                    int thumbWidth, int thumbHeight) {
        int width = getSize(thumbWidth);
        int height = getSize(thumbHeight);
        // The local file is used only if it exists at call time; a path recorded on the message
        // for a since-deleted file falls through to the URL branch.
        if (!TextUtils.isEmpty(msg.ThumbnailPath)) {
            File fileThumbnail = new File(msg.ThumbnailPath);
            if (fileThumbnail.exists()) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.setPlaceholderId(width)
                        .setErrorId(height).setTransformation(transformation)
                        .setWidth(loadingImgId);
                requestOptions.setListener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
                        // isLocalImage is true here, so the analytics event records ThumbnailPath
                        // rather than the remote URL.
                        sendShowImageFailurePoint(msg, "showImage", true, e);
                        monitorShowImageFailure("showImage", msg, e);
                        // Posting lets this callback return before the new request starts. The
                        // retry uses msg.url, not thumbnail_url, with empty options and no
                        // listener, so a second failure is not reported.
                        mUIHandler.post(() -> get().loadInto(msg.url, imageView, new RequestOptions()));  // 在本地库找不到图片或图片本地加载失败时, 直接显示服务器图片
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
                get().loadInto(fileThumbnail, imageView, requestOptions);

                // Returning here keeps the URL branch below from also loading into the same view.
                return;
            }
        }
        // isLocalImage is false here, so the reported URL is msg.url even though the request below
        // loads msg.thumbnail_url.
        displayImageByUrl(imageView, msg, errorImgId, loadingImgId, transformation, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
                sendShowImageFailurePoint(msg, "showImage", false, e);
                monitorShowImageFailure("showImage", msg, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                return false;
            }
        }, width, height);
    }


    /**
     * 从网络上加载聊天图片的缩略图
     */
    public void displayImageByUrl(ImageView imageView, final TbChatMessages msg, int errorImgId, int loadingImgId, Transformation transformation) {
        // Same request as the full overload, but the listener only writes debug logs; failures are
        // not sent to analytics or the monitor.
        int placeholderId = getSize(msg.thumbWidth);
        int errorId = getSize(msg.thumbHeight);
        displayImageByUrl(imageView, msg, errorImgId, loadingImgId, transformation, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
                LogUtils.d("imageloader", "onException() called with: e = [" + e + "], model = [" + model + "], isFirstResource = [" + isFirstResource + "]");
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                LogUtils.d("imageloader", "onResourceReady() called with: resource = [" + resource + "], model = [" + model + "], dataSource = [" + dataSource + "], isFirstResource = [" + isFirstResource + "]");
                return false;
            }
        }, placeholderId, errorId);
    }

    /**
     * Replaces a missing or invalid dimension: 0 or -5 becomes 300, while 640 stays 640.
     */
    private int getSize(int size) {
        return size <= 0 ? 300 : size;
    }

    /**
     * Always loads msg.thumbnail_url with cache-only loading enabled and ignores the web-loading
     * flag; a null listener is passed on to setListener unchanged.
     */
    public void displayImageByUrl(ImageView imageView, final TbChatMessages msg, int errorImgId, int loadingImgId, Transformation transformation,
                                  RequestListener requestListener, int placeholderId, int errorId) {
        final String url = msg.thumbnail_url;
        RequestOptions requestOptions = new RequestOptions()
                .setWidth(loadingImgId)
                .setHeight(errorImgId)
                .setLoadOnlyIfCached(true)
                .setPlaceholderId(placeholderId)
                .setErrorId(errorId)
                .setTransformation(transformation);
        requestOptions.setListener(requestListener);
        get().loadInto(url, imageView, requestOptions);
    }

    /**
     * With web loading off, the view shows defaultResId directly instead of starting a request.
     */
    public void displayImage(ImageView view, String url, int width, int height, int defaultResId) {
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setPlaceholderId(width);
            reqOpt.setErrorId(height);
            reqOpt.setHeight(defaultResId);
            get().loadInto(url, view, reqOpt);
        } else {
            view.setImageResource(defaultResId);
        }
    }

    /**
     * With web loading off, resId is set directly on the view; otherwise the listener is attached
     * even when it is null.
     */
    public void displayImage(ImageView view, String picUrl, int resId, RequestListener requestListener) {
        Context context = view.getContext();
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setHeight(resId);
            reqOpt.setListener(requestListener);
            get().loadInto(picUrl, view, reqOpt);
        } else {
            view.setImageResource(resId);
        }
    }


    /**
     * Requests with cache-only loading enabled; with web loading off, resId is shown directly.
     */
    public void displayImage(ImageView view, String url, int resId) {
        Context context = view.getContext();
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setLoadOnlyIfCached(true);
            reqOpt.setHeight(resId);
            get().loadInto(url, view, reqOpt);
        } else {
            view.setImageResource(resId);
        }
    }

    /**
     * Delegates with loadingDefaultImage set to true, so placeholder and error IDs are set to
     * Integer.MIN_VALUE.
     */
    public void displayImage(ImageView view, String url, int resId, int loadingResId, RequestListener requestListener) {
        displayImage(view, url, resId, loadingResId, requestListener, true);
    }

    /**
     * With web loading off, the view shows resId directly; otherwise both IDs are copied into the
     * options before the optional default-image values are applied.
     */
    public void displayImage(ImageView view, String url, int resId, int loadingResId, RequestListener requestListener, boolean loadingDefaultImage) {
        Context context = view.getContext();
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setHeight(resId);
            reqOpt.setWidth(loadingResId);
            if (loadingDefaultImage) {
                reqOpt.setPlaceholderId(Integer.MIN_VALUE);
                reqOpt.setErrorId(Integer.MIN_VALUE);
            }
            reqOpt.setListener(requestListener);
            get().loadInto(url, view, reqOpt);
        } else {
            view.setImageResource(resId);
        }
    }

    /**
     * An empty URL returns without touching the view. Both branches use 4 retries, sample size 1
     * and memory caching; only a non-zero resId is also copied into height and width.
     */
    public void displayImage(Context context, String url, ImageView view, int resId, final OnImageLoadListener<Drawable> onImageLoadListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (resId == 0) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setRetries(4);
            requestOptions.setSampleSize(1);
            requestOptions.setMemoryCacheable(true);
            get().loadInto(url, view, requestOptions);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setHeight(resId);
            requestOptions.setSampleSize(1);
            requestOptions.setRetries(4);
            requestOptions.setMemoryCacheable(true);
            requestOptions.setWidth(resId);
            get().loadInto(url, view, requestOptions);
        }
    }

    /**
     * Like the overload above but with memory caching off and animation on, and with no empty-URL
     * guard, so an empty URL still reaches the proxy.
     */
    public void displayCropImage(Context context, String url, ImageView view, int resId, final OnImageLoadListener<Drawable> onImageLoadListener) {
        if (resId == 0) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setRetries(4);
            requestOptions.setSampleSize(1);
            requestOptions.setAnimate(true);
            requestOptions.setMemoryCacheable(false);
            get().loadInto(url, view, requestOptions);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setMemoryCacheable(false);
            requestOptions.setRetries(4);
            requestOptions.setSampleSize(1);
            requestOptions.setAnimate(true);
            requestOptions.setHeight(resId);
            requestOptions.setWidth(resId);
            get().loadInto(url, view, requestOptions);
        }
    }

    /**
     * 展示本地的图片
     *
     * @param imageView
     * @param resId
     */
    public void displayImage(ImageView imageView, int resId) {
        // Loads a local resource with default options; the web-loading flag does not apply.
        RequestOptions reqOpt = new RequestOptions();
        get().loadInto(resId, imageView, reqOpt);
    }

    /**
     * Forwards the arguments in order to displayImageAsGif.
     */
    public void displayGifIamge(ImageView imageView, String picPath, boolean isLoadDefaultUrl, int width, int height, RequestListener requestListener) {
        displayImageAsGif(imageView, picPath, isLoadDefaultUrl, width, height, requestListener);
    }

    /**
     * Uses the proxy's GIF path with default options, whereas displayImageAsGif goes through
     * loadInto.
     */
    public void displayGif(ImageView imageView, int resId) {
        RequestOptions reqOpt = new RequestOptions();
        get().loadGif(resId, imageView, reqOpt);
    }

    public void displayRoundCornersImage(ImageView imageView, String picUrl, int radius) {
        RequestOptions reqOpt = new RequestOptions();
        reqOpt.setPriority(radius);
        get().loadInto(picUrl, imageView, reqOpt);
    }

    public void displayRoundCornersImage(ImageView imageView, int resId, int radius) {
        RequestOptions reqOpt = new RequestOptions();
        reqOpt.setPriority(radius);
        get().loadInto(resId, imageView, reqOpt);
    }

    public void displayRoundCornersImage(ImageView imageView, String picUrl, int defaultResId, int errorResId) {
        displayRoundCornersImage(imageView, picUrl, defaultResId, errorResId, null);
    }

    /**
     * With web loading on, the URL is requested cache-only and any listener is attached; with it
     * off, defaultResId is loaded through the proxy with caching rather than set directly, so the
     * strategy still applies its options.
     */
    public void displayRoundCornersImage(ImageView imageView, String picUrl, int defaultResId, int errorResId, RequestListener requestListener) {
        Context context = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setLoadOnlyIfCached(true);
            reqOpt.setPriority(errorResId);
            reqOpt.setHeight(defaultResId);
            if (requestListener != null) {
                reqOpt.setListener(requestListener);
            }
            get().loadInto(picUrl, imageView, reqOpt);
        } else {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setCacheable(true);
            reqOpt.setHeight(defaultResId);
            get().loadInto(defaultResId, imageView, reqOpt);
        }
    }

    public void displayRoundCornersImage(ImageView imageView, String picUrl, int defaultResId, int imageWidth, int imageHeight) {
        RequestOptions reqOpt = new RequestOptions();
        reqOpt.setPlaceholderId(imageWidth);
        reqOpt.setErrorId(imageHeight);
        reqOpt.setPriority(defaultResId);
        get().loadInto(picUrl, imageView, reqOpt);
    }

    /**
     * Writes into the caller's RequestOptions before loading, so reusing that object later carries
     * these three values.
     */
    public void displayRoundCornersImage(ImageView imageView, String picUrl, int defaultResId, int errorResId, int defaultRadius, RequestOptions requestOptions) {
        requestOptions.setPlaceholderId(errorResId);
        requestOptions.setErrorId(defaultRadius);
        requestOptions.setPriority(defaultResId);
        get().loadInto(picUrl, imageView, requestOptions);
    }

    /**
     * Only the bitmap callback is overridden, so the listener hears about successful loads only; a
     * null listener is allowed and skipped.
     */
    public void loadUrlDrawable(Context context, String picUrl, int width, int height, final OnImageLoadListener<Bitmap> onImageLoadListener) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setPlaceholderId(width);
        requestOptions.setErrorId(height);
        get().preloadUrl(context, picUrl, requestOptions, new PreloadTarget() {
            @Override
            public void onPreloadBitmap(Bitmap resource) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onImageLoad(resource);
                }
            }
        });
    }

    /**
     * Same as the overload above but with default options.
     */
    public void loadUrlDrawable(Context context, String picUrl, final OnImageLoadListener<Bitmap> onImageLoadListener) {
        get().preloadUrl(context, picUrl, new RequestOptions(), new PreloadTarget() {
            @Override
            public void onPreloadBitmap(Bitmap resource) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onImageLoad(resource);
                }
            }
        });
    }

    /**
     * Returns whatever the strategy returns for the URL; no normalisation and no web-loading
     * check.
     */
    public Bitmap getBitmap(Context context, String picUrl, RequestOptions options) {
        return get().getBitmap(context, picUrl, options);
    }

    /**
     * Passes the URL to the strategy's download and returns its File unchanged; the web-loading
     * flag is not checked.
     */
    public File downloadOnly(Context context, String url, RequestOptions requestOptions) {
        return get().downloadOnly(context, url, requestOptions);
    }

    /**
     * A null view is ignored before any options are built.
     */
    public void displayCircleResource(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        RequestOptions reqOpt = new RequestOptions();
        reqOpt.setCacheable(true);
        get().loadInto(resId, imageView, reqOpt);
    }

    /**
     * Loads the resource cache-only, with the same resId also copied into the options' height.
     */
    public void displayCircleImage(ImageView imageView, int resId) {
        RequestOptions reqOpt = new RequestOptions();
        reqOpt.setCacheable(true);
        reqOpt.setLoadOnlyIfCached(true);
        reqOpt.setHeight(resId);
        get().loadInto(resId, imageView, reqOpt);
    }

    /**
     * With web loading off, defaultResId is loaded through the proxy instead of the URL; a null
     * listener leaves the options without one.
     */
    public void displayCircleImage(ImageView imageView, String picUrl, int defaultResId, final RequestListener requestListener) {
        Context context = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setLoadOnlyIfCached(true);
            reqOpt.setHeight(defaultResId);
            reqOpt.setCacheable(true);
            if (requestListener != null) {
                reqOpt.setListener(requestListener);
            }
            get().loadInto(picUrl, imageView, reqOpt);
        } else {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setCacheable(true);
            reqOpt.setHeight(defaultResId);
            get().loadInto(defaultResId, imageView, reqOpt);
        }
    }

    /**
     * 展示圆形图片
     *
     * @param imageView
     * @param picUrl
     * @param defaultResId
     */
    public void displayCircleImage(ImageView imageView, String picUrl, int defaultResId) {
        // A null view or a view without a context returns silently. loadIntoCircle is used only
        // when web loading is on; the fallback uses plain loadInto.
        if (imageView == null) {
            return;
        }
        if (imageView.getContext() == null) {
            return;
        }
        if (mIsCanLoadImgFromWeb) {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setLoadOnlyIfCached(true);
            reqOpt.setHeight(defaultResId);
            get().loadIntoCircle(picUrl, imageView, reqOpt);
        } else {
            RequestOptions reqOpt = new RequestOptions();
            reqOpt.setCacheable(true);
            reqOpt.setHeight(defaultResId);
            get().loadInto(defaultResId, imageView, reqOpt);
        }
    }

    public void displayLocalBigSmily(ImageView imageView, String smilyContent) {
        // An unknown smiley content gives a null entity, and the method returns without changing
        // the view.
        SmilyParser.SmilyEntity entity = SmilyParser.getInstance().getSmilyByContent(smilyContent);
        if (entity == null) {
            return;
        }
        // Prefers the entity's image string and falls back to its icon resource; the boxed Integer
        // lets loadAsBitmap route it to the resource overload.
        Object resId = !TextUtils.isEmpty(entity.mImage) ? entity.mImage : Integer.valueOf(entity.mIcon);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.setLoadOnlyIfCached(true);
        loadAsBitmap(imageView.getContext(), resId, requestOptions, new Target2<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Exception errorDrawable) {

            }

            @Override
            public void onResourceReady(Bitmap resource) {
                // The cast requires the view's parent to be a RelativeLayout, or a
                // ClassCastException is thrown. The view is then sized to the bitmap's pixel width
                // and height before the bitmap is set.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                lp.width = resource.getWidth();
                lp.height = resource.getHeight();
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Dispatches on runtime type: a String goes to the URL overload and an Integer to the resource
     * overload. The two checks cannot both match, and any other type is silently ignored.
     */
    private void loadAsBitmap(Context context, Object resourceObj, RequestOptions requestOptions, Target2<Bitmap> bitmapTarget) {
        if (resourceObj instanceof String) {
            String picUrl = (String) resourceObj;
            get().loadAsBitmap(context, picUrl, requestOptions, bitmapTarget);
        }
        if (resourceObj instanceof Integer) {
            int resId = (Integer) resourceObj;
            get().loadAsBitmap(context, resId, requestOptions, bitmapTarget);
        }
    }

    /**
     * 展示本地的图片, 本地找不到则从网络上加载
     */
    public void displayLocalImage(final ImageView imageView, final TbChatMessages msg, int outWidth, Transformation transformation) {
        // Picks one of three branches: an existing local thumbnail file, otherwise a non-empty
        // thumbnail_url, otherwise the last branch. Only the local-file branch attaches a failure
        // listener.
        String localUrl = msg.ThumbnailPath;
        int thumbnailWidth = msg.thumbWidth;
        int thumbnailHeight = msg.thumbHeight;
        File fileThumbnail = null;
        if (!TextUtils.isEmpty(localUrl)) {
            fileThumbnail = new File(localUrl);
        }

        // Same 300 default that getSize applies, done inline for width and height.
        if (thumbnailWidth <= 0) {
            thumbnailWidth = 300;
        }
        if (thumbnailHeight <= 0) {
            thumbnailHeight = 300;
        }
        if (fileThumbnail != null && fileThumbnail.exists()) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setPlaceholderId(thumbnailWidth)
                    .setErrorId(thumbnailHeight)
                    .setWidth(outWidth)
                    .setTransformation(transformation);
            requestOptions.setListener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable Exception e, Object model, boolean isFirstResource) {
                    // Failures are reported with isLocalImage true, but unlike displayImageByCache
                    // no network retry follows.
                    sendShowImageFailurePoint(msg, "showImage", true, e);
                    monitorShowImageFailure("showImage", msg, e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, int dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            get().loadInto(fileThumbnail, imageView, requestOptions);
        } else if (!TextUtils.isEmpty(msg.thumbnail_url)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setPlaceholderId(thumbnailWidth)
                    .setErrorId(thumbnailHeight)

                    .setWidth(outWidth)
                    .setTransformation(transformation);

            get().loadInto(msg.thumbnail_url, imageView, requestOptions);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.setPlaceholderId(thumbnailWidth)
                    .setErrorId(thumbnailHeight)
                    .setLoadOnlyIfCached(true)
                    .setWidth(outWidth)
                    .setTransformation(transformation);

            get().loadInto(outWidth, imageView, requestOptions);
        }
    }

    public void loadUrl(ImageView view, String picUrl) {
        loadUrl(view, picUrl, new RequestOptions());
    }

    /**
     * Affects only later calls, and only the overloads that read the flag; requests already handed
     * to the proxy are not cancelled.
     */
    public void enableLoadFromWeb(boolean enable) {
        mIsCanLoadImgFromWeb = enable;
    }

    /**
     * A null view returns early; the URL is not normalised and the web-loading flag is not
     * consulted.
     */
    public void loadUrl(ImageView view, String picUrl, RequestOptions options) {
        if (view == null) {
            return;
        }
        get().loadInto(picUrl, view, options);
    }

    /**
     * Any exception while building or sending the event, including one from a null message, is
     * caught and logged, so monitoring never breaks the image callback that calls it.
     */
    private static void monitorShowImageFailure(String action, TbChatMessages msg, Exception e) {
        try {
            KfBizMonitorParams contactMonitorBIEventParams = KfBizMonitorParamsFactory.createFile(KfBizMonitorParamsFactory.createClientBuilder())
                    .eventName(action)
                    .msgId(msg.msgid)
                    .waiterPin(msg.mypin)
                    .customerPin(CommonUtil.getPinFromAppPin(msg.app_pin, msg.app))
                    .gid(msg.gid)
                    .build();
            KfBizMonitorUtils.appendDesc(contactMonitorBIEventParams, "url", msg.url);
            KfBizMonitorUtils.appendDesc(contactMonitorBIEventParams, "thumbnailPath", msg.ThumbnailPath);
            if (e != null) {
                KfBizMonitorUtils.appendDesc(contactMonitorBIEventParams, "failDesc", e.getMessage());
            }
            KfBizMonitor.bizEvent(contactMonitorBIEventParams);
        } catch (Exception exception) {
            LogUtils.e(TAG, exception.getMessage());
        }
    }

    /**
     * Has no try/catch, so an exception here reaches the listener before monitorShowImageFailure
     * runs. A null exception is sent as an empty message.
     */
    private static void sendShowImageFailurePoint(TbChatMessages msg, String action, boolean isLocalImage, Exception e) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("msgType", "image");
        params.put("waiterPin", msg.mypin);
        params.put("customerPin", CommonUtil.getPinFromAppPin(msg.app_pin, msg.app));
        params.put("gid", msg.gid);
        params.put("msgUUID", msg.msgid);
        // A local-image failure reports the thumbnail file path; any other failure reports the
        // remote URL.
        if (isLocalImage) {
            params.put("imageUrl", msg.ThumbnailPath);
        } else {
            params.put("imageUrl", msg.url);
        }
        String errorMsg = e != null ? e.getMessage() : "";
        MtaService.sendShowImageFailurePoint(msg.mypin, -1200, errorMsg, params);
    }

    /**
     * Performs a blocking GET with 6-second connect and read timeouts and buffers the entire body
     * in memory in 1 KB chunks. Bytes are returned only for status 200; any other status, or any
     * exception, gives null.
     */
    private static byte[] getImageByteFromUrl(String urlPath) {
        URL url = null;
        HttpURLConnection httpURLConnection = null;
        InputStream in = null;
        ByteArrayOutputStream output = null;
        try {
            url = new URL(urlPath);
            // The cast holds because the URL is built from an http or https address (the APM's
            // recording wrapper is not in the build).
            httpURLConnection = (HttpURLConnection) url.openConnection();//创建数据连接
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(6000);
            httpURLConnection.setReadTimeout(6000);
            in = httpURLConnection.getInputStream(); //得到输入流
            output = new ByteArrayOutputStream();
            if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
                byte[] data = new byte[1024];
                int readNum = 0;
                while ((readNum = in.read(data)) != -1) {
                    output.write(data, 0, readNum);
                }
                output.flush();
                byte[] image = output.toByteArray();
                return image;
            }
        } catch (Exception ex) {
        } finally {
            // Streams are closed and the connection released on every path, including the early
            // return; a failure while closing is ignored.
            try {
                if (in != null) {
                    in.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }
}
