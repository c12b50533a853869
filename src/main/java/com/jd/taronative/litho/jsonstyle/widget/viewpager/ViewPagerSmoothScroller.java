/*
 * Smooth-scrolls a pager RecyclerView at a fixed speed and, after each smooth scroll stops, may
 * post a delayed re-alignment to the main thread. onStop leads to checkPageAlign, which reads an
 * on/off switch and a delay from TrackingHelper. pageAlign then checks the pager bean found
 * through the RecyclerView's tag in the constructor and, if the bean still shows an offset,
 * scrolls to the position after the selected one.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.widget.CenterSnappingSmoothScroller;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.lang.ref.WeakReference;

class ViewPagerSmoothScroller extends CenterSnappingSmoothScroller {

    private static final String TAG = "TNViewPagerSmoothScroll";
    private static final float MILLISECONDS_PER_INCH = 25F;
    /**
     * Held weakly, so a pending delayed pageAlign does not keep the RecyclerView reachable;
     * pageAlign skips its work once the reference has been cleared.
     */
    private final WeakReference<RecyclerView> recyclerViewRef;
    private TNViewPagerBean pagerBean = null;
    public Handler handler = new Handler(Looper.getMainLooper());

    public ViewPagerSmoothScroller(Context context, int scrollPaddingLeft, RecyclerView recyclerView) {
        super(context, scrollPaddingLeft);
        recyclerViewRef = new WeakReference<>(recyclerView);
        // The bean is resolved only here, by the tag's string form; with no tag pagerBean stays
        // null and pageAlign only logs.
        Object tag = recyclerView.getTag(R.id.zy_pager_key_id);
        if(tag!=null) {
            pagerBean = ViewPagerBeanLookup.getBean(tag .toString());
        }
    }


    private void checkPageAlign() {
        final boolean isPageAlignEnabled = TrackingHelper.isPageAlignEnabled();
        // 默认延迟260ms
        int delayCheckTime = 260;
        try {
            // A non-numeric value keeps the 260 ms default and smaller values are raised to it,
            // e.g. "100" gives 260 and "500" gives 500.
            delayCheckTime =  Math.max(Integer.parseInt(TrackingHelper.getDelayCheckTime()), 260);
        } catch (Throwable e) {
            DebugLogger.error(TAG, "checkPageAlign error:" + e.getCause());
        }

        DebugLogger.debug(TAG, "onStop: checkPageAlign isPageAlign:" + isPageAlignEnabled + " delayCheckTime:" + delayCheckTime);
        if (!isPageAlignEnabled) {
            return;
        }

        // 滑动过度时延迟矫正回去
        handler.postDelayed(()-> pageAlign(), delayCheckTime);

    }

    private void pageAlign() {
        RecyclerView recyclerView = recyclerViewRef.get();
        // Alignment needs both positionOffset and positionOffsetPixels to be non-zero; if either
        // is zero the view is left where the scroll stopped.
        if (pagerBean != null && recyclerView != null
                && (
                pagerBean.positionOffset != 0 && pagerBean.positionOffsetPixels != 0
        )) {
            // The scroll below only runs when the view is attached to a window.
            boolean isAttached =  recyclerView.isAttachedToWindow();
            DebugLogger.debug(TAG, "pageAlign: smoothScrollToPosition, isAttached:" + isAttached + " tnViewPagerBean:" + pagerBean);
            if(isAttached) {
                recyclerView.smoothScrollToPosition(pagerBean.virtualSelectedPosition+1);
            }
        } else {
            DebugLogger.debug(TAG, "pageAlign: tnViewPagerBean:" + pagerBean);
        }

    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi this is 25 / 480 ≈ 0.052 ms, so a 1080 px scroll
        // takes about 56 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLogger.debug(TAG, "onStart:" );
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            checkPageAlign();
        } catch (Throwable throwable) {
            DebugLogger.error(TAG, "pageAlign error:" + throwable.getCause());

        }
    }
}
