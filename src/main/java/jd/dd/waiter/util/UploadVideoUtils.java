package jd.dd.waiter.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import jd.dd.network.file.FileUtils;

/**
 * What a video message needs of a local video before it is sent: its first frame as a JPEG thumbnail (in the
 * chat's thumbnail folder) with its size, the video's duration, size in bytes and format (its extension).
 */
public class UploadVideoUtils {
    private static final String TAG = "UploadVideoUtils";

    public static class VideoInfo {
        public String thumbnailPath;
        public int thumbnailWidth;
        public int thumbnailHeight;
        public long duration;
        public long size;
        public String format;
    }

    /**
     * Null when the file is not there or not a video that the platform reads.
     */
    public static VideoInfo createVideoInfo(String videoPath) {
        if (videoPath == null) {
            return null;
        }
        File video = new File(videoPath);
        if (!video.isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            VideoInfo info = new VideoInfo();
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            info.duration = duration == null ? 0 : Long.parseLong(duration);
            info.size = video.length();
            int dot = videoPath.lastIndexOf('.');
            info.format = dot < 0 ? "mp4" : videoPath.substring(dot + 1).toLowerCase();
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File dir = new File(FileUtils.getThumbnailDir());
                dir.mkdirs();
                File thumb = new File(dir, video.getName() + "_thumb.jpg");
                try (OutputStream out = new FileOutputStream(thumb)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                info.thumbnailPath = thumb.getAbsolutePath();
                info.thumbnailWidth = frame.getWidth();
                info.thumbnailHeight = frame.getHeight();
            }
            return info;
        } catch (Exception e) {
            LogUtils.e(TAG, "createVideoInfo " + videoPath, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The app's own folder on the shared storage (where the chat keeps its files).
     */
    public static String getAppDataPath() {
        return FileUtils.getExternalFilesDir();
    }
}
