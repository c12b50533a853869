package com.jd.lib.makeup;

/** The camera's preview as the renderer needs it: size (portrait, smaller side first), rotation and flip. */
public class CameraInfo {
    private int width;
    private int height;
    private int orientation;
    private int flip;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getFlip() {
        return flip;
    }

    public void setFlip(int flip) {
        this.flip = flip;
    }

    @Override
    public String toString() {
        return "CameraInfo{" + width + "x" + height + ", orientation=" + orientation + ", flip=" + flip + "}";
    }
}
