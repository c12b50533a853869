/*
 * Connects a TNRecyclerView to its attributes, events and shared state. childViews, a SparseArray
 * keyed by native index, is the data source handed to the adapter. applyAttrsAndEvents reads attrs
 * and events from the view, then reconfigures the layout manager, paging snap, loop mode of the
 * adapter, nested scrolling and overscroll, and refreshes auto-play. onDataUpdated must follow
 * that call: the first time it centers a loop, starts auto-play and requests more items; later it
 * notifies the adapter, and in snapping mode it restores the saved position. Touch dispatch pauses
 * auto-play on down and resumes it on up or cancel.
 */
package com.jd.silk.view.list;

import static com.jd.silk.view.list.TNRecyclerConstants.BOUNDS_RATIO;
import static com.jd.silk.view.list.TNRecyclerConstants.BOUND_INSIDE;
import static com.jd.silk.view.list.TNRecyclerConstants.BOUND_OUTSIDE;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_DISPATCH_CALL_SUPER;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_INTERCEPT_CALL_SUPER;
import static com.jd.silk.view.list.TNRecyclerConstants.KEY_TOUCH_EVENT_CALL_SUPER;
import static com.jd.silk.view.list.TNRecyclerConstants.MAX_VIRTUAL_POSITION;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.silk.api.TNDataWrapper;
import com.jd.silk.view.list.attribute.RecyclerViewAttributes;
import com.jd.silk.view.list.attribute.RecyclerViewEvents;
import com.jd.silk.view.viewgroup.LayoutAwareViewGroup;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.utils.TrackingHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class TNRecyclerControl {

    private static final String TAG = "TNRecyclerControl";

    private final TNRecyclerView recyclerView;

    private final TNContext context;

    private final TNRecyclerViewState recyclerViewState;

    /**
     * Keys are native indices, so get(key) and valueAt(index) can differ when the keys have gaps.
     */
    private final SparseArray<View> childViews = new SparseArray<>(); //数据源

    /**
     * Kept as one instance so removeCallbacks can find the same Runnable that postDelayed queued.
     */
    private final Runnable enableFetchTask;

    private RecyclerViewAttributes attrs;

    private RecyclerViewEvents events;

    private PagerSnapHelper snapHelper;

    /**
     * Gate for scroll-triggered loads: closed when a fetch is issued, reopened 150 ms after
     * scrolling near the end stops.
     */
    private boolean fetchAllowed = true;

    /**
     * Lets onDataUpdated take its initial path only once.
     */
    private final AtomicBoolean firstLayout = new AtomicBoolean(true);

    private TNRecyclerScrollImpl scrollListener;

    private TNRecyclerLinearLayoutManger layoutManager;

    private TNRecyclerViewAdapter adapter;


    public TNRecyclerControl(TNContext context, TNRecyclerView recyclerView, TNRecyclerViewState recyclerViewState) {
        this.recyclerView = recyclerView;

        this.enableFetchTask = this::enableFetch;
        this.context = context;
        this.recyclerViewState = recyclerViewState;

        // attrs is still null here, so the first adapter never loops.
        setupAdapter();
    }


    private void applyAttrs() {
        // Must come first, since setupLayoutManager reads attrs from the state, not from this
        // field.
        recyclerViewState.attrs = attrs;
        setupLayoutManager();
        if (snapHelper == null && attrs.pagingEnabled) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        // Loop mode is fixed when an adapter is built, so a change in it needs a new adapter.
        if (adapter != null && adapter.isInfinite() != isLoopEnabled()) {
            setupAdapter();
        }

        boolean nestedScrollingEnabled = recyclerView.isNestedScrollingEnabled();
        if (nestedScrollingEnabled != attrs.nestScroll){
            recyclerView.setNestedScrollingEnabled(attrs.nestScroll);
        }

        int overScrollMode = attrs.bounces ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER;
        if (recyclerView.getOverScrollMode() != overScrollMode){
            recyclerView.setOverScrollMode(overScrollMode);
        }
        // Restarts auto-play only if the item count or attrs changed since the last snapshot.
        recyclerViewState.playControl.refresh();
    }

    private void setupScrollListener() {
        if (scrollListener == null) {
            // 事件监听
            scrollListener = new TNRecyclerScrollImpl(context, events, recyclerViewState) {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Records a position only when snapping is on and the scroll has settled to
                    // idle.
                    if (!attrs.isSnapping || newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }

                    final TNDataWrapper dataWrapper = context.getDataWrapper();
                    if (layoutManager == null || dataWrapper == null) {
                        return;
                    }

                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    View firstView = childViews.get(firstVisibleItem);

                    if (firstView == null){
                        return;
                    }

                    Rect rect = new Rect();
                    firstView.getLocalVisibleRect(rect);
                    // The hidden part of the first item is stored as a negative offset: 40 px
                    // scrolled off the top gives rect.top 40 and an offset of -40, which
                    // onDataUpdated later passes to scrollToPositionWithOffset.
                    dataWrapper.updateListInfo(attrs.refId, firstVisibleItem, -Math.abs(layoutManager.getOrientation() == RecyclerView.VERTICAL ? rect.top : rect.left));
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // 接近末尾时加载更多
                    fetchOnScroll(recyclerView, dx, dy);
                }
            };

            // 添加滑动监听
            addScrollListener();
        } else {
            // 事件更新
            scrollListener.setEvents(events);
        }
    }

    @SuppressLint("WrongConstant")
    private void setupLayoutManager() {
        // Any value other than VERTICAL gives a horizontal list.
        int orientation = attrs.orientation == RecyclerView.VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        if (layoutManager == null) {
            layoutManager = new TNRecyclerLinearLayoutManger(recyclerView.getContext(), orientation, false);
        } else {
            layoutManager.setOrientation(orientation);
        }

        layoutManager.setListAttributes(recyclerViewState.attrs);
        recyclerView.setLayoutManager(layoutManager);
    }

    // 初始滚动到MAX/2位置，确保能向两个方向滚动
    private void scrollToMiddle() {
        if (isLoopEnabled() && recyclerViewState.size > 0) {
            // Rounds down to a multiple of size so the position modulo size is 0: with 4 items,
            // 1073741823 % 4 = 3, so the start is 1073741820.
            final int position = MAX_VIRTUAL_POSITION - (MAX_VIRTUAL_POSITION % recyclerViewState.size);
            recyclerViewState.virtualPosition = position;
            recyclerView.scrollToPosition(position);
        }
    }

    private boolean isBoundChanged(int orientation) {
        final boolean horizontal = orientation == LinearLayoutManager.HORIZONTAL;
        int totalSize = 0;
        // i is used as a key, not an index; a missing key yields null, which is not a
        // LayoutAwareViewGroup and ends the check with false.
        for (int i = 0; i < childViews.size(); i++) {
            View child = childViews.get(i);

            if ((child instanceof LayoutAwareViewGroup)) {
                LayoutAwareViewGroup tnView = ((LayoutAwareViewGroup) child);
                totalSize += horizontal ? tnView.getYogaWidth() : tnView.getYogaHeight();
            } else {
                return false;
            }
        }

        // With a width of 1000 the threshold is 1300: items totalling 1200 give BOUND_OUTSIDE, and
        // isLoopEnabled turns false.
        final float parentSize = (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) * BOUNDS_RATIO;

        recyclerViewState.itemBound = totalSize >= parentSize ? BOUND_INSIDE : BOUND_OUTSIDE;

        return recyclerViewState.lastItemBound != recyclerViewState.itemBound;
    }

    private void updateBound() {
        // The whole bound check is behind a switch in TrackingHelper.
        if (!TrackingHelper.isListBoundCheck()) {
            return;
        }

        // The bound is recomputed only when the item count changed since the previous update.
        if (recyclerViewState.size == recyclerViewState.lastSize) {
            return;
        }

        if (isBoundChanged(recyclerViewState.attrs.orientation)) {
            // A crossing of the threshold reruns the first-data path: recentering, auto-play and
            // fetch.
            onDataReady();
        }

        recyclerViewState.lastItemBound = recyclerViewState.itemBound;
    }

    private void handleTouch(MotionEvent event) {
        if (isTouchDisabled()) {
            return;
        }

        int action = event.getAction();
        // Parent interception is settled before auto-play is paused or resumed.
        interceptTouch(event);

        // getAction keeps the pointer-index bits, so secondary-pointer events match none of these
        // branches.
        if (action == MotionEvent.ACTION_DOWN) {
            recyclerViewState.playControl.stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            recyclerViewState.playControl.start();
        }
    }

    private void interceptTouch(MotionEvent ev) {
        ViewParent parent = recyclerView.getParent();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (parent != null && ev != null && layoutManager != null) {
            int action = ev.getAction();
            int orientation = layoutManager.getOrientation();
            if (action == MotionEvent.ACTION_DOWN) {
                recyclerViewState.lastMotionX = ev.getX();
                recyclerViewState.lastMotionY = ev.getY();
                // Claims the gesture on down; the move branch hands it back when the drag runs
                // across the list. For a horizontal list, dx 5 and dy 20 lets the parent
                // intercept.
                parent.requestDisallowInterceptTouchEvent(true);
            }

            if (action == MotionEvent.ACTION_MOVE) {
                if (!isScrollAlongOrientation(ev, orientation)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    private void setupAdapter() {
        // Short-circuits because isLoopEnabled reads attrs, which is null during construction.
        adapter = new    TNRecyclerViewAdapter(context, childViews, attrs != null && isLoopEnabled());
        recyclerView.setAdapter(adapter);
    }

    private void tryStartAutoPlay() {
        if (attrs.autoplay && getChildCount() > 1) {
            recyclerViewState.playControl.start();
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    private boolean isLoopEnabled() {
        // Looping needs the circular flag and items that fill at least BOUNDS_RATIO of the
        // viewport.
        return attrs.isCircular && recyclerViewState.itemBound == BOUND_INSIDE;
    }

    private boolean isTouchDisabled() {
        return !attrs.scrollEnable;
    }

    private boolean isScrollAlongOrientation(MotionEvent event, int orientation) {
        float deltaX = Math.abs(event.getX() - recyclerViewState.lastMotionX);
        float deltaY = Math.abs(event.getY() - recyclerViewState.lastMotionY);
        switch (orientation) {
            case LinearLayoutManager.HORIZONTAL:
                // A tie counts as movement along the list.
                return deltaX >= deltaY;
            case LinearLayoutManager.VERTICAL:
                return deltaY >= deltaX;
            default:
                return true;
        }
    }

    private void enableFetch() {
        fetchAllowed = true;
    }

    private void fetchItems() {
        // Requests loadBufferSize more items for buildId only while fewer children exist than the
        // declared dataSize.
        if (attrs != null && getChildCount() < attrs.dataSize){
            context.fetchRecyclerItems(attrs.buildId, attrs.loadBufferSize);
        }
    }

    private void onDataReady() {
        scrollToMiddle();
        tryStartAutoPlay();
        fetchItems();
    }

    public String interceptTouchCallSuper(MotionEvent ev) {
        ev.getAction();
        return KEY_INTERCEPT_CALL_SUPER;
    }

    public String touchEventCallSuper(MotionEvent ev) {
        ev.getAction();
        return KEY_TOUCH_EVENT_CALL_SUPER;
    }

    public void applyAttrsAndEvents(boolean asyncNewItems) {
        attrs = recyclerView.getAttrs();
        events = recyclerView.getEvents();
        if (attrs != null) {
            applyAttrs();
        }
        if (events != null) {
            setupScrollListener();
        }
    }

    /**
     * TNRecyclerView 子视图更新时 触发
     */
    public void removeChildView(int index) {
        // Bounds are checked against the count, but removal goes by key.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        childViews.remove(index);
    }

    public void addChildView(View childView, int nativeIndex) {
        // A second put at the same native index replaces the earlier view.
        childViews.put(nativeIndex, childView);
    }

    public void resumeAutoPlay() {
        tryStartAutoPlay();
    }


    public void fetchOnScroll(RecyclerView recyclerView, int dx, int dy) {
        // Only forward scrolls (dx or dy positive) load more, and only while data remains.
        if (layoutManager != null && attrs != null && getChildCount() < attrs.dataSize && (dx > 0 || dy > 0)) {
            // Near the end means within the last two items: with 10 children, a last visible
            // position of 8 triggers it.
            if (layoutManager.findLastVisibleItemPosition() >= getChildCount() - 2) {
                if (fetchAllowed) {
                    fetchAllowed = false;
                    fetchItems();
                }

                TNRecyclerView tnView = (TNRecyclerView)recyclerView;
                // Each qualifying scroll pushes the reopening back, so the gate stays closed until
                // 150 ms after the last such scroll.
                tnView.removeCallbacks(enableFetchTask);
                tnView.postDelayed(enableFetchTask, 150);
            }
        }
    }

    public void stopAutoPlay() {
        recyclerViewState.playControl.stop();
    }

    public String dispatchTouchCallSuper(MotionEvent ev) {
        handleTouch(ev);
        return KEY_DISPATCH_CALL_SUPER;
    }

    public View getChildAt(int index) {
        // Goes by position in sorted key order, unlike the key lookups elsewhere.
        return childViews.valueAt(index);
    }

    public int getChildCount() {
        return childViews.size();
    }

    /**
     * Requires applyAttrsAndEvents to have set attrs, which is read here without a null check.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onDataUpdated(boolean asyncNewItems) {
        // Set before updateBound, which compares it with lastSize.
        recyclerViewState.size = getChildCount();
        if (attrs.isCircular){
            updateBound();
        }else {
            recyclerViewState.itemBound = BOUND_INSIDE;
            recyclerViewState.lastItemBound = BOUND_INSIDE;
        }
        if (firstLayout.compareAndSet(true, false)) {
            onDataReady();
        } else {
            // Later updates only refresh the adapter; they don't recenter or fetch.
            adapter.notifyDataSetChanged();
        }
        // Saved after the bound check so the next update sees whether the count changed.
        recyclerViewState.lastSize = recyclerViewState.size;

        // 滚动执行定位
        if (attrs.isSnapping){
            TNDataWrapper dataWrapper = context.getDataWrapper();
            if (dataWrapper != null && layoutManager != null) {
                Pair<Integer, Integer> pair = dataWrapper.getListInfo(attrs.refId);
                if (pair == null){
                    // With no saved position, the list goes back to the start.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }else{
                    // A saved index beyond the current items jumps to the last item (30 saved with
                    // 20 children gives 19), or to firstPageSize when the offset switch is off.
                    if (pair.first >= getChildCount()){
                        int lastPage = getChildCount() - 1;
                        if (!TrackingHelper.isListOffsetEnabled()){
                            lastPage = attrs.firstPageSize;
                        }
                        layoutManager.scrollToPositionWithOffset(lastPage, 0);
                    }else{
                        // Restores the index and the negative offset saved when the scroll
                        // settled.
                        layoutManager.scrollToPositionWithOffset(pair.first, pair.second);
                    }
                }
            }

        }
    }

}
