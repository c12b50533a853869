package com.jd.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Picture sources of the appeal form (absent from the tree, written from its callers): the camera
 * app writing into a file of the app's cache (handed over through the app's FileProvider), the
 * gallery, and the media store's paths of a picked picture.
 */
public final class PhotoHelper {

    private PhotoHelper() {
    }

    public static void openCamera(Activity activity, int requestCode, CameraCallback callback) {
        File dir = new File(activity.getCacheDir(), "camera");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            dir.mkdirs();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            callback.onCameraCreated(new HiCamera(file));
        } catch (Exception e) {
            callback.onPermissionDenied();
        }
    }

    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The file of a media store picture, or null. */
    public static String getMediaPath(Context context, long mediaId) {
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID + "=?", mediaId);
    }

    /** The file of a media store picture's thumbnail, or null. */
    public static String getMediaThumbPath(Context context, long mediaId) {
        return query(context, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.DATA,
                MediaStore.Images.Thumbnails.IMAGE_ID + "=?", mediaId);
    }

    private static String query(Context context, Uri uri, String column, String selection, long mediaId) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection,
                new String[]{String.valueOf(mediaId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
