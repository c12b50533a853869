package com.jd.aips.camera.config.size;

/**
 * A camera preview's size, with its width to height ratio and its area.
 */
public class Size {
    public final int width;
    public final int height;
    public final double ratio;
    public final int area;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
        this.ratio = height == 0 ? 0 : width / (double) height;
        this.area = width * height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
