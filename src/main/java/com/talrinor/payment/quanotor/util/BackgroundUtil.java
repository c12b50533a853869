/*
 * Sets a view's background from an image URL, falling back to a placeholder drawable resource.
 * setBackground uses the placeholder at once when the URL is empty. Otherwise it builds an
 * ImageLoader request whose BackgroundTarget combines the loaded image with the placeholder in a
 * BackgroundDrawable, and it passes success or failure, with the page name and URL, to
 * BuryManager. setDayBackground skips loading in dark mode and shows only the placeholder.
 */
package com.talrinor.payment.quanotor.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.branorio.image.loader.request.ImageRequest;
import com.branorio.image.loader.target.RequestTarget;
import com.branorio.net.ResultObserver;
import com.branorio.sdk.image.ImageLoader;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.drawable.background.BackgroundDrawable;

public final class BackgroundUtil {

    private BackgroundUtil() {
    }

    private static String convertUri(@NonNull String uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return uri.replace("http://", "https://");
        } else {
            return uri;
        }
    }

    /**
     * A null or empty imgUrl sets the placeholder and starts no request. Otherwise the converted
     * uri is used for the request, the target and the success and failure messages, while the
     * exception report below uses the unconverted imgUrl.
     */
    public static void setBackground(@NonNull View targetView, @Nullable String imgUrl, @DrawableRes int placeholderResId, @NonNull final String buryName) {
        if (TextUtils.isEmpty(imgUrl)) {
            targetView.setBackgroundResource(placeholderResId);
        } else {
            final String uri = convertUri(imgUrl);
            // The cache is given the application context taken from the view, not the view's own
            // context.
            ImageRequest imageRequest = ImageLoader.getImageLoader()
                    .uri(uri)
                    .defaultCache(targetView.getContext().getApplicationContext())
                    .to(new BackgroundTarget(targetView, uri, placeholderResId))
                    .setFd(true)
                    .observe(new ResultObserver<Object>() {
                        @Override
                        public void onSuccess(@Nullable Object result) {
                            BuryManager.getEllaRia().i("SHADING_LOAD_SUCCESS", "Page:" + buryName + "Url:" + uri);
                        }

                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            BuryManager.getEllaRia().e("SHADING_LOAD_FAILURE", "Page:" + buryName + " Err:" + e.getLocalizedMessage() + "Url:" + uri);
                        }
                    });
            // Any Throwable from load() is printed and reported, and this path does not set the
            // placeholder itself, so the view keeps whatever background it had.
            try {
                imageRequest.load();
            } catch (Throwable e) {
                e.printStackTrace();
                BuryManager.getEllaRia().onException("BACKGROUND_UTIL_SET_BACKGROUND_EX", "BackgroundUtil setBackground 43 imgUrl:" + imgUrl + " buryName:" + buryName + " ", e);
            }
        }
    }

    public static void setDayBackground(@NonNull final View targetView, @Nullable String imgUrl, @DrawableRes int placeholderResId, @NonNull final String buryName) {
        // In dark mode imgUrl is ignored entirely and no load is attempted.
        if (UiUtil.isDarkMode()) {
            targetView.setBackgroundResource(placeholderResId);
        } else {
            setBackground(targetView, imgUrl, placeholderResId, buryName);
        }
    }

    /**
     * Holds the target view through RequestTarget. Both apply and applyPlaceholder do nothing when
     * get() no longer returns a view.
     */
    private static class BackgroundTarget extends RequestTarget<View> {

        private final int drawableRes;

        public BackgroundTarget(@NonNull View view, @NonNull String uri, @DrawableRes int drawableRes) {
            super(view);
            this.drawableRes = drawableRes;
            setUri(uri);
        }

        @Override
        public void apply(@Nullable Object result) {
            View targetView = get();
            if (targetView != null) {
                Drawable drawable = null;
                // Three result types are accepted. A Bitmap is wrapped using the view's resources,
                // a Drawable is used as is, and an Integer is read as a drawable resource id. Any
                // other type, or null, leaves the background untouched.
                if (result instanceof Bitmap) {
                    drawable = new BitmapDrawable(targetView.getResources(), (Bitmap) result);
                } else if (result instanceof Drawable) {
                    drawable = (Drawable) result;
                } else if (result instanceof Integer) {
                    drawable = AppCompatResources.getDrawable(targetView.getContext(), (int) result);
                }
                if (drawable != null) {
                    // ViewCompat.setBackground sets the drawable across API levels. The
                    // placeholder resource is resolved again here and handed to BackgroundDrawable
                    // together with the loaded drawable.
                    ViewCompat.setBackground(targetView, new BackgroundDrawable(
                            drawable,
                            AppCompatResources.getDrawable(targetView.getContext(), drawableRes)));
                }
            }
        }

        @Override
        public void applyPlaceholder() {
            View targetView = get();
            if (targetView != null) {
                // Uses the same placeholder resource that is combined with the image in apply.
                targetView.setBackgroundResource(drawableRes);
            }
        }
    }
}
