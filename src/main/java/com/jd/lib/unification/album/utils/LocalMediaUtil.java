/*
 * Loads the device's local images or videos from MediaStore on a single background thread and
 * groups them into folders for an album picker. localMedia queues a task that calls queryMedia for
 * the chosen table, passes the cursor to parseData, closes it, and hands the folder list to the
 * listener. parseData drops rows by path, GIF suffix and, for videos, duration. It files each kept
 * item under a folder named after its parent directory via getImageFolder, sorts those folders by
 * item count, and puts an aggregate "recent" folder holding every kept item at the front.
 */
package com.jd.lib.unification.album.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jd.lib.unification.album.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 根据类型查询媒体列表，异步
 */
public class LocalMediaUtil {
    private static final String DURATION = "duration";
    /**
     * Used only as a source of column names; both queries pass a null projection, so every column
     * comes back.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };
    public static final int LOAD_TYPE_IMAGE = 1;
    public static final int LOAD_TYPE_VIDEO = 2;

    /**
     * One worker with an unbounded queue, so load requests run one at a time in submission order
     * and are not rejected for lack of capacity.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * get LocalMedia folder
     */
    private static LocalMediaFolder getImageFolder(String path, List<LocalMediaFolder> imageFolders) {
        // Folders are matched by the parent directory's name alone, so the first path seen for a
        // new name becomes that folder's cover and later paths join the existing entry.
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        for (LocalMediaFolder folder : imageFolders) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        imageFolders.add(newFolder);
        return newFolder;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(ArrayList<LocalMediaFolder> folders);
    }

    public static void localMedia(int loadType, long videoMinDuration, long videoMaxDuration,
                                  boolean videoClipSwitch, Context context, LocalMediaLoadListener localMediaLoadListener) {
        // The listener is called on the executor's worker thread, not the caller's; if the query
        // fails it still receives an empty list.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isVideo = loadType == LOAD_TYPE_VIDEO;
                // Any loadType other than LOAD_TYPE_VIDEO queries the image table.
                Cursor cursor = queryMedia(context, !isVideo);
                ArrayList<LocalMediaFolder> folders = new ArrayList<>();
                if (cursor != null) {
                    folders = parseData(context, cursor, loadType, videoClipSwitch, videoMinDuration, videoMaxDuration, isVideo);
                }
                // parseData leaves the cursor open, so it is closed here once parsing is done.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (localMediaLoadListener != null) {
                    localMediaLoadListener.loadComplete(folders);
                }
            }
        });
    }

    public static ArrayList<LocalMediaFolder> parseData(Context context, Cursor cursor, int loadType,
                                                        boolean videoClipSwitch, long videoMinDuration, long videoMaxDuration, boolean isVideo) {
        // Limits arrive in seconds while MediaStore durations are milliseconds: a minimum of 3
        // becomes 3000, so a 2500 ms clip is dropped.
        videoMinDuration = videoMinDuration * 1000;
        videoMaxDuration = videoMaxDuration * 1000;
        ArrayList<LocalMediaFolder> imageFolders = new ArrayList<>();
        LocalMediaFolder allImageFolder = new LocalMediaFolder();
        ArrayList<LocalMedia> allImages = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Each continue inside this do-while jumps to the moveToNext check, so a skipped row
            // still advances the cursor.
            do {
                String path = "";
                try {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                } catch (Exception e) {
                }
                // Rows whose path cannot be read, no longer exists on disk, or ends in .gif are
                // left out entirely.
                if (TextUtils.isEmpty(path) || !new File(path).exists() || path.endsWith(".gif")) {
                    continue;
                }
                // This default applies when the column cannot be read; a null or empty value is
                // also treated as a picture below.
                String mimeType = "image/jpeg";
                try {
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                } catch (Exception e) {
                }
                boolean isPicture;
                if (TextUtils.isEmpty(mimeType)) {
                    isPicture = true;
                } else {
                    isPicture = mimeType.startsWith("image");
                }

                long duration = 0;
                if (isVideo) {
                    try {
                        duration = isPicture ? 0 : cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
                    } catch (Exception e) {
                    }
                    if (!isPicture) {
                        if (PictureMimeTypeUtil.filterVideo(path)) {
                            continue;
                        }
                        //裁剪开关打开时，最长允许10分钟
                        if (videoClipSwitch) {
                            // With clipping on, the caller's maximum is ignored and 600000 ms is
                            // the cap instead; a 420000 ms video passes even if videoMaxDuration
                            // was 60 seconds.
                            if (duration > (10 * 60 * 1000) || duration < videoMinDuration) {
                                continue;
                            }
                        } else {
                            if (duration > videoMaxDuration || duration < videoMinDuration) {
                                continue;
                            }
                        }
                    }
                }
                long date = 0;
                try {
                    // Both branches read the DATE_ADDED column, so pictures and videos get the
                    // same value; it stays 0 if unreadable.
                    date = isPicture ? cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]))
                            : cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                } catch (Exception e) {
                }
                LocalMedia image = new LocalMedia(path, duration, date, loadType, mimeType);
                image.setPicture(isPicture);
                LocalMediaFolder folder = getImageFolder(path, imageFolders);
                folder.getImages().add(image);
                folder.setImageNum(folder.getImageNum() + 1);
                allImages.add(image);
                allImageFolder.setImageNum(allImageFolder.getImageNum() + 1);
            } while (cursor.moveToNext());
            // Folders are sorted before the aggregate folder is inserted, so it stays at index 0.
            // Its cover is the first kept row, which in the query's date-taken-descending order is
            // the newest. With no kept rows an empty list is returned.
            if (allImages.size() > 0) {
                // 对文件夹进行排序
                sortFolder(imageFolders);
                // 文件夹的数据集合
                imageFolders.add(0, allImageFolder);
                // 文件夹第一张图片
                allImageFolder.setFirstImagePath(allImages.get(0).getPath());
                allImageFolder.setName(context.getString(R.string.ll_recent));
                allImageFolder.setImages(allImages);
            }
        }
        return imageFolders;
    }


    /**
     * Returns null if the query throws. Videos are limited to rows with a positive duration, and
     * both tables are ordered by date taken, newest first.
     */
    public static Cursor queryMedia(Context context, boolean isImage) {
        Cursor data = null;
        try {
            data = isImage
                    ? context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, IMAGE_PROJECTION[6] + " DESC")
                    : context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, DURATION + "> 0", null, VIDEO_PROJECTION[6] + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;

    }

    private static void sortFolder(List<LocalMediaFolder> imageFolders) {
        // 文件夹按图片数量多到少进行排序
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                // Folders without an image list compare as equal.
                if (lhs.getImages() == null || rhs.getImages() == null) {
                    return 0;
                }
                int lSize = lhs.getImageNum();
                int rSize = rhs.getImageNum();
                if (lSize == rSize) {
                    return 0;
                }
                // Larger counts sort first; counts 5 and 12 end up as 12 then 5.
                return lSize < rSize ? 1 : -1;
            }
        });
    }


    public static void sortMediaByDate(ArrayList<LocalMedia> mediaList) {
        // 媒体按日期从新到旧进行排序
        Collections.sort(mediaList, new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia lhs, LocalMedia rhs) {
                long lDate = lhs.getDate();
                long rDate = rhs.getDate();
                if (lDate == rDate) {
                    return 0;
                }
                // Newer dates come first; items with equal dates keep their relative order because
                // Collections.sort is stable.
                return lDate < rDate ? 1 : -1;
            }
        });
    }
}
