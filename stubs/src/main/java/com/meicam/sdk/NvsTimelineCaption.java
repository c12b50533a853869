package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Meicam video engine (not served): a caption on a timeline, its text, style
 * package, times, and its place and size in the timeline's canonical coordinates (origin at the
 * centre, y up), where its box is 40 units a character wide and 60 high before scaling.
 */
public class NvsTimelineCaption {
    final String styleId;
    final int roleInTheme;
    String text;
    long inPoint;
    long outPoint;
    final PointF center = new PointF();
    float scale = 1f;

    NvsTimelineCaption(String text, long inPoint, long outPoint, String styleId, int roleInTheme) {
        this.text = text;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.styleId = styleId;
        this.roleInTheme = roleInTheme;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getCaptionStylePackageId() {
        return styleId;
    }

    /** 0 for a caption of the timeline's own, else the theme's role (title, trailer) that placed it. */
    public int getRoleInTheme() {
        return roleInTheme;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void translateCaption(PointF translation) {
        center.offset(translation.x, translation.y);
    }

    /** Scales the caption by factor about the anchor (canonical coordinates). */
    public void scaleCaption(float factor, PointF anchor) {
        scale *= factor;
        center.set(anchor.x + (center.x - anchor.x) * factor, anchor.y + (center.y - anchor.y) * factor);
    }

    public float getScale() {
        return scale;
    }

    /** The box's corners: left-bottom, left-top, right-top, right-bottom. */
    public List<PointF> getBoundingRectangleVertices() {
        float halfW = Math.max(1, text == null ? 0 : text.length()) * 20f * scale;
        float halfH = 30f * scale;
        return box(center, halfW, halfH);
    }

    static List<PointF> box(PointF c, float halfW, float halfH) {
        List<PointF> vertices = new ArrayList<>();
        vertices.add(new PointF(c.x - halfW, c.y - halfH));
        vertices.add(new PointF(c.x - halfW, c.y + halfH));
        vertices.add(new PointF(c.x + halfW, c.y + halfH));
        vertices.add(new PointF(c.x + halfW, c.y - halfH));
        return vertices;
    }
}
