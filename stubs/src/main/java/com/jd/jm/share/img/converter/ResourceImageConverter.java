// Stand-in for the share kit's drawable resource image source (the app's share SDK, absent from the tree).
package com.jd.jm.share.img.converter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jd.jm.share.img.converter.baseconverter.BaseImageConverter;

public class ResourceImageConverter extends BaseImageConverter {
    private final Context context;
    private final int resId;

    public ResourceImageConverter(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected Bitmap decode() {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
