package com.meicam.sdk;

/** Stand-in for the Meicam video engine (not served): an animated sticker on a timeline, its package and times. */
public class NvsTimelineAnimatedSticker {
    final String packageId;
    long inPoint;
    long outPoint;

    NvsTimelineAnimatedSticker(String packageId, long inPoint, long outPoint) {
        this.packageId = packageId;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public String getAnimatedStickerPackageId() {
        return packageId;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }
}
