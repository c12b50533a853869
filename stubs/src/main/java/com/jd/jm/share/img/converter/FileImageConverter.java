// Stand-in for the share kit's image file source (the app's share SDK, absent from the tree).
package com.jd.jm.share.img.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jd.jm.share.LoadCallback2;
import com.jd.jm.share.img.converter.baseconverter.BaseImageConverter;

import java.io.File;

public class FileImageConverter extends BaseImageConverter {
    private final File file;

    public FileImageConverter(File file) {
        this.file = file;
    }

    @Override
    protected Bitmap decode() {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void getLocalPath(LoadCallback2 callback) {
        if (file.exists()) {
            callback.onSuccess(file.getAbsolutePath());
        } else {
            callback.onFailure();
        }
    }
}
