/*
 * Supplies placeholder drawables for images in rich HTML text and fills them in once Glide loads
 * each bitmap. getDrawable resolves the source against an optional base URI, returns an empty
 * UrlDrawable at once and starts an asynchronous bitmap load. loadFinish then puts the bitmap into
 * that drawable, sizes it, and posts a text refresh to the TextView before notifying the optional
 * listener. The TextView and each drawable are held weakly, so a pending load does not keep them
 * alive; if either is gone, the result is dropped.
 */
package jd.dd.waiter.v2.gui.widgets.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppContext;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.net.URI;

import jd.dd.waiter.v2.utils.DisplayUtils;

public class HtmlJDImgeGetter implements JDHtml.ImageGetter {
    public final int MAX_WIDTH = 200;
    public final int MAX_HEIGHT = 200;
    private WeakReference<TextView> textViewWeakReference;
    private URI baseUri;
    private OnImageLoadedListener imageLoadedListener;

    public HtmlJDImgeGetter(TextView textView, String baseUrl) {
        this.textViewWeakReference = new WeakReference<>(textView);
        // With a null baseUrl, baseUri stays null and resolveSource returns sources unchanged; a
        // malformed baseUrl makes URI.create throw here.
        if (baseUrl != null) {
            baseUri = URI.create(baseUrl);
        }
    }

    public HtmlJDImgeGetter(TextView textView) {
        this.textViewWeakReference = new WeakReference<TextView>(textView);
    }

    private void loadFinish(Bitmap bitmap, WeakReference<UrlDrawable> urlDrawableWeakReference) {
        if (bitmap != null) {
            final TextView textView = textViewWeakReference.get();
            UrlDrawable drawable = urlDrawableWeakReference.get();
            if (textView != null && drawable != null) {
                BitmapDrawable bd = new BitmapDrawable(textView.getResources(), bitmap);
                // Both bounds are set: the inner drawable's bounds so it fills its area when
                // drawn, and the outer one's so text layout reserves the bitmap's size.
                drawable.drawable = bd;
                bd.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.invalidate();
                        // Setting the same text again makes the view lay out its image spans with
                        // the new bounds; invalidate alone would only redraw with the old zero
                        // size.
                        textView.setText(textView.getText());
                        if (imageLoadedListener != null) {
                            imageLoadedListener.onImageLoaded();
                        }
                    }
                });
            }
        }
    }

    /**
     * A relative source is joined to the base, e.g. base "/c/d.html" with "img/x.png" gives
     * "/c/img/x.png"; a source the URI parser rejects is returned as is.
     */
    private String resolveSource(String source) {
        if (baseUri == null || source == null) {
            return source;
        }
        try {
            return baseUri.resolve(source).toString();
        } catch (IllegalArgumentException e) {
            return source;
        }
    }

    @Override
    public Drawable getDrawable(String htmlSource, int width, int height) {
        // Returned right away with empty bounds, so it takes no space and draws nothing until
        // loadFinish fills it.
        final UrlDrawable drawable = new UrlDrawable();
        final String source = resolveSource(htmlSource);
        final WeakReference<UrlDrawable> urlDrawableWeakReference = new WeakReference<UrlDrawable>(drawable);
        // Positive sizes are in density-independent units and are scaled to pixels and rounded up,
        // e.g. 33 at density 1.5 is 49.5, giving 50.
        if (width > 0 && height > 0) {
            Glide.with(AppContext.getContext())
                    .asBitmap()
                    .override((int) Math.ceil(width * DisplayUtils.getDensity()), (int) Math.ceil(height * DisplayUtils.getDensity()))
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            loadFinish(resource, urlDrawableWeakReference);
                        }

                        // Left empty, so the drawable keeps any bitmap already placed in it.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // With no usable size, Glide picks the bitmap size itself.
            Glide.with(AppContext.getContext())
                    .asBitmap()
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            loadFinish(resource, urlDrawableWeakReference);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
        return drawable;
    }

    /**
     * A Drawable that delegates the draw method to the internal drawable
     *
     */
    public static class UrlDrawable extends BitmapDrawable {

        /**
         * Stays null until a load completes, so draw paints nothing before then.
         */
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    public interface OnImageLoadedListener {
        void onImageLoaded();
    }

    /**
     * The listener is called after each image's refresh, once per loaded image.
     */
    public void setOnImageLoadedListener(OnImageLoadedListener listener) {
        this.imageLoadedListener = listener;
    }
}
