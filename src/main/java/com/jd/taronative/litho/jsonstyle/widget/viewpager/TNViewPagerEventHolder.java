/*
 * Turns page scroll callbacks into events sent through TNContext.evalEventWithParam with a JSON
 * payload. The setters supply the event id map, the context and the page bean. Each callback looks
 * up its id under a fixed key and sends nothing when the map, the id or the context is missing.
 * onPageScrolled also writes the raw offsets back onto the bean, and both callbacks log and report
 * any Throwable rather than letting it reach the scrolling code.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class TNViewPagerEventHolder implements com.jd.taronative.litho.jsonstyle.widget.viewpager.OnPageChangeListener {

    /**
     * Maps the fixed keys used below (90 and 92) to event ids; when the map is null, no events are
     * sent.
     */
    private HashMap<Integer, Integer> eventIds;
    /**
     * The context is held weakly so the holder does not keep it alive; once it is collected,
     * events are dropped.
     */
    private WeakReference<TNContext> contextRef;
    private TNViewPagerBean viewPagerBean;

    public void setEventIds(HashMap<Integer, Integer> eventIds) {
        this.eventIds = eventIds;
    }

    public void setContext(TNContext context) {
        // Only the first call takes effect; later contexts are ignored, even after the first one
        // has been collected.
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }
    }

    public void setViewPagerBean(TNViewPagerBean viewPagerBean) {
        this.viewPagerBean = viewPagerBean;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        TNLogger.debug("TNViewPager_Event", "onPageScrollStateChanged: state:" + state);
        try {
            if (eventIds == null) {
                return;
            }
            Integer eventId = eventIds.get(92);
            if (eventId == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("state", state);
            // currentPosition falls back to 0 when no bean is set.
            jsonObject.putOpt("currentPosition", viewPagerBean != null ? viewPagerBean.selectedPosition : 0);
            TNContext context = contextRef != null ? contextRef.get() : null;
            if (context != null) {
                context.evalEventWithParam(eventId, jsonObject);
            }
        } catch (Throwable throwable) {
            TNLogger.error("TNViewPager", throwable.getCause());
            TNErrorReporter.reportThrowableError(contextRef != null ? contextRef.get() : null, 613, "eventCallback", "componentLogicError", "TNViewPager_Event onPageScrollStateChanged eventCallback exception", throwable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        TNLogger.debug("TNViewPager_Event", "onPageScrolled: position:" + position + " pageSelectedIndex:" + (viewPagerBean != null ? viewPagerBean.selectedPosition : 0) + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
        try {
            if (eventIds == null) {
                return;
            }
            Integer eventId = eventIds.get(90);
            if (eventId == null) {
                return;
            }
            int pageSelectedIndex = 0;
            if (viewPagerBean != null) {
                pageSelectedIndex = viewPagerBean.selectedPosition;
            }
            float positionOffsetPixelsSent = 0f;
            // A zero offset is sent as 0 without a conversion call; other values go through
            // TrackingHelper.pxToDp.
            if (positionOffsetPixels != 0) {
                positionOffsetPixelsSent = TrackingHelper.pxToDp(positionOffsetPixels);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("position", position);
            jsonObject.putOpt("currentPosition", pageSelectedIndex);
            jsonObject.putOpt("positionOffset", positionOffset);
            jsonObject.putOpt("positionOffsetPixels", positionOffsetPixelsSent);
            TNContext context = contextRef != null ? contextRef.get() : null;
            if (context != null) {
                context.evalEventWithParam(eventId, jsonObject);
            }
            // The bean receives the raw pixel value, not the converted one, and only once an id
            // under key 90 has been found, because the early returns skip this step.
            if (viewPagerBean != null) {
                viewPagerBean.positionOffset = positionOffset;
                viewPagerBean.positionOffsetPixels = positionOffsetPixels;
            }
        } catch (Throwable throwable) {
            TNLogger.error("TNViewPager", throwable.getCause());
            TNErrorReporter.reportThrowableError(contextRef != null ? contextRef.get() : null, 613, "eventCallback", "componentLogicError", "TNViewPager_Event onPageScrolled eventCallback exception", throwable);
        }
    }
}
