/*
 * Holds the album picker's settings in one process-wide instance reached through getInstance, and
 * the private constructor blocks any other instance. The camera and video options start enabled,
 * multi-select starts off, and selectionMode starts at -1.
 */
package com.jd.lib.mediamaker.utils;

public class PickerConfig {
    private static final PickerConfig instance = new PickerConfig();
    private int[] sizeRange;
    private boolean multiSelect;
    private boolean showCamera = true;
    private boolean showVideo = true;
    public int selectionMode = -1;
    /** 1 while the album's "original" box is ticked (the chosen pictures go out uncompressed), else 0. */
    public int origin;

    private PickerConfig(){

    }

    public static PickerConfig getInstance(){
        return instance;
    }

    public float[] getBackgroundColorRgba() {
        return new float[]{0,0,0,1};
    }

    public int[] getSizeRange() {
        // With no range set, a fresh {100, 5000} array is returned on each call. Once a range is
        // set, that same array is returned, so writing to it changes the config.
        return sizeRange == null ? new int[]{100, 5000} : sizeRange;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getOpaqueBlack() {
        return 0xff000000;
    }

    public void setSizeRange(int[] sizeRange) {
        this.sizeRange = sizeRange;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
