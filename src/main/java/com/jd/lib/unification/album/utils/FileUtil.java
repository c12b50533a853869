/*
 * Copies a media file into the public DCIM directory, registers the copy with the media store, and
 * reads a video's duration from its metadata. saveMediaFile calls copyFile, which names the copy
 * by timestamp and type. It then inserts the copy's MIME type and path into the video or image
 * table and broadcasts a scan request. closeQuietly releases the streams on every exit from the
 * copy.
 */
package com.jd.lib.unification.album.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;


import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    public static final String VIDEO_COMPRESS_SAVE_DIR = "/cVideo";

    /**
     * Returns the copy's absolute path. When copying fails it returns an empty string, and nothing
     * is inserted or broadcast.
     */
    public static String saveMediaFile(Activity activity, String originFilePath, String mimeType) {
        File originFile = new File(originFilePath);
        String saveFilePath = copyFile(mimeType, originFile);
        if (TextUtils.isEmpty(saveFilePath)) {
            return "";
        }

        File saveFile = new File(saveFilePath);
        String realPath = saveFile.getAbsolutePath();
        Uri uri = Uri.fromFile(saveFile);
        ContentValues values = new ContentValues(2);
        // The MIME type picks the table: video types go to the external video collection, and
        // everything else is treated as an image.
        if (PictureMimeType.isVideo(mimeType)) {
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Video.VideoColumns.DATA, realPath);
            activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } else {
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.ImageColumns.DATA, realPath);
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
        return realPath;
    }

    private static String copyFile(String mimeType, File originFile) {
        // mkdir creates only the last directory level. If it cannot be created, opening the output
        // stream below fails and the method returns an empty path.
        File cameraFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        if (!cameraFile.exists()) {
            cameraFile.mkdir();
        }

        String targetFilePath = "";
        // File names are the current time in milliseconds, with .mp4 for video MIME types and .jpg
        // for everything else, whatever the source's real format.
        if (PictureMimeType.isVideo(mimeType)) {
            targetFilePath = cameraFile.getAbsolutePath() + "/"
                    + System.currentTimeMillis() + ".mp4";
        } else {
            targetFilePath = cameraFile.getAbsolutePath() + "/"
                    + System.currentTimeMillis() + ".jpg";
        }

        if (TextUtils.isEmpty(targetFilePath)) {
            return "";
        }

        FileInputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(originFile);
            outputStream = new FileOutputStream(targetFilePath);
            byte[] buffer = new byte[1024];
            int count;
            // A failed copy returns an empty path, so callers do not receive a partial or
            // empty file.
            while ((count = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, count);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The finally block closes the streams when an exception skips the explicit closes.
            // After success it closes them a second time, which file streams ignore.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return targetFilePath;
    }


    /**
     * Returns -100 when the file does not exist, 0 when the duration metadata is empty, and
     * otherwise the duration in milliseconds. Exceptions from setDataSource or from parsing reach
     * the caller after release runs.
     */
    public static long getVideoDuration(String videoPath) {
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            return -100;
        }
        long duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());
            String metaData = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(metaData)) {
                duration = Long.parseLong(metaData);
            }
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
