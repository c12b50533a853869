package codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

/**
 * What the device's decoders can do.
 */
public class CodecUtils {

    /** Whether a decoder of the type decodes a 10-bit (HDR) profile of it. */
    public static boolean isHdrSupported(String mimeType) {
        if (TextUtils.isEmpty(mimeType) || Build.VERSION.SDK_INT < 24) {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                for (CodecProfileLevel level : info.getCapabilitiesForType(type).profileLevels) {
                    if (isHdrProfile(type, level.profile)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isHdrProfile(String type, int profile) {
        switch (type.toLowerCase()) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                return profile == CodecProfileLevel.HEVCProfileMain10
                        || profile == CodecProfileLevel.HEVCProfileMain10HDR10
                        || profile == CodecProfileLevel.HEVCProfileMain10HDR10Plus;
            case MediaFormat.MIMETYPE_VIDEO_VP9:
                return profile == CodecProfileLevel.VP9Profile2 || profile == CodecProfileLevel.VP9Profile2HDR
                        || profile == CodecProfileLevel.VP9Profile3HDR;
            case MediaFormat.MIMETYPE_VIDEO_AV1:
                return profile == CodecProfileLevel.AV1ProfileMain10 || profile == CodecProfileLevel.AV1ProfileMain10HDR10;
            case MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION:
                return true;
            default:
                return false;
        }
    }
}
