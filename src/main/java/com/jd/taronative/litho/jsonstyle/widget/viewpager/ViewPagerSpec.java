/*
 * Lays out the pager as a RecyclerCollectionComponent whose section is built from the JSON
 * children, using a linear layout in the chosen orientation and a fixed measure mode for every
 * page. createLayout resolves which page to focus and wires the section's page-selected handler.
 * It also picks one of two touch paths. When swiping is disabled or a single page is fixed, the
 * recycler ignores touches. Otherwise each touch first decides whether the parent may intercept,
 * then pauses or resumes autoplay through the LoopPlayController. The parent-intercept logic keeps
 * the gesture's DOWN position on the TNViewPagerBean and compares each MOVE against it.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;
import com.facebook.litho.sections.widget.ListRecyclerConfiguration;
import com.facebook.litho.sections.widget.RecyclerBinderConfiguration;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController;
import com.facebook.litho.sections.widget.g_2;
import com.facebook.litho.u6_2;
import com.facebook.litho.widget.LinearLayoutInfo;
import com.facebook.litho.widget.LithoRecyclerView;
import com.facebook.litho.widget.RenderInfo;
import com.jd.taronative.R;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TaroNativeUtils;

import org.json.JSONArray;

/**
 * description :ViewPager component protocol.
 */
@LayoutSpec(events = {g_2.class})
public class ViewPagerSpec<T> {

    @PropDefault
    public static final int DEFAULT_INITIAL_PAGE_INDEX = 0;
    @PropDefault
    public static final boolean DEFAULT_DISABLE_SWIPING = false;
    @PropDefault
    public static final int DEFAULT_LOOP_END_DIRECTION = 1;
    @PropDefault
    public static final boolean DEFAULT_AUTOPLAY = false;
    @PropDefault
    public static final int DEFAULT_INTERVAL = 2000;
    @PropDefault
    public static final boolean DEFAULT_VERTICAL = false;
    @PropDefault
    public static final boolean DEFAULT_NEST_SCROLL = false;
    // Because circular defaults to true, the section's firstFullyRequired is also true by default,
    // which allows its one-time initial jump.
    @PropDefault
    public static final boolean DEFAULT_CIRCULAR = true;

    //确定变化时滚动跳转的目标位
    private static int resolveFocusPageIndex(int requestFocusIndex, int indexBoundary, TNViewPagerBean tnViewPagerBean) {
        int focusPageIndex;
        // Precedence works as follows. A request of 2 gives 2. A request of -1 with isScreenChange
        // set and selectedPosition 1 below size 3 gives 1. Anything else gives indexBoundary,
        // which createLayout passes as initialPageIndex. The bean must be non-null whenever the
        // request is negative.
        if (requestFocusIndex >= 0) {
            focusPageIndex = requestFocusIndex;
        } else if (tnViewPagerBean.isScreenChange && tnViewPagerBean.selectedPosition < tnViewPagerBean.size) {
            focusPageIndex = tnViewPagerBean.selectedPosition;
        } else {
            focusPageIndex = indexBoundary;
        }
        return focusPageIndex;
    }

    private static boolean isSinglePageFixed(TNViewPagerBean tnViewPagerBean) {
        // This is true only when the TaroNativeUtils check is on and the bean holds zero or one
        // page. createLayout then treats the pager like a swipe-disabled one.
        return TaroNativeUtils.isSinglePageCheckEnabled() && tnViewPagerBean.size <= 1;
    }

    // Other actions such as MOVE leave autoplay as it is. A DOWN with no later UP or CANCEL keeps
    // it stopped.
    static void updateAutoplayState(int action, LoopPlayController controller) {
        if (action == MotionEvent.ACTION_DOWN) {//按下时暂停自动播放
            controller.stopLoopPlay();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            controller.startLoopPlay();
        }
    }

    /**
     * 父容器事件拆解
     */
    private static void interceptParentTouch(RecyclerView recyclerView,MotionEvent event,TNViewPagerBean tnViewPagerBean,TNContext tnContext) {
        try{
            ViewParent parent = recyclerView.getParent();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // If any of the four is missing, the event passes through with no request to the
            // parent.
            if (parent != null && event != null && linearLayoutManager != null && tnViewPagerBean != null) {
                int orientation = linearLayoutManager.getOrientation();
                // Every event first asks the parent not to intercept. Only a MOVE that leaves the
                // pager's axis hands the gesture back.
                parent.requestDisallowInterceptTouchEvent(true);
                // The DOWN position is stored on the shared bean, so each later MOVE is measured
                // from the gesture's start, not from the previous MOVE.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tnViewPagerBean.mLastMotionX = event
                            .getX();
                            tnViewPagerBean.mLastMotionY = event.getY();
                }
                //判断当前移动的方向和轮播图的滚动方向是否同步，不一致，释放事件，交给父容器处理
                if (event.getAction() == MotionEvent.ACTION_MOVE && !isScrollingAlongOrientation(event, orientation,tnViewPagerBean)) {
                    TNLogger.debug("TNViewPagerBasic", "dealParentIntercept: isNegativeMotion!!!");
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }catch (Throwable e) {
            // Failures are logged and reported with code 613 and are not rethrown, so touch
            // handling carries on.
            TNLogger.error("TNViewPagerBasic","dealParentIntercept error:"+e.getCause());
            TNErrorReporter.reportThrowableError(tnContext, 613,
                    "eventCallback", "componentLogicError",
                    "TNViewPagerBasic dealParentIntercept eventCallback exception", e);
        }
    }

    //用户主动行为和滚动方向一致确认
    private static boolean isScrollingAlongOrientation(MotionEvent motionEvent, int orientation,TNViewPagerBean tnViewPagerBean) {
        // For example, in a horizontal pager with DOWN at (100,100) and a MOVE at (105,130),
        // absDiffX 5 is below absDiffY 30. The result is false, so the parent may take the
        // gesture. A tie counts as along the axis, and an unknown orientation returns true.
        float absDiffX = Math.abs(motionEvent.getX() - tnViewPagerBean.mLastMotionX);
        float absDiffY = Math.abs(motionEvent.getY() - tnViewPagerBean.mLastMotionY);
        switch (orientation) {
            case LinearLayoutManager.VERTICAL:
                return absDiffY >= absDiffX;
            case LinearLayoutManager.HORIZONTAL:
                return absDiffX >= absDiffY;
            default:
                return true;
        }
    }

    private static LithoRecyclerView.TouchInterceptor.Result onInterceptDisabledTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        TNLogger.debug("TNViewPagerBasic", "onInterceptTouchEvent: disableSwiping event:" + motionEvent.getAction());
        // Every action gets IGNORE_TOUCH_EVENT, and no parent-intercept or autoplay update is made
        // on this path.
        return LithoRecyclerView.TouchInterceptor.Result.IGNORE_TOUCH_EVENT;
    }

    private static LithoRecyclerView.TouchInterceptor.Result onInterceptTouchEvent(TNViewPagerBean tnViewPagerBean, TNContext tnContext, LoopPlayController controller, RecyclerView recyclerView, MotionEvent motionEvent) {
        TNLogger.debug("TNViewPagerBasic", "onInterceptTouchEvent: event:" + motionEvent.getAction());
        //父容器手势拦截处理
        interceptParentTouch(recyclerView,motionEvent,tnViewPagerBean,tnContext);
        //轮播图自动播放状态同步
        updateAutoplayState(motionEvent.getAction(), controller);
        // CALL_SUPER keeps the recycler's normal handling after the parent and autoplay steps have
        // run.
        return LithoRecyclerView.TouchInterceptor.Result.CALL_SUPER;
    }

    @OnCreateLayout
    static <T> Component createLayout(
            ComponentContext c,
            @Prop JSONArray children,
            @Prop TNContext tnContext,
            @Prop(optional = true) RecyclerCollectionEventsController dataModel,
            @Prop(optional = true) int initialPageIndex,
            @Prop(optional = true) boolean disableSwiping,
            @Prop(optional = true) boolean autoplay,
            @Prop(optional = true) int loopEndDirection,
            @Prop(optional = true) int interval,
            @Prop(optional = true) boolean circular,
            @Prop(optional = true) AttrsInfo attrsInfo,
            @Prop(optional = true) RecyclerView.OnScrollListener onScrollListener,
            @Prop TNViewPagerBean tnViewPagerBean,
            @Prop LoopPlayController loopPlayController,
            @Prop(optional = true) JSONArray extraChildren,
            @Prop(optional = true) int requestFocusPageIndex,
            @Prop(optional = true) boolean vertical,
            @Prop(optional = true) boolean nestScroll,
            @Prop(optional = true) boolean pageSnap
    ) {
        TNLogger.debug("TNViewPagerBasic", "onCreateLayout: initialPageIndex:" + initialPageIndex +
                " requestFocusPageIndex:" + requestFocusPageIndex + " disableSwiping:"
                + disableSwiping + " autoplay:" + autoplay + " loopEndDirection:"
                + loopEndDirection + " interval:" + interval + " circular:" + circular + " vertical:" + vertical +
                " nestScroll:" + nestScroll + " tnViewPagerBean:" + tnViewPagerBean);

        // 创建轮播图自定义布局管理器
        ListRecyclerConfiguration f = ListRecyclerConfiguration.create()
                .d(vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL).e(Integer.MAX_VALUE)
                .recyclerBinderConfiguration(RecyclerBinderConfiguration.create().n(circular).build())
                .linearLayoutInfoFactory(
                new LinearLayoutInfoFactory() {
                    // This reads the bean's disableSwiping each time the layout manager asks, so a
                    // later change on the bean takes effect without a new layout. It reads the
                    // bean field, not the disableSwiping prop.
                    private boolean isSwipingDisabled() {
                        return tnViewPagerBean.disableSwiping;
                    }

                    @Override
                    public LinearLayoutInfo createLinearLayoutInfo(
                            Context context, int orientation, boolean reverseLayout, boolean stackFromEnd) {
                        // Each layout info this factory creates is a FixedMeasureRecycler wrapping
                        // a fresh TNViewPagerLinearLayoutManager in the requested orientation.
                        return new FixedMeasureRecycler(
                                new TNViewPagerLinearLayoutManager(
                                        context,
                                        orientation,
                                        reverseLayout,
                                        false,
                                        () -> isSwipingDisabled()));
                    }
                })
                .build();

        //处理置顶屏幕Index的逻辑
        int focusPageIndex = resolveFocusPageIndex(requestFocusPageIndex, initialPageIndex, tnViewPagerBean);
        // focusPageIndex becomes the section's requestFocusPageIndex, which its onDataBound uses
        // once. circular becomes its firstFullyRequired. dataModel is given both to the section
        // and to the collection as its events controller.
        TNLogger.debug("TNViewPagerBasic", "focusPageIndex:" + focusPageIndex);

        //创建承载轮播内容的RecyclerCollectionComponent
        RecyclerCollectionComponent.Builder builder =
                RecyclerCollectionComponent.create(c)
                        .x2(true)
                        .i3(R.id.component_wrapper_id)
                        .onScrollListener(onScrollListener)
                        // create section properties such as context, children, eventHandlers that
                        // RecyclerCollectionComponent and its delegates can use
                        .section(
                                ViewPagerBasicSection.create(new SectionContext(c))
                                        .children(children)
                                        .tnContext(tnContext)
                                        .pageScrollEnabled(pageSnap)
                                        .extraChildren(extraChildren)
                                        .requestFocusPageIndex(focusPageIndex)
                                        .tnViewPagerBean(tnViewPagerBean)
                                        .eventCallback(ViewPagerBasicComponent.getPageSelectedHandler(c))
                                        .firstFullyRequired(circular)
                                        .dataModel(dataModel)
                        )
                        .eventsController(dataModel)
                        .recyclerConfiguration(f)
                        .Y2(nestScroll);

        //处理单页和禁用情况下的触摸事件管理
        if (disableSwiping || isSinglePageFixed(tnViewPagerBean)) {
            // The prop disableSwiping and the single-page check are read only when the layout is
            // built. The chosen interceptor and handler stay in place until the next layout.
            builder.touchInterceptor((rv, event) -> onInterceptDisabledTouch(rv, event))
                    .h3(ViewPagerBasicComponent.getInterceptTouchHandler(c));
        } else {
            // The lambda captures this layout's bean, context and controller, so each touch
            // updates the same bean that the intercept logic reads.
            builder.touchInterceptor((rv, event) -> onInterceptTouchEvent(tnViewPagerBean, tnContext, loopPlayController, rv, event))
                    .h3(ViewPagerBasicComponent.getTouchHandler(c));
        }

        //re-id功能支持
        if (attrsInfo != null && !TextUtils.isEmpty(attrsInfo.refId)) {
            // A refId is set only when attrsInfo is present and its refId is non-empty.
            builder.Z1(attrsInfo.refId);
        }

        return builder.build();
    }

    private static class FixedMeasureRecycler extends LinearLayoutInfo {
        public FixedMeasureRecycler(LinearLayoutManager layoutManager) {
            super(layoutManager);
            // The measurement cache is turned off when the wrapper is built, so page measurements
            // are not cached on the layout manager.
            layoutManager.setMeasurementCacheEnabled(false);
        }

        @Override
        public int w(int sizeInfo, RenderInfo component) {
            // 保留尺寸，模式固定为 EXACTLY
            return SizeSpec.c(SizeSpec.b(sizeInfo), 1073741824);
        }

    }

    // Every event returns true without being passed on to any view.
    @OnEvent(u6_2.class)
    static boolean onSwipeDisabledTouchEvent(ComponentContext c, MotionEvent motionEvent) {
        TNLogger.debug("TNViewPagerBasic", "onSwipeDisabledTouchEvent: motion event:" + motionEvent.getAction());
        return true;
    }

    // Parent-intercept handling runs only when the view is a RecyclerView, while the autoplay
    // update always runs. The returned value is the view's own onTouchEvent result.
    @OnEvent(u6_2.class)
    static boolean onTouchEvent(ComponentContext c, View view,
                                MotionEvent motionEvent, @Prop LoopPlayController loopPlayController
            , @Prop TNContext tnContext, @Prop TNViewPagerBean tnViewPagerBean
    ) {
        TNLogger.debug("TNViewPagerBasic", "onTouchEvent: " + " motion event:" + motionEvent.getAction());
        if(view instanceof RecyclerView) interceptParentTouch((RecyclerView) view,motionEvent,tnViewPagerBean,tnContext);
        updateAutoplayState(motionEvent.getAction(), loopPlayController);
        return view.onTouchEvent(motionEvent);
    }

}
