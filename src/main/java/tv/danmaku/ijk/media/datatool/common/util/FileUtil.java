/*
 * Static file helpers for creating a file along with its missing parent directories, deleting
 * recursively, checking existence, reading a whole file or stream as text, and writing bytes or
 * text. Both write methods call createFile first, so the target and its parents exist before a
 * FileOutputStream opens it. Streams are released through closeStream in finally blocks. Errors
 * are printed and turned into null, "" or false instead of being thrown.
 */
package tv.danmaku.ijk.media.datatool.common.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
    /**
     * Closes quietly: a null argument is ignored, and any Throwable from close is printed and
     * swallowed. This lets it run inside finally blocks without replacing the exception that is
     * already in flight.
     */
    public static void closeStream(Closeable closeable) {
        if (null == closeable) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns an existing path unchanged; otherwise it creates the missing parent directories and
     * then an empty file. It returns null for a null or empty path, or when createNewFile throws.
     * Any other Throwable is printed, and the File object is still returned.
     */
    public static File createFile(@NonNull String filePath) {
        File file = null;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            file = new File(filePath);
            if (file.exists()) {
                return file;
            }
            if (file.isDirectory()) {
                file.mkdirs();
            } else {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return file;
    }

    /**
     * Removes a directory's children through recursion before removing the directory itself,
     * because File.delete only succeeds on an empty directory. A null or empty path does nothing,
     * and exceptions are printed.
     */
    public static void delete(@NonNull String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File file = new File(filePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    for (File subFile : file.listFiles()) {
                        delete(subFile.getAbsolutePath());
                    }
                }
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null or empty path, and also when the existence check throws, for
     * example with a SecurityException.
     */
    public static boolean exist(@NonNull String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        boolean exist = false;
        try {
            exist = new File(filePath).exists();
        } catch (Exception e){
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * Returns "" for a missing file or a failed open, so an empty result can't be told apart from
     * an empty file. The opened stream is closed inside readTextFromStream.
     */
    public static String readTextFromFile(@NonNull String fileName) {
        if(!exist(fileName)){
            return "";
        }
        try {
            FileInputStream inputStream = new FileInputStream(fileName);
            return readTextFromStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads to end of stream in 256-byte chunks and decodes all the bytes at once at the end.
     * Closing the buffered wrapper also closes the caller's stream, so the stream is used up and
     * closed after this call.
     */
    public static String readTextFromStream(@NonNull InputStream inputStream) {
        if (inputStream == null){
            return "";
        }
        BufferedInputStream inputStreamReader = null;
        try {
            inputStreamReader = new BufferedInputStream(inputStream);
            // collect all bytes first so multi-byte characters are not split between chunks
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int len;
            byte[] buffer = new byte[256];
            while ((len = inputStreamReader.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // new String(byte[]) decodes with the platform default charset, the same charset that
            // saveTextToFile uses through getBytes.
            return new String(outputStream.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(inputStreamReader);
        }
        return "";
    }

    /**
     * Replaces any existing content, because FileOutputStream(File) truncates the file. Returns
     * false when createFile gives null or when opening or writing throws.
     */
    public static boolean saveBytesToFile(@NonNull byte[] bytes, @NonNull String filePath){
        boolean success = true;
        FileOutputStream outputStream = null;
        try {
            File f = createFile(filePath);
            if(f == null){
                return false;
            }
            outputStream = new FileOutputStream(f);
            outputStream.write(bytes);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            closeStream(outputStream);
        }
        return success;
    }

    /**
     * Text is encoded with the default charset and replaces the file's content. Returns false on
     * the same failures as saveBytesToFile.
     */
    public static boolean saveTextToFile(@NonNull String fileName, @NonNull String data) {
        boolean success = true;
        FileOutputStream outputStream = null;
        try {
            File f = createFile(fileName);
            if(f == null){
                return false;
            }
            outputStream = new FileOutputStream(f);
            outputStream.write(data.getBytes());
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            closeStream(outputStream);
        }
        return success;
    }
}
