package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;

/**
 * Image display of the maker screen: addresses go through the host's loader
 * (ImageDisplayUtils); a load whose caller needs the bitmap (a local file:// image, such as a
 * prop's frame) is decoded here and reported to the listener on the main thread.
 */
public class ImageLoader {

    public static class FailReason {
        public final Throwable cause;

        public FailReason(Throwable cause) {
            this.cause = cause;
        }
    }

    public interface LoadingListener {
        void onLoadingStarted(String imageUri, View view);

        void onLoadingComplete(String imageUri, View view, Bitmap bitmap);

        void onLoadingFailed(String imageUri, View view, FailReason failReason);

        void onLoadingCancelled(String imageUri, View view);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param cacheOnly kept for callers; the host's loader decides about caching
     */
    public static void displayImage(String uri, ImageView view, int placeholderResId, boolean cacheOnly) {
        ImageDisplayUtils.displayImage2(uri, view, placeholderResId);
    }

    public static void displayImageWithListener(final String uri, final ImageView view, final int placeholderResId,
                                                boolean cacheOnly, final LoadingListener listener) {
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    String path = uri == null ? null : Uri.parse(uri).getPath();
                    bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                } catch (Throwable e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Throwable cause = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            if (view != null && placeholderResId != 0) {
                                view.setImageResource(placeholderResId);
                            }
                            if (listener != null) {
                                listener.onLoadingFailed(uri, view, new FailReason(cause));
                            }
                            return;
                        }
                        if (view != null) {
                            view.setImageBitmap(result);
                        }
                        if (listener != null) {
                            listener.onLoadingComplete(uri, view, result);
                        }
                    }
                });
            }
        }, "jdmm-image").start();
    }
}
