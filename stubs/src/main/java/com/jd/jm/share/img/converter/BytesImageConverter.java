// Stand-in for the share kit's encoded-bytes image source (the app's share SDK, absent from the tree).
package com.jd.jm.share.img.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jd.jm.share.img.converter.baseconverter.BaseImageConverter;

public class BytesImageConverter extends BaseImageConverter {
    private final byte[] bytes;

    public BytesImageConverter(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    protected Bitmap decode() {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
