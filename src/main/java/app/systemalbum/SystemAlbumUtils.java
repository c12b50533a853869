/*
 * Turns what the system gallery or document picker returns into LocalMedia objects.
 * startSystemPicker launches a picker and falls back through several intent actions if one cannot
 * start. The returned Intent goes to getMediaListFromIntent or getMediaListFromClipData. Each URI
 * is then passed to getMediaFromUri, which works out what kind of URI it is and calls queryMedia
 * to read the path, MIME type, dimensions, duration and date from the content resolver. Smaller
 * helpers drop already-selected media, debounce taps through one shared static timestamp, read a
 * config flag and look up file sizes.
 */
package app.systemalbum;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import album.logging.AppRuntime;
import toast.ToastUtil2;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.lib.mediamaker.utils.LogUtils2;

import android.os.SystemClock;
import android.provider.OpenableColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemAlbumUtils {

    /**
     * Reads only the single URI in getData, so multi-select results carried in ClipData are not
     * seen here.
     */
    public static LocalMedia getMediaFromIntent(Context context, Intent data, MmType.ALBUM albumType) {
        Uri uri = data.getData();
        return getMediaFromUri(context, uri, albumType);
    }

    /**
     * Returns null only when queryMedia does. The file-scheme branch always builds a media from
     * the path alone.
     */
    public static LocalMedia getMediaFromUri(Context context, Uri uri, MmType.ALBUM albumType) {
        LocalMedia media = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media-documents id has the form type:number. For example, "image:42" gives
                // "42", which becomes the selection "_id=42" against the external image or video
                // table chosen by albumType.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                Uri contentUri = albumType == MmType.ALBUM.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                media = queryMedia(context, contentUri, selection, albumType);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // 如果是 downloads 类型的Uri, 则解析放到获取媒体地址的方法
                try {
                    Uri downloadsUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    media = queryMedia(context, downloadsUri, null, albumType);
                } catch (NumberFormatException e) {
                    // Non-numeric document IDs are queried as-is.
                    media = queryMedia(context, uri, null, albumType);
                }
            } else {
                // Document URIs from any other provider are queried directly, with no selection.
                media = queryMedia(context, uri, null, albumType);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的Uri, 则放到获取媒体地址的方法
            media = queryMedia(context, uri, null, albumType);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 file 类型的Uri,直接获取图片对应的路径
            media = new LocalMedia(uri.getPath(), 0, false, albumType == MmType.ALBUM.VIDEO ? "video/mp4" : "image/jpeg");
            // Media type is 2 for video and 1 otherwise. A file URI gets no width, height,
            // duration or date, because nothing is queried.
            media.setMediaType(albumType == MmType.ALBUM.VIDEO ? 2 : 1);
            media.setEdited(albumType == MmType.ALBUM.VIDEO ? false : true);
        } else {
            media = queryMedia(context, uri, null, albumType);
        }
        return media;
    }

    /**
     * Runs two queries on the same URI and selection. The first reads the DATA path and MIME type;
     * the second fetches all columns for width, height, date taken and duration. Returns null when
     * the first query has a row but its path column is missing or empty. When that query is null
     * or empty, path stays "" and a media is still built.
     */
    public static LocalMedia queryMedia(Context context, Uri uri, String selection, MmType.ALBUM albumType) {
        String path = "";
        String[] projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, null);
        // Default MIME type for the album type, kept unless the row supplies one.
        String type = albumType == MmType.ALBUM.VIDEO ? "video/mp4" : "image/jpeg";
        if (cursor != null && cursor.getCount() > 0) {
            // Only the first row is used.
            cursor.moveToFirst();
            LogUtils2.logDefaultTagged("SystemAlbumUtils", "URI:" + uri.toString());
            try {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                LogUtils2.logDefaultTagged("SystemAlbumUtils", "path:" + path);
            } catch (Exception e) {
                // The cursor is closed before each early return so it is not left open.
                cursor.close();
                return null;
            }
            if (TextUtils.isEmpty(path)) {
                cursor.close();
                return null;
            }
            try {
                type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                LogUtils2.logDefaultTagged("SystemAlbumUtils", "pictureType:" + type);
            } catch (Exception e) {
                // Falls back to the album type's default MIME type.
                type = albumType == MmType.ALBUM.VIDEO ? "video/mp4" : "image/jpeg";
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        // Second query with all columns to read the dimensions and the date taken
        int width = 0;
        int height = 0;
        long duration = 0;
        long date = 0;
        // A null projection returns every column. A column this provider lacks therefore fails
        // only its own lookup below, leaving that value at 0.
        cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            try {
                width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH));
                LogUtils2.logDefaultTagged("SystemAlbumUtils", "width:" + width);
            } catch (Exception e) {
                width = 0;
            }
            try {
                height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT));
                LogUtils2.logDefaultTagged("SystemAlbumUtils", "height:" + height);
            } catch (Exception e) {
                height = 0;
            }
            try {
                date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN));
                LogUtils2.logDefaultTagged("SystemAlbumUtils", "date:" + date);
            } catch (Exception e) {
                date = 0;
            }
            try {
                // Rows without a duration column, such as most image rows, take the exception path
                // and keep 0.
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            } catch (Exception e) {
                duration = 0;
            }
            LogUtils2.logDefaultTagged("SystemAlbumUtils", "duration:" + duration);
            cursor.close();
        }

        // Built even when the second query returned nothing, in which case dimensions, duration
        // and date are all 0.
        LocalMedia media = new LocalMedia(path, 0, duration, type, width, height);
        media.setDate(date);
        // Images are marked edited and videos are not, as in the file-URI branch of
        // getMediaFromUri.
        media.setEdited(albumType == MmType.ALBUM.IMAGE ? true : false);
        return media;
    }

    /**
     * Uses the application context from AppRuntime, not a caller-supplied one. On KitKat and above
     * the ClipData route handles both single and multiple picks. Below KitKat only getData is
     * read, and null is returned if it yields no media.
     */
    public static ArrayList<LocalMedia> getMediaListFromIntent(Intent data, MmType.ALBUM albumType) {
        ArrayList<LocalMedia> resultList = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            resultList = getMediaListFromClipData(AppRuntime.getApplication4(), data, albumType);
        } else {
            LocalMedia media = getMediaFromIntent(AppRuntime.getApplication4(), data, albumType);
            if (media != null) {
                resultList = new ArrayList<>();
                resultList.add(media);
            }
        }
        return resultList;
    }

    /**
     * Removes null entries and entries contained in selectedList (by equals) from tmpList in
     * place, then returns that same list object. A null selectedList returns tmpList untouched,
     * and a null tmpList returns null.
     */
    public static List<LocalMedia> removeExistingMedia(List<LocalMedia> selectedList, List<LocalMedia> tmpList) {
        if (selectedList == null) {
            return tmpList;
        }
        if (tmpList != null) {
            int i = 0;
            // i advances only when nothing was removed, because a removal shifts the next element
            // into slot i. Example: [a, null, b] with b selected: i=0 keeps a; i=1 removes null; b
            // moves to slot 1 and is removed; the result is [a].
            while (i < tmpList.size()) {
                LocalMedia tmpMedia = tmpList.get(i);
                if (tmpMedia == null) {
                    tmpList.remove(tmpMedia);
                    continue;
                } else {
                    if (selectedList.contains(tmpMedia)) {
                        tmpList.remove(tmpMedia);
                        continue;
                    }
                }
                i++;
            }
        }
        return tmpList;
    }


    public static void startSystemPicker(Activity activity, MmType.ALBUM albumType) {

        // Request code that the picker result comes back with.
        int mSystemAlbumCode = 0x0000E551;
        Intent mBaseIntent = new Intent();
        if (albumType == MmType.ALBUM.VIDEO) {
            mBaseIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        } else {
            mBaseIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        // Lets the user pick several items and restricts the picker to content stored on the
        // device.
        mBaseIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        mBaseIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        String[] mimeTypes;
        if (albumType == MmType.ALBUM.VIDEO) {
            // This MIME list is attached only in the KitKat-and-later fallbacks. The first
            // ACTION_PICK attempt relies on the type set on the base intent.
            mimeTypes = new String[]{"video/mp4", "video/3gp", "video/3gpp", "video/3gpp2", "video/x-matroska", "video/mkv", "video/m4v", "video/webm", "video/quicktime",};
        } else {
            mimeTypes = new String[]{"image/jpeg", "image/png", "image/x-ms-bmp", "image/bmp", "image/heic", "image/heif"};
        }
        /**
         * 浏览手机系统相册
         */
        try {
            // Tries ACTION_PICK, then ACTION_OPEN_DOCUMENT, then ACTION_GET_CONTENT. Each attempt
            // uses a copy of the base intent, so data, type and extras stay the same. Any
            // Throwable, such as no activity to handle the intent, moves on to the next attempt.
            // Below KitKat both fallbacks repeat ACTION_PICK.
            Intent pickIntent = new Intent(mBaseIntent);
            pickIntent.setAction(Intent.ACTION_PICK);
            activity.startActivityForResult(pickIntent, mSystemAlbumCode);
        } catch (Throwable e) {
            try {
                Intent openDocIntent = new Intent(mBaseIntent);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    openDocIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    openDocIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                } else {
                    openDocIntent.setAction(Intent.ACTION_PICK);
                }
                activity.startActivityForResult(openDocIntent, mSystemAlbumCode);
            } catch (Throwable e2) {
                try {
                    Intent getIntent = new Intent(mBaseIntent);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getIntent.setAction(Intent.ACTION_GET_CONTENT);
                        getIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    } else {
                        getIntent.setAction(Intent.ACTION_PICK);
                    }
                    activity.startActivityForResult(getIntent, mSystemAlbumCode);
                } catch (Throwable e3) {
                    // Reached only after all three launches have thrown; the user is shown an
                    // open-album failure toast.
                    if (activity != null) {
                        ToastUtil2.show(activity, activity.getString(R.string.toast_text_open_album_failure));
                    }
                }
            }
        }
    }

    /**
     * Converts each ClipData URI into a media, skipping null items, null URIs and URIs that yield
     * no media. When ClipData is present, the list is returned even if empty, after a toast.
     * Otherwise it falls back to getData: if that URI is missing it shows a toast and returns
     * null, and it also returns null when the URI yields no media.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static ArrayList<LocalMedia> getMediaListFromClipData(Context context, Intent intent, MmType.ALBUM albumType) {
        ClipData clipData = intent.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            ArrayList<LocalMedia> resultList = new ArrayList<>();
            ClipData.Item item;
            Uri uri;
            for (int i = 0; i < clipData.getItemCount(); i++) {
                item = clipData.getItemAt(i);
                if (item != null) {
                    uri = item.getUri();
                    if (uri != null) {
                        LocalMedia media = getMediaFromUri(context, uri, albumType);
                        if (media != null) {
                            resultList.add(media);
                        }
                    }
                }
            }
            if (resultList.size() <= 0) {
                ToastUtil2.show(context, context.getString(R.string.toast_text_multi_select));
            }
            return resultList;
        } else {
            Uri uri = intent.getData();
            if (uri == null) {
                ToastUtil2.show(context, context.getString(R.string.toast_text_multi_select));
                return null;
            }
            LocalMedia media = getMediaFromUri(context, uri, albumType);
            if (media != null) {
                ArrayList<LocalMedia> resultList = new ArrayList<>();
                resultList.add(media);
                return resultList;
            }
        }

        return null;
    }

    /**
     * Shared by every caller of isFastClick; reads and writes happen under the class lock because
     * that method is synchronized.
     */
    private static long lastClickTime;

    /**
     * Whether the album shows the mixed "all" tab: only when the remote config of the media
     * module turns it on.
     */
    public static boolean isShowAllTab() {
        AppRuntime.HostCallbacks callbacks = AppRuntime.getCallbacks();
        // Only the value "1" turns the tab on. The default "0" and absent callbacks both leave it
        // off.
        return callbacks != null && "1".equals(callbacks.getJDMobileConfig("mediaMaker", "albumAllTab", "0"));
    }

    /** True for a second tap within 500 ms of the last one, which the picker ignores. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // Every call updates the timestamp, including fast ones. Taps at 0, 300 and 600 ms
        // therefore give false, true, true, since each is compared with the tap just before it.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** The size in bytes of a file path or a content URI; 0 when it can't be read. */
    public static long getFileSize(String uriOrPath) {
        if (TextUtils.isEmpty(uriOrPath)) {
            return 0;
        }
        if (!uriOrPath.startsWith("content://")) {
            return new File(uriOrPath).length();
        }
        Context context = AppRuntime.getApplication4();
        if (context == null) {
            return 0;
        }
        // try-with-resources closes the cursor. A null cursor, an empty result or any query
        // exception yields 0.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(uriOrPath), new String[]{OpenableColumns.SIZE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
