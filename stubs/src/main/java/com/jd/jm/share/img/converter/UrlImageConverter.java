// Stand-in for the share kit's image address source (the app's share SDK, absent from the tree):
// the address is handed on as such; nothing is downloaded here.
package com.jd.jm.share.img.converter;

import android.graphics.Bitmap;

import com.jd.jm.share.img.converter.baseconverter.BaseImageConverter;

public class UrlImageConverter extends BaseImageConverter {
    private final String url;

    public UrlImageConverter(String url) {
        this.url = url;
    }

    @Override
    protected Bitmap decode() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
