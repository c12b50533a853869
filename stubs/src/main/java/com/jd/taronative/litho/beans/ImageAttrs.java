/*
 * Stand-in for the Taro Native renderer's image attributes bean (the renderer is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): what the image view hands the host's image loaders with an address
 * (placeholder, referer, loop count, decode config, priority, a QR code's size) and what a nine-patch picture is cut
 * by (its height and cap insets, each as a number and whether it is a share of the picture).
 */
package com.jd.taronative.litho.beans;

import android.util.Pair;

public class ImageAttrs {
    public String placeHolder;
    public String referer;
    public int loopCount;
    public String imageConfig;
    public int priority;
    public int size;
    public float height;
    public Pair<Float, Boolean> capWidth;
    public Pair<Float, Boolean> capHeight;
}
