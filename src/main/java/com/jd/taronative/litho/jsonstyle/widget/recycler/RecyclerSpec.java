/*
 * Builds a scrollable list component from a JSON data array and a RecyclerAttrs bundle, and sends
 * scroll, scroll-state and visibility changes back to the TNContext as script events. Initial
 * state holds a main-looper Handler, a random id, a ScrollState2 and a reset flag. The scroll
 * listener, the visibility listener, the touch events and the autoplay runnable all read and write
 * these objects. In a circular single-span list, the first onScrolled jumps deep into the list.
 * From then on the autoplay runnable moves one item per interval, unless a touch is in progress or
 * the list moved recently. Pending handler callbacks are cleared at each layout that reaches the
 * autoplay branch, and on detach.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.StateValue;
import com.facebook.litho.a6_2;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnDetached;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.k7_2;
import com.facebook.litho.l7_2;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.widget.d_2;
import com.facebook.litho.sections.widget.f_2;
import com.facebook.litho.sections.widget.h_2;
import com.facebook.litho.sections.widget.i_2;
import com.facebook.litho.sections.widget.j_2;
import com.facebook.litho.sections.widget.k_2;
import com.facebook.litho.u6_2;
import com.facebook.litho.widget.EdgeSnappingSmoothScroller;
import com.facebook.litho.widget.LithoRecyclerView;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.y2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.RecyclerAttrs;
import com.jd.taronative.utils.TrackingHelper;
import com.jd.taronative.utils.DebugLogger;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listener.LoadDataListener;
import listener.VisibleListener;

@LayoutSpec
public class RecyclerSpec {

    private static final String TAG = "TNRecycler";

    /**
     * Runs once per component instance, so these objects outlive re-layouts. reset starts true so
     * that exactly one circular jump can happen. state starts as ACTION_UP, so autoplay is not
     * paused before any touch. position starts at 0, which keeps autoplay idle until something
     * else stores a position.
     */
    @OnCreateInitialState
    static void createInitialState(
            StateValue<Handler> handler,
            StateValue<String> id,
            StateValue<ScrollState2> scrollState,
            StateValue<AtomicBoolean> reset) {
        DebugLogger.verbose(TAG, "createInitialState");
        // Tied to the main looper, so autoplay ticks and the smooth scrolls they start run on the
        // UI thread.
        handler.set(new Handler(Looper.getMainLooper()));
        reset.set(new AtomicBoolean(true));
        id.set(UUID.randomUUID().toString());
        ScrollState2 ss = new ScrollState2();
        ss.position = new AtomicInteger(0);
        ss.lastScrollTime = new AtomicLong(System.currentTimeMillis());
        ss.state = new AtomicInteger(MotionEvent.ACTION_UP);
        scrollState.set(ss);
    }

    /**
     * Runs on every layout pass and reuses the same state objects each time. For this reason it
     * must clear old handler callbacks before it posts a new autoplay loop.
     */
    @OnCreateLayout
    static Component createLayout(
            ComponentContext c,
            @Prop TNContext tnContext,
            @Prop(optional = true) JSONArray headers,
            @Prop JSONArray dataSource,
            @Prop j_2 sectionProvider,
            @State Handler handler,
            @State String id,
            @State ScrollState2 scrollState,
            @State AtomicBoolean reset,
            @Prop RecyclerAttrs attrs,
            @Prop LoadDataListener loadDataListener,
            @Prop(optional = true) boolean refresh) {
        DebugLogger.verbose(TAG, "create:" + id);
        // A null dataSource returns early with an a6_2 component. That return skips everything
        // below, including the handler branch.
        if (dataSource == null) {
            return a6_2.i(c).r();
        }
        i_2.b_2 builder = i_2.e(c);
        // Each dimension takes one of two builder calls, chosen by the matching percent flag in
        // attrs.
        if (attrs.isWidthPercent) {
            builder.i2(attrs.width);
        } else {
            builder.h2(attrs.width);
        }
        if (attrs.isHeightPercent) {
            builder.i0(attrs.height);
        } else {
            builder.h0(attrs.height);
        }
        builder.v(attrs.clipChild);
        builder.w(attrs.clipChild);
        builder.w2(attrs.clipChild);
        builder.x2(true);
        builder.S2(attrs.paddingLeft).x3(attrs.paddingRight).K3(attrs.paddingTop).q2(attrs.paddingBottom);
        builder.C2(sectionProvider);
        // The scroll listener is attached only when the array has items. An empty array gets no
        // state-change events, no circular jump and no onScroll reports.
        if (dataSource.length() > 0) {
            builder.b3(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // newState is passed through unchanged as the RecyclerView scroll-state
                    // integer.
                    if (attrs.onScrollStateChange != null) {
                        try {
                            JSONObject param = new JSONObject();
                            param.put("state", newState);
                            tnContext.evalEventWithParam(attrs.onScrollStateChange, param);
                        } catch (JSONException e) {
                            DebugLogger.trace("recycler onScrollStateChanged error " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //实现左右轮播
                    if (attrs.isCircular && attrs.spanCount == 1 && reset.getAndSet(false)) {
                        if (dataSource != null && dataSource.length() != 0) {
                            // The target is a large multiple of the item count. With 5 items, pos
                            // is 50000, and 50000 % 5 = 0, so the first item shows while there is
                            // still room to scroll backwards.
                            final int pos = dataSource.length() * 10000;
                            // Posting makes the jump run after the current onScrolled call
                            // returns, instead of moving the list from inside its own scroll
                            // callback.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    sectionProvider.A(-1);
                                    sectionProvider.w(pos, false);
                                    if (scrollState != null) {
                                        // Storing pos gives autoplay a nonzero position to work
                                        // from. Refreshing the time makes the first tick wait a
                                        // full interval after the jump.
                                        scrollState.position.set(pos);
                                        scrollState.lastScrollTime.set(System.currentTimeMillis());
                                    }
                                }
                            });
                        }
                    } else if (attrs.onScroll != null && !attrs.isCircular) {
                        recyclerView.post(() -> reportScrollOffsets(recyclerView, dx, dy, attrs, tnContext));
                    }
                }
            });
        }
        builder.Y2(true);
        // A spanCount above 1 selects the grid config. Any value of 1 or less selects the linear
        // config, which is the only one that receives isCircular and pagingEnabled.
        builder.g3(
                (attrs.spanCount > 1)
                        ? createGridConfig(attrs.orientation, attrs.reverseLayout, attrs.spanCount)
                        : createLinearConfig(attrs.orientation, attrs.reverseLayout, attrs.isCircular, attrs.pagingEnabled));

        // When scrolling is disabled, the interceptor ignores every touch and the view click
        // handler is set. When scrolling is enabled, the touch handler is set only if autoplay is
        // on.
        if (!attrs.scrollEnable) {
            builder.N3(
                            new LithoRecyclerView.TouchInterceptor() {
                                @Override
                                public LithoRecyclerView.TouchInterceptor.Result onInterceptTouchEvent(
                                        RecyclerView recyclerView, MotionEvent motionEvent) {
                                    return LithoRecyclerView.TouchInterceptor.Result.IGNORE_TOUCH_EVENT;
                                }
                            })
                    .h3(Recycler.newViewClickHandler(c));
        } else {
            if (attrs.autoplay) {
                builder.h3(Recycler.newTouchHandler(c));
            }
        }
        // implements auto slide feature
        if (attrs.isCircular && attrs.autoplay && dataSource.length() > 0) {
            // This layout posts a new loop, so clearing first keeps a single autoplay loop on the
            // shared handler however many times layout runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // A position of 0 means neither the circular jump nor the visibility
                            // listener has stored a position. The tick then only reschedules
                            // itself.
                            if (scrollState != null && scrollState.position.get() != 0) {
                                if (scrollState.state.get() == MotionEvent.ACTION_UP || scrollState.state.get() == MotionEvent.ACTION_CANCEL) {
                                    long timeSinceLastScroll = System.currentTimeMillis() - scrollState.lastScrollTime.get();
                                    // Example: with an interval of 3000 ms and the last scroll
                                    // 1200 ms ago, the tick reposts itself for 1800 ms and
                                    // returns. Because it skips the regular repost, only one tick
                                    // stays pending.
                                    if (timeSinceLastScroll < attrs.interval) {
                                        handler.postDelayed(this, attrs.interval - timeSinceLastScroll);
                                        return;
                                    }
                                    DebugLogger.verbose(TAG, "postAtTime ... requestScrollToNextPosition position is " + scrollState.position.get());
                                    // incrementAndGet bumps the stored position before the scroll
                                    // starts. The visibility listener later replaces it with the
                                    // real first visible index.
                                    sectionProvider.v(scrollState.position.incrementAndGet(), new EdgeSnappingSmoothScroller(c.n(), -1, 0) {
                                        @Override
                                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                            // The value is milliseconds per pixel. Horizontally,
                                            // 300 / densityDpi at 480 dpi gives 0.625 ms per
                                            // pixel, so the scroll time stays roughly even across
                                            // screen densities. Vertically, a fixed 2.5 ms per
                                            // pixel is used.
                                            if (attrs.orientation == LinearLayout.HORIZONTAL) {
                                                return 300F / displayMetrics.densityDpi;
                                            } else {
                                                return 2.5F;
                                            }
                                        }
                                    });
                                }
                            }
                            // This is the regular reschedule. It runs after a skipped or completed
                            // advance, so the loop continues until the callbacks are removed.
                            handler.postDelayed(this, attrs.interval);
                        }
                    },
                    attrs.interval);
            DebugLogger.verbose(TAG, "postDelayed");
        } else {
            // Stops any loop started by an earlier layout once the autoplay conditions no longer
            // hold, for example when autoplay is switched off or the data becomes empty.
            handler.removeCallbacksAndMessages(null);
        }
        builder.B3(
                RecyclerSection.create(new SectionContext(c))
                        .u(tnContext)
                        .h(headers)
                        .j(dataSource)
                        .t(attrs.pageSize)
                        .e(id)
                        .m(attrs.isReachLast)
                        .v(attrs.virtualId)
                        .n(refresh)
                        .l(attrs.isCircular)
                        .q(loadDataListener)
                        .s(
                                new VisibleListener() {
                                    @Override
                                    public void onVisibleChanged(
                                            int currentFirstVisible,
                                            int currentLastVisible,
                                            int currentFirstFullyVisible,
                                            int currentLastFullyVisible) {
                                        // The script callback is optional, but the position
                                        // bookkeeping below runs either way.
                                        if (attrs.onVisibleChanged != null) {
                                            try {
                                                JSONObject param = new JSONObject();
                                                // Circular lists report indices modulo the item
                                                // count. With 5 items, a first visible index of
                                                // 50002 is reported as 2.
                                                if (attrs.isCircular && dataSource != null && dataSource.length() > 0) {
                                                    param.put("firstVisible", currentFirstVisible % dataSource.length());
                                                    param.put("lastVisible", currentLastVisible % dataSource.length());
                                                    param.put("firstFullyVisible", currentFirstFullyVisible % dataSource.length());
                                                    param.put("lastFullyVisible", currentLastFullyVisible % dataSource.length());
                                                } else {
                                                    param.put("firstVisible", currentFirstVisible);
                                                    param.put("lastVisible", currentLastVisible);
                                                    param.put("firstFullyVisible", currentFirstFullyVisible);
                                                    param.put("lastFullyVisible", currentLastFullyVisible);
                                                }
                                                tnContext.evalEventWithParam(attrs.onVisibleChanged, param);
                                            } catch (JSONException e) {
                                                DebugLogger.trace("recycler onVisible error " + e.getMessage());
                                            }
                                        }
                                        // Every visibility change overwrites the stored position
                                        // and time. A manual swipe therefore resets the autoplay
                                        // countdown, and the next tick starts from the item
                                        // actually shown.
                                        if (scrollState != null) {
                                            scrollState.position.set(currentFirstVisible);
                                            scrollState.lastScrollTime.set(System.currentTimeMillis());
                                        }
                                    }
                                }));
        builder.c2(Recycler.newRefreshHandler(c));
        builder.b2(Recycler.newScrollHandler(c));
        builder.n0(Recycler.newUpdateHandler(c));
        // attrs.bounces maps straight to the platform overscroll mode: always when true, never
        // when false.
        builder.e3(attrs.bounces ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        DebugLogger.verbose(TAG, "create end:" + id);
        return builder.r();
    }

    /**
     * Builds the grid config from orientation, reverse flag and span count. Circular and paging
     * settings do not reach this path.
     */
    private static k_2 createGridConfig(int orientation, boolean reverseLayout, int spanCount) {
        return d_2.t()
                .d(orientation)
                .b(reverseLayout)
                .a(h_2.v().a())
                .j(spanCount)
                .build();
    }

    /**
     * Builds the linear config. isCircular is always passed to the inner builder, and k(true) is
     * added only when paging is on.
     */
    private static k_2 createLinearConfig(
            int orientation, boolean reverseLayout, boolean isCircular, boolean pagingEnabled) {
        h_2.b_2 builder = h_2.v().n(isCircular);
        if (pagingEnabled) {
            builder.k(true);
        }
        // The first value depends only on pagingEnabled: -1 with paging, Integer.MIN_VALUE
        // without.
        return f_2.r()
                .e(pagingEnabled ? -1 : Integer.MIN_VALUE)
                .a(builder.a())
                .d(orientation)
                .b(reverseLayout)
                .build();
    }

    /**
     * Removes every pending callback, so the self-reposting autoplay runnable stops once the
     * component is detached.
     */
    @OnDetached
    static void onDetached(
            ComponentContext c,
            @Prop TNContext tnContext,
            @State Handler handler
    ) {
        DebugLogger.verbose(TAG, "onDetached ");
        handler.removeCallbacksAndMessages(null);
    }

    @OnEvent(y2.class)
    static void resetTouchState(
            ComponentContext c,
            @Prop TNContext tnContext,
            @State ScrollState2 scrollState
    ) {
        if (scrollState != null) {
            // Marks a touch as in progress so autoplay pauses until a later UP or CANCEL, or
            // until onVisible.
            scrollState.state.set(MotionEvent.ACTION_DOWN);
        }
    }

    /**
     * Records the raw action, then hands the event to the view's own onTouchEvent so normal
     * scrolling still works. getAction() keeps pointer-index bits, so a secondary pointer lifting
     * is neither UP nor CANCEL and keeps autoplay paused.
     */
    @OnEvent(u6_2.class)
    static boolean onTouch(
            ComponentContext c,
            View v,
            MotionEvent event,
            @State ScrollState2 scrollState
    ) {
        if (scrollState != null) {
            scrollState.state.set(event.getAction());
        }
        return v.onTouchEvent(event);
    }

    /**
     * Returns true for every event it receives.
     */
    @OnEvent(u6_2.class)
    static boolean onInterceptTouch(ComponentContext c, View v) {
        return true;
    }

    /**
     * Sets the state back to UP, which lets autoplay resume after resetTouchState left it at DOWN.
     */
    @OnEvent(l7_2.class)
    static void onVisible(
            ComponentContext c,
            @Prop TNContext tnContext,
            @State ScrollState2 scrollState) {
        DebugLogger.verbose("TNRecycler", " onVisible :");
        if (scrollState != null) {
            scrollState.state.set(MotionEvent.ACTION_UP);
        }
    }

    @OnEvent(k7_2.class)
    static void onScrollEvent(ComponentContext c,
                              @Prop TNContext tnContext,
                              int scrolledX,
                              int scrolledY,
                              float dx,
                              float dy) {
    }

    /**
     * Reads the scroll metrics in pixels, converts them to dp through TrackingHelper and sends
     * eight values to attrs.onScroll.
     */
    private static void reportScrollOffsets(@NonNull RecyclerView recycler, int dx, int dy, RecyclerAttrs attrs, TNContext tnContext) {
        // recyclerView.computeHorizontalScrollOffset() （在可滚动到其最大范围时匀速递增）表示滑动距离
        // recyclerView.computeHorizontalScrollExtent() + 滑动距离 == recyclerView.computeHorizontalScrollRange()
        // recyclerView.computeHorizontalScrollRange() 随着滑动距离的增大而增大。

        int mScrollOffsetX = recycler.computeHorizontalScrollOffset();
        int mScrollOffsetY = recycler.computeVerticalScrollOffset();
        float mScrollExtentX = recycler.computeHorizontalScrollExtent();
        float mScrollExtentY = recycler.computeVerticalScrollExtent();
        float mScrollRangeX = recycler.computeHorizontalScrollRange();
        float mScrollRangeY = recycler.computeVerticalScrollRange();
        // Zero inputs skip the conversion and report 0 directly.
        float offsetX = dx == 0 ? 0 : TrackingHelper.pxToDp((float) dx);
        float offsetY = dy == 0 ? 0 : TrackingHelper.pxToDp((float) dy);
        float scrollX = mScrollOffsetX == 0 ? 0 : TrackingHelper.pxToDp(mScrollOffsetX);
        float scrollY = mScrollOffsetY == 0 ? 0 : TrackingHelper.pxToDp(mScrollOffsetY);
        // The farthest the list can scroll is range minus extent. A range of 3000 px with an
        // extent of 1000 px leaves 2000 px, which is then converted to dp.
        float maxDistanceX = TrackingHelper.pxToDp(mScrollRangeX - mScrollExtentX);
        float maxDistanceY = TrackingHelper.pxToDp(mScrollRangeY - mScrollExtentY);
        // Example: a scroll of 500 dp against a maximum of 1000 dp gives 0.5. When the content
        // fits, the maximum is 0 and the result is 0, which avoids a NaN or infinite value that
        // JSONObject.put would reject.
        float proportionX = maxDistanceX == 0 ? 0 : scrollX / maxDistanceX; // 0 ~ 1.0
        float proportionY = maxDistanceY == 0 ? 0 : scrollY / maxDistanceY; // 0 ~ 1.0

        try {
            JSONObject param = new JSONObject();
            param.put("offsetX", offsetX);
            param.put("offsetY", offsetY);
            param.put("scrollX", scrollX);
            param.put("scrollY", scrollY);
            param.put("maxDistanceX", maxDistanceX);
            param.put("maxDistanceY", maxDistanceY);
            param.put("proportionX", proportionX);
            param.put("proportionY", proportionY);
            tnContext.evalEventWithParam(attrs.onScroll, param);
        } catch (JSONException e) {
            DebugLogger.trace(TAG, e.getMessage());
        }
    }

    /**
     * A mutable holder kept in state and shared across callbacks. Its fields are atomics, so they
     * can be updated in place without a state update or a new layout.
     */
    public static class ScrollState2 {
        //最后记载的位置
        public AtomicInteger position;
        //上次滚动的时间
        public AtomicLong lastScrollTime;
        //最后的滚动状态
        public AtomicInteger state;
    }

}
