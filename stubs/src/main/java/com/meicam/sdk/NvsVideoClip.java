package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): a video clip, which keeps its pan and scan. */
public class NvsVideoClip extends NvsClip {
    private float pan;
    private float scan;

    NvsVideoClip(String filePath, long duration) {
        super(filePath, duration);
    }

    public void setPanAndScan(float pan, float scan) {
        this.pan = pan;
        this.scan = scan;
    }

    public float getPan() {
        return pan;
    }

    public float getScan() {
        return scan;
    }
}
