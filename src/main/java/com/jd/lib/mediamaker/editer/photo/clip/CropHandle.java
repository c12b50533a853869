package com.jd.lib.mediamaker.editer.photo.clip;

import android.graphics.RectF;

/**
 * The part of the crop frame that a drag takes: a side or a corner. Found from the sides the touch
 * is near (bit 0 left, 1 right, 2 top, 3 bottom).
 */
public enum CropHandle {
    LEFT(1),
    RIGHT(2),
    TOP(4),
    BOTTOM(8),
    LEFT_TOP(1 | 4),
    RIGHT_TOP(2 | 4),
    LEFT_BOTTOM(1 | 8),
    RIGHT_BOTTOM(2 | 8);

    private final int mask;

    CropHandle(int mask) {
        this.mask = mask;
    }

    /** The handle of exactly these sides, or null (none, or sides that face each other). */
    public static CropHandle fromMask(int mask) {
        for (CropHandle h : values()) {
            if (h.mask == mask) {
                return h;
            }
        }
        return null;
    }

    /** The smallest side the crop frame keeps while dragged, in pixels (two touch bands). */
    public static final float MIN_SIZE = 96f;

    /**
     * Moves this handle's sides of crop by (dx, dy), within bounds and keeping MIN_SIZE between
     * opposite sides.
     */
    public void moveCrop(RectF bounds, RectF crop, float dx, float dy) {
        if ((mask & 1) != 0) {
            crop.left = Math.max(bounds.left, Math.min(crop.left + dx, crop.right - MIN_SIZE));
        }
        if ((mask & 2) != 0) {
            crop.right = Math.min(bounds.right, Math.max(crop.right + dx, crop.left + MIN_SIZE));
        }
        if ((mask & 4) != 0) {
            crop.top = Math.max(bounds.top, Math.min(crop.top + dy, crop.bottom - MIN_SIZE));
        }
        if ((mask & 8) != 0) {
            crop.bottom = Math.min(bounds.bottom, Math.max(crop.bottom + dy, crop.top + MIN_SIZE));
        }
    }

    /** Whether (x, y) lies in rect shrunk by inset on every side (a negative inset grows it). */
    public static boolean hitTest(RectF rect, float inset, float x, float y) {
        return x >= rect.left + inset && x <= rect.right - inset && y >= rect.top + inset && y <= rect.bottom - inset;
    }

    /** The side coordinates of rect shrunk by inset: left, right (x), top, bottom (y). */
    public static float[] edgePoints(RectF rect, float inset) {
        return new float[]{rect.left + inset, rect.right - inset, rect.top + inset, rect.bottom - inset};
    }
}
