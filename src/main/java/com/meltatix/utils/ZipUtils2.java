/*
 * Zips a file or directory tree into an archive and unpacks an archive into a folder, using the
 * java.util.zip streams. zipFile passes the source's parent path and name to addToZip, which
 * recurses so that entry names are relative to that parent. unzipFile reads the entries in order
 * and writes each one under the output path, and it rejects any name containing "../".
 */
package com.meltatix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils2 {

    /**
     * strPath ends with a separator and fileName is the path inside the archive. For example,
     * base/ plus logs/a.txt reads the real file and stores it as the entry logs/a.txt.
     */
    private static void addToZip(String strPath, String fileName, ZipOutputStream zos) throws Exception {
        if (zos == null) return;
        File sourceFile = new File(strPath + fileName);
        if (sourceFile.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileName);
            FileInputStream fis = new FileInputStream(sourceFile);
            try {
                zos.putNextEntry(zipEntry);
                int len;
                byte[] bufs = new byte[1024 * 4];
                while ((len = fis.read(bufs)) != -1) {
                    zos.write(bufs, 0, len);
                }
                zos.closeEntry();
            } finally {
                fis.close();
            }
        } else {
            String fileList[] = sourceFile.list();
            if (fileList.length <= 0) {
                // An empty directory still gets an entry ending in a separator, so it is recreated
                // on unzipping.
                ZipEntry zipEntry = new ZipEntry(fileName + File.separator);
                zos.putNextEntry(zipEntry);
                zos.closeEntry();
            }

            for (int i = 0; i < fileList.length; i++) {
                // Children are added depth-first, with the separator appended to the entry path.
                addToZip(strPath, fileName + File.separator + fileList[i], zos);
            }

        }
    }

    public static void zipFile(String srcFileString, String zipFileString) throws Exception {
        // Zips one file or a whole directory tree. The streams are closed whether or not the zip
        // completes.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileString));
        try {
            File sourceFile = new File(srcFileString);
            // Using the parent as the base makes the source's own name the first path component of
            // every entry.
            addToZip(sourceFile.getParent() + File.separator, sourceFile.getName(), zos);
            zos.finish();
        } finally {
            zos.close();//关闭输出流
        }
    }

    public static void unzipFile(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry zipEntry;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                final String fileName = zipEntry.getName();

                // Any entry name containing "../" aborts the whole extraction with a
                // RuntimeException, and files already written are left in place.
                if(fileName!=null&&fileName.contains("../")){
                    throw new RuntimeException("theme file not security");
                }

                if (zipEntry.isDirectory()) {

                    // Directory entries end with a separator, so the last character is dropped
                    // before the folder and any missing parents are created.
                    String name = fileName.substring(0, fileName.length() - 1);
                    File folder = new File(outPathString + File.separator + name);
                    folder.mkdirs();
                } else {
                    File file = new File(outPathString + File.separator + fileName);
                    // Parents are created first because a file entry can arrive without a separate
                    // directory entry, and an existing file is overwritten.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // 获取文件的输出流
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        // inZip.read returns -1 at the end of the current entry, not of the
                        // archive, so each loop copies exactly one file.
                        byte[] buffer = new byte[1024];
                        // 读取（字节）字节到缓冲区
                        while ((len = inZip.read(buffer)) != -1) {
                            // 从缓冲区（0）位置写入（字节）字节
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }


}
