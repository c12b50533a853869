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
    float rotation;
    String fontFilePath;
    float fontSize = -1;
    boolean drawShadow;
    final PointF shadowOffset = new PointF();
    NvsColor shadowColor;
    NvsColor textColor;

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

    /** Turns the caption by angle degrees about the anchor (canonical coordinates). */
    public void rotateCaption(float angle, PointF anchor) {
        rotation += angle;
        rotateAbout(center, angle, anchor);
    }

    static void rotateAbout(PointF point, float angle, PointF anchor) {
        double rad = Math.toRadians(angle);
        float dx = point.x - anchor.x, dy = point.y - anchor.y;
        point.set(anchor.x + (float) (dx * Math.cos(rad) - dy * Math.sin(rad)),
                anchor.y + (float) (dx * Math.sin(rad) + dy * Math.cos(rad)));
    }

    public void setFontByFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    public void setShadowOffset(PointF offset) {
        shadowOffset.set(offset);
    }

    public void setShadowColor(NvsColor color) {
        shadowColor = color;
    }

    public void setTextColor(NvsColor color) {
        textColor = color;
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
