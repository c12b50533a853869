package jd.dd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the chat's log file or log folder into one zip archive for upload; entries keep their paths
 * under the packed folder.
 */
public final class Zipper {

    private Zipper() {
    }

    /** Zips the file or folder at source into the archive at target (replaced if it exists). */
    public static void zip(String source, String target) throws IOException {
        File from = new File(source);
        if (!from.exists()) {
            throw new IOException("nothing to zip at " + source);
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            add(out, from, from.getName());
        }
    }

    /**
     * Zips like zip, for callers that go on by whether the archive exists: on a failure no archive
     * is left at target.
     */
    public static void compress(String source, String target) {
        try {
            zip(source, target);
        } catch (IOException e) {
            new File(target).delete();
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
