package com.jd.taronative.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a template package (a zip, from a downloaded file or the app's assets) into a folder: its folders and
 * files under the folder, each file written whole. An entry that would land outside the folder fails the unzip.
 */
public class ZipUtils {

    public static void unzipFile(String zipFilePath, String unZipPath) throws IOException {
        try (InputStream in = new FileInputStream(zipFilePath)) {
            unzipStream(in, unZipPath);
        }
    }

    public static void unzipStream(InputStream in, String unZipPath) throws IOException {
        if (in == null) {
            throw new IOException("no package to unzip into " + unZipPath);
        }
        File target = new File(unZipPath);
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("cannot make " + unZipPath);
        }
        String root = target.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot make " + out);
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot make " + parent);
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
