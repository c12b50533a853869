package com.jd.jmworkstation.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class MediaUtils {

    /** Puts the text on the system clipboard as plain text. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /** Vibrates for the given milliseconds (a drag's start). */
    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }

    /**
     * Opens the camera for a picture into a new file of the app's pictures folder (answer: requestCode);
     * the file's address, or null when no camera app or folder is there.
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (dir == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return Uri.fromFile(file);
    }

    /** Opens the gallery to pick a picture (answer: requestCode, the picture's address as data). */
    public static void pickPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /** The file of the gallery's thumbnail of the picture imageId, or null. */
    public static String getThumbnailPath(Context context, long imageId) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.DATA}, MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
                new String[]{String.valueOf(imageId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** getThumbnailPath after asking the gallery to make the thumbnail first. */
    public static String getThumbnailPathCompat(Context context, long imageId) {
        getThumbnail(context, imageId);
        return getThumbnailPath(context, imageId);
    }

    /** The gallery's small thumbnail of the picture imageId, or null. */
    public static Bitmap getThumbnail(Context context, long imageId) {
        try {
            return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId,
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The web guide to the phone maker's message settings that the app's configuration names for
     * the message diagnose; this build's configuration names none (null).
     */
    public static String getOpenUrl() {
        return null;
    }
}
