/*
 * Stand-in for the image loader library that the live module bundles (not in the tree): shows an
 * image from its address in an ImageView, through Glide; loads a bitmap on a thread of its own and
 * tells the listener on the main thread.
 */
package com.jd.live.videoplayer.JDimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.live.videoplayer.JDimageloader.core.assist.FailReason;
import com.jd.live.videoplayer.JDimageloader.core.listener.ImageLoadingListener;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }

    public void loadImage(final String uri, final ImageLoadingListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onLoadingStarted(uri, null);
        new Thread(() -> {
            try (InputStream in = new URL(uri).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> listener.onLoadingComplete(uri, null, bitmap));
            } catch (Exception e) {
                main.post(() -> listener.onLoadingFailed(uri, null, new FailReason(e)));
            }
        }).start();
    }
}
