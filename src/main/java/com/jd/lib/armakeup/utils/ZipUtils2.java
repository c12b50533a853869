/*
 * Extracts every file entry of a zip archive under a destination directory and returns how many
 * files were written. Directory entries are skipped, because parent folders are created for each
 * file as needed.
 */
package com.jd.lib.armakeup.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils2 {

    public static int unzip(String sourceZip, String destDirPath) {
        ZipFile zipFile = null;
        int count = 0;
        FileOutputStream fos = null;
        try {
            zipFile = new ZipFile(sourceZip);
            // The trailing separator makes the prefix test exact: without it, base /out would also
            // accept /out2/a.
            String basePath = new File(destDirPath, "").getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    //directory，ignore
                } else {
                    File file = new File(destDirPath, entry.getName());
                    // Entries whose name resolves outside the destination, such as ../x, are
                    // skipped and not counted.
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        continue;
                    }
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // A file already at this path is overwritten.
                    fos = new FileOutputStream(file);
                    InputStream is = zipFile.getInputStream(entry);
                    byte[] buff = new byte[1024];
                    int length = 0;
                    while ((length = is.read(buff, 0, buff.length)) != -1) {
                        fos.write(buff, 0, length);
                    }
                    fos.close();
                    // Cleared so the finally block does not close this stream a second time.
                    fos = null;
                    count++;
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After any zip or I/O error, extraction stops. Files already written stay and the count
        // so far is returned, so 0 can also mean the archive could not be opened.
        return count;
    }
}
