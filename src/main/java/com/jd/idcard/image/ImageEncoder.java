package com.jd.idcard.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;

/** The scanner's pictures: a frame as a JPEG, and a JPEG kept in the app's cache. */
public class ImageEncoder {

    public static byte[] toJpeg(Bitmap bitmap) {
        return JDCNImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 90);
    }

    /** Writes the JPEG under the cache's idcard folder and answers its path. */
    public static String saveToFile(Context context, byte[] jpeg) throws IOException {
        File dir = new File(context.getCacheDir(), "idcard");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no folder " + dir);
        }
        File file = new File(dir, UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        return file.getAbsolutePath();
    }
}
