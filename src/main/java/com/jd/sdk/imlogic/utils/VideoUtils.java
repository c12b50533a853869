/*
 * Reads frames and metadata from local video files through MediaMetadataRetriever. A thumbnail is
 * the sync frame nearest time 0, written as a JPEG under a directory, and an existing file of the
 * same name is reused. The size helpers read width, height and rotation and swap the sides for a
 * 90 or 270 degree rotation; the compress helper scales that size so its longer side is 640. Each
 * retriever is released in a finally block, and retriever errors become null, -1 or zero results
 * instead of exceptions.
 */
package com.jd.sdk.imlogic.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class VideoUtils {
    /**
     * generate video thumbnail
     *
     * @param videoPath video path
     * @return thumbnail path
     */
    public static String generateVideoThumbnail(String videoPath) {
        String goalDir = FileUtils.getThumbnailDir();
        String filePath = videoPath;
        // The name is the decimal String hash of the path and may start with a minus sign; the
        // same path always maps to the same file, so a second call reuses the thumbnail already
        // written.
        String fileNameBase = String.valueOf(filePath.hashCode());
        // Passing -1 for both sizes skips scaled extraction and keeps the frame at full size.
        return generateVideoThumbnail(videoPath, goalDir, fileNameBase, -1, -1);
    }

    /**
     * get video thumbnail width and height
     */
    public static int[] getVideoThumbnailWidthAndHeight(String videoFilePath) {
        // Rotation and size come from LogicImageUtils; a 90 or 270 degree rotation swaps the two
        // sides, and a null size gives {0, 0}.
        int degree = LogicImageUtils.getBitmapDegree(videoFilePath);
        boolean isEdit = false;
        if (degree == 90 || degree == 270) {
            isEdit = true;
        }
        int[] widthAndHeight = LogicImageUtils.getBitmapWidthAndHeight(videoFilePath);
        int width;
        int height;
        if (widthAndHeight != null) {
            if (isEdit) {
                width = widthAndHeight[1];
                height = widthAndHeight[0];
            } else {
                width = widthAndHeight[0];
                height = widthAndHeight[1];
            }
        } else {
            width = 0;
            height = 0;
        }
        return new int[] {width, height};
    }


    /**
     * extract frame at time 0
     *
     * @param filePath    : video file to extract from
     * @param goalDir     : directory of output bitmap file
     * @param fileNameSub : filename of output, will add ".jpg" after it
     * @return file path of output bitmap file, or null
     */
    public static String generateVideoThumbnail(String filePath, String goalDir, String fileNameSub, int width, int height) {
        if (TextUtils.isEmpty(filePath) || !FileManageUtils.isFileExist(filePath)) {
            return null;
        }

        if (TextUtils.isEmpty(fileNameSub)) {
            fileNameSub = String.valueOf(filePath.hashCode());
        }

        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // Scaled extraction needs API 27 (O_MR1) and both sizes positive; otherwise the
            // full-size frame is taken.
            boolean haveScaleFrame = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && width > 0 && height > 0;
            if (haveScaleFrame) {
                bitmap = retriever.getScaledFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
            } else {
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // A failed setDataSource or a file with no frame leaves bitmap null, and nothing is
        // written.
        if (bitmap == null) {
            return null;
        }

        String filename = null;
        try {
            FileManageUtils.mkdirs(goalDir);

            // goalDir must already end with a path separator, because the name is appended to it
            // directly.
            filename = goalDir + fileNameSub + ".jpg";

            // An existing file at this path is kept, and its path is returned without rewriting
            // it.
            if (!FileManageUtils.isFileExist(filename)) // only generate thumbnail when not exist
            {
                FileOutputStream fileOutputStream = new FileOutputStream(filename);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in creating the directory or writing the JPEG returns null.
            filename = null;
        } finally {
            // The bitmap is recycled on every path once it exists, since only the file path leaves
            // this method.
            bitmap.recycle();
        }
        return filename;
    }

    /**
     * calculate video compress size
     *
     * @param videoFilePath video file path
     */
    public static int[] getVideoCompressWidthAndHeight(String videoFilePath) {
        // judge video file is exist
        if (TextUtils.isEmpty(videoFilePath) || !FileManageUtils.isFileExist(videoFilePath)) {
            return new int[] {0, 0};
        }
        int[] widthAndHeight = getVideoWidthAndHeight(videoFilePath);
        if (widthAndHeight == null) {
            return new int[] {0, 0};
        }
        int width = widthAndHeight[0];
        int height = widthAndHeight[1];
        // Example: 1920x1080 takes the else branch, height = 640*1080/1920 = 360 and width = 640;
        // portrait 720x1280 gives width = 640*720/1280 = 360 and height = 640. Integer division
        // truncates, and smaller videos are scaled up too, so 320x240 becomes 640x480.
        int max = 640;
        // The -1 markers that getVideoWidthAndHeight returns for missing or unparseable metadata
        // end here as {0, 0}.
        if (width <= 0 || height <= 0) {
            return new int[] {0, 0};
        }
        if (width < height) {
            // Missing or zero dimensions were handled above, so both sides are positive here.
            width = max * width / height;
            height = max;
        } else {
            height = max * height / width;
            width = max;
        }
        return new int[] {width, height};

    }

    /**
     * get video width and height
     *
     * @param videoFilePath video file path
     */
    public static int[] getVideoWidthAndHeight(String videoFilePath) {
        if (TextUtils.isEmpty(videoFilePath) || !FileManageUtils.isFileExist(videoFilePath)) {
            return null;
        }

        // Returns null only when the file is missing; otherwise each side is the parsed metadata
        // value, or -1 when it is absent or not a number.
        int[] widthAndHeight = new int[2];
        MediaMetadataRetriever mdr = new MediaMetadataRetriever();
        String videoRotation = null;
        String widthStr = null;
        String heightStr = null;
        try {
            mdr.setDataSource(videoFilePath);
            // get video width
            widthStr = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            heightStr = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoRotation = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (RuntimeException ignore) {
        } finally {
            try {
                // Release errors are ignored so that values already extracted are still used.
                mdr.release();
            } catch (IOException ignore) {
                ignore.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        int rotation = 0;
        try {
            // Rotation is in degrees; a missing or unparseable rotation counts as 0, so the sides
            // are not swapped.
            rotation = !TextUtils.isEmpty(videoRotation) ? Integer.parseInt(videoRotation) : 0;
        } catch (Exception ignore) {
        }

        // swap video width and height for local compress for rotation 90 or 270
        if (rotation == 90 || rotation == 270) {
            // Example: metadata of 1920x1080 with rotation 90 returns {1080, 1920}, the size as
            // displayed.
            int width = -1;
            try {
                width = !TextUtils.isEmpty(heightStr) ? Integer.parseInt(heightStr) : -1;
            } catch (Exception ignore) {
            }
            widthAndHeight[0] = width;

            int height = -1;
            try {
                height = !TextUtils.isEmpty(widthStr) ? Integer.parseInt(widthStr) : -1;
            } catch (Exception ignore) {
            }
            widthAndHeight[1] = height;
        } else {
            int width = -1;
            try {
                width = !TextUtils.isEmpty(widthStr) ? Integer.parseInt(widthStr) : -1;
            } catch (Exception ignore) {
            }
            widthAndHeight[0] = width;

            int height = -1;
            try {
                height = !TextUtils.isEmpty(heightStr) ? Integer.parseInt(heightStr) : -1;
            } catch (Exception ignore) {
            }
            widthAndHeight[1] = height;
        }
        return widthAndHeight;
    }

    /**
     * get video duration
     *
     * @param videoFilePath video file path
     */

    public static long getVideoDuration(String videoFilePath) {
        if (TextUtils.isEmpty(videoFilePath) || !FileManageUtils.isFileExist(videoFilePath)) {
            return -1;
        }
        String durationStr = null;
        MediaMetadataRetriever mdr = new MediaMetadataRetriever();
        try {
            mdr.setDataSource(videoFilePath);
            // The duration metadata is in milliseconds.
            durationStr = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException ignore) {
        } finally {
            try {
                mdr.release();
            } catch (IOException ignore) {
                ignore.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // -1 means the file is missing, the retriever failed, or the value was absent or not a
        // number.
        long duration = -1;
        try {
            duration = !TextUtils.isEmpty(durationStr) ? Long.parseLong(durationStr) : -1;
        } catch (Exception ignored) {
        }

        return duration;
    }
}
