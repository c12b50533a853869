/*
 * Stand-in for the bank card detection engine's frame statistics (com.jd.aips.detect.bankcard, not
 * in the tree): how many frames it was given since its release, and the last frame's size.
 */
package com.jd.aips.detect.bankcard.bean;

public class FrameInfo {
    public int frameCount;
    public int width;
    public int height;
}
