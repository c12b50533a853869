/*
 * Image-loading target that holds the last loaded result, a bitmap, drawable or resource id, and
 * tells a listener when it arrives. init registers the URL and starts loading through the image
 * library's default cache. apply stores the result under a lock and notifies the listener, and
 * setImageTo later copies the stored result into an ImageView. Nothing loads until init runs, and
 * until a result or placeholder arrives setImageTo leaves the view unchanged.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.image.loader.request.ImageRequest;
import com.branorio.image.loader.target.RequestTarget;
import com.branorio.sdk.image.ImageLoader;
import com.talrinor.payment.quanotor.core.AppHelper;

public class ImageTarget extends RequestTarget<ImageTarget.DataChangeListener> {

    /**
     * 待加载的图片地址
     */
    private final String imageUrl;
    /**
     * 监听器
     */
    @NonNull
    private final DataChangeListener listener;
    /**
     * 默认图片id
     */
    private final int defaultImageResId;
    /**
     * 目标载体
     */
    @Nullable
    private Object data;
    /**
     * Guards data between apply, which stores a result, and setImageTo, which reads it.
     */
    @NonNull
    private final Object dataLock = new Object();

    public ImageTarget(@NonNull String imageUrl, @NonNull DataChangeListener listener) {
        // -1 means no placeholder; applyPlaceholder checks for it.
        this(imageUrl, -1, listener);
    }

    public ImageTarget(@NonNull String imageUrl, int defaultImageResId, @NonNull DataChangeListener listener) {
        super(listener);

        String url;
        // From Android 9 (API 28) cleartext HTTP is blocked by default, so http URLs are rewritten
        // to https there; older versions keep the URL as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            url = imageUrl.replace("http://", "https://");
        } else {
            url = imageUrl;
        }
        this.imageUrl = url;

        this.listener = listener;

        this.defaultImageResId = defaultImageResId;
    }

    @Override
    public final void apply(@Nullable Object result) {
        synchronized (dataLock) {
            data = result;
        }

        // The listener is called after the lock is released.
        listener.onChange();
    }

    @Override
    public final void applyPlaceholder() {
        // The placeholder is stored as an Integer resource id, which setImageTo later passes to
        // setImageResource.
        if (-1 != defaultImageResId) {
            this.apply(defaultImageResId);
        }
    }

    public void init() {
        setUri(imageUrl);
        // The uri is set even when there is no app context, but no load request is made.
        if (AppHelper.sAppContext == null) {
            return;
        }

        ImageRequest request = ImageLoader.getImageLoader()
                .uri(imageUrl)
                .defaultCache(AppHelper.sAppContext)
                .to(this);
        // Any failure while loading is caught and printed, so init does not throw from the load.
        try {
            request.load();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setImageTo(@NonNull final ImageView imageView) {
        synchronized (dataLock) {
            // A null result or any other type leaves the view's current image as it is.
            if (data instanceof Bitmap)
                imageView.setImageBitmap((Bitmap) data);
            else if (data instanceof Drawable)
                imageView.setImageDrawable((Drawable) data);
            else if (data instanceof Integer)
                imageView.setImageResource((Integer) data);
        }
    }

    public interface DataChangeListener {
        void onChange();
    }

}
