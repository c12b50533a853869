package com.jd.lib.mediamaker.pub.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies a lookup filter to one picture: set the picture and the filter, then take the filtered
 * copy (the picture itself when no filter is set).
 */
public class GpuImageCore {
    private Bitmap image;
    private GpuLookupFilter filter;

    public GpuImageCore(Context context) {
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(GpuLookupFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return filter == null ? image : filter.apply(image);
    }
}
