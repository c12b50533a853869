/*
 * Enums for how the picker opens, what it may capture, where a request came from and which media
 * the album shows, with static converters between them. Each converter has a fallback branch, so
 * any value it does not match, including null, maps to ALBUM, BOTH or ALL.
 */
package com.jd.lib.mediamaker.pub;

public class MmType {
    public enum OPEN {
        RECORD_VIDEO, TAKE_PHOTO, ALBUM;
    }

    public enum ALLOW_TAKE_TYPE {
        RECORD_VIDEO, TAKE_PHOTO, ALL;
    }

    public enum FROM_TYPE {
        ALBUM, EDITOR, TAKE_PHOTO, RECORD_VIDEO, OTHER;
    }

    public enum ALBUM {
        BOTH, IMAGE, VIDEO, IMAGE_ONLY_HIDE_VIDEO, VIDEO_ONLY_HIDE_IMAGE;

        /**
         * True only for IMAGE_ONLY_HIDE_VIDEO, not for plain IMAGE.
         */
        public boolean isImageOnly() {
            return this == IMAGE_ONLY_HIDE_VIDEO;
        }

        public boolean isVideoOnly() {
            return this == VIDEO_ONLY_HIDE_IMAGE;
        }
    }

    /**
     * RECORD_VIDEO and TAKE_PHOTO map to the hiding variants; ALL or null gives BOTH.
     */
    public static ALBUM toAlbum(ALLOW_TAKE_TYPE at) {
        if (at == ALLOW_TAKE_TYPE.RECORD_VIDEO) {
            return ALBUM.VIDEO_ONLY_HIDE_IMAGE;
        } else if (at == ALLOW_TAKE_TYPE.TAKE_PHOTO) {
            return ALBUM.IMAGE_ONLY_HIDE_VIDEO;
        } else {
            return ALBUM.BOTH;
        }
    }

    /**
     * Each ordinal is checked against its constant, so 0 and any out-of-range value such as -1 or
     * 9 give BOTH.
     */
    public static ALBUM albumFromOrdinal(int index) {
        if (index == ALBUM.VIDEO.ordinal()) {
            return ALBUM.VIDEO;
        } else if (index == ALBUM.IMAGE.ordinal()) {
            return ALBUM.IMAGE;
        } else if (index == ALBUM.IMAGE_ONLY_HIDE_VIDEO.ordinal()) {
            return ALBUM.IMAGE_ONLY_HIDE_VIDEO;
        } else if (index == ALBUM.VIDEO_ONLY_HIDE_IMAGE.ordinal()) {
            return ALBUM.VIDEO_ONLY_HIDE_IMAGE;
        }
        return ALBUM.BOTH;
    }

    /**
     * 1 opens photo capture, 2 opens video recording, and any other code opens the album.
     */
    public static OPEN openFromCode(int sourceCode) {
        if (sourceCode == 1) {
            return OPEN.TAKE_PHOTO;
        } else if (sourceCode == 2) {
            return OPEN.RECORD_VIDEO;
        }
        return OPEN.ALBUM;
    }

    /**
     * Only plain VIDEO and IMAGE open a capture screen; the hiding variants and BOTH open the
     * album.
     */
    public static OPEN openFromAlbum(ALBUM album) {
        if (album == ALBUM.VIDEO) {
            return OPEN.RECORD_VIDEO;
        } else if (album == ALBUM.IMAGE) {
            return OPEN.TAKE_PHOTO;
        }
        return OPEN.ALBUM;
    }

    /**
     * Only TAKE_PHOTO opens capture; RECORD_VIDEO and every other source open the album.
     */
    public static OPEN openFromSource(FROM_TYPE source) {
        if (source == FROM_TYPE.TAKE_PHOTO) {
            return OPEN.TAKE_PHOTO;
        }
        return OPEN.ALBUM;
    }

    /**
     * Plain and hiding variants both map to their capture type, so BOTH or null allow all capture.
     */
    public static ALLOW_TAKE_TYPE allowTakeTypeFromAlbum(ALBUM album) {
        if (album == ALBUM.VIDEO || album == ALBUM.VIDEO_ONLY_HIDE_IMAGE) {
            return ALLOW_TAKE_TYPE.RECORD_VIDEO;
        } else if (album == ALBUM.IMAGE || album == ALBUM.IMAGE_ONLY_HIDE_VIDEO) {
            return ALLOW_TAKE_TYPE.TAKE_PHOTO;
        }
        return ALLOW_TAKE_TYPE.ALL;
    }
}
