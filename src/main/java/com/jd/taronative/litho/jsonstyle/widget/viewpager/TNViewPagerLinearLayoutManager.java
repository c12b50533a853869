/*
 * A LinearLayoutManager for a pager that can switch off horizontal scrolling on demand.
 * canScrollHorizontally returns false while the ValueProvider's isReady() is true and otherwise
 * defers to the parent class; isReady() is asked again on every check.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TNViewPagerLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "TNViewPagerLinearLayout";

    private final ValueProvider scrollBlocker;

    TNViewPagerLinearLayoutManager(Context context,
                                   @RecyclerView.Orientation int orientation,
                                   boolean reverseLayout,
                                   boolean stackFromEnd,
                                   ValueProvider scrollBlocker) {
        super(context, orientation, reverseLayout);
        this.scrollBlocker = scrollBlocker;
        // Stack-from-end is set after the parent constructor, because that constructor takes only
        // orientation and reverse layout.
        setStackFromEnd(stackFromEnd);
    }

    @Override
    public boolean canScrollHorizontally() {
        if (scrollBlocker.isReady()) {
            return false;
        } else {
            return super.canScrollHorizontally();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive item animations are turned off for horizontal pagers.
        return getOrientation() != RecyclerView.HORIZONTAL && super.supportsPredictiveItemAnimations();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        int orientation = getOrientation();
        if (orientation == VERTICAL) {
            // Children fill the cross axis and wrap along the scroll axis.
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);
        }
    }
}
