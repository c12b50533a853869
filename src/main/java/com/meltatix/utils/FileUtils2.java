/*
 * Static helpers for files, images and content URIs, built on external storage and the app cache.
 * Image files are decoded with a sample size taken from their bounds, then JPEG-encoded at falling
 * quality until they fit a 2 MiB cap. Directories are copied and deleted recursively, and the copy
 * can also run on an RxJava io thread. Objects are saved with Java serialization at a given path
 * or under the cache directory, and each write first makes the parent directories and the file
 * through createFile. getImageContent turns a picked Uri into an ImageContent, resolving paths
 * through MediaStore queries and document-provider rules.
 */
package com.meltatix.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meltatix.helper.PhotoFileUtils;
import com.meltatix.imagebrowse.entity.ImageContent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;
import logging2.LogFacade;

import org.jetbrains.annotations.NotNull;

public class FileUtils2 {
    private static String TAG = "FileUtil";

    /**
     * 压缩后，最大的图片大小 2M
     */
    private static final long MAX_IMAGE_SIZE = 2 * 1024 * 1024;

    /**
     * These directory paths are used relative to the public external storage root through
     * getExternalStoragePublicDirectory.
     */
    private static String IMAGE_DIR = "/jmworkstation/image";

    private static String LOG_DIR = "/jmworkstation/log";

    private static String CRASH_DIR = "/jmworkstation/crash";
    /**
     * 压缩byte[]
     */
    public static byte[] compressBitmap(Bitmap image) {
        // A null bitmap gives null, so compressImageFile also returns null when its file cannot be
        // decoded.
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // Quality drops by 10 on each pass, so the loop encodes at 100, 90, and so on down to 0 at
        // most. If even quality 0 is over 2 MiB, that last output is returned anyway.
        int options = 100;
        while (os.toByteArray().length > MAX_IMAGE_SIZE && options >= 0) {
            os.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, os);
            options -= 10;
        }
        return os.toByteArray();
    }

    /**
     * 复制文件夹，异步
     */
    public static void copyDirectoryAsync(final File src, final File dest) {
        Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@NotNull ObservableEmitter<Boolean> observableEmitter) throws Exception {
                        // The copy runs on the io scheduler, and the result reaches a
                        // consumer that ignores it, so callers never learn whether the copy
                        // succeeded.
                        observableEmitter.onNext(copyDirectory(src, dest));
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown by copyDirectory ends up here and is only logged at
                        // fine level.
                        LogFacade.fine(TAG, throwable.toString());
                    }
                });
    }

    /**
     * 复制文件夹中所有文件
     *
     * @return true if successful, false if one or more files failed to be copied
     */
    static boolean copyDirectory(File src, File dest) {
        return copyDirectoryContents(src, dest);
    }

    /**
     * Copies the tree depth first and creates dest and its subdirectories as needed. It stops with
     * false at the first file or subdirectory that fails, and files already copied stay in place.
     * An entry that is neither a file nor a directory is skipped, since successful keeps its true
     * value.
     */
    private static boolean copyDirectoryContents(File src, File dest) {
        boolean successful = true;

        // A source that is not a directory fails before dest is touched.
        if (!src.isDirectory()) {
            return false;
        }

        // An existing dest directory is reused, and any file with the same name is overwritten by
        // copyFile.
        if (!dest.isDirectory()) {
            if (!dest.mkdirs()) {
                return false;
            }
        }

        // Each entry maps to a path of the same name under dest, so src/a/b.jpg is copied to
        // dest/a/b.jpg.
        File[] files = src.listFiles();
        // listFiles returns null when the directory cannot be read.
        if (files == null) {
            return false;
        }
        for (File f : files) {
            File newDest = new File(dest, f.getName());
            if (f.isFile()) {
                successful = copyFile(f, newDest);
            } else if (f.isDirectory()) {
                successful = copyDirectoryContents(f, newDest);
            }
            if (!successful) {
                return false;
            }
        }

        return true;
    }

    /**
     * 复制简单文件。注意:对于超大文件，不适合使用
     *
     * @param src 复制的源文件
     * @param des 复制的目标文件
     * @return true if successful, false if failed to be copied
     */
    public static boolean copyFile(File src, File des) {
        // 判断源文件是否存在
        if (!src.exists()) {
            return false;
        }

        // 判断目标文件所在的目录是否存在
        if (!des.getParentFile().isDirectory()) {
            // 如果目标文件所在目录不存在，则创建目录
            if (!des.getParentFile().mkdirs()) {
                return false;
            }
        }

        // 需要复制的文件
        BufferedInputStream input = null;

        // 复制的文件
        BufferedOutputStream output = null;
        try {
            input = new BufferedInputStream(new FileInputStream(src));
            output = new BufferedOutputStream(new FileOutputStream(des));

            // The file is streamed through a 4 KiB buffer, so memory use does not grow with file
            // size.
            byte[] buffer = new byte[4096];
            int len = 0;
            // read returns -1 only at end of stream. A zero-length read writes nothing and loops
            // again.
            while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                if (len > 0) {
                    output.write(buffer, 0, len);
                }
            }
            // Flushing before the true return pushes the buffered tail into the file. Any
            // exception in the try block skips this and ends at the false return below.
            output.flush();
            return true;
        } catch (Exception e) {
        } finally {
            // Both streams are closed on every path, and close failures are only printed.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception. des may then hold the bytes written before the failure.
        return false;
    }

    /**
     * 确保文件存在.如果文件不存在，则创建。注意:只是文件，目录不会被创建
     */
    public static boolean createFile(File file) {
        // Returns true when the file already exists or was just created. It returns false when the
        // parent cannot be made or createNewFile fails. A path that already exists as a directory
        // also gives true.
        boolean flag = ensureParentDir(file);

        if (flag) {
            if (!file.exists()) {
                try {
                    flag = file.createNewFile();
                } catch (IOException e) {
                    LogFacade.fine(TAG, e.toString());
                    flag = false;
                }
            }
        }

        return flag;
    }

    /**
     * 确保父文件夹存在。如果父文件目录不存在，则创建
     */
    public static boolean ensureParentDir(File file) {

        // The parent is checked only when the file itself is missing, so an existing file returns
        // true at once.
        if (!file.exists()) {
            File dir = file.getParentFile();
            boolean flag = true;
            if (!dir.exists()) {
                // mkdirs creates every missing ancestor, and its result is logged at debug level.
                flag = dir.mkdirs();
                LogFacade.debug(TAG, "createParentDir.dir = " + dir + ", isMkdirs = " + flag);
            }
            return flag;
        }
        return true;
    }

    /**
     * Returns false for an empty path or one that does not exist, and true only if every entry and
     * the root were deleted.
     */
    public static boolean deleteRecursively(String path) {
        if (TextUtils.isEmpty(path))
            return false;

        File root = new File(path);
        if (!root.exists())
            return false;
        if (root.isFile()) {
            return root.delete();
        } else {
            File[] files = root.listFiles();
            // A directory that is empty, or whose listing is null, is deleted directly.
            if (files == null || files.length == 0) {
                return root.delete();
            }
            // The children are deleted first, then the root. false is returned if any deletion
            // failed.
            boolean ok = true;
            for (File file : files) {
                // The non-short-circuit &= keeps deleting the remaining children after one fails,
                // so as much as possible is removed.
                ok &= deleteRecursively(file.getPath());
            }
            return ok && root.delete();
        }
    }

    public static File getCrashDir() {
        return Environment.getExternalStoragePublicDirectory(CRASH_DIR + "/");
    }

    public static File getImageDir() {
        return Environment.getExternalStoragePublicDirectory(IMAGE_DIR);
    }

    /**
     * Each dirName gets its own subfolder, for example getLogDir("net") gives <public
     * root>/jmworkstation/log/net.
     */
    public static File getLogDir(String dirName) {
        return Environment.getExternalStoragePublicDirectory(LOG_DIR + "/" + dirName);
    }


    /**
     * Returns null when context or data is null, or when the final path does not have a png, jpg
     * or jpeg suffix.
     */
    public static ImageContent getImageContent(Context context, Uri data) {
        if (context == null || data == null) {
            return null;
        }
        String path = "";
        long imageId = 0;

        // The image is first copied into the cache under a timestamped name ending in .jpg. That
        // copy's path is the default result unless a later branch replaces it.
        File imageFile = PhotoFileUtils.saveImageToCache(context, data, System.currentTimeMillis() + "_chatImage.jpg");
        if (imageFile != null) {
            path = imageFile.getAbsolutePath();
        }
        String path2 = null;

        // For a content Uri, the _id column gives the MediaStore id. That id becomes the timestamp
        // and is used to look up a second path through ResourceUtils.
        if (isContentUri(data)) {
            // 如果是content开头
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(data, projection, null, null, null);
                if (cursor != null) {
                    // On an empty result getLong throws, and the catch below then tries
                    // getPathFromUri.
                    cursor.moveToFirst();
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow(projection[1]);
                    imageId = cursor.getLong(columnIndexOrThrow);
                    // The cursor is closed early here, and the isClosed check in finally keeps it
                    // from being closed twice.
                    cursor.close();
                    path2 = ResourceUtils.getPathById(context, imageId);
                    if (TextUtils.isEmpty(path2)) {
                        path2 = ResourceUtils.getAlternatePathById(context, imageId);
                    }
                }
            } catch (Throwable tx) {
                // fall back to resolving the path from the uri itself
                String fallback = getPathFromUri(context, data);
                // The fallback replaces the cached-copy path only when it resolved to something
                // non-empty.
                if (!TextUtils.isEmpty(fallback)) {
                    path = fallback;
                }
            }
            finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            // For other schemes such as file, the Uri's own path replaces the cached-copy path.
            path = data.getPath();
        }

        // Whether an ImageContent is returned depends only on the suffix of whichever path won
        // above.
        String ext = MediaFileUtils.getSuffix(".", path);
        if (isImageSuffix(ext)) {
            ImageContent image = new ImageContent(path, ImageContent.MODE_GRID);
            // path2 becomes the title only when that file exists on disk.
            if ((path2 != null) && (new File(path2).exists()))
                image.title = path2;
            // timestamp holds the MediaStore id, and stays 0 when no id was read.
            image.timestamp = imageId;
            return image;
        }
        return null;
    }

    /**
     * DocumentsContract needs API 19, hence the annotation.
     */
    @TargetApi(19)
    public static String getPathFromUri(Context context, Uri uri) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // MediaProvider
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids look like "image:42", so split[1] = "42" and the Images table
                // is queried with _id=42. The type prefix is not checked, so the Images table is
                // queried for every media document.
                final String[] split = docId.split(":");
                String path = null;
                String[] selectionArgs = new String[]{""};
                if (split.length >= 2) {
                    selectionArgs[0] = split[1];
                }
                path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
                return path;
            }
            // DownloadsProvider
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id must parse as a long, which is appended to the public
                // downloads Uri. Any other id returns null.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }

                return getDataColumn(context, contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is queried directly for its _data column.
            return getDataColumn(context, uri, null);
        }
        // Document Uris from other authorities, and Uris with non-content schemes, give null.
        return null;
    }

    /**
     * Reads the _data column of the first row that matches the selection.
     */
    public static String getDataColumn(Context context, Uri uri, String selection) {
        return getDataColumn(context, uri, selection, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // With a null projection every column is fetched, and only _data of the first row is read.
        // The result is null when the cursor is null or has no rows.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        String path = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                // The cursor is closed in finally, even when reading the column throws.
                cursor.close();
            }
        }
        return path;
    }

    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * The match ignores case and expects no leading dot, so "JPG" matches and ".jpg" does not.
     */
    public static boolean isImageSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix))
            return false;
        suffix = suffix.toLowerCase();
        return "png".equals(suffix) || "jpeg".equals(suffix) || "jpg".equals(suffix);
    }

    public static boolean isContentUri(Uri data) {
        if (data == null) {
            return false;
        }
        String scheme = data.getScheme();
        // A Uri with no scheme is not a content Uri, and "CONTENT" matches because the scheme is
        // lower-cased.
        return scheme != null && "content".equals(scheme.toLowerCase());
    }

    public static boolean isContentUriString(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri uri1 = Uri.parse(uri);
        return isContentUri(uri1);
    }

    /**
     * Returns null both when the file is missing and when reading or deserializing fails, so
     * callers cannot tell the two apart.
     */
    public static Object readObjectFromFile(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return null;
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;

        try {
            fis = new FileInputStream(f);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(ois);
        }

        return obj;
    }

    public static Object readObjectFromCache(Context context, String path) {
        // path is relative to the cache directory, matching the path writeObjectToCache writes to.
        String pathEdit = context.getCacheDir().getAbsolutePath()
                + File.separator + path;

        File f = new File(pathEdit);
        if (!f.exists()) {
            return null;
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;

        try {
            fis = new FileInputStream(f);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(ois);
        }

        return obj;
    }

    /**
     * Lines are joined with no separator, so a file holding "a", a newline and "b" yields "ab". A
     * missing or empty file yields null.
     */
    public static String readStringFromFile(Context context, String path) {
        File f = new File(path);
        if (!f.exists()) {
            return null;
        }
        FileInputStream fis = null;
        BufferedReader reader = null;
        String jsonStr = null;

        try {
            fis = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fis));

            String tmp = null;
            while ((tmp = reader.readLine()) != null) {
                if (jsonStr == null)
                    jsonStr = tmp;
                else
                    jsonStr += tmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(reader);
        }
        return jsonStr;
    }

    public static void writeObjectToFile(String path, Object obj) {
        File f = new File(path);
        // createFile makes the parent directories and an empty file first. FileOutputStream then
        // truncates it before the object is written.
        if (!createFile(f)) {
            return;
        }

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            fos = new FileOutputStream(f);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(oos);
        }
    }

    /**
     * Returns true only after the object has been written and flushed. A failure to create the
     * file, or an exception while writing, gives false.
     */
    public static boolean writeObjectToCache(Context context, String path,
                                             Object obj) {
        path = context.getCacheDir().getAbsolutePath() + File.separator + path;

        File f = new File(path);
        if (!createFile(f)) {
            return false;
        }

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        boolean res = false;

        try {
            fos = new FileOutputStream(f);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();

            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(oos);
        }

        return res;
    }

    public static void appendStringToFile(String str, File dir, String fileName) {
        if (str == null)
            return;
        BufferedWriter bw = null;
        FileWriter fw = null;

        File file = new File(dir, fileName);
        try {
            // The file and its parents are created when missing. If creation fails, the exists
            // check below skips the write.
            if (!file.exists())
                createFile(file);

            if (file.exists()) {
                fw = new FileWriter(file.getAbsolutePath(), true);//追加
                bw = new BufferedWriter(fw);
                bw.append(str);
                // Each entry is followed by a newline and a space, so every entry after the first
                // starts with a space.
                bw.write("\n ");  // 写入分隔符，区分不同条数据。
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bw is closed before fw so its buffered text is flushed into the still-open writer.
            // Closing fw first would drop that text.
            IoUtils.closeQuietly(bw);
            IoUtils.closeQuietly(fw);
        }

    }

    /**
     * 压缩指定路径图片大小，并压缩图片质量
     */
    public static byte[] compressImageFile(String imgPath) {
        // Reads only the bounds first, picks a sample size from them, decodes the full image, then
        // hands it to compressBitmap.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded and only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeFile(imgPath, newOpts);
        // 读取图片长宽
        newOpts.inJustDecodeBounds = false;

        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // Square images are scaled like landscape ones. Example: 1920x1080 gives be = 4, and the decoder
        // may round inSampleSize down to a power of two.
        if (width >= height && width > 480) {
            be = (int) (width / 480f);
        } else if (width < height && height > 800) {
            be = (int) (height / 800f);
        }

        if (be <= 0) {
            be = 1;
        }
        // 设置缩放比例
        newOpts.inSampleSize = be;
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);

        byte[] bytes = compressBitmap(bitmap);
        return bytes;
    }

    /**
     * Uses the same sampling as compressImageFile but returns the bitmap itself, or null when the
     * file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        // 将图片宽高缩小, 从而减少内存
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, newOpts);
        // 读取图片长宽
        newOpts.inJustDecodeBounds = false;

        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        // 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        float ratio;
        int be = 1;
        if (width >= height && width > 480) {
            ratio = width / 480f;
            be = (int) ratio;
        } else if (width < height && height > 800) {
            ratio = height / 800f;
            be = (int) ratio;
        }

        if (be <= 0) {
            be = 1;
        }
        // 设置缩放比例
        newOpts.inSampleSize = be;
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);

        return bitmap;
    }
}
