/*
 * Scroll listener that turns RecyclerView scroll callbacks into events posted through TNContext.
 * Each onScrolled reports offsets and progress, except for circular lists. It then reports the
 * visible range, but only when visible positions or the item count have changed. Each state change
 * reports the new state together with a scroll type. It shares a TNRecyclerViewState with other
 * code, reading attrs, size, initialScrollType and scrollType, clearing initialScrollType and
 * writing realPosition and virtualPosition; exceptions are logged and reported instead of reaching
 * RecyclerView.
 */
package com.jd.silk.view.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.silk.view.list.attribute.RecyclerViewAttributes;
import com.jd.silk.view.list.attribute.RecyclerViewEvents;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;

import org.json.JSONObject;

public class TNRecyclerScrollImpl extends RecyclerView.OnScrollListener {

    private static final String TAG = "TNRecyclerScrollImpl";
    /**
     * May be null or replaced through setEvents; each handler checks it and its specific event
     * before doing any work.
     */
    private RecyclerViewEvents events;
    private final TNContext context;
    private final TNRecyclerViewState scrollState;

    public TNRecyclerScrollImpl(TNContext context, RecyclerViewEvents events, TNRecyclerViewState scrollState) {
        this.events = events;
        this.context = context;
        this.scrollState = scrollState;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        dealScrollStateChanged(newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The scroll event goes first and the visibility check second, on every onScrolled call.
        dealScrollEvent(recyclerView, dx, dy);
        dealVisibleChanged(recyclerView);
    }

    private void dealScrollEvent(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            if (this.events != null && this.events.scrollEvent != null) {
                RecyclerViewAttributes attrs = this.scrollState.attrs;
                // Circular lists post no scroll event at all.
                if (!attrs.isCircular) {
                    int hOffSetPX = recyclerView.computeHorizontalScrollOffset();
                    int vOffSetPX = recyclerView.computeVerticalScrollOffset();

                    float hExtentPX = recyclerView.computeHorizontalScrollExtent();
                    float vExtentPX = recyclerView.computeVerticalScrollExtent();

                    float hRangePX = recyclerView.computeHorizontalScrollRange();
                    float vRangePX = recyclerView.computeVerticalScrollRange();

                    // offsetX/offsetY are this frame's deltas dx/dy, while scrollX/scrollY are
                    // total offsets; a zero value skips the pxToDp call and stays 0.
                    float hOffSet = (float) dx == 0.0F ? 0.0F : TrackingHelper.pxToDp((float) dx);
                    float vOffSet = (float) dy == 0.0F ? 0.0F : TrackingHelper.pxToDp((float) dy);
                    float hOffset = hOffSetPX == 0 ? 0.0F : TrackingHelper.pxToDp((float) hOffSetPX);
                    float vOffset = vOffSetPX == 0 ? 0.0F : TrackingHelper.pxToDp((float) vOffSetPX);

                    // Scrollable distance is range minus visible extent, e.g. a range of 3000 px
                    // and an extent of 1000 px give 2000 px.
                    float hDenominator = hRangePX - hExtentPX;
                    float vDenominator = vRangePX - vExtentPX;
                    float maxDistanceX = TrackingHelper.pxToDp(hDenominator);
                    float maxDistanceY = TrackingHelper.pxToDp(vDenominator);

                    // Progress runs from 0 toward 1, e.g. offset 500 of a maximum of 2000 gives
                    // 0.25; it is 0 when nothing can scroll, which avoids dividing by zero.
                    float proportionX = maxDistanceX != 0.0F ? hOffset / maxDistanceX : 0.0F;
                    float proportionY = maxDistanceY != 0.0F ? vOffset / maxDistanceY : 0.0F;

                    JSONObject params = new JSONObject();
                    params.put("offsetX", hOffSet);
                    params.put("offsetY", vOffSet);
                    params.put("scrollX", hOffset);
                    params.put("scrollY", vOffset);
                    params.put("maxDistanceX", maxDistanceX);
                    params.put("maxDistanceY", maxDistanceY);
                    params.put("proportionX", proportionX);
                    params.put("proportionY", proportionY);
                    this.context.postEventWithParam(this.events.scrollEvent, params);
                    return;
                }
            }
            return;
        }
        catch (Throwable e) {
            // Failures are both logged and sent to the error reporter, never rethrown out of the
            // scroll callback.
            DebugLogger.error("TNRecyclerScrollImpl", "dealScrollEvent:" + e.getMessage());
            this.logError("dealScrollEvent exception", e);
        }
    }

    /**
     * SCROLL_STATE_IDLE               The RecyclerView is not currently scrolling.
     * <p>
     * SCROLL_STATE_DRAGGING           The RecyclerView is currently being dragged by outside input such as user touch input.
     * <p>
     * SCROLL_STATE_SETTLING           The RecyclerView is currently animating to a final position while not under
     * outside control.
     */
    private void dealScrollStateChanged(int newState) {
        try {
            if (this.events != null && this.events.scrollStateEvent != null) {
                int scrollType;
                // The first state change reports type 2 if autoplay is on, else 1, and clears the
                // flag; later changes report whatever scrollState.scrollType holds at that moment.
                if (this.scrollState.initialScrollType) {
                    scrollType = this.scrollState.attrs.autoplay ? 2 : 1;
                    scrollState.initialScrollType = false;
                } else {
                    scrollType = this.scrollState.scrollType;
                }

                JSONObject params = new JSONObject();
                // state is RecyclerView's raw SCROLL_STATE_* value.
                params.put("state", newState);
                params.put("scrollType", scrollType);
                context.postEventWithParam(this.events.scrollStateEvent, params);
            }
        }
        catch (Throwable e) {
            DebugLogger.error("TNRecyclerScrollImpl", "dealScrollStateChangedEvent:" + e.getMessage());
            logError("dealScrollStateChangedEvent exception", e);
        }
    }

    /**
     * Last reported positions and item count, compared on each scroll to suppress repeated events;
     * all start at 0.
     */
    private int firstVisiblePosition;
    private int firstFullyVisiblePosition;
    private int lastVisiblePosition;
    private int lastFullyVisiblePosition;
    private int itemCount;

    /**
     * recyclerview scroll after notification callback
     */
    private void dealVisibleChanged(RecyclerView recyclerView) {

        try {
            if (this.events != null && this.events.visibleChangedEvent != null) {

                JSONObject params = new JSONObject();
                // The casts assume a LinearLayoutManager and a TNRecyclerViewAdapter; any other
                // type throws ClassCastException, which the catch below reports.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                TNRecyclerViewAdapter adapter = (TNRecyclerViewAdapter) recyclerView.getAdapter();
                if (layoutManager == null || adapter == null) {
                    return;
                }
                int currentFirstFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                int currentLastFullyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                int currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
                int currentLastVisible = layoutManager.findLastVisibleItemPosition();

                int currentItemCount = adapter.getItemCount();

                // -1 means no item is laid out, so nothing is reported or stored.
                if (currentFirstVisible < 0 || currentLastVisible < 0) {
                    return;
                }

                // An unchanged range and count posts no event, so small scrolls within the same
                // items stay quiet.
                if (currentFirstVisible == firstVisiblePosition && currentLastVisible == lastVisiblePosition
                        && currentFirstFullyVisible == firstFullyVisiblePosition && currentLastFullyVisible == lastFullyVisiblePosition
                        && currentItemCount == itemCount) {
                    return;
                }

                // The cached values are raw adapter positions, stored before the circular modulo.
                firstVisiblePosition = currentFirstVisible;
                lastVisiblePosition = currentLastVisible;
                firstFullyVisiblePosition = currentFirstFullyVisible;
                lastFullyVisiblePosition = currentLastFullyVisible;
                itemCount = currentItemCount;
                // Circular positions map back to real items, e.g. size 5 and first visible 12
                // gives 2.
                if (scrollState.attrs.isCircular) {
                    currentFirstFullyVisible = currentFirstFullyVisible % scrollState.size;
                    currentLastFullyVisible = currentLastFullyVisible % scrollState.size;
                    currentFirstVisible = currentFirstVisible % scrollState.size;
                    currentLastVisible = currentLastVisible % scrollState.size;
                }
                // realPosition is the mapped index and virtualPosition the raw adapter position
                // (12 in the example above).
                scrollState.realPosition = currentFirstVisible;
                scrollState.virtualPosition = firstVisiblePosition;

                params.put("firstFullyVisible", currentFirstFullyVisible);
                params.put("lastFullyVisible", currentLastFullyVisible);
                params.put("firstVisible", currentFirstVisible);
                params.put("lastVisible", currentLastVisible);
                this.context.postEventWithParam(this.events.visibleChangedEvent, params);
            }
        }
        catch (Throwable e) {
            DebugLogger.error("TNRecyclerScrollImpl", "dealVisibleChanged:" + e.getMessage());
            logError(" dealVisibleChanged exception", e);
        }
    }

    private void logError(String message, Throwable e) {
        // The message is appended directly to the class name, with no separator.
        TNErrorReporter.reportThrowableError(this.context, 663, "eventCallback", "componentLogicError", "TNRecyclerScrollImpl" + message, e);
    }

    public void setEvents(RecyclerViewEvents events) {
        this.events = events;
    }
}
