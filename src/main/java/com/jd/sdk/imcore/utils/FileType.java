package com.jd.sdk.imcore.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The kind of a file by the extension of its name or url: 0 when the extension is unknown.
 */
public class FileType {
    public static final int UNKNOWN = 0;
    public static final int IMAGE = 1;
    public static final int AUDIO = 2;
    public static final int VIDEO = 3;
    public static final int DOCUMENT = 4;
    public static final int ARCHIVE = 5;

    private static final String[][] TYPES = {
            {},
            {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"},
            {"mp3", "amr", "aac", "wav", "m4a", "ogg", "silk"},
            {"mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv"},
            {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv"},
            {"zip", "rar", "7z", "tar", "gz"},
    };

    /**
     * The extension (lower case, no dot) of a file name or url, "" when it has none.
     */
    public static String getExtension(String nameOrUrl) {
        if (TextUtils.isEmpty(nameOrUrl)) {
            return "";
        }
        String path = nameOrUrl;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static int getTypeInt(String nameOrUrl) {
        String ext = getExtension(nameOrUrl);
        for (int type = 1; type < TYPES.length; type++) {
            for (String e : TYPES[type]) {
                if (e.equals(ext)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    private static final String[] DESCRIPTIONS = {"文件", "图片", "音频", "视频", "文档", "压缩包"};

    /**
     * The word a file message shows for the file's kind.
     */
    public static String getDescription(String nameOrUrl) {
        return DESCRIPTIONS[getTypeInt(nameOrUrl)];
    }

    /** The MIME type of a file name or url by its extension, any when Android knows none. */
    public static String getMimeType(String nameOrUrl) {
        String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(nameOrUrl));
        return mimeType == null ? "*/*" : mimeType;
    }

    // document kinds of the file icons, apart from the kinds above
    public static final int WORD = 10;
    public static final int EXCEL = 11;
    public static final int PDF = 12;
    public static final int POWER_POINT = 13;
    public static final int TXT = 14;

    /**
     * The kind of an extension (no dot) for its icon: the document kinds one by one, else the
     * kinds above.
     */
    public static int getTypeIntByExt(String ext) {
        String e = ext == null ? "" : ext.toLowerCase(Locale.ROOT);
        switch (e) {
            case "doc":
            case "docx":
                return WORD;
            case "xls":
            case "xlsx":
            case "csv":
                return EXCEL;
            case "pdf":
                return PDF;
            case "ppt":
            case "pptx":
                return POWER_POINT;
            case "txt":
                return TXT;
            default:
                return getTypeInt("f." + e);
        }
    }

    public static boolean isImage(int type) {
        return type == IMAGE;
    }

    public static boolean isVideo(int type) {
        return type == VIDEO;
    }

    public static boolean isWord(int type) {
        return type == WORD;
    }

    public static boolean isExcel(int type) {
        return type == EXCEL;
    }

    public static boolean isPdf(int type) {
        return type == PDF;
    }

    public static boolean isPowerPoint(int type) {
        return type == POWER_POINT;
    }

    public static boolean isTxt(int type) {
        return type == TXT;
    }
}
