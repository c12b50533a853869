package jd.dd.waiter.util;

import android.content.Context;

import java.io.File;

/**
 * The path of a new camera photo in the chat's picture folder.
 */
public class TimLineCameraCacheFileUtil {

    public static String CreateCameraPhotoPath(Context context) {
        File dir = new File(jd.dd.network.file.FileUtils.getImageDir());
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
