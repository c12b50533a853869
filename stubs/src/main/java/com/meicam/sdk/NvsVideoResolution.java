package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): a timeline's picture size. */
public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
}
