// Stand-in for the share kit's image converter base (the app's share SDK, absent from the tree):
// gives a shared image as a bitmap, as bytes or as a local path; what a source cannot give fails.
package com.jd.jm.share.img.converter.baseconverter;

import android.graphics.Bitmap;

import com.jd.jm.share.LoadCallback2;

import java.io.ByteArrayOutputStream;

public abstract class BaseImageConverter {

    protected abstract Bitmap decode();

    public void loadBitmap(LoadCallback2 callback) {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            callback.onFailure();
        } else {
            callback.onSuccess(bitmap);
        }
    }

    public void loadBytes(LoadCallback2 callback) {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            callback.onFailure();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        callback.onSuccess(out.toByteArray());
    }

    public void getLocalPath(LoadCallback2 callback) {
        callback.onFailure();
    }

    public String getUrl() {
        return null;
    }
}
