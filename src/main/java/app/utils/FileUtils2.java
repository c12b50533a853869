/*
 * Small file helpers on java.io: reading a file into a UTF-8 string or a byte array, writing
 * bytes, and creating directories or files, each turning errors into a null, empty or false
 * result. closeQuietly is the shared cleanup that every stream-using helper here calls in its
 * finally block.
 */
package app.utils;

import android.Manifest;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文件处理相关工具类
 */
public class FileUtils2 {
    /**
     * Evaluated once when the class loads, so it holds the external storage path at that moment
     * and always ends with a slash.
     */
    public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /**
     * 读取文件内容
     *
     * @param file
     * @return
     */
    public static String readFileToString(File file) {
        // A null or missing file gives null, while a read failure after this check falls through
        // to the empty string below, so callers can tell the two apart.
        if (file == null || !file.exists()) {
            return null;
        }
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new ByteArrayOutputStream(1024);
            byte[] b = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes.
            while ((n = bis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] bs = bos.toByteArray();

            if (bs != null) {
                return new String(bs, Charset.forName("UTF-8"));

            }
        } catch (IOException e) {

        } finally {
            closeQuietly(bis);
            closeQuietly(bos);
        }

        return "";
    }

    /**
     * Close failures are ignored so cleanup in a finally block never replaces the result already
     * chosen.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean createDirectory(String dirPath) {
        boolean assertDirExists = false;
        File dir = new File(dirPath);
        // An existing directory counts as success; otherwise mkdirs also creates missing parents,
        // and its false result, for example when a plain file sits at the path, passes through.
        if (dir.isDirectory() && dir.exists()) {
            assertDirExists = true;
        } else {
            try {
                assertDirExists = dir.mkdirs();
            } catch (Exception e) {
                assertDirExists = false;
            }
        }

        return assertDirExists;
    }

    /**
     * Overwrites any existing file. The stream is closed on every path.
     */
    public static boolean writeBytes(String filePath, byte[] bytes) {

        // FileOutputStream truncates an existing file and creates a missing one, but not missing
        // parent directories; any failure prints the stack trace and returns false.
        FileOutputStream out = null;
        try {
            // 写入到文件
            out = new FileOutputStream(filePath);
            out.write(bytes);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }

        return true;
    }

    //权限操作相关
    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "android.permission.MOUNT_UNMOUNT_FILESYSTEM"
    };

    /**
     * True if the path already exists or the file was created; an existing directory at the path
     * also counts as existing.
     */
    public static boolean createFile(String filePath) {
        boolean assertFileExists = false;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                assertFileExists = file.createNewFile();
            } catch (Exception e) {
                assertFileExists = false;
            }
        } else {
            assertFileExists = true;
        }

        return assertFileExists;
    }

    public static byte[] readBytes(String filePath) {
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // The buffer is sized from available() and filled by one read call; any exception,
            // including a missing file, yields null.
            buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(fis);
        }

        return buffer;
    }


}
