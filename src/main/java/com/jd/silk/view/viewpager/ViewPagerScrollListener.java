/*
 * Turns ViewPager2 page callbacks into script events. Each callback maps the adapter position to a
 * real index by taking it modulo the number of cached child views. On selection the listener also
 * updates ViewPagerState. An event is posted through the TNContext only when its handler is set
 * and the context is still alive. Exceptions raised while building or posting an event are logged
 * and reported instead of reaching the pager.
 */
package com.jd.silk.view.viewpager;

import android.util.SparseArray;
import android.view.View;

import com.jd.silk.view.viewpager.attribute.ViewPagerEvents;
import com.jd.silk.view.viewpager.source.widget.ViewPager2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ViewPagerScrollListener extends ViewPager2.OnPageChangeCallback {
    private static final String TAG = "TNViewPagerScrollImpl";
    private final ViewPagerState state;
    private ViewPagerEvents events;
    private final WeakReference<TNContext> contextRef;
    /**
     * Held weakly; once the views are collected, positions pass through unchanged.
     */
    private final WeakReference<SparseArray<View>> viewsRef;

    //滚动事件统一监听处理者
    public ViewPagerScrollListener(ViewPagerState state, WeakReference<TNContext> contextRef, ViewPagerEvents events, SparseArray<View> views) {
        this.state = state;
        this.events = events;
        this.contextRef = contextRef;
        this.viewsRef = new WeakReference<>(views);
    }

    public void setEvents(ViewPagerEvents events) {
        this.events = events;
    }

    private int toRealPosition(int position) {
        SparseArray<View> views = viewsRef.get();
        if (views != null) {
            int size = views.size();
            if (size > 0) {
                // For example, 3 pages and adapter position 1073741825 gives 1073741825 % 3 = 2;
                // with no views the position is returned as is.
                return position % size;
            }
        }
        return position;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        int realPosition = toRealPosition(position);
        // State is updated before the event is posted, so the payload and later auto-play steps
        // see the new page.
        state.realPosition = realPosition;
        state.virtualPosition = position;
        postSelectedEvent(realPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // 每次 scroll 时抛出 scroll 事件
        postScrollEvent(toRealPosition(position), positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        postStateChangedEvent(state);
    }

    private void postScrollEvent(int realPosition, float positionOffset, int positionOffsetPixels) {
        TNContext context = contextRef.get();
        try {
            if (events != null && events.onScroll != null && context != null) {
                // Pixel offsets are converted to dp for the payload; zero skips the conversion.
                float positionOffsetPixelsDp = positionOffsetPixels == 0 ? 0 : TrackingHelper.pxToDp(positionOffsetPixels);
                JSONObject jo = new JSONObject();
                jo.putOpt(ViewPagerConstants.KEY_POSITION, realPosition);
                jo.putOpt(ViewPagerConstants.KEY_CURRENT_POSITION, state.realPosition);
                jo.putOpt(ViewPagerConstants.KEY_POSITION_OFFSET, positionOffset);
                jo.putOpt(ViewPagerConstants.KEY_POSITION_OFFSET_PIXELS, positionOffsetPixelsDp);
                context.postEventWithParam(events.onScroll, jo);
            }
        } catch (Throwable t) {
            DebugLogger.error(TAG, "dealScrollEvent:" + t.getMessage());
            reportError("TNViewPagerScrollImpl dealScrollEvent eventCallback exception", t);
        }
    }

    private void postSelectedEvent(int realPosition) {
        TNContext context = contextRef.get();
        try {
            if (events != null && events.onSelected != null && context != null) {
                int scrollType;
                //首次根据自动播放开关区分来源，其他使用最新记录的滑动来源类型
                if (state.initialScrollType) {
                    scrollType = state.attrs.autoPlaying
                            ? ViewPagerConstants.SCROLL_TYPE_AUTO_PLAY
                            : ViewPagerConstants.SCROLL_TYPE_PROGRAMMATIC;
                    // Cleared after the first event; later events use state.scrollType, which
                    // keeps its value until the next stop or auto-play step changes it.
                    state.initialScrollType = false;
                } else {
                    scrollType = state.scrollType;
                }
                JSONObject jo = new JSONObject();
                jo.putOpt(ViewPagerConstants.KEY_POSITION, realPosition);
                jo.putOpt(ViewPagerConstants.KEY_SCROLL_TYPE, scrollType);
                context.postEventWithParam(events.onSelected, jo);
            }
        } catch (Throwable t) {
            DebugLogger.error(TAG, "dealSelectedEvent:" + t.getMessage());
            reportError("TNViewPagerScrollImpl dealSelectedEvent eventCallback exception", t);
        }
    }

    private void postStateChangedEvent(int state) {
        TNContext context = contextRef.get();
        try {
            if (events != null && events.onStateChanged != null && context != null) {
                JSONObject jo = new JSONObject();
                jo.put(ViewPagerConstants.KEY_STATE, state);
                // The parameter shadows the field, so this.state is needed to reach
                // ViewPagerState.
                jo.putOpt(ViewPagerConstants.KEY_CURRENT_POSITION, this.state.realPosition);
                context.postEventWithParam(events.onStateChanged, jo);
            }
        } catch (Throwable t) {
            DebugLogger.error(TAG, "dealStateChangedEvent:" + t.getMessage());
            reportError("TNViewPagerScrollImpl dealStateChangedEvent eventCallback exception", t);
        }
    }

    private void reportError(String description, Throwable errorThrowable) {
        // Each callback failure is sent with the same fixed error code and category strings,
        // differing only in the description.
        TNErrorReporter.reportThrowableError(contextRef.get(), 613, "eventCallback", "componentLogicError", description, errorThrowable);
    }
}
