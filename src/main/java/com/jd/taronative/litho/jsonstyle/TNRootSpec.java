/*
 * Turns one JSON array into the root component and wires its events. Element 0 is an int and
 * elements 1 to 4 are arrays, all passed to JsonParseHelper.createComponent. Element 3 is then
 * read again as a list of [code, id] pairs, which applyCommonEvents turns into TNRootComponent
 * handlers. Those handlers call back into the event methods here, and each one forwards to
 * TNContext.evalEvent or evalEventWithParam. A touch handler keeps its down position and time in
 * its own TouchInfo, so an up event is measured against the last down.
 */
package com.jd.taronative.litho.jsonstyle;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.TouchEvent;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.e4_2;
import com.facebook.litho.p_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TouchInfo;
import com.jd.taronative.litho.jsonstyle.widget.TNViewComponent;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.util.concurrent.atomic.AtomicReference;

import jsonparse.JsonParseHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

@LayoutSpec
public class TNRootSpec {

    @OnCreateLayout
    static Component onCreateLayout(ComponentContext c,
                                    @Prop TNContext context,
                                    @Prop JSONArray array,
                                    @Prop(optional = true) Boolean translate) {
        // A missing or empty array gives a null layout, so nothing is rendered.
        if (array == null || array.length() == 0) {
            return null;
        }
        // createComponent may fill this with the parsed attributes, and applyCommonEvents reads
        // pointerEvents and clickInfo from it. It can stay empty, and null is handled below.
        AtomicReference<AttrsInfo> attrsInfoAtomicReference = new AtomicReference<>();
        Component.Builder childBuilder = JsonParseHelper.createComponent(c,
                array.optInt(0),
                array.optJSONArray(1),
                context,
                array.optJSONArray(2),
                array.optJSONArray(4),
                array.optJSONArray(3),
                attrsInfoAtomicReference, translate);
        // createComponent returns null when it cannot build a child, and then the root renders
        // nothing.
        if (null == childBuilder) {
            return null;
        }

        // Handlers have to be set on the builder before build() is called, because the built
        // component is what gets returned.
        applyCommonEvents(childBuilder, array.optJSONArray(3), context, attrsInfoAtomicReference.get());
        return childBuilder.build();
    }

    /*
     * Builds the payload passed to a touch event handler.
     * */
    static JSONObject buildTouchEventJson(String action, float offsetX, float offsetY, long time) {
        // Any exception from put is swallowed, so the payload may be only partly filled. Offsets
        // go through pxToDp, while the time is passed in milliseconds as it is.
        JSONObject value = new JSONObject();
        try {
            value.put("offsetX", com.jd.taronative.utils.TrackingHelper.pxToDp(offsetX));
            value.put("offsetY", com.jd.taronative.utils.TrackingHelper.pxToDp(offsetY));
            value.put("offsetTime", time);
            value.put("action", action);
        } catch (Exception e) {
        }
        return value;
    }

    @OnEvent(p_2.class)
    static void onClickEvent(
            ComponentContext componentContext,
            @Prop TNContext context,
            @Param String clickInfo,
            @Param int eventId) {
        // The click is reported for tracking even when eventId is -1.
        if (!TextUtils.isEmpty(clickInfo)) {
            TrackingHelper.reportMtaClick(clickInfo);
        }
        // -1 is the id applyCommonEvents gives to click handlers that exist only for tracking, so
        // no script event runs.
        if (-1 == eventId) {
            return;
        }
        context.evalEvent(eventId);
    }

    @OnEvent(e4_2.class)
    static boolean onEvalEvent(
            ComponentContext componentContext,
            @Prop TNContext context,
            @Param int eventId) {
        context.evalEvent(eventId);
        return true;
    }

    @OnEvent(TouchEvent.class)
    static boolean onTouchEvent(
            ComponentContext componentContext,
            @Prop TNContext context,
            @Param TouchInfo touchInfo,
            @Param int eventId,
            View view,
            MotionEvent event
    ) {
        // For example, a down at x=100 stores startX=100 and sends all zeros. An up at x=160 then
        // sends offsetX=pxToDp(60) and the time since the down. Actions other than down and up are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchInfo.startX = event.getX();
            touchInfo.startY = event.getY();
            touchInfo.startTime = System.currentTimeMillis();
            context.evalEventWithParam(eventId, buildTouchEventJson("down", 0f, 0f, 0));

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long endTime = System.currentTimeMillis();
            context.evalEventWithParam(eventId,buildTouchEventJson(
                    "up",
                    event.getX() - touchInfo.startX,
                    event.getY() - touchInfo.startY,
                    endTime - touchInfo.startTime)
            );
        }

        // True is returned for every action, including ignored ones.
        return true;
    }


    static private void applyCommonEvents(Component.Builder<?> baseComponentBuilder, JSONArray events, @NotNull TNContext context, AttrsInfo attrsInfo) {
        // When pointerEvents is box-none, u(false) is called before any handler is attached.
        if (attrsInfo != null && "box-none".equals(attrsInfo.pointerEvents)) {
            baseComponentBuilder.u(false);
        }
        String clickInfo = null;
        if (attrsInfo != null) {
            clickInfo = attrsInfo.clickInfo;
        }

        boolean anyEventApply = false;
        // TNViewComponent builders get no click or eval handlers here, but load and touch entries
        // still apply to them.
        boolean isNeedApplyClickEvent = !(baseComponentBuilder instanceof TNViewComponent.Builder);
        if (events != null && events.length() > 0) {
            TNLogger.trace("TNContext", "parseCommonEvents");
            for (int i = 0; i < events.length(); i++) {
                JSONArray itemEvents = events.optJSONArray(i);
                // Entries that are not exactly two elements long are skipped without a log.
                if (itemEvents != null && itemEvents.length() == 2) {
                    int eventName = itemEvents.optInt(0);
                    int eventId = itemEvents.optInt(1);

                    // event codes: 46 load, 113 touch, 9 click, 56 eval
                    if (46 == eventName) {
                        // Load ids are stored only when the context asks for them. No handler is
                        // set on the builder.
                        if (context.isNeedSaveLoadEvent()) {
                            context.saveOnLoadEvent(eventId);
                        }
                    } else if (113 == eventName) {
                        // Each touch entry gets a fresh TouchInfo, so its start state is never
                        // shared with another entry.
                        baseComponentBuilder.touchHandler(TNRootComponent.createOnTouchHandler(baseComponentBuilder.getContext(), new TouchInfo(), eventId));
                    } else if (9 == eventName) {
                        if (isNeedApplyClickEvent) {
                            baseComponentBuilder.t(TNRootComponent.createOnClickHandler(baseComponentBuilder.getContext(), clickInfo, eventId));
                            anyEventApply = true;
                        }
                    } else if (56 == eventName) {
                        if (isNeedApplyClickEvent) {
                            baseComponentBuilder.s0(TNRootComponent.createOnEvalHandler(baseComponentBuilder.getContext(), eventId));
                        }
                    }
                    // This runs after every valid entry. With clickInfo set, the events
                    // [[46,5],[9,7]] first set a -1 tracking handler, then a handler for id 7.
                    // After that anyEventApply is true, so the -1 handler is not set again.
                    if (!anyEventApply && !TextUtils.isEmpty(clickInfo) && isNeedApplyClickEvent) {
                        baseComponentBuilder.t(TNRootComponent.createOnClickHandler(baseComponentBuilder.getContext(), clickInfo, -1));
                    }
                }

            }
        } else {
            // With no event list, a non-empty clickInfo still gets a tracking-only click handler.
            if (!TextUtils.isEmpty(clickInfo) && isNeedApplyClickEvent) {
                baseComponentBuilder.t(TNRootComponent.createOnClickHandler(baseComponentBuilder.getContext(), clickInfo, -1));
            }
        }
    }
}
