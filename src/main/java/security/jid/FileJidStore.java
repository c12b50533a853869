/*
 * Keeps the jid in a hidden file on external storage. get and set first require a mounted volume
 * and, below API 29, write-storage permission; getJidFile then resolves the file and creates it if
 * needed. Reads join all lines and return null unless the text passes a_2.i; writes replace the
 * file's contents.
 */
package security.jid;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import com.jd.security.jdguard.utils.a_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * 基于文件实现的jid存储逻辑
 */
public class FileJidStore implements JidStore<String> {

    private static final String FILE_PATH = File.separator + ".mmt" + File.separator + ".ddd";

    private Context getAppContext() {
        return com.jd.security.jdguard.core.a_2.y();
    }

    @Nullable
    private File getJidFile() {
        File rFile;
        final String path = FILE_PATH;
        // From API 29 the file lives under the app's external files directory; earlier versions
        // put it at the external storage root, as .mmt/.ddd.
        if (Build.VERSION.SDK_INT >= 29) {
            Context context = getAppContext();
            if (context == null) {
                return null;
            }
            File baseDir = context.getExternalFilesDir(null);
            rFile = new File(baseDir, path);
        } else {
            rFile = new File(Environment.getExternalStorageDirectory(), path);
        }
        if (rFile == null) {
            return null;
        }
        File parentFile = rFile.getParentFile();
        // A plain file sitting where the directory should be is deleted first. Failing to delete
        // it, create the directories or create the file returns null.
        if (parentFile != null && parentFile.isFile() && !parentFile.delete()) {
            return null;
        }
        if (parentFile != null && !parentFile.exists()) {
            try {
                if (!parentFile.mkdirs()) {
                    return null;
                }
            } catch (Throwable e) {
                return null;
            }
        }
        if (!rFile.exists()) {
            try {
                if (!rFile.createNewFile()) {
                    return null;
                }
            } catch (Throwable e) {
                return null;
            }
        }
        return rFile;
    }

    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            // The permission check is skipped from API 29, where the app-specific directory is
            // used.
            return true;
        }
        Context context = getAppContext();
        if (context == null) {
            return false;
        }
        int result = PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PermissionChecker.PERMISSION_GRANTED;
    }

    private boolean isStorageReady() {
        if (!hasStoragePermission()) {
            return false;
        }
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public String get() {
        if (!isStorageReady()) {
            return null;
        }
        File saveFile = getJidFile();
        if (saveFile == null || !saveFile.exists() || !saveFile.canRead()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(saveFile)) {
            InputStreamReader read = new InputStreamReader(fis);
            BufferedReader reader = new BufferedReader(read);
            String line;
            // Lines are joined without separators. Read errors are swallowed, so a failed read
            // yields partial or empty text, which the check below turns into null.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Throwable ignored) {
        }
        String jid = builder.toString();
        return TextUtils.isEmpty(jid) || !a_2.i(jid) ? null : jid;
    }

    @Override
    public boolean set(String data) {
        if (!isStorageReady()) {
            return false;
        }
        File saveFile = getJidFile();
        // Overwrites the whole file; data is not checked with a_2.i before writing, and any
        // failure returns false.
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            fos.write(data.getBytes());
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
