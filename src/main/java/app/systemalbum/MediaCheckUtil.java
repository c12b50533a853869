package app.systemalbum;

import android.content.Context;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.io.File;
import java.util.Locale;

/**
 * Checks of album media before the editors take them: is it a video, does the file exist, is its
 * type one the editors read, is it within the picker's size and duration limits, and can its audio
 * track be decoded.
 */
public class MediaCheckUtil {
    private static long sizeLimitMin;
    private static long sizeLimitMax;
    private static long durationLimitMin;
    private static long durationLimitMax;

    /** File size limits in bytes; 0 means no limit. */
    public static void setSizeLimit(long min, long max) {
        sizeLimitMin = min;
        sizeLimitMax = max;
    }

    /** Video duration limits in milliseconds; 0 means no limit. */
    public static void setDurationLimit(long min, long max) {
        durationLimitMin = min;
        durationLimitMax = max;
    }

    public static boolean isVideo(String path, String mimeType, boolean checkFile) {
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType.toLowerCase(Locale.ROOT).startsWith("video");
        }
        if (TextUtils.isEmpty(path) || checkFile && !isPathValid(path)) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".m4v")
                || p.endsWith(".mkv") || p.endsWith(".webm");
    }

    /** The MIME type of a video file the maker wrote, from its extension (mp4 if unknown). */
    public static String getVideoMimeType(String path) {
        String ext = path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (ext.equals("3gp")) {
            return "video/3gpp";
        }
        if (ext.equals("mov")) {
            return "video/quicktime";
        }
        return ext.equals("webm") || ext.equals("mkv") ? "video/" + (ext.equals("mkv") ? "x-matroska" : "webm") : "video/mp4";
    }

    /** The MIME type of an image file the maker wrote, from its extension (jpeg if unknown). */
    public static String getImageMimeType(String path) {
        String ext = path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (ext.equals("png") || ext.equals("webp") || ext.equals("gif")) {
            return "image/" + ext;
        }
        return "image/jpeg";
    }

    /** A local file that exists, or a content:// address (checked by its resolver). */
    public static boolean isPathValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("content://") || new File(path).isFile();
    }

    public static boolean isMimeTypeValid(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        String m = mimeType.toLowerCase(Locale.ROOT);
        return m.startsWith("image/") || m.equals("video/mp4") || m.equals("video/3gpp")
                || m.equals("video/quicktime") || m.equals("video/x-matroska") || m.equals("video/webm");
    }

    /** A media the editors cannot take: missing, of another type, or outside the limits. */
    public static boolean isUnsupported(LocalMedia media) {
        if (media == null || !isPathValid(media.getPath())) {
            return true;
        }
        if (!TextUtils.isEmpty(media.getMimeType()) && !isMimeTypeValid(media.getMimeType())) {
            return true;
        }
        long size = media.getSize();
        if (size > 0 && (sizeLimitMin > 0 && size < sizeLimitMin || sizeLimitMax > 0 && size > sizeLimitMax)) {
            return true;
        }
        long duration = media.getDuration();
        return isVideo(media.getPath(), media.getMimeType(), false) && duration > 0
                && (durationLimitMin > 0 && duration < durationLimitMin || durationLimitMax > 0 && duration > durationLimitMax);
    }

    /** Duration of a media file in milliseconds, 0 when it cannot be read. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Integer.parseInt(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Whether the video's audio can be decoded: {"1", ""} when a decoder takes it, {"0", reason}
     * when it cannot (the edit goes on without sound), {"-1", ""} when there is no audio track.
     */
    public static String[] checkAudio(Context context, String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (path.startsWith("content://")) {
                extractor.setDataSource(context, Uri.parse(path), null);
            } else {
                extractor.setDataSource(path);
            }
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    String decoder = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(format);
                    return decoder != null ? new String[]{"1", ""} : new String[]{"0", mime};
                }
            }
            return new String[]{"-1", ""};
        } catch (Exception e) {
            return new String[]{"0", String.valueOf(e.getMessage())};
        } finally {
            extractor.release();
        }
    }
}
