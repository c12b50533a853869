package mediadata;

import android.content.Context;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The media of one maker session, shared by the screens that take part in it: each screen
 * registers a lock object while it is open and releases it when it closes; the shots taken are
 * added as they are saved, and the last selection is kept (with whether the session was left by
 * back) until the next session.
 */
public class MediaDataManager {
    public interface ReleaseCallback {
        void onReleased();
    }

    private static MediaDataManager instance;

    private final Set<Object> locks = new HashSet<>();
    private final ArrayList<LocalMedia> takenMedia = new ArrayList<>();
    private final ArrayList<LocalMedia> savedMedia = new ArrayList<>();
    private boolean leftByBack;

    public static synchronized MediaDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaDataManager();
        }
        return instance;
    }

    public synchronized void register(Object lock) {
        locks.add(lock);
    }

    /**
     * Drops the lock; the callback runs once no screen of the session holds one. cacheKey names
     * the caller's cache of this session (not kept here).
     */
    public void release(Object lock, String cacheKey, ReleaseCallback callback) {
        boolean last;
        synchronized (this) {
            locks.remove(lock);
            last = locks.isEmpty();
        }
        if (last && callback != null) {
            callback.onReleased();
        }
    }

    public synchronized void addMedia(LocalMedia media) {
        if (media != null) {
            takenMedia.add(media);
        }
    }

    public synchronized List<LocalMedia> getTakenMedia() {
        return new ArrayList<>(takenMedia);
    }

    public synchronized void saveMedia(List<LocalMedia> media, boolean backPressed) {
        savedMedia.clear();
        if (media != null) {
            savedMedia.addAll(media);
        }
        leftByBack = backPressed;
        takenMedia.clear();
    }

    public synchronized List<LocalMedia> getSavedMedia() {
        return new ArrayList<>(savedMedia);
    }

    public synchronized boolean isLeftByBack() {
        return leftByBack;
    }

    /**
     * The list as a JSON array of {path, mimeType, width, height, size, duration} for callers
     * that read the result as text.
     */
    public static String toJson(List<LocalMedia> media) throws JSONException {
        JSONArray array = new JSONArray();
        if (media != null) {
            for (LocalMedia m : media) {
                if (m == null) {
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("path", m.getPath());
                o.put("mimeType", m.getMimeType());
                o.put("width", m.getWidth());
                o.put("height", m.getHeight());
                o.put("size", m.getSize());
                o.put("duration", m.getDuration());
                array.put(o);
            }
        }
        return array.toString();
    }
}
