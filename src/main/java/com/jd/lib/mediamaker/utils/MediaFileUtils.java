package com.jd.lib.mediamaker.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import dalvik.system.ZipPathValidator;

import com.meltatix.security.Md5Utils2;

import album.logging.AppRuntime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;


import toast.ToastUtil2;

/**
 * Every member is static and the class keeps no state beyond constants; the Application is reached
 * through AppRuntime.getApplication4() wherever a Context is not passed in.
 */
public class MediaFileUtils {
    /**
     * MediaFileUtils类，文件（含媒体文件）存取工具类
     */
    static final String TAG = "FileUtils";
    /**
     * Folder names joined under the roots, plus default suffixes that buildFileName uses only when
     * it cannot read an extension from the id.
     */
    public static final String APP_DIR_NAME = "MediaMaker";
    public static final String FILTER_DIR_NAME = "filter";
    public static final String FONTS_DIR_NAME = "fonts";
    public static final String DECALS_DIR_NAME = "decals";
    public static final String TEMPLATE_DIR_NAME = "template";
    public static final String ZIP_SUFFIX = ".zip";
    public static final String PNG_SUFFIX = ".png";
    public static final String TTF_SUFFIX = ".ttf";

    /**
     * With find(), this matches whenever the input holds a question mark anywhere, because both
     * \S* runs may be empty; getFileExtension uses it to decide whether to cut a query string off
     * the last path segment.
     */
    static final Pattern QUERY_PATTERN = Pattern.compile("\\S*[?]\\S*");


    /**
     * 根据MediaId获得mp3的路径
     *
     * @param mediaId
     */
    public static String getMp3Path(String mediaId) {
        // The id is used as given, unhashed, so "abc" maps to <app dir>/mp3/abc.mp3.
        return getPathInDir("mp3", mediaId + ".mp3");
    }

    /**
     * 根据媒体Id或道具id获取道具的路径
     *
     * @param mediaId
     */
    public static String getPropPath(String mediaId) {
        // The name is hashed by buildFileName, so the same prop id always maps to the same file,
        // with .zip only when the id yields no extension.
        return getPathInDir("prop", buildFileName(mediaId, ZIP_SUFFIX));
    }


    /**
     * @param format 图片输出类型
     * @return 根据图片格式获得图片文件后缀
     */
    public static String getImageSuffix(Bitmap.CompressFormat format) {
        // A null format and JPEG both fall through to ".jpg", matching the JPEG default that
        // saveBitmap applies for null.
        if (Bitmap.CompressFormat.PNG == format) {
            return ".png";
        } else if (Bitmap.CompressFormat.WEBP == format) {
            return ".webp";
        }
        return ".jpg";
    }

    /**
     * 根据媒体Id或道具id获取模板的路径
     *
     * @param mediaId
     */
    public static String getTemplatePath(String mediaId) {
        // 取到App的更路径
        String rootPath = getRootPath(APP_DIR_NAME);
        // getRootPath does not append its argument, so templates go to <root>/template next to the
        // APP_DIR_NAME folder, not inside it as getPathInDir folders are.
        if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(mediaId)) {
            return "";
        }

        String targetPath = rootPath + File.separator + TEMPLATE_DIR_NAME;
        File baseFile = new File(targetPath);
        // 取模板媒体ID的后缀
        String fileName = buildFileName(mediaId, getFileExtension(mediaId));

        // When the template folder cannot be created, the file is placed directly in the root
        // rather than failing, so callers always get a path.
        if (baseFile.exists() || baseFile.mkdirs()) {
            createNoMediaFile(targetPath);
            targetPath = targetPath + File.separator + fileName;
        } else {
            targetPath = rootPath + File.separator + fileName;
        }

        return targetPath;
    }


    /**
     * 校验Path并且转化为Uri
     *
     * @param path
     */
    public static Uri toValidUri(String path) {
        Uri uri = null;
        if (isMediaUri(path)) {
            uri = Uri.parse(path);
            if (!isValidUri(uri)) {
                uri = null;
            }
        }
        return uri;
    }


    /**
     * 恢复picker返回的图片视频数据，将Uri转换成Path.
     *
     * @param list
     */
    public static void restoreMediaFiles(ArrayList<LocalMedia> list) {
        // Items whose path lies outside the APP_DIR_NAME folder and cannot be read as a file are
        // copied from their Uri into the temp folder, and their path is rewritten in place; other
        // items are left untouched.
        if (null != list && list.size() > 0) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia media = list.get(i);
                    if (media.getPath() != null) {
                        // A plain substring check, so any path that contains the folder name
                        // anywhere is treated as already local.
                        if (!media.getPath().contains(APP_DIR_NAME)) {
                            File file = new File(media.getPath());
                            if (!file.exists() || !file.canRead()) {
                                if (media.getUri() != null) {
                                    // The suffix comes from the original path; "/a/b.mp4" gives
                                    // "mp4", so the copy is named from the current millis with
                                    // ".mp4".
                                    String suffix = getFileSuffix(media.getPath());
                                    String target = getPathInDir("temp", "jd_" + System.currentTimeMillis() + "." + suffix);
                                    try {
                                        copyUriToFile(AppRuntime.getApplication4().getApplicationContext(), media.getUri(), target);
                                        // The path is replaced only after the copy returns without
                                        // an exception; a failed copy keeps the old path.
                                        media.setPath(target);
                                    } catch (Exception e) {
                                        // 拷贝文件失败，忽略
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null context or an empty Uri or target makes this a silent no-op. Read and write errors
     * are thrown to the caller as IOException.
     */
    private static void copyUriToFile(Context context, Uri contentUri, String targetPath) throws IOException {
        // A null Uri is not guarded here, because contentUri.toString() runs before the empty
        // check.
        if (context == null || TextUtils.isEmpty(contentUri.toString()) || TextUtils.isEmpty(targetPath)) {
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // 打开内容提供者提供的输入流
            inputStream = context.getContentResolver().openInputStream(contentUri);

            // 打开目标文件的输出流
            outputStream = new FileOutputStream(targetPath);

            // 创建一个缓冲区来读取数据
            byte[] buffer = new byte[1024];
            int bytesRead;

            // 循环读取数据并写入目标文件
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            // Every failure, including a null stream from the resolver that shows up as a
            // NullPointerException on read, reaches the caller as an IOException.
            throw new IOException(e);
        } finally {
            // 关闭流
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    /**
     * 将App目录下的文件插入到媒体库
     *
     * @param context
     * @param filePath
     * @param isVideo
     * @return 插入后的文件路径，失败时为null
     */
    public static String insertToAlbum(Context context, String filePath, boolean isVideo) {
        // Only files whose path starts with the app dir, compared case-insensitively, are
        // inserted; any other path returns null without touching the MediaStore.
        long startTime = System.currentTimeMillis();
        String contentUri = null;
        if (!TextUtils.isEmpty(filePath) && context != null) {
            String appDir = getAppDirPath(APP_DIR_NAME);
            if (filePath.toLowerCase().startsWith(appDir.toLowerCase())) {
                try {
                    String newPath = insertMedia(context, filePath, isVideo);
                    // An empty path from the MediaStore lookup falls back to the source path, so a
                    // successful insert never returns empty; null means an exception or a skipped
                    // file.
                    if (!TextUtils.isEmpty(newPath)) {
                        contentUri = newPath;
                    } else {
                        contentUri = filePath;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // The elapsed time is logged on every call, including calls that skip the insert.
        LogUtils2.logTagged("FileUtils", "insertToAlbum cost " + (System.currentTimeMillis() - startTime) + " ms");
        return contentUri;
    }

    /**
     * On Android 10 and later, only videos are inserted with IS_PENDING=1, which keeps the row hidden from other apps until
     * the bytes are written. Images are written without that flag.
     */
    private static String insertMedia(Context context, String path, boolean isVideo) throws Throwable {
        String url = null;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The MIME type is fixed by the flag, video/mp4 or image/jpeg, and is not read from the
        // file itself.
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        if (isVideo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        // The row is inserted first to obtain a writable Uri; a null Uri skips the copy and the
        // method returns null.
        Uri insertUri = contentResolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (null != insertUri) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            FileOutputStream fos = null;
            FileInputStream fis = null;
            try {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(insertUri, "w");
                fos = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                fis = new FileInputStream(new File(path));
                byte[] buf = new byte[1024 * 4];
                int len;
                // Copies in 4 KB chunks until read reports no more bytes.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                // The streams are closed here so the bytes are flushed before the row is updated;
                // the finally block closes them again, which has no further effect on a closed
                // stream.
                fis.close();
                fos.close();
            } catch (Throwable e) {
                // On any failure the half-written row is deleted so no empty entry is left in the
                // MediaStore, and the error goes on to insertToAlbum.
                contentResolver.delete(insertUri, null, null);
                throw e;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Setting IS_PENDING back to 0 publishes the video row; for images the update below
            // rewrites the same MIME type.
            if (isVideo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            }
            contentResolver.update(insertUri, contentValues, null, null);

            // The inserted Uri is a plain content Uri, so getPathFromUri resolves it by querying
            // that row's DATA column.
            url = getPathFromUri(context, insertUri, isVideo);
        }
        return url;
    }

    /**
     * 判断path对应的文件是否存在
     *
     * @param path
     */
    public static boolean isMediaExists(String path) {
        // Media Uri strings are checked through the resolver with the application context;
        // everything else, empty strings included, goes to File.exists.
        if (isMediaUri(path)) {
            Uri uri = Uri.parse(path);
            return isUriAvailable(AppRuntime.getApplication4().getApplicationContext(), uri);
        } else {
            return isLocalFileExists(path);
        }
    }


    /**
     * 判断文件是否存在
     *
     * @param path filePath
     * @return 文件是否存在
     */
    private static boolean isLocalFileExists(final String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 判断文件是否存在
     *
     * @param localMedia filePath
     * @return 文件是否存在
     */
    public static boolean isLocalMediaExists(LocalMedia localMedia) {
        // The path is tried first, and it may itself be a media Uri string; only when it is
        // missing is the Uri field checked.
        boolean exist = isPathExists(localMedia.getPath());
        if (exist) {
            return true;
        }
        return isUriAvailable(AppRuntime.getApplication4(), localMedia.getUri());
    }

    /**
     * 判断文件是否存在
     *
     * @param path file path
     * @return 文件是否存在
     */
    public static boolean isPathExists(final String path) {
        // Same check as isMediaExists, so a media Uri string is accepted here as well as a file
        // path.
        return isMediaExists(path);
    }


    /**
     * 判断是否是多媒体uri
     *
     * @param uri
     */
    public static boolean isMediaUri(String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("content://media/");
    }


    /**
     * 判断资源是否可用
     *
     * @param context
     * @param uri
     */
    private static boolean isUriAvailable(Context context, Uri uri) {
        // When PickerConfig.getInstance().isShowVideo() is true, availability means only that a
        // read descriptor opens, without reading any data.
        if (PickerConfig.getInstance().isShowVideo()) {
            return isUriReadable(context, uri);
        }
        // A null context counts as available, not missing.
        if (context == null) {
            return true;
        }

        if (!isValidUri(uri)) {
            return false;
        }

        InputStream in = null;
        ContentResolver cr = context.getContentResolver();
        try {
            in = cr.openInputStream(uri);
            // The stream must report at least one byte from available(), so an empty item, or a
            // provider that reports 0, counts as unavailable.
            if (in != null && in.available() > 0) {
                return true;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                }
            }
        }
        return false;
    }

    /**
     * 判断资源是否可读
     */
    private static boolean isUriReadable(Context context, Uri uri) {
        if (context == null) {
            return true;
        }

        if (!isValidUri(uri)) {
            return false;
        }

        ParcelFileDescriptor descriptor = null;
        ContentResolver cr = context.getContentResolver();
        try {
            // Opening the descriptor is enough, so a zero-length item still counts as readable;
            // any exception or null descriptor gives false.
            descriptor = cr.openFileDescriptor(uri, "r");
            if (descriptor != null) {
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * 判断uri是否有效
     *
     * @param uri uri
     * @return true：有效 false：无效
     */
    public static boolean isValidUri(Uri uri) {
        // Combines the null, empty and media-prefix checks used before every resolver call in this
        // class.
        return uri != null && !TextUtils.isEmpty(uri.toString()) && isMediaUri(uri.toString());
    }


    /**
     * 提示文件类型错误
     */
    public static void showToast(Context context, LocalMedia media, boolean isPath) {
        if (media != null) {
            // The text starts as the localized unknown-type string and is replaced by the path's
            // extension when isPath is set; an extension lookup that throws keeps the earlier
            // text.
            String fileExt = "";
            if (context != null) {
                fileExt = context.getString(R.string.pick_file_type_unknown);
            }

            if (isPath) {
                try {
                    fileExt = getFileExtension(media.getPath());
                } catch (Throwable e) {
                }
            }

            if (context != null) {
                // Nothing is shown without a context, so the extension computed above is then
                // discarded.
                ToastUtil2.show(context, String.format(context.getString(R.string.pick_file_type_error), fileExt));
            }
        }
    }

    /**
     * 返回文件的后缀名
     *
     * @param path path
     * @return 文件的后缀名
     */
    public static String getFileExtension(String path) {
        // Empty or null input gives null, not "", which buildFileName treats like a missing
        // extension.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Matcher matcher = QUERY_PATTERN.matcher(path);
        String sub = path.toString();
        String[] split = sub.split("/");
        // A path made only of slashes splits into an empty array and this index throws
        // ArrayIndexOutOfBoundsException, which buildFileName and showToast catch.
        String fileName = split[split.length - 1];
        if (matcher.find()) {
            String[] split1 = fileName.split("\\?");
            String fileNameTemp = split1[0];
            String[] split2 = fileNameTemp.split("\\.");
            return split2[split2.length - 1];
        } else {
            String[] split1 = fileName.split("\\.");
            return split1[split1.length - 1];
        }
    }

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     * @return 文本内容
     */
    public static String readTextFile(String filePath) {
        // Missing files and read errors both return "", so an empty result does not tell them
        // apart from an empty file.
        String body = "";
        try {
            File txtFile = new File(filePath);
            if (txtFile.isFile() && txtFile.exists()) {
                // Decoded as UTF-8; closing the reader in the finally block also closes the file
                // stream it wraps.
                InputStreamReader isr = new InputStreamReader(new FileInputStream(txtFile), "UTF-8");
                try {
                    BufferedReader bufReader = new BufferedReader(isr);
                    StringBuffer buffer = new StringBuffer();
                    String line = "";
                    while ((line = bufReader.readLine()) != null) {
                        LogUtils2.logToSink(TAG, line);
                        // Lines are joined with no separator, so "a\nb" comes back as "ab"; each
                        // line is also sent to LogUtils2.logToSink.
                        buffer.append(line);
                    }
                    return buffer.toString();
                } finally {
                    isr.close();
                }
            } else {
                LogUtils2.logToSink(TAG, "找不到指定的文件");
            }
        } catch (Exception e) {
            LogUtils2.logToSink(TAG, "读取文件内容出错");
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Writes the bitmap at quality 98 to path, or to the make folder under a millis-based name
     * when path is empty, and returns the absolute path, or null for a null bitmap or an
     * IOException.
     */
    public static String saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (null == bitmap) {
            return null;
        }
        File f;
        // Both branches open the same File; an existing file is overwritten, and only an empty
        // path gets a generated name.
        if (!isPathExists(path)) {
            if (TextUtils.isEmpty(path)) {
                path = getPathInDir("make", System.currentTimeMillis() + getImageSuffix(format));
            }
            f = new File(path);
        } else {
            f = new File(path);
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            // A null format is written as JPEG, which matches the ".jpg" that getImageSuffix gave
            // the generated name.
            bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 98, fos);
            fos.flush();
            fos.close();
            return f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void createNoMediaFile(String dir) {
        // The .nomedia marker tells the Android media scanner to skip this folder, keeping cached
        // assets out of the gallery; a failure to create it is only logged.
        File file = new File(dir, ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解压缩zip到指定的路径
     *
     * @param zipFileString ZIP的名称
     * @param outPathString 要解压缩路径
     * @return 解压出的文件数
     */
    public static int unzip(String zipFileString, String outPathString) {
        // The count is the number of regular files written; directory entries are not counted, and
        // any error ends the loop and returns the count reached so far.
        int count = 0;
        InputStream in = null;
        ZipFile zipFile = null;
        FileOutputStream out = null;
        try {
            // 添加PathValidatior禁用验证
            if (Build.VERSION.SDK_INT >= 34) {
                // From API 34 this clears the ZipPathValidator callback, so ZipFile does not apply
                // the platform check to entry names; the loop below checks each name itself.
                ZipPathValidator.clearCallback();
            }
            File sourceZip = new File(zipFileString);
            zipFile = new ZipFile(sourceZip);
            ZipEntry zipEntry;
            String szName;

            // A null target extracts next to the zip file; a given target is created first, and
            // mkdirs failing is not checked.
            if (null == outPathString) {
                File zipPath = new File(zipFileString);
                String parentDirStr = zipPath.getParent();
                outPathString = parentDirStr;
            } else {
                File targetPath = new File(outPathString);
                targetPath.mkdirs();
            }
            // baseDir is an empty File only when the zip path has no parent, such as "a.zip", and
            // its canonical form is then the working directory.
            File baseDir = null == outPathString ? new File("") : new File(outPathString);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement();
                szName = zipEntry.getName();
                // An entry is rejected if its name holds "../" or its canonical path leaves
                // baseDir. With base "/x/out", "../e" is caught by the first test, while "/abs"
                // resolves to "/x/out/abs" and passes. The throw stops extraction and is caught
                // below.
                if (szName.contains("../") || !isInsideDir(baseDir, new File(outPathString, szName))) {
                    Context context = AppRuntime.getApplication4();
                    throw new Exception(null != context ? context.getString(R.string.message_zip_has_malice) : szName);
                }
                if (zipEntry.isDirectory()) {
                    continue;
                } else {
                    //获取文件的名字
                    File newFile = new File(outPathString, zipEntry.getName());
                    //判断创建的路径是否存在
                    if (!newFile.getParentFile().exists()) {
                        //如果不存在创建这个文件夹
                        newFile.getParentFile().mkdirs();
                    }
                    // Streams are opened per entry and closed at its end; if an entry fails
                    // midway, the finally block closes the last pair.
                    out = new FileOutputStream(newFile);
                    // 获取文件的输入流
                    in = zipFile.getInputStream(zipEntry);

                    byte[] buf = new byte[1024];
                    int length = 0;
                    while ((length = in.read(buf, 0, 1024)) != -1) {
                        out.write(buf, 0, length);
                    }
                    count++;
                    // 关闭流
                    in.close();
                    out.close();
                }

            }


        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return count;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/x/out2" from passing as inside
        // "/x/out"; canonical paths resolve ".." and symlinks before the compare.
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * uri -> path
     */
    private static String getPathFromUri(final Context context, final Uri uri, boolean isVideo) {
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // Document Uris are resolved by authority; document Uris from any other provider
                // leave the path null.
                final String docId = DocumentsContract.getDocumentId(uri);
                // MediaProvider
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A MediaProvider id such as "image:42" gives "42" and the selection "_id=42"
                    // against the image or video table; an id without a colon throws
                    // ArrayIndexOutOfBoundsException.
                    final String id = docId.split(":")[1];
                    final String selection = MediaStore.MediaColumns._ID + "=" + id;
                    path = queryDataPath(context, isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Downloads ids are parsed as longs, so a non-numeric id throws
                    // NumberFormatException to the caller.
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = queryDataPath(context, contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // Plain content Uris, such as the one insertMedia creates, are queried directly
                // for their DATA column.
                path = queryDataPath(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else {
                path = queryDataPath(context, uri, null);
            }
        } else {
            path = queryDataPath(context, uri, null);
        }
        return path;
    }

    //通过uri和selection来获取真实的图片路径
    private static String queryDataPath(Context context, Uri uri, String selection) {
        // Returns "" for a null cursor or no rows, while getPathFromUri returns null for unknown
        // document providers; callers test both with TextUtils.isEmpty.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        String path = "";
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // 取第一条能读到路径的记录
                while (true) {
                    try {
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        break;
                    } catch (Exception e) {
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
            }
            cursor.close();
        }
        return path;
    }


    /**
     * 返回内部空间文件全路径
     *
     * @return null表示失败, 出错!
     */
    public static StringBuffer getInternalRootPath() {
        // A new StringBuffer is returned on each call, so getAppDirPath can append to it without
        // changing later results.
        StringBuffer appRoot;
        appRoot = new StringBuffer()
                .append(AppRuntime.getApplication4().getFilesDir().getAbsolutePath())
                .append("/jingdong")
                .append("/file");
        return appRoot;
    }


    /**
     * 返回外部空间文件全路径
     *
     * @return Null指失败, 出错!
     */
    public static StringBuffer getExternalRootPath() {
        StringBuffer appRoot;
        Context context = AppRuntime.getApplication4();
        if (null == context) {
            return null;
        }
        // getExternalFilesDir can return null when shared storage is unavailable; getAbsolutePath
        // then throws, and getAppDirPath and getRootPath catch that and use the internal root
        // instead.
        File externalFile = context.getExternalFilesDir(null);
        appRoot = new StringBuffer()
                .append(externalFile.getAbsolutePath())
                .append("/jingdong")
                .append("/file");
        return appRoot;
    }

    /**
     * 获取App目录下指定子目录中的文件路径
     *
     * @param dirName 子目录名
     * @param endUrl  文件名
     */
    public static String getPathInDir(String dirName, String endUrl) {
        // For ("mix", "a.pcm") the result is <root>/<APP_DIR_NAME>/mix/a.pcm, with .nomedia placed
        // in mix. If mix cannot be created the file goes directly under APP_DIR_NAME, and endUrl
        // is never hashed or escaped.
        String rootPath = getAppDirPath(APP_DIR_NAME);
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        } else {
            String targetPath = rootPath + File.separator + dirName;
            File baseFile = new File(targetPath);
            if (baseFile.exists() || baseFile.mkdirs()) {
                createNoMediaFile(targetPath);
                targetPath = targetPath + File.separator + endUrl;
            } else {
                targetPath = rootPath + File.separator + endUrl;
            }
            return targetPath;
        }
    }


    /**
     * 获取mix目录下的pcm文件路径
     *
     * @param name
     */
    public static String getMixPcmPath(String name) {
        // PCM and WAV files share the mix folder, which clearMixCache removes as a whole.
        return getPathInDir("mix", name + ".pcm");
    }

    /**
     * 获取mix目录下的wav文件路径
     *
     * @param name
     */
    public static String getMixWavPath(String name) {
        return getPathInDir("mix", name + ".wav");
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    // Copies in 4 KB chunks; newPath is created or truncated, and both streams are
                    // closed in the finally block.
                    byte[] buffer = new byte[1024 * 4];
                    int byteread = 0;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    inStream.close();
                    if (fs != null) {
                        fs.close();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * 递归删除
     *
     * @param file
     */
    public static void deleteRecursively(File file) {
        // Depth-first: children are removed before their folder, because a directory must be empty
        // before delete succeeds. list() returns null for an unreadable folder, and failed deletes
        // are ignored.
        if (file.isDirectory()) {
            String[] files = file.list();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File f = new File(file, files[i]);
                    deleteRecursively(f);
                }
            }
        }
        file.delete();
    }


    /**
     * 删除单个文件
     *
     * @param filePath $filePath 要删除的文件路径
     * @return boolean
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories are never deleted here and give false, as does a missing file.
        if (file.exists() && !file.isDirectory()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 清除mix目录下的缓存文件
     */
    public static void clearMixCache() {
        String rootPath = getAppDirPath(APP_DIR_NAME);
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        String targetPath = rootPath + File.separator + "mix";
        // Removes the mix folder itself along with its files; the next getPathInDir("mix", …) call
        // creates it again with a new .nomedia.
        deleteRecursively(new File(targetPath));
    }


    /**
     * 返回app目录路径
     *
     * @return Null指失败, 出错!
     */
    public static String getAppDirPath(String appFolder) {
        StringBuffer appRoot;
        // Catches the exception from an unavailable external dir and falls back to internal
        // storage, then appends appFolder.
        try {
            appRoot = getExternalRootPath();
        } catch (Exception e) {
            appRoot = getInternalRootPath();
        }
        if (null == appRoot) {
            return null;
        } else {
            appRoot.append(File.separator)
                    .append(appFolder);
        }
        return appRoot.toString();
    }

    /**
     * 返回app目录路径
     *
     * @return Null指失败, 出错!
     */
    public static String getRootPath(String appFolder) {
        // Same root choice as getAppDirPath, but appFolder is not appended, so callers get the
        // parent of the APP_DIR_NAME folder.
        StringBuffer appRoot;
        try {
            appRoot = getExternalRootPath();
        } catch (Exception e) {
            appRoot = getInternalRootPath();
        }
        if (null == appRoot) {
            return null;
        }
        return appRoot.toString();
    }

    /**
     * 获取DCIM下路径
     *
     * @param dirName
     */
    public static String getDcimPath(String dirName, String file) {
        // Built under the public DCIM folder with no .nomedia marker, so the media scanner can
        // index these files, unlike the cache folders above.
        String rootPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).toString()
                + File.separator
                + APP_DIR_NAME;

        String targetPath = rootPath + File.separator + dirName;
        File baseFile = new File(targetPath);

        if (baseFile.exists() || baseFile.mkdirs()) {
            targetPath = targetPath + File.separator + file;
        } else {
            targetPath = rootPath + File.separator + file;
        }

        return targetPath;
    }

    /**
     * 根据媒体Id或道具id获取贴纸的路径
     *
     * @param mediaId
     */
    public static String getDecalPath(String mediaId) {
        // 获取App根路径
        String rootPath = getRootPath(APP_DIR_NAME);
        // Decal PNGs sit in <root>/decals, while getDecalZipPath uses getPathInDir and so places
        // zips in <root>/<APP_DIR_NAME>/decals.
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }

        String targetPath = rootPath + File.separator + DECALS_DIR_NAME;
        File baseFile = new File(targetPath);
        // 生成文件名
        String fileName = buildFileName(mediaId, PNG_SUFFIX);

        if (baseFile.exists() || baseFile.mkdirs()) {
            createNoMediaFile(targetPath);
            targetPath = targetPath + File.separator + fileName;
        } else {
            targetPath = rootPath + File.separator + fileName;
        }

        return targetPath;
    }

    /**
     * 根据媒体Id或道具id获取贴纸zip的路径
     *
     * @param mediaId
     */
    public static String getDecalZipPath(String mediaId) {
        // Hashed like the PNG name but with .zip as the default suffix.
        return getPathInDir(DECALS_DIR_NAME, buildFileName(mediaId, ZIP_SUFFIX));
    }


    /**
     * 获取文件后缀名。
     *
     * @param path 文件路径。
     * @return 文件后缀名。
     */
    public static String getFileSuffix(String path) {
        // The last dot in the whole path is used, so "a/b.c/d" gives "c/d"; a null path throws
        // NullPointerException.
        int lastPointIndex = path.lastIndexOf('.');
        if (lastPointIndex == -1) {
            return "";
        }
        return path.substring(lastPointIndex + 1);
    }


    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            try {
                // "/x/clip.final.mp4" gives "clip", the text before the first dot of the last
                // segment; ".hidden" gives "".
                String[] split = path.split("/");
                String nameWithSuffix = split[split.length - 1];
                return nameWithSuffix.split("\\.")[0];
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // When splitting fails, as for a path of only slashes, the name falls back to
                    // Md5Utils2.md5 of the path and then to the current millis.
                    return Md5Utils2.md5(path);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return "" + System.currentTimeMillis();
                }
            }
        }
    }


    /**
     * @param path          路径
     * @param defaultSuffix 默认后缀
     * @return 取得文件的文件名 xxx.xx
     */
    public static String buildFileName(String path, String defaultSuffix) {
        String fileName = "";
        String suffix = "";
        try {
            // The default suffix applies only when the extension is null, empty or throws. An id
            // with no dot yields its own last segment, so "12345" gets ".12345".
            suffix = getFileExtension(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(suffix)) {
            suffix = "." + suffix;
        } else {
            suffix = defaultSuffix;
        }

        try {
            // The whole input, query string included, goes to Md5Utils2.md5, so "x.png?v=1" and
            // "x.png?v=2" map to different files.
            fileName = Md5Utils2.md5(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the hash is empty or failed, the method returns "" without the suffix, and the path
        // builders then end in a separator.
        if (!TextUtils.isEmpty(fileName)) {
            fileName += suffix;
        }


        return fileName;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小 单位字节
     */
    public static double getFileSize(File file) {
        // Returns bytes as a double; null, missing and directory inputs give 0.
        long size = 0L;
        if (file == null || !file.exists() || file.isDirectory()) {
            return 0;
        }
        try {
            size = file.length();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // length() can report 0, so available() and then the channel size are tried in turn; a
        // truly empty file stays 0 after all three.
        if (size <= 0) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (size <= 0) {
            FileInputStream fis = null;
            FileChannel fc = null;
            try {
                fis = new FileInputStream(file);
                fc = fis.getChannel();
                size = fc.size();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fc != null) {
                    try {
                        fc.close();
                    } catch (Throwable e) {
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 获取媒体文件大小单位M
     *
     * @param context
     * @param uri
     */
    public static double getMediaSize(Context context, String uri) {
        // A string without the media prefix is measured as a file path in MB through
        // getFileSizeInMb.
        if (!isMediaUri(uri)) {
            return getFileSizeInMb(new File(uri));
        }

        if (context == null || TextUtils.isEmpty(uri)) {
            // -1 marks a missing context, while 0 means the size could not be read.
            return -1d;
        }
        long size = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(uri), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // SIZE is in bytes. A missing column makes getColumnIndex return -1, the read
                // throws, and the result stays 0.
                size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 5,242,880 bytes becomes 5,242,880 / 1024 / 1024 = 5.0 MB.
        return ((double) size) / 1024 / 1024;
    }


    /**
     * 获取文件大小，单位MB
     *
     * @param fileC 文件
     * @return 文件大小 单位M
     */
    public static double getFileSizeInMb(File fileC) {
        double fileSize = 0.0d;
        if (fileC == null || !fileC.exists() || fileC.isDirectory()) {
            return 0;
        }
        try {
            // 1,572,864 bytes gives 1.5; the same three-step fallback as getFileSize follows, each
            // step scaled to MB.
            fileSize = (double) fileC.length() / 1024 / 1024;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (fileSize <= 0) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(fileC);
                fileSize = (double) fis.available() / 1024 / 1024;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (fileSize <= 0) {
            FileInputStream fis = null;
            FileChannel fc = null;
            try {
                fis = new FileInputStream(fileC);
                fc = fis.getChannel();
                fileSize = (double) fc.size() / 1024 / 1024;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fc != null) {
                    try {
                        fc.close();
                    } catch (Throwable e) {
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileSize;
    }


    /**
     * 根据媒体Id获取滤镜的路径
     *
     * @param mediaId
     */
    public static String getFilterPath(String mediaId) {
        // 获取App根路径
        String rootPath = getRootPath(APP_DIR_NAME);
        // Filters sit in <root>/filter, outside the APP_DIR_NAME folder, with .png as the default
        // suffix.
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }

        String targetPath = rootPath + File.separator + FILTER_DIR_NAME;
        File baseFile = new File(targetPath);
        // 生成文件名
        String fileName = buildFileName(mediaId, PNG_SUFFIX);

        if (baseFile.exists() || baseFile.mkdirs()) {
            createNoMediaFile(targetPath);
            targetPath = targetPath + File.separator + fileName;
        } else {
            targetPath = rootPath + File.separator + fileName;
        }

        return targetPath;
    }


    /**
     * 跟随视频
     */
    public static String getFollowVideoPath(String folder) {
        // The folder name is used as given: "demo" maps to
        // <root>/<APP_DIR_NAME>/follow_video/demo.mp4.
        return getPathInDir("follow_video", folder + ".mp4");
    }

    /**
     * 根据媒体Id或道具id获取字体的路径
     *
     * @param mediaId
     */
    public static String getFontPath(String mediaId) {
        // 获取App根路径
        String rootPath = getRootPath(APP_DIR_NAME);
        // Fonts sit in <root>/fonts, outside the APP_DIR_NAME folder, with .ttf as the default
        // suffix.
        if (TextUtils.isEmpty(rootPath)) {
            return "";
        }

        String targetPath = rootPath + File.separator + FONTS_DIR_NAME;
        File baseFile = new File(targetPath);
        // 生成文件名
        String fileName = buildFileName(mediaId, TTF_SUFFIX);

        if (baseFile.exists() || baseFile.mkdirs()) {
            createNoMediaFile(targetPath);
            targetPath = targetPath + File.separator + fileName;
        } else {
            targetPath = rootPath + File.separator + fileName;
        }

        return targetPath;
    }
}
