package com.soltevio.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks a zip file into a folder on its own thread, reporting progress by the bytes read. */
public class ZipProgressUtil {

    public static void UnZipFile(final String zipFile, final String folder, final ZipListener listener) {
        new Thread(() -> {
            listener.zipStart();
            File zip = new File(zipFile);
            long total = Math.max(1, zip.length());
            File root;
            try (FileInputStream raw = new FileInputStream(zip); ZipInputStream in = new ZipInputStream(raw)) {
                root = new File(folder).getCanonicalFile();
                byte[] buffer = new byte[8192];
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(root, entry.getName()).getCanonicalFile();
                    if (!out.toPath().startsWith(root.toPath())) throw new java.io.IOException("entry outside the folder: " + entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        int n;
                        while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
                    }
                    listener.zipProgress((int) Math.min(100, raw.getChannel().position() * 100 / total));
                }
                listener.zipSuccess();
            } catch (Exception e) {
                listener.zipFail();
            }
        }).start();
    }
}
