/*
 * Queries the external MediaStore files table for path, size and modification time, and converts
 * matching rows into FileInfoBean entries with a formatted size, extension and extension icon. A
 * row is kept only when its path ends in one of a fixed set of extensions and the file still
 * exists on disk. getFileType is that extension filter. The cursor is closed in finally whether or
 * not the scan succeeds.
 */
package com.jd.sdk.imui.filemanager;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.util.ArrayList;

final class Utils {

    /**
     * Checks the path's lowercase suffix against a fixed list of office, text, PDF, mind-map and
     * MP4 extensions; for example "Report.PDF" becomes "report.pdf" and returns 1, while
     * "photo.jpg" returns -1.
     */
    private static int getFileType(String fileType) {
        String typeName = fileType.toLowerCase();
        if (typeName.endsWith(".doc") || typeName.endsWith(".docx")
                || typeName.endsWith(".xls") || typeName.endsWith(".xlsx")
                || typeName.endsWith(".ppt") || typeName.endsWith(".pptx")
                || typeName.endsWith(".txt") || typeName.endsWith(".pdf")
                || typeName.endsWith(".xmind") || typeName.endsWith(".mp4")) {
            return 1;
        }
        return -1;
    }

    public static ArrayList<FileInfoBean> getLocalFiles() {

        ArrayList<FileInfoBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = IMCoreApp.getApplication().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED},
                    null,
                    null, MediaStore.Files.FileColumns.DATE_MODIFIED);

            int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int dateModifiedIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);

            String path;
            while (cursor.moveToNext()) {
                path = cursor.getString(pathIndex);
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path) || getFileType(path) != 1) {
                    continue;
                }
                final File f = new File(path);
                // Media store rows can point at files that have since been deleted, so each path
                // is checked on disk before use.
                if (!f.exists()) {
                    continue;
                }
                int dateModified = cursor.getInt(dateModifiedIndex);
                long size = cursor.getLong(sizeIndex);
                LogUtils2.debug("getLocalFiles", "path:" + path + "," +
                        "dateModified:" + dateModified + "," +
                        "fileName:" + f.getName() + "," +
                        "size:" + size);

                FileInfoBean bean = new FileInfoBean();
                bean.filePath = path;
                bean.fileName = f.getName();
                bean.fileSize = FileManageUtils.formatFileSize(size);
                bean.fileExtName = FileType.getExtension(path);
                bean.fileExtIcon = ChatUITools.getFileIcon(FileType.getExtension(path));

                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
