/*
 * Stand-in for the Taro Native engine's loaded picture info (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the picture's size in pixels, which an ITNHttpLoader reports.
 */
package com.jd.taronative.api.interfaces;

public class TNImageInfo {
    public int width;
    public int height;

    public TNImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
