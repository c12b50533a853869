/*
 * Holds a float for each of nine edge slots, with NaN meaning unset and the definedEdges bitmask
 * marking which slots hold a value. set writes a slot and keeps the mask and hasAliases in step.
 * get resolves an edge from its own slot, then from the HORIZONTAL or VERTICAL slot, then from
 * ALL, then from a default. get and getWithFallback test the mask, not the stored floats, so the
 * mask and the array must change together.
 */
package com.jd.silk.view.drawable;

import java.util.Arrays;

public class EdgeSpacing {
    public static final int ALL = 0;
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;
    public static final int START = 5;
    public static final int END = 6;
    public static final int HORIZONTAL = 7;
    public static final int VERTICAL = 8;
    private final float defaultValue;
    private final float[] values;
    private boolean hasAliases;
    private int definedEdges;
    /**
     * Bit i marks slot i in definedEdges; edge indices run 0-8, matching this table and the values
     * array.
     */
    private static final int[] edgeBits = new int[]{1, 2, 4, 8, 16, 32, 64, 128, 256};

    public EdgeSpacing() {
        this(0.0F);
    }

    public EdgeSpacing(float defaultValue) {
        this.defaultValue = defaultValue;
        this.values = createNaNArray();
    }

    public EdgeSpacing(EdgeSpacing spacing) {
        this.definedEdges = 0;
        this.defaultValue = spacing.defaultValue;
        // The array is copied, so later set calls on either object leave the other unchanged.
        this.values = Arrays.copyOf(spacing.values, spacing.values.length);
        this.definedEdges = spacing.definedEdges;
        this.hasAliases = spacing.hasAliases;
    }

    private static float[] createNaNArray() {
        return new float[]{YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined(), YogaValues.getUndefined()};
    }

    public float get(int edge) {
        // For edges 5 and 6 the fallback is undefined rather than defaultValue.
        float defaultValue = edge != 5 && edge != 6 ? this.defaultValue : YogaValues.getUndefined();
        if (this.definedEdges == 0) {
            return defaultValue;
        } else if ((this.definedEdges & edgeBits[edge]) != 0) {
            return this.values[edge];
        } else {
            if (this.hasAliases) {
                int secondType;
                // Edges 2 and 4 fall back to slot 8. Every other edge falls back to slot 7, and
                // after that to slot 0.
                if (edge == 2 || edge == 4) {
                    secondType = 8;
                } else {
                    secondType = 7;
                }

                // E.g. after set(ALL, 4) and set(TOP, 10), get(TOP) is 10, get(BOTTOM) finds slot
                // 8 empty and returns 4, and get(START) finds slot 7 empty and returns 4.
                if ((this.definedEdges & edgeBits[secondType]) != 0) {
                    return this.values[secondType];
                }

                if ((this.definedEdges & edgeBits[0]) != 0) {
                    return this.values[0];
                }
            }

            return defaultValue;
        }
    }

    /**
     * Returns the slot as stored, NaN when unset, with no alias or default fallback.
     */
    public float getRaw(int edge) {
        return this.values[edge];
    }

    /**
     * Uses the edge's own slot only if it is set; otherwise it runs the full get lookup for
     * fallbackEdge, with aliases and default.
     */
    float getWithFallback(int edge, int fallbackEdge) {
        return (this.definedEdges & edgeBits[edge]) != 0 ? this.values[edge] : this.get(fallbackEdge);
    }

    public void reset() {
        Arrays.fill(this.values, YogaValues.getUndefined());
        this.hasAliases = false;
        this.definedEdges = 0;
    }

    public boolean set(int edge, float value) {
        // Two NaNs count as equal, and so do values within 1e-5. Writing undefined over an unset
        // slot, or 1.000001 over 1.0, changes nothing and returns false.
        if (!FloatUtils.equalFloats(this.values[edge], value)) {
            this.values[edge] = value;
            if (YogaValues.isUndefined(value)) {
                this.definedEdges &= ~edgeBits[edge];
            } else {
                this.definedEdges |= edgeBits[edge];
            }

            // Recomputed on every change, so hasAliases stays true while any of slots 0, 7 or 8 is
            // defined.
            this.hasAliases = (this.definedEdges & edgeBits[8]) != 0 || (this.definedEdges & edgeBits[7]) != 0 || (this.definedEdges & edgeBits[0]) != 0;
            return true;
        } else {
            return false;
        }
    }
}
