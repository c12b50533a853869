package jd.dd.waiter.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * The chat's bottom panel suggests the photo the device took last, once: the newest picture in the media
 * store, if it was added within the last minute and was not suggested before.
 */
public class RecentlyPhotoUtils {

    private static final long NEW_PHOTO_SECONDS = 60;

    private static String sLastPath;

    public static class FileItem {
        public long id;
        public String filePath;
        /** Seconds since the epoch, as the media store keeps it. */
        public long dateAdded;
    }

    /** The newest picture of the media store, or null when there is none or it can't be read. */
    public static FileItem getRecentlyPhotoId(Context context) {
        if (context == null) {
            return null;
        }
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            FileItem item = new FileItem();
            item.id = cursor.getLong(0);
            item.filePath = cursor.getString(1);
            item.dateAdded = cursor.getLong(2);
            return item;
        } catch (Exception e) {
            LogUtils.e("RecentlyPhotoUtils", "media store: " + e);
            return null;
        }
    }

    /** True for a picture added within the last minute. */
    public static boolean isNewPhoto(FileItem item) {
        if (item == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        return now - item.dateAdded <= NEW_PHOTO_SECONDS;
    }

    public static boolean equalsLastPath(String path) {
        return !TextUtils.isEmpty(path) && TextUtils.equals(path, sLastPath);
    }

    public static void saveLastPath(String path) {
        sLastPath = path;
    }
}
