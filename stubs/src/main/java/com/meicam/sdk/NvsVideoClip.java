package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): a video clip, which keeps its pan and scan. */
public class NvsVideoClip extends NvsClip {
    private float pan;
    private float scan;
    /** The built-in effects (filters) applied to the clip, by name, in order. */
    final java.util.List<String> builtinFx = new java.util.ArrayList<>();

    NvsVideoClip(String filePath, long duration) {
        super(filePath, duration);
    }

    public void setPanAndScan(float pan, float scan) {
        this.pan = pan;
        this.scan = scan;
    }

    public boolean appendBuiltinFx(String fxName) {
        return fxName != null && builtinFx.add(fxName);
    }

    public boolean removeAllFx() {
        builtinFx.clear();
        return true;
    }

    public float getPan() {
        return pan;
    }

    public float getScan() {
        return scan;
    }
}
