package jd.dd.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jd.sdk.imui.ui.ChatUITools;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import jd.dd.network.file.FileManageUtils;

/**
 * The chat screens' file places and checks: the folder saved pictures go to, the emoji folder, the temporary
 * and voice-cache files, the file name a url is kept under, and opening a file with another app.
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && FileManageUtils.isFileExist(path);
    }

    /**
     * The name a downloaded url is kept under: the md5 of the url (no extension).
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * Where pictures and videos that the user saves from the chat go.
     */
    public static String getImageSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JM");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getEmojiFileDir(Context context) {
        File dir = new File(context.getFilesDir(), "emoji");
        dir.mkdirs();
        return dir;
    }

    public static String getDirTemporary() {
        File dir = new File(jd.dd.network.file.FileUtils.getExternalFilesDir(), "temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A new file path for a voice recording.
     */
    public static String creatAudioCachePath() {
        File dir = new File(jd.dd.network.file.FileUtils.getAudioDir());
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
    }

    public static void openFileViaAndroid(Context context, String path) {
        ChatUITools.openFileViaAndroid(context, path);
    }
}
