package medialoader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.entity.LocalMediaFolder;
import com.jd.lib.mediamaker.pub.MmType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the device's photos and videos from the media store into album folders: the first folder
 * holds everything (named "all photos"), the others one album (bucket) each. One picker session
 * at a time owns the loader through its tag.
 */
public class MediaLoader {

    public interface LoadCallback {
        void onFoldersLoaded(List<LocalMediaFolder> folders);

        void autoSelectMedias(List<LocalMedia> list);
    }

    public interface ReleaseCallback {
        void onReleased();
    }

    /** Items in the first page of a paged load. */
    private static final int PAGE_SIZE = 60;

    private static MediaLoader instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<LocalMedia> systemMedias = new ArrayList<>();
    private Object boundTag;
    private MediaPickerParam config;
    private MmType.ALBUM lastType = MmType.ALBUM.BOTH;
    private LoadCallback lastCallback;
    private List<LocalMediaFolder> cachedFolders;

    private MediaLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MediaLoader(context);
        }
        return instance;
    }

    public synchronized void bindTag(Object tag) {
        boundTag = tag;
    }

    public void setLoaderConfig(MediaPickerParam config) {
        this.config = config;
    }

    /** A first load answers from the folders of the last scan, if any, and then scans afresh. */
    public void loadFirst(MmType.ALBUM type, LoadCallback callback) {
        List<LocalMediaFolder> cached = cachedFolders;
        if (cached != null) {
            callback.onFoldersLoaded(cached);
        }
        load(type, callback);
    }

    public void load(MmType.ALBUM type, LoadCallback callback) {
        lastType = type;
        lastCallback = callback;
        executor.execute(() -> deliver(scan(type, -1), callback));
    }

    /** The newest page first, so that the grid fills at once, then everything. */
    public void loadPagedFirst(Context ctx, MmType.ALBUM type, boolean ignoreResume, Object tag, LoadCallback callback) {
        if (!isBound(tag)) return;
        lastType = type;
        lastCallback = callback;
        executor.execute(() -> {
            if (isBound(tag)) deliver(scan(type, PAGE_SIZE), callback);
            if (isBound(tag)) deliver(scan(type, -1), callback);
        });
    }

    public void loadPaged(Context ctx, MmType.ALBUM type, Object tag, LoadCallback callback) {
        if (!isBound(tag)) return;
        load(type, callback);
    }

    /** Items the system picker returned: shown as the only album and selected. */
    public void loadSystemMedias(List<LocalMedia> medias, MmType.ALBUM type, LoadCallback callback) {
        synchronized (systemMedias) {
            if (medias != null) {
                for (LocalMedia media : medias) {
                    if (!systemMedias.contains(media)) systemMedias.add(media);
                }
            }
            if (systemMedias.isEmpty()) return;
            LocalMediaFolder folder = new LocalMediaFolder();
            folder.setName(context.getString(R.string.jdmm_all_photos));
            for (LocalMedia media : systemMedias) {
                addToFolder(folder, media);
            }
            List<LocalMediaFolder> folders = new ArrayList<>();
            folders.add(folder);
            callback.onFoldersLoaded(folders);
        }
        if (medias != null) {
            callback.autoSelectMedias(medias);
        }
    }

    /** Scans again for the last session, e.g. after the camera added a shot. */
    public void refresh() {
        if (lastCallback != null) {
            load(lastType, lastCallback);
        }
    }

    public synchronized void release(Object tag, boolean useSystemAlbum, ReleaseCallback callback) {
        if (boundTag != tag) return;
        boundTag = null;
        lastCallback = null;
        if (useSystemAlbum) {
            synchronized (systemMedias) {
                systemMedias.clear();
            }
        }
        if (callback != null) callback.onReleased();
    }

    /** A picker left by the user keeps no folders: the next one scans from scratch. */
    public synchronized void onPickerClosed(List<LocalMedia> selected, boolean exiting) {
        if (exiting) {
            cachedFolders = null;
            lastCallback = null;
        }
    }

    public static String toJson(List<LocalMedia> medias) throws Exception {
        JSONArray array = new JSONArray();
        if (medias != null) {
            for (LocalMedia media : medias) {
                JSONObject item = new JSONObject();
                item.put("path", media.getPath());
                item.put("uri", media.getUriString());
                item.put("mimeType", media.getMimeType());
                item.put("size", media.getSize());
                item.put("duration", media.getDuration());
                item.put("width", media.getWidth());
                item.put("height", media.getHeight());
                item.put("edited", media.isEdited());
                array.put(item);
            }
        }
        return array.toString();
    }

    private synchronized boolean isBound(Object tag) {
        return boundTag != null && boundTag == tag;
    }

    private void deliver(List<LocalMediaFolder> folders, LoadCallback callback) {
        if (folders == null) return;
        synchronized (this) {
            if (callback != lastCallback) return;
            cachedFolders = folders;
        }
        callback.onFoldersLoaded(folders);
    }

    /** limit < 0: everything. Null when the store can't be read (no permission). */
    private List<LocalMediaFolder> scan(MmType.ALBUM type, int limit) {
        boolean images = type != MmType.ALBUM.VIDEO && type != MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE;
        boolean videos = type != MmType.ALBUM.IMAGE && type != MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO;
        String selection;
        if (images && videos) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?,?)";
        } else {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        }
        List<String> args = new ArrayList<>();
        if (images) args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (videos) args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        };
        LocalMediaFolder all = new LocalMediaFolder();
        all.setName(context.getString(R.string.jdmm_all_photos));
        LinkedHashMap<String, LocalMediaFolder> albums = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = resolver.query(filesUri, projection, selection, args.toArray(new String[0]),
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) return null;
            int count = 0;
            while (cursor.moveToNext() && (limit < 0 || count < limit)) {
                boolean isVideo = cursor.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                Uri base = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                LocalMedia media = new LocalMedia(ContentUris.withAppendedId(base, cursor.getLong(0)),
                        cursor.getString(1), cursor.getLong(4), isVideo ? cursor.getLong(8) : 0L,
                        cursor.getString(3), cursor.getInt(5), cursor.getInt(6));
                media.setDate(cursor.getLong(7));
                addToFolder(all, media);
                String bucket = cursor.getString(9);
                if (!TextUtils.isEmpty(bucket)) {
                    LocalMediaFolder album = albums.get(bucket);
                    if (album == null) {
                        album = new LocalMediaFolder();
                        album.setName(bucket);
                        albums.put(bucket, album);
                    }
                    addToFolder(album, media);
                }
                count++;
            }
        } catch (SecurityException e) {
            return null;
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(albums.values());
        return folders;
    }

    private static void addToFolder(LocalMediaFolder folder, LocalMedia media) {
        if (media.getMimeType() != null && media.getMimeType().startsWith("video")) {
            folder.getVideoList().add(media);
        } else {
            folder.getPhotoList().add(media);
        }
        if (folder.getFirstImagePath() == null) {
            folder.setFirstImagePath(media.getUriOrPath());
        }
    }
}
