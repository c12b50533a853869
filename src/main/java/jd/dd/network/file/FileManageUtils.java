/*
 * Static helpers for files on external storage: recursive deletion, free-space queries, splitting
 * a path into directory, name and extension, and renaming around name collisions. rename builds
 * the target path from the source's directory with makePath. When that target exists and override
 * is true, it asks getCopyNameFromOriginal for numbered names ("a.txt", then "a 1.txt", then "a
 * 2.txt") until one is free. Storage locations are based on FileUtils.getSDCardFileDir. Some
 * helpers split paths on '/', others on File.separator.
 */
package jd.dd.network.file;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jd.dd.waiter.util.LogUtils;

/**
 * SDCard 文件管理类.
 */
public final class FileManageUtils {

    private FileManageUtils() {

    }

    /**
     * 递归删除目录下的子文件和子目录
     *
     * @param file 目录
     */
    public static void deleteDirWithFile(File file) {
        // Null, missing or non-directory arguments return silently, so a plain file passed in is
        // not deleted.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error; the loop is then skipped and only the directory
        // itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteDirWithFile(child);
                }
            }
        }
        // The directory is deleted after its children because File.delete does not remove a
        // non-empty directory. Return values are ignored, so partial failures go unreported.
        file.delete();
    }

    public static long getAvailableSize() {
        StatFs sf = new StatFs(FileUtils.getSDCardFileDir().getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Free bytes are free blocks times block size, for example 1000 × 4096 = 4,096,000.
        return availCount * blockSize;
    }

    /* 获取原始文件的copy 文件名 */
    private static String getCopyNameFromOriginal(String originalPath) {
        if (originalPath == null || originalPath.isEmpty()) {
            return null;
        }
        String newName = null;
        String path = getPathFromFilepath(originalPath);
        String[] nameExt = getNameAndExtFromOriginal(originalPath);
        if (nameExt == null) {
            return null;
        }
        String name = nameExt[0];
        String ext = nameExt[1];
        String suffix;
        // Example: "report 2" becomes "report 3", "my file" becomes "my file 1", and "photo"
        // becomes "photo 1".
        if (name.contains(" ")) {
            String[] split1 = name.split(" ");
            suffix = split1[split1.length - 1];
            while (suffix.contains(" ")) {
                String[] split2 = name.split(" ");
                suffix = split2[split2.length - 1];
            }
            if (suffix.matches("[0-9]+")) {
                try {
                    int suffixInt = Integer.parseInt(suffix) + 1;
                    int ind = name.lastIndexOf(" ");
                    if (ind != -1) {
                        newName = name.substring(0, ind + 1) + String.valueOf(suffixInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A numeric suffix too large for an int makes parseInt throw, which returns
                    // null here; rename treats that as a failure.
                    return null;
                }
            } else {
                newName = name + " " + 1;
            }
        } else {
            newName = name + " " + 1;
        }
        // The extension keeps its leading dot, so "/d/a" + "b 1" + ".txt" gives "/d/b 1.txt".
        return path + File.separator + newName + ext;
    }

    public static String getDirStorage() {
        StringBuffer storage = new StringBuffer();
        storage.append(FileUtils.getSDCardFileDir())
                .append("/").append("dd_seller")
                .append("/");
        // The trailing slash lets callers append a file or directory name directly.
        return storage.toString();
    }

    /**
     * 获取扩展名
     *
     * @param path 文件路径
     */
    public static String getExtNameByUrl(String path) {
        if(path == null){
            return null;
        }
        String ret = null;
        int i = path.lastIndexOf(".");
        // Requires the dot after index 0, so "/a/b.jpg" gives ".jpg" and ".jpg" alone gives null.
        if (i > 0) {
            ret = path.substring(i);
        }
        return ret;
    }

    @Nullable
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        int filePos = filePath.lastIndexOf(File.separator);
        // A separator at index 0, or no separator at all, returns null; "/sd/a.png" gives "a.png".
        if (filePos > 0) {
            return filePath.substring(filePos + 1);
        }
        return null;
    }

    public static String getFileNameNoExt(String filePath) {
        if (filePath == null) {
            return null;
        }
        int extPos = filePath.lastIndexOf(File.separator);
        if (extPos > 0) {
            String fileName = filePath.substring(extPos + 1);
            int dotPos = fileName.lastIndexOf('.');
            if (dotPos > -1 && dotPos < fileName.length()) {
                // Only the last dot is cut, so "/sd/a.tar.gz" gives "a.tar"; a name without a dot
                // is returned whole.
                return fileName.substring(0, dotPos);
            }
            return fileName;
        }
        return null;
    }

    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        long size = 0;
        File file = new File(path);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                // Opening the stream means an existing file that cannot be opened reports 0.
                fis = new FileInputStream(file);
                // The file's length on disk is taken as the size. Any error
                // leaves it at 0.
                size = file.length();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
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
        return size;
    }

    /**
     * 保存图片的目录
     */
    public static File getImageSaveDir() {
        // Resolves to <sd>/dd_seller/dd_seller. The mkdirs result is ignored, so the returned
        // directory may not exist.
        String dirPath = getDirStorage() + "dd_seller";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String[] getNameAndExtFromOriginal(String originalName) {
        // A bare name with no '/' becomes empty here and the method returns null.
        originalName = getNameFromFilepath(originalName);
        if (TextUtils.isEmpty(originalName)) {
            return null;
        }
        if (!originalName.contains(".")) {
            return new String[]{originalName, ""};
        } else {
            // Example: "/d/a.b.txt" gives ["a.b", ".txt"] and "/d/.hidden" gives ["", ".hidden"].
            return new String[]{originalName.substring(0, originalName.lastIndexOf(".")),
                    originalName.substring(originalName.lastIndexOf("."))};
        }
    }

    /**
     * 从文件路径path中得到文件名，例如在/system/etc/vold.fstab得到vold.fstab.
     */
    private static String getNameFromFilepath(String filePath) {
        // Returns "" when there is no '/', not the input itself.
        int pos = filePath.lastIndexOf('/');
        if (pos != -1) {
            return filePath.substring(pos + 1);
        }
        return "";
    }

    private static String getPathFromFilepath(String filePath) {
        // The parent path without a trailing slash, or "" when there is no '/'.
        int pos = filePath.lastIndexOf('/');
        if (pos != -1) {
            return filePath.substring(0, pos);
        }
        return "";
    }

    public static boolean hasExternalStorage() {
        String state = Environment.getExternalStorageState();
        // A read-only mount reports a different state, so it returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断文件是否存在
     *
     * @param filename 文件路径
     * @return true or false
     */
    public static boolean isFileExist(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        File file = new File(filename);
        return file.exists();
    }

    /**
     * 将path和filename组合成新的路径
     *
     * @param path     目录
     * @param filename 文件名
     * @return 绝对路径
     */
    private static String makePath(String path, String filename) {
        // Checks for a trailing separator so the joined path never contains two separators.
        if (path.endsWith(File.separator)) {
            return path + filename;
        } else {
            return path + File.separator + filename;
        }
    }

    /**
     * 递归建立文件夹
     *
     * @param path 目录的路径.
     */
    public static boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Also returns true when the path already exists as a plain file.
        return file.exists() || file.mkdirs();
    }

    /**
     * 文件重命名的功能.
     *
     * @param path        重命名的目标文件路径
     * @param newFileName 新文件名
     * @param override    是否可以重命名过程中同名文件覆盖原文件
     */
    public static File rename(String path, String newFileName, boolean override) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(newFileName)) {
            return null;
        }
        // The new name is always placed in the same directory as the source.
        String newName = makePath(getPathFromFilepath(path), newFileName);
        File oldFile = new File(path);
        // If the source path already ends with the target path, nothing is renamed and the
        // original file is returned.
        if (path.endsWith(newName)) {
            return oldFile;
        }
        File newFile;
        try {
            newFile = new File(newName);
            if (newFile.exists()) {
                // An existing target with override false gives null.
                if (!override) {
                    return null;
                }
            }
            // Example: if "/d/b.txt" and "/d/b 1.txt" both exist, the file is renamed to "/d/b
            // 2.txt".
            while (newFile.exists()) {
                newName = FileManageUtils.getCopyNameFromOriginal(newName);
                if (TextUtils.isEmpty(newName)) {
                    return null;
                }
                newFile = new File(newName);
            }
            // A failed renameTo and a SecurityException both give null, so callers cannot tell the
            // two apart.
            if (oldFile.renameTo(newFile)) {
                return newFile;
            } else {
                return null;
            }
        } catch (SecurityException e) {
            LogUtils.e("", e);
            return null;
        }
    }
}
