package com.jd.aips.camera.config.size;

/**
 * A camera preview's size.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
