package app.systemalbum;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the album's media list to the preview page in the same process (too large for an Intent);
 * the picker clears it when it closes.
 */
public class MediaCache {
    private static final MediaCache INSTANCE = new MediaCache();
    private ArrayList<LocalMedia> mediaList;

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<LocalMedia> getMediaList() {
        return mediaList;
    }

    /** Keeps a copy, so later changes of the caller's list do not show in the preview. */
    public synchronized void setMediaList(List<LocalMedia> list) {
        mediaList = list == null ? null : new ArrayList<>(list);
    }

    public synchronized void clear() {
        mediaList = null;
    }
}
