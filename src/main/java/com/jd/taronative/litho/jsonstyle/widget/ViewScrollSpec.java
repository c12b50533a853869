/*
 * Builds a horizontally scrolling layout from JSON props, mirroring the vertical variant but
 * laying children out in a Row. createLayout wraps each child data array in a TNRootComponent,
 * then bindEvents parses [type, value] event pairs into scroll listeners and an appear-tracking
 * bean. Appear handlers are made by HorizontalScrollComponent's factories; on dispatch that
 * component casts its state container and calls handleVisible, handleInvisible or
 * handleVisibilityChanged here, passing the bean stored in the handler and its own tnContext prop.
 * Scroll data goes out as a JSONObject with scrollX and scrollY through
 * tnContext.evalEventWithParam.
 */
package com.jd.taronative.litho.jsonstyle.widget;

import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.Row;
import com.facebook.litho.VisibilityChangedEvent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.widget.HorizontalScroll;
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
public class ViewScrollSpec {
    /**
     * tnContext is required and is dereferenced directly when children is non-null. The order is
     * children, then events, then the scrollbar flags, then r().
     */
    @OnCreateLayout
    static Component createLayout(
            ComponentContext c,
            @Prop TNContext tnContext,
            @Prop(optional = true) JSONArray styles,
            @Prop(optional = true) JSONArray attrs,
            @Prop(optional = true) JSONArray events,
            @Prop(optional = true) JSONArray children,
            @Prop(optional = true) boolean showScrollbar,
            @Prop(optional = true) boolean bounces,
            @Prop(optional = true) boolean isTranslate) {

        HorizontalScroll.Builder scroller = HorizontalScroll.a(c);
        // OVER_SCROLL_NEVER is passed only when bounces is false; otherwise the builder's default
        // stays.
        if (!bounces) {
            scroller.v2(View.OVER_SCROLL_NEVER);
        }
        if (children != null) {
            // One extra TNRootComponent with empty data is added, on a copy, so the caller's
            // children array does not grow on each layout pass.
            if (tnContext.isTsBeanNotNull()) {
                JSONArray padded = new JSONArray();
                for (int i = 0; i < children.length(); i++) {
                    // Entries are copied unchanged, so a non-array entry still reaches addChildren
                    // and becomes null data there.
                    padded.put(children.opt(i));
                }
                padded.put(new JSONArray());
                children = padded;
            }
            addChildren(c, scroller, tnContext, children, isTranslate);
        }

        bindEvents(tnContext, scroller, events);
        scroller.q2(true);
        scroller.x2(showScrollbar);
        return scroller.r();
    }

    private static void sendScrollEvent(
            JSONObject scrollEventParam,
            TNContext tnContext,
            int eventScroll,
            View view,
            int left,
            int top) {
        // The position comes from the view's own getters, not from left and top. A failed put
        // skips evalEventWithParam, since the call is inside the try.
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
        // A failure here is reported, but the state dispatch below still runs with the partly
        // filled object.
        try {
            scrollEventParam.put("scrollX", view.getScrollX());
            scrollEventParam.put("scrollY", view.getScrollY());
        } catch (JSONException e) {
            TNErrorReporter.reportSubStateThrowable(
                    tnContext, 212, "load", "putJsonError", e);
        }
        // Only states 0 and 1 are acted on, and only when the matching id is positive, so an unset
        // id of 0 never fires.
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

    /**
     * HorizontalScrollComponent fills these arguments from the VisibilityChangedEvent fields. Only
     * the two ratios and tnContext feed the percent check; top is only logged.
     */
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

    /**
     * One Row holds the children in array order, and an empty children array still adds an empty
     * Row.
     */
    static void addChildren(
            ComponentContext context,
            HorizontalScroll.Builder scrollViewBuilder,
            TNContext tnContext,
            JSONArray children,
            boolean needTranslate) {
        int length = children.length();
        final Row.Builder linearLayoutChildSection = Row.i(context);
        scrollViewBuilder.n2(linearLayoutChildSection);
        for (int i = 0; i < length; i++) {
            linearLayoutChildSection.o2(TNRootComponent.create(context)
                    .tnContext(tnContext)
                    .data(children.optJSONArray(i))
                    .isTranslate(needTranslate));
        }
    }

    /**
     * Example: [[61, 4], [21, 9], [63, 5], [7]] binds a type-61 listener that fires event 4,
     * builds a bean with obj 9, skips [7] as too short, and binds a state listener that sends
     * event 5 only on state 1.
     */
    static void bindEvents(TNContext tnContext, HorizontalScroll.Builder scrollView, JSONArray events) {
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
                int prop = array.optInt(0);
                // Both values are read as ints; optInt gives 0 when missing or non-numeric.
                int eventId = array.optInt(1);
                if (18 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    tnAppearData.setEventId(eventId);
                } else if (19 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    tnAppearData.setDuration(eventId);
                } else if (20 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    // Type 20 re-reads the value as a double so a fraction like 0.25 survives.
                    tnAppearData.setPercent(array.optDouble(1, 0d));
                } else if (21 == prop) {
                    tnAppearData = TaroParseUtils.nonNullBean(tnAppearData);
                    tnAppearData.setObj(eventId);
                } else if (61 == prop) {
                    // Every type-61 entry gets a separate JSONObject that is reused and
                    // overwritten on each callback.
                    final JSONObject scrollEventParam = new JSONObject();
                    scrollView.u2(
                            (v, l, t) -> sendScrollEvent(scrollEventParam, tnContext, eventId, v, l, t));
                } else if (62 == prop) {
                    eventScroll = eventId;
                } else if (63 == prop) {
                    eventEndReached = eventId;
                }
            }
            // Only the 18-21 branches assign the bean, so it is non-null only if one of them ran.
            // With isNeedListenChange a single visibility-changed handler is attached; otherwise a
            // visible and an invisible handler share the same bean.
            if (tnAppearData != null) {
                if (tnAppearData.isNeedListenChange()) {
                    scrollView.b2(HorizontalScrollComponent.newVisibilityChangedEventHandler(scrollView.Z(), tnAppearData));
                } else {
                    scrollView.c2(HorizontalScrollComponent.newVisibleEventHandler(scrollView.Z(), tnAppearData));
                    scrollView.n0(HorizontalScrollComponent.newInvisibleEventHandler(scrollView.Z(), tnAppearData));
                }
            }

            // Later 62 or 63 entries overwrite earlier ones; the final ids are copied into
            // effectively final locals for the lambda.
            if (eventScroll > 0 || eventEndReached > 0) {
                final JSONObject scrollEventParam = new JSONObject();
                int finalEventScroll = eventScroll;
                int finalEventEndReached = eventEndReached;
                scrollView.w2((v, s) -> sendScrollEvents(scrollEventParam, tnContext, finalEventScroll, finalEventEndReached, v, s));
            }
        }
    }
}
