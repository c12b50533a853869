/*
 * Reads a pager's JSON attribute and event arrays into both the shared TNViewPagerBean and a
 * component builder. Each entry is a small array with a numeric type first and a value second.
 * Helper checks adjust values by page count: autoplay and swiping depend on bean.size, the start
 * page is kept in range and the interval has a one-second floor. Atomic holders passed in by the
 * caller carry state across layouts, fixing the circular mode once and marking the first vertical
 * parse. Failures in the attribute and children parsers are caught and reported with code 611
 * rather than thrown.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import com.facebook.litho.ComponentContext;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TNErrorReporter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class ViewPagerAttrs {


    /**
     * Autoplay is kept only with more than one page: (true, 1) gives false, while (true, 3) gives
     * true.
     */
    private static boolean isAutoPlayAllowed(boolean autoplay, int size) {
        DebugLogger.debug("TNViewPager", "checkAutoPlay:" + autoplay + " size:" + size);
        if (autoplay && size > 1) {
            return true;
        }
        return false;
    }

    /**
     * Sets isPageSizeUpdate only in circular mode, and only when a previous count exists and
     * differs. For example, lastChildren 3 with 4 children now gives true; a negative lastChildren
     * or a non-circular state gives false. The new count is stored for the next call even when the
     * flag is false.
     */
    public static void updateChildren(TNContext tnContext, JSONArray children, TNViewPagerBean viewPagerBean, final AtomicInteger circularState) {
        try {
            if (children == null || viewPagerBean == null) {
                DebugLogger.error("TNViewPagerDelegate", "checkChildren param null: ");
                return;
            }
            DebugLogger.debug("TNViewPagerDelegate", "checkChildren: initialCircular:" + circularState);
            if (circularState != null && circularState.get() == 1) {
                if (viewPagerBean.lastChildren >= 0 && viewPagerBean.lastChildren != children.length()) {
                    DebugLogger.info("TNViewPagerDelegate", "checkChildren insert or update!!!!");
                    viewPagerBean.isPageSizeUpdate = true;
                } else {
                    viewPagerBean.isPageSizeUpdate = false;
                }
            } else {
                viewPagerBean.isPageSizeUpdate = false;
            }
            viewPagerBean.lastChildren = children.length();
        } catch (Throwable e) {
            TNErrorReporter.reportThrowableError(tnContext, 611, "parseData", "tnJsonError", "TNViewPagerDelegate checkChildren exception", e);
        }
    }

    /**
     * Swiping is off when requested or when there is at most one page, so (false, 1) gives true.
     */
    private static boolean isSwipingDisabled(boolean disable, int size) {
        DebugLogger.debug("TNViewPager", "checkDisableSwiping:" + disable + " size:" + size);
        if (disable || size <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Negative indexes become 0 and indexes past the end become the last page, so 7 with size 5
     * gives 4; with size 0 a non-negative index is returned unchanged.
     */
    private static int clampInitialPage(int initialPage, int size) {
        if (initialPage < 0) {
            DebugLogger.debug("TNViewPager", "checkInitialPageIndex,initialPageIndex illegal:" + initialPage);
            initialPage = 0;
        } else if (initialPage >= size && size > 0) {
            DebugLogger.debug("TNViewPager", "checkInitialPageIndex,initialPageIndex illegal:" + initialPage + ", size:" + size);
            initialPage = size - 1;
        }
        return initialPage;
    }

    /**
     * The result feeds Handler delays, so it is in milliseconds: 500 becomes 1000, while 3000
     * stays 3000.
     */
    private static int clampInterval(int interval) {
        return Math.max(interval, 1000);
    }


    /**
     * Decides isVerticalAttrChange by comparing the type 112 entry with the stored bean.vertical
     * and hasVerticalAttr. verticalAttrState starts true, so the first call flips it to false and
     * reports no change. Later calls report a change when the value differs or when the entry
     * newly appears.
     */
    public static void parseVerticalAttrs(final TNContext tnContext, JSONArray attrs, final TNViewPagerBean viewPagerBean, final AtomicBoolean verticalAttrState) {
        try {
            DebugLogger.debug("TNViewPagerDelegate", "checkVerticalAttrs");
            if (attrs == null || viewPagerBean == null || attrs.length() < 1 || verticalAttrState == null) {
                DebugLogger.error("TNViewPagerDelegate", "checkVerticalAttrs fail!");
                return;
            }

            final int length = attrs.length();
            for (int i = 0; i < length; i++) {
                final JSONArray jsonArray = attrs.optJSONArray(i);
                if (jsonArray != null) {
                    final int type = jsonArray.optInt(0);
                    if (type == 112) {
                        final boolean vertical = jsonArray.optBoolean(1);
                        // compareAndSet succeeds only on the first call for this holder; only the
                        // first type 112 entry is read, because the method returns right after it.
                        if (!verticalAttrState.compareAndSet(true, false)) {
                            viewPagerBean.isVerticalAttrChange = (vertical != viewPagerBean.vertical || !viewPagerBean.hasVerticalAttr);
                            DebugLogger.debug("TNViewPagerDelegate", "checkVerticalAttrs, isVerticalAttrChange:" + viewPagerBean.isVerticalAttrChange + " vertical:" + viewPagerBean.vertical + " verticalAttr:" + vertical + " hasVerticalAttr:" + viewPagerBean.hasVerticalAttr);
                        } else {
                            viewPagerBean.isVerticalAttrChange = false;
                        }
                        viewPagerBean.hasVerticalAttr = true;
                        return;
                    }
                }
            }

            // With no type 112 entry, a change is reported only when an earlier call had seen one,
            // that is, when the attribute was removed.
            if (!verticalAttrState.compareAndSet(true, false) && viewPagerBean.hasVerticalAttr) {
                DebugLogger.debug("TNViewPagerDelegate", "checkVerticalAttrs, vertical attr removed!");
                viewPagerBean.isVerticalAttrChange = true;
            } else {
                viewPagerBean.isVerticalAttrChange = false;
            }
            viewPagerBean.hasVerticalAttr = false;
        } catch (Throwable e) {
            TNErrorReporter.reportThrowableError(tnContext, 611, "parseData", "TNViewPagerDelegate", "checkVerticalAttrs:tnJsonError", e);
        }
    }

    /**
     * Copies each known entry type into the bean and the builder in array order, so a repeated
     * type ends with its last value, circular excepted. Unknown types and non-array entries are
     * skipped. Autoplay, initial page and swiping are checked against bean.size as it stands at
     * call time.
     */
    public static void parseAttrs(final TNContext tnContext, final ViewPagerBasicComponent.ViewPagerBasicComponentBuilder<JSONArray> builder, JSONArray attrs, final TNViewPagerBean viewPagerBean, final AtomicInteger circularState) {
        try {
            DebugLogger.debug("TNViewPager", "parseAttrs:");
            if (attrs == null || attrs.length() < 1 || viewPagerBean == null || circularState == null) {
                return;
            }

            final int length = attrs.length();
            for (int i = 0; i < length; i++) {
                final JSONArray jsonArray = attrs.optJSONArray(i);
                if (jsonArray != null) {
                    final int type = jsonArray.optInt(0);
                    switch (type) {
                        case 106:
                            // circularState: -1 unset, 1 circular, 2 not circular
                            circularState.compareAndSet(-1, jsonArray.optBoolean(1) ? 1 : 2);
                            // Reads back the state rather than the entry, so once circularState is
                            // 1 or 2 a later opposite value is ignored; state 2 with true in the
                            // entry still yields false.
                            final boolean circular = circularState.get() == 1;
                            viewPagerBean.circular = circular;
                            builder.setCircular(circular);
                            break;
                        case 86:
                            final boolean autoplay = isAutoPlayAllowed(jsonArray.optBoolean(1), viewPagerBean.size);
                            viewPagerBean.autoplay = autoplay;
                            builder.setAutoplay(autoplay);
                            break;
                        case 87:
                            final int interval = clampInterval(jsonArray.optInt(1));
                            viewPagerBean.interval = interval;
                            builder.setInterval(interval);
                            break;
                        case 85:
                            final int initialPage = clampInitialPage(jsonArray.optInt(1), viewPagerBean.size);
                            viewPagerBean.initialPageIndex = initialPage;
                            builder.setInitialPageIndex(initialPage);
                            break;
                        case 89:
                            final boolean disableSwiping = isSwipingDisabled(jsonArray.optBoolean(1), viewPagerBean.size);
                            viewPagerBean.disableSwiping = disableSwiping;
                            builder.setDisableSwiping(disableSwiping);
                            break;
                        case 112:
                            // A missing value gives false for vertical, while nestScroll below
                            // defaults to true.
                            final boolean vertical = jsonArray.optBoolean(1, false);
                            viewPagerBean.vertical = vertical;
                            builder.setVertical(vertical);
                            break;
                        case 116:
                            final boolean nestScroll = jsonArray.optBoolean(1, true);
                            viewPagerBean.nestScroll = nestScroll;
                            builder.setNestScroll(nestScroll);
                            break;
                        case 88:
                            // Stored without a range check; LoopPlayController treats 2 as bounce
                            // mode and any other value as continuous play.
                            final int loopEndDirection = jsonArray.optInt(1);
                            viewPagerBean.loopEndDirection = loopEndDirection;
                            builder.setLoopEndDirection(loopEndDirection);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            TNErrorReporter.reportThrowableError(tnContext, 611, "parseData", "tnJsonError", "TNViewPager parseAttrs exception", e);
        }
    }

    /**
     * Fixes circularState from the first type 106 entry, and only while it is still -1. Once it is
     * 1 or 2 the call returns at once, so the circular mode cannot change for the life of the
     * holder. Without a 106 entry the state stays -1 and the bean is left untouched.
     */
    public static void parseCircularAttrs(final TNContext tnContext, JSONArray attrs, final TNViewPagerBean viewPagerBean, final AtomicInteger circularState) {
        try {
            DebugLogger.debug("TNViewPagerDelegate", "parseCircularAttrs");
            if (attrs == null || attrs.length() < 1 || viewPagerBean == null || circularState == null) {
                DebugLogger.error("TNViewPagerDelegate", "parseCircularAttrs fail!");
                return;
            }
            if (circularState.get() != -1) {
                return;
            }
            final int length = attrs.length();
            for (int i = 0; i < length; i++) {
                final JSONArray jsonArray = attrs.optJSONArray(i);
                if (jsonArray != null) {
                    final int type = jsonArray.optInt(0);
                    if (type == 106) {
                        final boolean circularAttr = jsonArray.optBoolean(1);
                        circularState.compareAndSet(-1, circularAttr ? 1 : 2);
                        final boolean circular = circularState.get() == 1;
                        viewPagerBean.circular = circular;
                        DebugLogger.debug("TNViewPagerDelegate", "parseCircularAttrs:circular:" + circular + " , circular attr:" + circularAttr);
                    }
                }
            }
        } catch (Throwable e) {
            TNErrorReporter.reportThrowableError(tnContext, 611, "parseData", "tnJsonError", "TNViewPagerDelegate parseCircularAttrs exception", e);
        }
    }


    /**
     * Entries need at least two items, a type and a number. Type 91 installs an event handler
     * built from that number. Types 90 and 92 record the number in numberOfParent keyed by type,
     * and a later duplicate overwrites the earlier one. Other types are ignored.
     */
    public static void parseEvents(ComponentContext c, ViewPagerBasicComponent.ViewPagerBasicComponentBuilder<JSONArray> builder, JSONArray events, Map<Integer, Integer> numberOfParent) {
        DebugLogger.debug("TNViewPager", "parseEvents:events:" + events);
        if (events != null && events.length() >= 1) {
            for (int i = 0; i < events.length(); i++) {
                final JSONArray jsonArray = events.optJSONArray(i);
                if (jsonArray != null && jsonArray.length() >= 2) {
                    final int type = jsonArray.optInt(0);
                    final int pChildNumber = jsonArray.optInt(1);
                    switch (type) {
                        case 91:
                            builder.setEventHandler(TNViewPagerComponent.createEventHandler(c, pChildNumber));
                            break;
                        case 90:
                        case 92:
                            numberOfParent.put(type, pChildNumber);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
