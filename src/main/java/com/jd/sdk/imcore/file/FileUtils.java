package com.jd.sdk.imcore.file;

import android.content.Context;

import com.jd.sdk.imcore.IMCoreApp;

import java.io.File;

/**
 * Where the chat SDK keeps its files, under the app's own files folder.
 */
public class FileUtils {

    private static String dir(String name) {
        return IMCoreApp.getApplication().getFilesDir() + File.separator + "imsdk" + File.separator + name + File.separator;
    }

    /** Makes the SDK's folders under the app's files folder, before the SDK starts (DDUniversalUI does it). */
    public static void initBaseDir(Context context) {
        File base = new File(context.getFilesDir(), "imsdk");
        for (String name : new String[]{"image", "thumbnail", "audio", "download", "merge_forward"}) {
            new File(base, name).mkdirs();
        }
    }

    /** The folder of images the SDK writes (compressed pictures to send), ending in a separator. */
    public static String getImageDir() {
        return dir("image");
    }

    /** The folder of the video covers the SDK makes, ending in a separator. */
    public static String getThumbnailDir() {
        return dir("thumbnail");
    }

    /** The folder of voice messages, ending in a separator. */
    public static String getAudioDir() {
        return dir("audio");
    }

    /** The folder of downloaded files, ending in a separator. */
    public static String getDownloadDir() {
        return dir("download");
    }

    /** The folder of merged-forward chat records, one sub-folder a message, ending in a separator. */
    public static String getMergeForwardDir() {
        return dir("merge_forward");
    }

    /**
     * The file that the image library keeps for a picture's url, fetched into its cache when it is
     * not there yet; "" when it can't be had. Runs off the main thread.
     */
    public static String getGlideCacheImagePath(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        try {
            File file = com.bumptech.glide.Glide.with(IMCoreApp.getApplication()).downloadOnly().load(url).submit().get();
            return file == null ? "" : file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
