package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): a fraction (frame rate, aspect, proxy scale). */
public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
