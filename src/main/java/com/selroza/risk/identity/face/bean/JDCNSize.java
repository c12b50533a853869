package com.selroza.risk.identity.face.bean;

/**
 * A preview size. The zero size tells a caller that a frame is taken by a size change in progress.
 */
public class JDCNSize {

    private final int width;
    private final int height;

    public JDCNSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static JDCNSize zeroSize() {
        return new JDCNSize(0, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
