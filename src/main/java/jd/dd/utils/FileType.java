package jd.dd.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The MIME type of a chat file from its extension, for the media scanner and the file icons;
 * the wildcard type when the extension is unknown.
 */
public final class FileType {

    private static final String ANY = "*/*";

    private FileType() {
    }

    /** By the extension after the last dot of the path's file name. */
    public static String getMimeType(String path) {
        if (path == null) {
            return ANY;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? getMimeTypeByExt(path.substring(dot + 1)) : ANY;
    }

    /** An extension with or without its dot, in any case. */
    public static String getMimeTypeByExt(String ext) {
        if (ext == null || ext.isEmpty()) {
            return ANY;
        }
        String bare = (ext.startsWith(".") ? ext.substring(1) : ext).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(bare);
        return mime == null ? ANY : mime;
    }
}
