// Stand-in for the share kit's bitmap image source (the app's share SDK, absent from the tree).
package com.jd.jm.share.img.converter;

import android.graphics.Bitmap;

import com.jd.jm.share.img.converter.baseconverter.BaseImageConverter;

public class BitmapImageConverter extends BaseImageConverter {
    private final Bitmap bitmap;

    public BitmapImageConverter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap decode() {
        return bitmap;
    }
}
