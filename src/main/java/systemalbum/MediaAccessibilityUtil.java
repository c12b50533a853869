package systemalbum;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import app.systemalbum.MediaCheckUtil;

/**
 * Spoken descriptions of album items for screen readers.
 */
public class MediaAccessibilityUtil {

    /**
     * "Video, 12 seconds" or "Picture", with ", selected" when checked is true.
     */
    public static String getContentDescription(boolean checked, LocalMedia media) {
        StringBuilder text = new StringBuilder();
        if (media != null && MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false)) {
            text.append("Video, ").append(Math.round(media.getDuration() / 1000f)).append(" seconds");
        } else {
            text.append("Picture");
        }
        if (checked) {
            text.append(", selected");
        }
        return text.toString();
    }
}
