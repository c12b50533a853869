package com.yu.bundles.album;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the album picker library's pick settings. The picker screen is not rebuilt: a pick takes the newest
 * pictures of the media store that exist as files, up to the maximum count, and hands their paths to the callback.
 */
public class ConfigBuilder {
    public enum FILE_TYPE { IMAGE, VIDEO, ALL }

    private final Activity activity;
    private int position;
    private int maxCount = 9;
    private FILE_TYPE fileType = FILE_TYPE.IMAGE;
    private boolean showCamera;

    ConfigBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Where the pick was asked from (kept; the host's own count). */
    public ConfigBuilder a(int position) {
        this.position = position;
        return this;
    }

    /** The most pictures one pick hands back. */
    public ConfigBuilder b(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ConfigBuilder a(FILE_TYPE fileType) {
        this.fileType = fileType;
        return this;
    }

    public ConfigBuilder a(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void a(a callback) {
        List<String> picked = new ArrayList<>();
        String[] columns = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(
                fileType == FILE_TYPE.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && picked.size() < maxCount) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    picked.add(path);
                }
            }
        } catch (RuntimeException e) {
            callback.a(picked, e.getMessage());
            return;
        }
        callback.a(picked);
    }
}
