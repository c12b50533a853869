/*
 * Static helpers for files on local storage: reading a file as Base64, checking existence,
 * measuring free space on the data partition and the size of a file tree in MB, hashing with MD5,
 * turning a file or content Uri into a path, renaming within the same folder, and copying. Each
 * method stands alone and shares only the log tag. Most failures are logged through
 * CascaderOption.error and turned into a fallback return value (empty Base64, -1, null or false)
 * rather than thrown.
 */
package com.jd.lib.un.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils2 {

    private static final String TAG = "FileUtils";

    public static String readBase64(String filePath) {
        File file = new File(filePath);
        byte[] buffer = new byte[0];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available(), so one read call fills it; if opening or
            // reading fails, the zero-length buffer is encoded instead.
            buffer = new byte[fis.available()];
            fis.read(buffer);
        } catch (IOException e) {
            CascaderOption.error(TAG,e.toString());
        }finally {
            if(fis !=null){
                try {
                    fis.close();
                } catch (IOException e) {
                    CascaderOption.error(TAG,e.toString());
                }
            }
        }
        String result = Base64.encodeToString(buffer, Base64.DEFAULT);
        return result;
    }

    public static boolean isFileExists(String patchPath) {
        // The path is logged only when CascaderOption.isDebug is set.
        if(CascaderOption.isDebug)CascaderOption.debug(TAG,"apkpath -->> "+patchPath);
        File file = new File(patchPath);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     *  获取数据目录剩余可用存储空间大小
     * @param isTryLongMethod 是否优先尝试 Long 型系统方法
     * @return MB 数据量，出错时返回 -1
     */
    public static long getAvailableStorage(boolean isTryLongMethod) {
        long availSize = -1;
        StatFs storafeStatFs = new StatFs(Environment.getDataDirectory().getPath());
        try {
            // The int-returning StatFs getters are used when the long variant is not requested or
            // the reported SDK level is below JELLY_BEAN_MR2, where the long getters do not exist.
            if (!isTryLongMethod || DeviceCompat.INSTANCE.getSdkInt() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long blocSize = storafeStatFs.getBlockSize();
                long availavleBlocks = storafeStatFs.getAvailableBlocks();
                // Doubling before the first division keeps 512-byte blocks exact; e.g. blockSize
                // 4096 and 1000 free blocks give 4096*2/1024=8, 8*1000/2=4000 KB, 4000/1024=3 MB
                // after integer truncation.
                availSize = blocSize * 2 / 1024 * availavleBlocks / 2 / 1024;
            } else {
                long blocSize = storafeStatFs.getBlockSizeLong();
                long availavleBlocks = storafeStatFs.getAvailableBlocksLong();
                availSize = blocSize * 2 / 1024 * availavleBlocks / 2 / 1024;
            }
        } catch (Throwable e) {
            CascaderOption.error(TAG,e.toString());
        }

        return availSize;
    }

    /**
     * 计算文件夹或文件的大小（MB）
     */
    public static double getFileSize(File file) {
        // Null or missing paths contribute 0; directories are summed recursively and files are
        // converted from bytes to MB.
        double size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();

                // listFiles returns null when the directory cannot be read, so such a directory
                // counts as 0 MB.
                if (children == null) {
                    return 0;
                }

                for (File aChildren : children) {
                    size += getFileSize(aChildren);
                }
            } else {
                size = file.length() / 1024d / 1024d;
            }
        }
        return size;
    }

    public static String getFileMd5(String filePath) {
        FileInputStream fis = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            File file = new File(filePath);
            // Missing paths and anything that is not a regular file, such as a directory, give
            // null without being opened.
            if (!file.exists() || !file.isFile())
                return null;
            fis = new FileInputStream(file);
            FileChannel channel = fis.getChannel();
            // The whole file is mapped read-only and fed to the digest in one update call.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            md5.update(buffer);
            byte[] digest = md5.digest();
            final String HEX_DIGITS = "0123456789abcdef";
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0x0F cancels sign extension of negative bytes; e.g. 0xA3 gives high
                // 10 ('a') and low 3 ('3'), so the result is 32 lowercase hex digits.
                int high = ((b >> 4) & 0x0F);
                sb.append(HEX_DIGITS.charAt(high));
                int low = (b & 0x0F);
                sb.append(HEX_DIGITS.charAt(low));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            CascaderOption.error(TAG,e.toString());
        } catch (FileNotFoundException fne) {
            CascaderOption.error(TAG,fne.toString());
        } catch (IOException e) {
            CascaderOption.error(TAG,e.toString());
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                CascaderOption.error(TAG,e.toString());
            }
        }
        // Reached only after one of the caught exceptions, so every failure yields null.
        return null;
    }

    /**
     * 根据Uri获取文件绝对路径
     */
    @SuppressLint("NewApi")
    public static String getFilePathFromUri(Context context, Uri imageUri) {
        if (imageUri == null) {
            return null;
        }
        String scheme = imageUri.getScheme();
        String data = null;
        // A Uri without a scheme is treated like a file Uri and its path is returned directly.
        if (scheme == null) {
            data = imageUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = imageUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris the path is read from the DATA column of the first row; an empty
            // cursor or a missing column leaves the result null.
            Cursor cursor = context.getContentResolver().query(imageUri,
                    new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed once the value is read, whether or not a row was found.
                cursor.close();
            }
        }
        // Schemes other than file and content return null.
        return data;
    }

    /**
     * 将旧文件名重命名为新文件名
     *
     * @param oldPath 原文件的绝对路径
     * @param newName 原文件的重命名后的名字
     * @returns 返回重命名（包含路径信息）后的绝对路径
     */
    public static String renameFile(final String oldPath, final String newName) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newName)) {
            return null;
        }
        File oldFile = new File(oldPath);
        if (oldFile.exists() && oldFile.isFile()) {
            // 若该目录下已经有一个和新文件名相同的文件，先将其删除
            String pathHead = oldFile.getParent();
            // The new file is placed in the old file's parent folder, so only the name changes,
            // not the folder.
            File newFile = new File(pathHead + File.separator + newName);
            if (newFile.exists() && newFile.isFile()) {
                // Any regular file already holding the new name is deleted first, so an existing
                // file there is replaced.
                newFile.delete();
            }
            // 重命名
            if (oldFile.renameTo(newFile)) {
                return newFile.getAbsolutePath();
            }
        }
        // Null is returned for empty arguments, a missing source or a non-file source, and when
        // renameTo fails.
        return null;
    }

    /***
     * 文件拷贝
     * @param targetPath 拷贝文件的新路径
     * @param sourcePath 原文件路径
     * @return 返回是否拷贝成功
     */
    public static boolean copyFile(final String targetPath, final String sourcePath) {
        boolean isOK = false;

        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            file = new File(targetPath);
            File targetParent = file.getParentFile();
            // Missing parent folders of the target are created before the output stream opens it.
            if (!targetParent.exists()) {
                targetParent.mkdirs();
            }
            inputStream = new FileInputStream(new File(sourcePath));
            fileOutputStream = new FileOutputStream(file);
            int byteCount = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // byteCount bytes actually read.
            while ((byteCount = inputStream.read(buffer)) >= 0) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
            isOK = true;
        } catch (Exception e) {
            CascaderOption.error(TAG,e.toString());
            if (file != null) {
                // On any failure the partly written target is deleted so no truncated copy
                // remains.
                file.delete();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return isOK;
    }
}
