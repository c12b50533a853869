/*
 * Pairs a view tag with the child position it should take, as consumed by manageChildren's
 * viewsToAdd.
 */
package com.jd.silk.uimanager;

import java.util.Comparator;

public class ViewIndex {
    public final int index;
    public final int tag;

    /**
     * Orders entries by ascending index using subtraction.
     */
    public static Comparator<ViewIndex> ORDER_BY_INDEX = new Comparator<ViewIndex>() {
        @Override
        public int compare(ViewIndex viewIndex, ViewIndex b) {
            return viewIndex.index - b.index;
        }
    };

    public ViewIndex(int tag, int index) {
        this.tag = tag;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to an object of exactly the same class with both the same tag and the same
        // index.
        if (obj != null && obj.getClass() == getClass()) {
            ViewIndex viewIndex = (ViewIndex) obj;
            if (this.index != viewIndex.index || this.tag != viewIndex.tag) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "[" + this.tag + ", " + this.index + "]";
    }
}
