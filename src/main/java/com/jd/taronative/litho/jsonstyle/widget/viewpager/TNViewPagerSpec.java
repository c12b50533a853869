/*
 * Builds the view pager's layout around a basic pager component and turns its lifecycle and page
 * events into script events on the TNContext. Initial state creates a per-instance random key, an
 * event holder and a scroll adapter built on that holder; each layout pass copies the child count,
 * parsed event map, context and bean into them. The shared TNViewPagerBean carries size, selected
 * position and scroll type from layout to the page-selected handler. Attach and visible start the
 * loop player; detach stops it and removes the key's CookieReporter entry, which the visible and
 * page-selected handlers save.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.StateValue;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnAttached;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnDetached;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.widget.g_2;
import com.facebook.litho.sections.widget.j_2;
import com.facebook.yoga.YogaEdge;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TrackingHelper;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

@LayoutSpec
public class TNViewPagerSpec {

    /**
     * Used as the body of the runnable that handlePageSelected posts to the pager view.
     */
    private static void evalEvent(TNContext tnContext, int eventId, JSONObject eventObject) {
        tnContext.evalEventWithParam(eventId, eventObject);
    }

    /**
     * Restarts loop playback on each attach, paired with the stop in handleDetached; the bean is
     * received but not read here.
     */
    @OnAttached
    static void handleAttached(@Prop LoopPlayController loopPlayControl, @Prop(optional = false) TNViewPagerBean tnViewPagerBean) {
        DebugLogger.debug(TNViewPagerConstants.TAG, "onAttached: ");
        if (loopPlayControl != null) {
            loopPlayControl.startLoopPlay();
        }
    }

    /**
     * Runs once per component instance. The random UUID becomes the key used to tag the pager view
     * and to index CookieReporter; the scroll adapter starts with a child count of 0 and is given
     * the real count in createLayout.
     */
    @OnCreateInitialState
    static void initState(ComponentContext c, StateValue<String> key, StateValue<TNViewPagerEventHolder> eventHolder, StateValue<TNViewPagerScrollAdapter> scrollAdapter) {
        DebugLogger.debug(TNViewPagerConstants.TAG, "OnCreateInitialState: ");
        key.set(UUID.randomUUID().toString());
        eventHolder.set(new TNViewPagerEventHolder());
        scrollAdapter.set(new TNViewPagerScrollAdapter(0, eventHolder.get()));
    }

    @OnCreateLayout
    static Component createLayout(ComponentContext c,
                                    @Prop(optional = false) TNContext tnContext,
                                    @Prop(optional = false) j_2 eventsController,
                                    @Prop(optional = true) JSONArray styles,
                                    @Prop(optional = true) JSONArray attrs,
                                    @Prop(optional = true) JSONArray events,
                                    @Prop(optional = true) JSONArray children,
                                    @Prop(optional = true) AttrsInfo attrsInfo,
                                    @Prop(optional = false) TNViewPagerBean tnViewPagerBean,
                                    @Prop(optional = false) AtomicInteger initialCircular,
                                    @Prop(optional = false) LoopPlayController loopPlayControl,
                                    @Prop(optional = true) int requestFocusPageIndex,
                                    @State String key,
                                    @State TNViewPagerEventHolder eventHolder,
                                    @State TNViewPagerScrollAdapter scrollAdapter,
                                    @Prop(optional = true) boolean isTranslate) {
        ViewPagerBasicComponent.Builder builder = ViewPagerBasicComponent.create(c);
        // Filled by parseEvents; the scroll callbacks look up ON_PAGE_SCROLLED_EVENT_ID and
        // ON_PAGE_SCROLL_STATE_EVENT_ID as keys and pass the mapped value to evalEventWithParam.
        HashMap<Integer, Integer> eventIds = new HashMap<>();
        int size = 0;
        if (children != null) {
            size = children.length();
        }
        // Size is stored before the attrs are parsed, and handlePageSelected later divides by it
        // to fold virtual positions; a missing children array leaves it at 0.
        if (tnViewPagerBean != null) {
            tnViewPagerBean.size = size;
        }
        ViewPagerAttrs.parseAttrs(tnContext, builder, attrs, tnViewPagerBean, initialCircular);
        ViewPagerAttrs.parseEvents(c, builder, events, eventIds);

        if (loopPlayControl != null) {
            loopPlayControl.refreshIfChanged();
        }

        // The holder lives in state, so it is updated in place on every layout to carry the latest
        // context, event map and bean; the state scroll adapter was built around this same holder.
        if (eventHolder != null) {
            eventHolder.setContext(tnContext);
            eventHolder.setEvents(eventIds);
            eventHolder.setBean(tnViewPagerBean);
        }

        if (scrollAdapter != null) {
            // Replaces the 0 count given in initState.
            scrollAdapter.setChildCount(size);
        }

        DebugLogger.debug(TNViewPagerConstants.TAG, "onCreateLayout: eventIds:" + eventIds + " genKey:" + key);

        // The visible and invisible handlers dispatch back into TNViewPagerComponent, which routes
        // them to handleVisible and handleInvisible below.
        builder.p1(YogaEdge.ALL, 0).setEventsController(eventsController).setAttrsInfo(attrsInfo).p0(key).setChildren(children).setTnContext(tnContext).setLoopPlayControl(loopPlayControl).setAttrs(attrs)
                .setIsTranslate(isTranslate).setRequestFocusPageIndex(requestFocusPageIndex).setTnViewPagerBean(tnViewPagerBean)
                .invisibleHandler(TNViewPagerComponent.newInvisibleEventHandler(c)).visibleHandler(TNViewPagerComponent.newVisibleEventHandler(c));

        // With the memory option on, the one adapter kept in state is reused across layouts;
        // otherwise each layout builds a new adapter whose listener captures this pass's size,
        // eventIds, bean and context.
        if (TrackingHelper.isMemOptEnabled()) {
            builder.setOnScrollListener(scrollAdapter);
        } else {
            final int finalSize = size;
            builder.setOnScrollListener(new TNViewPagerScrollAdapter(finalSize, new PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    DebugLogger.debug(TNViewPagerConstants.EVENT_TAG, "onPageScrolled: position:" + position + " pageSelectedIndex:" + (tnViewPagerBean != null ? tnViewPagerBean.selectedPosition : 0) + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
                    try {
                        Integer eventId = eventIds.get(TNViewPagerConstants.ON_PAGE_SCROLLED_EVENT_ID);
                        // Without a registered scroll event id nothing is sent and the bean's
                        // offsets are not updated either.
                        if (eventId == null) return;
                        // Falls back to 0 when there is no bean.
                        int selected = tnViewPagerBean != null ? tnViewPagerBean.selectedPosition : 0;
                        // A zero pixel offset skips the conversion; any other is converted to dp
                        // for the payload, while the bean below keeps the raw pixel value.
                        float convOffsetPixels = positionOffsetPixels == 0 ? 0 : TrackingHelper.pxToDp(positionOffsetPixels);
                        JSONObject event = new JSONObject();
                        event.putOpt(TNViewPagerConstants.POSITION_KEY, position);
                        event.putOpt(TNViewPagerConstants.CURRENT_POSITION_KEY, selected);
                        event.putOpt(TNViewPagerConstants.POSITION_OFFSET_KEY, positionOffset);
                        event.putOpt(TNViewPagerConstants.POSITION_OFFSET_PIXELS_KEY, convOffsetPixels);
                        tnContext.evalEventWithParam(eventId, event);
                        if (tnViewPagerBean != null) {
                            tnViewPagerBean.positionOffset = positionOffset;
                            tnViewPagerBean.positionOffsetPixels = positionOffsetPixels;
                        }
                    } catch (Throwable throwable) {
                        // Any failure, including a JSON error, is logged and reported here instead
                        // of escaping into the pager's scroll callback.
                        DebugLogger.error(TNViewPagerConstants.TAG, throwable.getCause());
                        TNErrorReporter.reportThrowableError(tnContext, 613, "eventCallback", "componentLogicError", "TNViewPager_Event onPageScrolled eventCallback exception", throwable);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    DebugLogger.debug(TNViewPagerConstants.EVENT_TAG, "onPageScrollStateChanged: state:" + state);
                    try {
                        Integer eventId = eventIds.get(TNViewPagerConstants.ON_PAGE_SCROLL_STATE_EVENT_ID);
                        // Sends only when a state-change event id was registered; the payload
                        // carries the raw state and the bean's selected page, or 0 without a bean.
                        if (eventId == null) return;
                        JSONObject event = new JSONObject();
                        event.putOpt(TNViewPagerConstants.STATE_KEY, state);
                        event.putOpt(TNViewPagerConstants.CURRENT_POSITION_KEY, tnViewPagerBean != null ? tnViewPagerBean.selectedPosition : 0);
                        tnContext.evalEventWithParam(eventId, event);
                    } catch (Throwable throwable) {
                        DebugLogger.error(TNViewPagerConstants.TAG, throwable.getCause());
                        TNErrorReporter.reportThrowableError(tnContext, 613, "eventCallback", "componentLogicError", "TNViewPager_Event onPageScrollStateChanged eventCallback exception", throwable);
                    }
                }
            }));
        }

        return builder.build();
    }

    /**
     * Stops loop playback and removes the bean saved under this instance's key; handleVisible and
     * handlePageSelected save it again.
     */
    @OnDetached
    static void handleDetached(@Prop LoopPlayController loopPlayControl, @State String key) {
        DebugLogger.debug(TNViewPagerConstants.TAG, "onDetached: key:" + key);
        if (loopPlayControl != null) {
            loopPlayControl.stopLoopPlay();
        }
        CookieReporter.remove(key);
    }

    /**
     * Only logs; loop playback is not stopped here but on detach.
     */
    @OnEvent(InvisibleEvent.class)
    static void handleInvisible(ComponentContext c, @Prop LoopPlayController loopPlayControl) {
        DebugLogger.debug(TNViewPagerConstants.TAG, "onInvisible: ");
    }


    /**
     * Converts the pager's virtual position into a real page index and tells the script which page
     * was selected and by what kind of scroll.
     */
    @OnEvent(g_2.class)
    static void handlePageSelected(ComponentContext c, int virtualSelectedPosition, @Prop(optional = false) TNContext tnContext, @Param int pageSelectedEventId, @Prop(optional = false) j_2 eventsController, @Prop(optional = false) TNViewPagerBean tnViewPagerBean, @State String key) {
        try {
            int pageIndex = virtualSelectedPosition;
            int scrollType = TNViewPagerConstants.SCROLL_TYPE_DEFAULT;
            if (tnViewPagerBean != null) {
                // Positions at or past size are folded: with size 5, position 12 gives 12 % 5 = 2,
                // while positions below size pass through unchanged. A size of 0 with a position
                // of 0 or more makes the modulo throw, which the catch below reports.
                if (virtualSelectedPosition >= tnViewPagerBean.size) {
                    pageIndex = virtualSelectedPosition % tnViewPagerBean.size;
                }
                tnViewPagerBean.selectedPosition = pageIndex;
                tnViewPagerBean.virtualSelectedPosition = virtualSelectedPosition;
                // The first selection while the flag is set reports an initial type chosen from
                // autoplay, then clears the flag so every later selection reports the bean's
                // current scrollType.
                if (tnViewPagerBean.isInitialScrollType) {
                    scrollType = tnViewPagerBean.autoplay ? TNViewPagerConstants.INITIAL_SCROLL_AUTOPLAY : TNViewPagerConstants.INITIAL_SCROLL_DEFAULT;
                    tnViewPagerBean.isInitialScrollType = false;
                } else {
                    scrollType = tnViewPagerBean.scrollType;
                }
            }
            DebugLogger.debug(TNViewPagerConstants.TAG, "onPageSelectedEvent: selectedPageIndex:" + virtualSelectedPosition + " realSelectedPageIndex:" + pageIndex + " scrollType:" + scrollType);
            JSONObject eventObject = new JSONObject();
            eventObject.putOpt(TNViewPagerConstants.POSITION_EVENT_KEY, pageIndex);
            eventObject.putOpt(TNViewPagerConstants.SCROLL_TYPE_KEY, scrollType);
            // tag the pager view with this key and deliver the event through the view's message queue
            if (eventsController != null && eventsController.c() != null) {
                eventsController.c().setTag(2131303685, key);
                CookieReporter.save(key, tnViewPagerBean);
                // The payload is complete before posting and is not changed afterward, so the
                // deferred call sends the values computed here.
                eventsController.c().post(() -> evalEvent(tnContext, pageSelectedEventId, eventObject));
            } else {
                // Without a view the event is evaluated at once on the current thread, and the
                // view is not tagged nor the bean saved.
                tnContext.evalEventWithParam(pageSelectedEventId, eventObject);
            }
        } catch (Throwable throwable) {
            // Errors are logged and reported with the same code as the scroll callbacks, so no
            // exception leaves this event dispatch.
            DebugLogger.error(TNViewPagerConstants.TAG, "onPageSelectedEvent:" + throwable.getCause());
            TNErrorReporter.reportThrowableError(tnContext, 613, "eventCallback", "componentLogicError", "TNViewPager onPageSelectedEvent eventCallback exception", throwable);

        }
    }

    @OnEvent(VisibleEvent.class)
    static void handleVisible(ComponentContext c, @Prop(optional = false) TNViewPagerBean tnViewPagerBean, @Prop(optional = false) LoopPlayController loopPlayControl, @Prop(optional = false) j_2 eventsController, @State String key) {
        DebugLogger.debug(TNViewPagerConstants.TAG, "onVisible: key:" + key);
        // Re-tags the view and re-saves the bean only when both bean and view exist, restoring the
        // entry handleDetached removed; loop play restarts whenever a controller is present.
        if (tnViewPagerBean != null && eventsController != null && eventsController.c() != null) {
            eventsController.c().setTag(2131303685, key);
            CookieReporter.save(key, tnViewPagerBean);
        }
        if (loopPlayControl != null) {
            loopPlayControl.startLoopPlay();
        }
    }

}
