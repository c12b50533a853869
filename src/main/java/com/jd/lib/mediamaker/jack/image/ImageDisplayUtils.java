package com.jd.lib.mediamaker.jack.image;

import android.widget.ImageView;

import album.logging.AppRuntime;

/**
 * Shows an image (http(s), file:// or res:// address) in a view through the host app's image
 * loader; without a host, or for an empty address, the placeholder is shown.
 */
public class ImageDisplayUtils extends ImageLoader {

    public static void displayImage2(String url, ImageView imageView, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        AppRuntime.HostCallbacks host = AppRuntime.getCallbacks();
        if (host == null || url == null || url.isEmpty()) {
            if (placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
            return;
        }
        host.displayImage(url, imageView, placeholderResId);
    }

    /**
     * The same display for a view that shows one picture at a time (a prop's wear image);
     * placeholderResId may be a colour resource.
     *
     * @param animated kept for callers; the host's loader decides about fading in
     */
    public static void displayImageSimple(String url, ImageView imageView, int placeholderResId, boolean animated) {
        displayImage2(url, imageView, placeholderResId);
    }
}
