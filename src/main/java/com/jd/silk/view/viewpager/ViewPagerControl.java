/*
 * Connects a TNViewPager, its cached child views and the shared ViewPagerState. Child views live
 * in a SparseArray keyed by index and are shared with the adapter and the scroll listener. The
 * adapter is built on the first data-set change, and only once attrs has been bound, since
 * setupIfNeeded returns while attrs is null. The class applies attributes, registers the scroll
 * listener and pauses auto play while a finger is down. Touch handling also works with the parent
 * so drags along the paging axis stay with the pager and drags across it go to the parent.
 */
package com.jd.silk.view.viewpager;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.jd.silk.view.viewpager.attribute.ViewPagerAttrs;
import com.jd.silk.view.viewpager.attribute.ViewPagerEvents;
import com.jd.taronative.base.TNContext;

import java.lang.ref.WeakReference;

public class ViewPagerControl {
    private static final String TAG = "TNViewPagerControl";
    private final WeakReference<TNContext> contextRef;
    private final TNViewPager pager;
    /**
     * The same SparseArray instance is handed to the adapter and the scroll listener, so additions
     * here are visible to both.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private ViewPagerState state;
    private ViewPagerAttrs attrs;
    private ViewPagerEvents events;
    private ViewPagerScrollListener scrollListener;
    private final TNViewPagerDataObserver dataObserver = new TNViewPagerDataObserver();
    private TNViewPagerAdapter adapter;

    public ViewPagerControl(TNContext context, TNViewPager tnViewPager, ViewPagerState state) {
        this.pager = tnViewPager;
        this.contextRef = new WeakReference<>(context);
        this.state = state;
    }

    /**
     * Skipped when touch is disabled or there is at most one page, so auto play is neither paused
     * nor resumed by touches then.
     */
    private void handleTouch(MotionEvent e) {
        //单个子View或禁用触摸滑动时不处理
        if (isSingleItem()) {
            return;
        }
        int action = e.getAction();
        // Runs before the auto-play handling so the down point is recorded on every gesture.
        requestParentIntercept(e);
        if (action == MotionEvent.ACTION_DOWN) {
            //停止自动播放
            state.autoPlayController.stopAndReset();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            state.autoPlayController.resumeIfEnabled();
        }
    }

    private void requestParentIntercept(MotionEvent e) {
        ViewParent parent = pager.getParent();
        if (parent == null || e == null) {
            return;
        }
        int action = e.getAction();
        int orientation = pager.getOrientation();
        if (action == MotionEvent.ACTION_DOWN) {
            state.lastTouchX = e.getX();
            state.lastTouchY = e.getY();
            // Claims the gesture at touch-down; ACTION_MOVE gives it back only if the drag turns
            // out to be across the paging axis.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Compares against the down point, not the previous move, so the decision reflects the
            // whole drag so far.
            if (!isDragAlongOrientation(e, orientation)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Needs attrs, because the adapter's loop flag and the auto-play check read it.
     */
    private void setupIfNeeded() {
        if (attrs == null || pager == null) {
            return;
        }
        bindAdapter();
        resumeAutoPlay();
    }

    private void bindAdapter() {
        // A new adapter is built over the same views and state; the data observer is registered on
        // each new adapter.
        adapter = new TNViewPagerAdapter(contextRef, views, attrs.loop, state);
        adapter.registerAdapterDataObserver(dataObserver);
        pager.setAdapter(adapter);
    }

    private void resumeAutoPlay() {
        // autoPlaying is checked here too, so resumeIfEnabled is reached only for more than one
        // page.
        if (attrs.autoPlaying && views.size() > 1) {
            state.autoPlayController.resumeIfEnabled();
        }
    }

    private void scrollToStartPosition() {
        int startPos = attrs.startIndex;
        if (attrs.loop && views.size() > 0) {
            int infinityStart = ViewPagerConstants.HALF_MAX_POSITION;
            // Aligns the start to a multiple of the page count so the real index equals
            // startIndex; e.g. 3 pages, startIndex 1: 1073741823 - 0 + 1 = 1073741824, and
            // 1073741824 % 3 = 1.
            startPos = infinityStart - (infinityStart % views.size()) + attrs.startIndex;
        }
        pager.setCurrentItem(startPos, false);
    }

    private boolean isSingleItem() {
        //单个子View或者禁用触摸滑动
        return (attrs.disableTouch || views.size() <= 1) ? true : false;
    }

    private boolean isDragAlongOrientation(MotionEvent e, int orientation) {
        // Equal dx and dy count as a drag along the axis; any orientation other than 0 or 1 always
        // counts as along.
        float dx = Math.abs(e.getX() - state.lastTouchX);
        float dy = Math.abs(e.getY() - state.lastTouchY);
        boolean result = false;
        switch (orientation) {
            case 0: // 水平
                result = dx >= dy;
                break;
            case 1: // 垂直
                result = dy >= dx;
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    /**
     * A view put at an index already in use replaces the earlier view.
     */
    public void cacheView(View child, int index) {
        views.put(index, child);
    }

    public void restoreAutoPlay() {
        resumeAutoPlay();
    }

    public void stopAutoPlay() {
        state.autoPlayController.stopAndReset();
    }

    public String dispatchTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return ViewPagerConstants.KEY_DISPATCH_CALL_SUPER;
    }

    public View getChildView(int index) {
        return views.get(index);
    }

    public int getViewCount() {
        return views.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onDataSetChanged(boolean b) {
        // previousSize is saved before size is updated so hasSizeChanged compares the old and new
        // counts.
        state.previousSize = state.size;
        state.size = views.size();
        updateUserInput();

        //首次和子View发生变化时，adapter会更新；
        if (adapter == null) {
            // The first call builds the adapter and may start auto play; later calls only notify
            // the existing adapter.
            setupIfNeeded();
        } else {
            adapter.notifyDataSetChanged();
        }
        //大小变化->重新滚动到起始位置
        if (state.hasSizeChanged()) {
            // Any change in page count, including the first fill from 0, jumps back to startIndex
            // without animation.
            scrollToStartPosition();
        }
    }

    private void updateUserInput() {
        // With attrs still null, nothing is changed here.
        boolean inputEnable = attrs != null && !isSingleItem();
        if (attrs != null && pager.isUserInputEnabled() != inputEnable) {
            pager.setUserInputEnabled(inputEnable);
        }
    }

    public String interceptTouchResult(MotionEvent ev) {
        int action = ev.getAction();
        return ViewPagerConstants.KEY_INTERCEPT_CALL_SUPER;
    }

    public String touchEventResult(MotionEvent ev) {
        int action = ev.getAction();
        return ViewPagerConstants.KEY_TOUCH_EVENT_CALL_SUPER;
    }

    public void bindAttrsAndEvents(boolean forceRebind) {
        // Attributes and events are read fresh from the pager on every bind; forceRebind does not
        // change what this method does.
        this.attrs = pager.getAttrs();
        this.events = pager.getEvents();
        if (attrs != null) {
            applyAttrs();
        }
        if (events != null) {
            registerScrollListener();
        }
    }

    private void applyAttrs() {
        // 1：垂直，0：水平
        int newOrientation = attrs.vertical ? 1 : 0;
        pager.setOrientation(newOrientation);
        // A change of the loop flag needs a new adapter, because the adapter was built with the
        // old flag, followed by a jump to the start.
        if (adapter != null && adapter.isLoop() != attrs.loop) {
            bindAdapter();
            scrollToStartPosition();
        }
        // Compares against state.attrs before it is overwritten below, so this detects a
        // startIndex change since the previous bind.
        if (adapter != null && state.attrs != null && state.attrs.startIndex != attrs.startIndex) {
            scrollToStartPosition();
        }

        boolean nestedScrollingEnabled = pager.getRecyclerView().isNestedScrollingEnabled();
        if (nestedScrollingEnabled != attrs.nestedScrollingEnabled) {
            pager.getRecyclerView().setNestedScrollingEnabled(attrs.nestedScrollingEnabled);
        }
        // Runs before refreshIfChanged so the controller compares its snapshot against the new
        // attributes.
        this.state.attrs = attrs;
        state.autoPlayController.refreshIfChanged();
    }

    private void registerScrollListener() {
        // Registered once per pager; later binds only swap in the new event handlers.
        if (scrollListener == null) {
            scrollListener = new ViewPagerScrollListener(state, contextRef, events, views);
            pager.registerOnPageChangeCallback(scrollListener);
        } else {
            scrollListener.setEvents(events);
        }
    }

    public void removeChildView(int index) {
        // Removes the entry keyed by index, and only when index lies in [0, number of cached
        // views).
        if (index >= 0 && index < views.size()) {
            views.remove(index);
        }
    }
}
