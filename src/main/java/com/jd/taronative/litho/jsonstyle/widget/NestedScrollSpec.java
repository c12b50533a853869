/*
 * Builds a vertically scrolling layout from JSON props and sends its scroll and appear callbacks
 * to script event ids through TNContext. createLayout puts one TNRootComponent per child data
 * array into a single Column, then bindEvents reads the [type, value] event list to attach scroll
 * listeners and an appear-tracking bean. Scroll callbacks write the view's scrollX and scrollY
 * into a JSONObject and pass it to tnContext.evalEventWithParam, reporting JSON failures under
 * code 212. The three @OnEvent methods hand an appear bean to TaroParseUtils to cancel, check or
 * dispatch it.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.VisibilityChangedEvent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.widget.VerticalScroll;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNAppearBean;
import com.jd.taronative.litho.jsonstyle.TNRootComponent;
import com.jd.taronative.utils.TaroParseUtils;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LayoutSpec
public class NestedScrollSpec {
    /**
     * Children are added before events are bound, and r() is called only after both. tnContext
     * must be non-null whenever children is set, since isTsBeanNotNull is called on it directly.
     */
    @OnCreateLayout
    static Component createLayout(
            ComponentContext context,
            @Prop TNContext tnContext,
            @Prop(optional = true) JSONArray styles,
            @Prop(optional = true) JSONArray attrs,
            @Prop(optional = true) JSONArray events,
            @Prop(optional = true) JSONArray children,
            @Prop(optional = true) boolean showScrollbar,
            @Prop(optional = true) boolean bounces,
            @Prop(optional = true) boolean isTranslate) {
        VerticalScroll.Builder scroller = VerticalScroll.a(context);
        // When bounces is true nothing is passed here, so the builder keeps its own default.
        if (!bounces) {
            scroller.C2(View.OVER_SCROLL_NEVER);
        }
        if (children != null) {
            // One extra TNRootComponent with empty data is added, on a copy, so the caller's
            // children array does not grow on each layout pass.
            if (tnContext.isTsBeanNotNull()) {
                JSONArray padded = new JSONArray();
                // opt keeps every entry as it is, including non-array values, which addChildren
                // later turns into null data.
                for (int i = 0; i < children.length(); i++) {
                    padded.put(children.opt(i));
                }
                padded.put(new JSONArray());
                children = padded;
            }
            addChildren(context, scroller, tnContext, children, isTranslate);
        }
        bindEvents(tnContext, scroller, events);
        scroller.E2(showScrollbar);
        scroller.v2(true);

        return scroller.r();
    }

    /**
     * Null or empty events, entries that are not arrays or hold fewer than two items, and unknown
     * types are skipped. Example: [[18, 7], [20, 0.5], [62, 3]] gives a bean with event id 7 and
     * percent 0.5, eventScroll 3 and eventEndReached 0, so one state listener is bound that only
     * ever fires event 3.
     */
    static void bindEvents(TNContext tnContext, VerticalScroll.Builder scrollView, JSONArray events) {
        if (events != null && events.length() >= 1) {
            TNAppearBean tnAppearData = null;
            int eventScroll = 0;
            int eventEndReached = 0;
            // Each entry is a [type, value] pair; types 18-21 configure appear tracking.
            for (int i = 0; i < events.length(); i++) {
                JSONArray array = events.optJSONArray(i);
                if (array == null || array.length() < 2) {
                    continue;
                }
                // optInt yields 0 for a missing or non-numeric value, and the > 0 checks below
                // treat 0 as no event.
                int prop = array.optInt(0);
                int eventId = array.optInt(1);
                if (18 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    tnAppearData.setEventId(eventId);
                } else if (19 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    tnAppearData.setDuration(eventId);
                } else if (20 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    // Re-read as a double because optInt would truncate a fraction such as 0.5 to
                    // 0.
                    tnAppearData.setPercent(array.optDouble(1, 0d));
                } else if (21 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    tnAppearData.setObj(eventId);
                } else if (61 == prop) {
                    // Each type-61 entry gets its own JSONObject, overwritten in place on every
                    // callback, so evalEventWithParam receives the same object each time.
                    final JSONObject scrollEventParam = new JSONObject();
                    scrollView.B2(
                            (v, l, t, oldl, oldt) -> sendScrollEvent(scrollEventParam, tnContext, eventId, v, l, t, oldl, oldt));
                } else if (62 == prop) {
                    // A later 62 or 63 entry overwrites an earlier one; the ids are only stored
                    // here and bound after the loop as one combined listener.
                    eventScroll = eventId;
                } else if (63 == prop) {
                    eventEndReached = eventId;
                }
            }
            // tnAppearData is assigned only in the 18-21 branches, so appear handlers are attached
            // only when such an entry was seen. isNeedListenChange selects either one handler from
            // newScrollHandler or the pair from newScrollEndHandler and newScrollBeginHandler, all
            // carrying the bean.
            if (tnAppearData != null) {
                if (tnAppearData.isNeedListenChange()) {
                    scrollView.b2(VerticalScrollSpec.newScrollHandler(scrollView.Z(), tnAppearData));
                } else {
                    scrollView.c2(VerticalScrollSpec.newScrollEndHandler(scrollView.Z(), tnAppearData));
                    scrollView.n0(VerticalScrollSpec.newScrollBeginHandler(scrollView.Z(), tnAppearData));
                }
            }

            if (eventScroll > 0 || eventEndReached > 0) {
                final JSONObject scrollEventParam = new JSONObject();
                int finalEventScroll = eventScroll;
                int finalEventEndReached = eventEndReached;
                scrollView.D2((v, s) -> sendScrollEvents(scrollEventParam, tnContext, finalEventScroll, finalEventEndReached, v, s));
            }
        }
    }

    /**
     * Children are added in array order; optJSONArray gives null data for a non-array entry, and
     * an empty array still adds an empty Column.
     */
    static void addChildren(
            ComponentContext context,
            VerticalScroll.Builder scrollViewBuilder,
            TNContext tnContext,
            JSONArray children,
            boolean needTranslate) {
        int length = children.length();
        final Column.Builder linearLayoutChildSection = Column.i(context);
        scrollViewBuilder.n2(linearLayoutChildSection);
        for (int i = 0; i < length; i++) {
            linearLayoutChildSection.o2(TNRootComponent.create(context)
                    .tnContext(tnContext)
                    .data(children.optJSONArray(i))
                    .isTranslate(needTranslate));
        }
    }

    private static void sendScrollEvent(
            JSONObject scrollEventParam,
            TNContext tnContext,
            int eventScroll,
            NestedScrollView view,
            int l,
            int t,
            int oldl,
            int oldt) {
        // evalEventWithParam is inside the try, so a failed put is reported and the event is not
        // sent.
        try {
            scrollEventParam.put("scrollX", view.getScrollX());
            scrollEventParam.put("scrollY", view.getScrollY());
            tnContext.evalEventWithParam(eventScroll, scrollEventParam);
        } catch (JSONException e) {
            TNErrorReporter.reportSubStateThrowable(
                    tnContext, 212, "load", "putJsonError", e);
        }
    }

    private static void sendScrollEvents(
            JSONObject scrollEventParam,
            TNContext tnContext,
            int eventScroll,
            int eventEndReached,
            View view,
            int state) {
        // Here a failed put is reported but the event is still sent with whatever keys were
        // written.
        try {
            scrollEventParam.put("scrollX", view.getScrollX());
            scrollEventParam.put("scrollY", view.getScrollY());
        } catch (JSONException e) {
            TNErrorReporter.reportSubStateThrowable(
                    tnContext, 212, "load", "putJsonError", e);
        }
        // State 0 sends the scroll event and state 1 the end-reached event, each only for a
        // positive id; any other state sends nothing.
        if (state == 0) {
            if (eventScroll > 0) {
                tnContext.evalEventWithParam(eventScroll, scrollEventParam);
            }
        } else if (state == 1) {
            if (eventEndReached > 0) {
                tnContext.evalEventWithParam(eventEndReached, scrollEventParam);
            }
        }
    }

    @OnEvent(InvisibleEvent.class)
    static void handleInvisible(
            ComponentContext c, @Param TNAppearBean tnAppearData, @Prop TNContext tnContext) {
        TaroParseUtils.cancelAppearTask(tnAppearData);
        DebugLogger.verbose(" column !!! onInvisible, bean is : ", tnAppearData);
    }

    @OnEvent(VisibilityChangedEvent.class)
    static void handleVisibilityChanged(
            ComponentContext c,
            @Prop TNContext tnContext,
            int left, int top, float visibleRatioY, float visibleRatioX,
            @Param TNAppearBean tnAppearData) {
        TaroParseUtils.checkAppearPercent(tnAppearData, visibleRatioY, visibleRatioX, tnContext);
        DebugLogger.verbose(" onVisibilityChanged visible: ", top, " percentVisibleHeight: ", visibleRatioY,
                " percentVisibleWidth: ", visibleRatioX);
    }

    @OnEvent(VisibleEvent.class)
    static void handleVisible(
            ComponentContext c, @Param TNAppearBean tnAppearData, @Prop TNContext tnContext) {
        TaroParseUtils.dispatchAppearEvent(tnAppearData, tnContext);
        DebugLogger.verbose(" column !!! onVisible, bean is : ", tnAppearData);

    }
}
