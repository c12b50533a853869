package com.jd.sdk.h5.offline.lib.util;

import android.content.Context;

import com.jd.sdk.h5.offline.lib.Bentley;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The engine's folders under the app's files folder and its file steps:
 * <pre>
 * bentley/offline_main.json              the main index (offline_main.json.tmp: the bundled one)
 * bentley/packages/APPID/VERSION/        an installed package, unpacked
 * bentley/packages/APPID/update.zip      the last full package, a patch's base
 * bentley/download/APPID/download.zip    a downloaded package (patch.zip: a patch's output)
 * bentley/workspace/APPID.zip            a bundled package on its way in
 * </pre>
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getRootDir() {
        return new File(Bentley.getInstance().getApplication().getFilesDir(), "bentley").getAbsolutePath();
    }

    public static String getIndexFilePath() {
        return getRootDir() + File.separator + "offline_main.json";
    }

    /** where the bundled main index is copied */
    public static String getTempFilePath() {
        return getIndexFilePath() + ".tmp";
    }

    public static String getPackageDir(String appId) {
        return getRootDir() + File.separator + "packages" + File.separator + appId;
    }

    public static String getPackageVersionDir(String appId, String version) {
        return getPackageDir(appId) + File.separator + version;
    }

    public static String getInstalledPackagePath(String appId, String version) {
        return getPackageVersionDir(appId, version);
    }

    /** where a package is unpacked before it takes its version's place */
    public static String getTempPackagePath(String appId, String version) {
        return getPackageVersionDir(appId, version) + ".tmp";
    }

    public static String getUpdateFilePath(String appId) {
        return getPackageDir(appId) + File.separator + "update.zip";
    }

    public static String getDownloadDir(String appId) {
        return getRootDir() + File.separator + "download" + File.separator + appId;
    }

    public static String getDownloadedFilePath(String appId) {
        return getDownloadDir(appId) + File.separator + "download.zip";
    }

    public static String getPatchFilePath(String appId) {
        return getDownloadDir(appId) + File.separator + "patch.zip";
    }

    public static String getWorkspaceDir(String appId) {
        return getRootDir() + File.separator + "workspace" + File.separator + appId + ".zip";
    }

    public static boolean ensureDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes a file, or a folder with all it holds; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteDir(File dir) {
        return deleteFile(dir);
    }

    /**
     * Puts the package zip at zipPath in place as the folder destDir: unpacked into the temp folder
     * beside it first, then renamed, so a half-unpacked package never stands at destDir.
     */
    public static boolean copyFile(String zipPath, String destDir) {
        File temp = new File(destDir + ".tmp");
        deleteFile(temp);
        try {
            if (!unzipFolder(zipPath, temp.getAbsolutePath())) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        File dest = new File(destDir);
        deleteFile(dest);
        return temp.renameTo(dest);
    }

    /** Unpacks the zip into dir; an entry that would land outside dir fails the whole unpacking. */
    public static boolean unzipFolder(String zipPath, String dir) throws IOException {
        File root = new File(dir);
        if (!ensureDir(dir)) {
            return false;
        }
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
        return true;
    }

    public static InputStream openAssetStream(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    /** The asset's text, or null when the app has no such asset. */
    public static String readAssetString(Context context, String name) {
        InputStream in = openAssetStream(context, name);
        if (in == null) {
            return null;
        }
        try {
            return readString(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readFileString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readString(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFileString(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the stream to path (the caller closes the stream). */
    public static boolean copyStreamToFile(InputStream in, String path) {
        if (in == null) {
            return false;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
