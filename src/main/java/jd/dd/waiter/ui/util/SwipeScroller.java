package jd.dd.waiter.ui.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The swipe-to-finish layout's scroller: a Scroller that remembers whether its last scroll was
 * stopped by abortAnimation (then the content did not slide off and the screen stays).
 */
public class SwipeScroller extends Scroller {

    private boolean aborted;

    public SwipeScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        aborted = false;
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void abortAnimation() {
        aborted = !isFinished();
        super.abortAnimation();
    }

    public boolean isAborted() {
        return aborted;
    }
}
