package com.meicam.sdk;

import android.graphics.PointF;

import java.util.List;

/**
 * Stand-in for the Meicam video engine (not served): an animated sticker on a timeline, its
 * package, times, and its place and size in canonical coordinates (a 200-unit square before scaling).
 */
public class NvsTimelineAnimatedSticker {
    final PointF center = new PointF();
    float scale = 1f;
    float rotation;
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

    /** Turns the sticker by angle degrees about the anchor (canonical coordinates). */
    public void rotateAnimatedSticker(float angle, PointF anchor) {
        rotation += angle;
        NvsTimelineCaption.rotateAbout(center, angle, anchor);
    }

    /** Turns the sticker by angle degrees about its own centre. */
    public void rotateAnimatedSticker(float angle) {
        rotation += angle;
    }

    public void setRotationZ(float angle) {
        rotation = angle;
    }

    public void translateAnimatedSticker(PointF translation) {
        center.offset(translation.x, translation.y);
    }

    public void scaleAnimatedSticker(float factor, PointF anchor) {
        scale *= factor;
        center.set(anchor.x + (center.x - anchor.x) * factor, anchor.y + (center.y - anchor.y) * factor);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    /** The box's corners: left-bottom, left-top, right-top, right-bottom. */
    public List<PointF> getBoundingRectangleVertices() {
        return NvsTimelineCaption.box(center, 100f * scale, 100f * scale);
    }
}
