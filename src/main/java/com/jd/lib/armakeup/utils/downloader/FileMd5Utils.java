package com.jd.lib.armakeup.utils.downloader;

import com.jd.lib.arvrlib.download.FileHashUtil;

/**
 * MD5 of a downloaded file (lower-case hex; null when the file is missing), to check it against the
 * hash the server gave: the AR library's FileHashUtil.
 */
public class FileMd5Utils {

    public static String getFileMd5(String path) {
        return FileHashUtil.getFileMd5(path);
    }

    public static String computeMd5(String path) {
        return FileHashUtil.getFileMd5(path);
    }
}
