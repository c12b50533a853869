package com.jd.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jd.lib.unification.album.utils.BitmapUtil;

/**
 * Shows a local picture (a file:// address) in an image view, scaled down to the screen.
 */
public class ImageHelper {
    private static final ImageHelper INSTANCE = new ImageHelper();

    public static ImageHelper getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, String uri, ImageView view) {
        String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
        Bitmap bitmap = BitmapUtil.getFitSampleBitmap(context, path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
