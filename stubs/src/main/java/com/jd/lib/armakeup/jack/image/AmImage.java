package com.jd.lib.armakeup.jack.image;

import android.content.Context;
import android.widget.ImageView;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's image loader (see AmApp): the host loads the picture. */
public class AmImage {

    public static void displayImage(Context context, String url, ImageView imageView, int res, boolean isCircle) {
        AmApp.getApp().displayImage(context, url, imageView, res, isCircle);
    }
}
