package com.jd.zlib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native image pre-processor of the scanner (libzlib's ImgPro, not in the tree
 * or any registry): crops and binarizes camera frames before a second decoding try. Its library
 * is not loaded here ({@code loaded} stays false), so the scanner view skips that step and only
 * keeps the module sizes and block size it works out.
 */
public class ImgPro {
    private static final ImgPro INSTANCE = new ImgPro();

    /** Whether the native library is loaded; the scanner calls getRect/process only when it is. */
    public boolean loaded = false;
    /** Module sizes of the finder patterns seen so far. */
    public final List<Float> moduleSizes = new ArrayList<>();
    /** Block size for the binarization, from the module sizes. */
    public int blockSize;

    public static ImgPro getInstance() {
        return INSTANCE;
    }

    public void getRect(byte[] src, int width, int height, byte[] dst, int left, int top, int roiWidth, int roiHeight) {
        throw new UnsupportedOperationException("native image library not loaded");
    }

    public void process(byte[] src, int width, int height, byte[] dst, int flag, int blockSize) {
        throw new UnsupportedOperationException("native image library not loaded");
    }
}
