package com.jd.lib.unification.album.filter.video;

/**
 * Writes a video through a filter chain; its listener hears whether it worked, the file written
 * and what went wrong.
 */
public class ExtractDecodeEditEncodeMux {

    public interface ResultListener {
        void onResult(boolean success, String outString, String errorMsg);
    }
}
