/*
 * Declares the pager's Litho layout. Initial state builds the shared section, bean, loop
 * controller and two parse-state holders once. Every layout pass parses attributes into the bean,
 * then builds a TNViewPagerComponent from them. The bean records screen, vertical and page-count
 * changes. Any of these makes the pass hand over the selected position to restore along with a
 * fresh key; otherwise -1 is passed and the key is kept.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.a6_2;
import com.facebook.litho.annotations.LayoutSpec;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnCreateLayout;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.m6_2;
import com.facebook.litho.sections.widget.j_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TrackingHelper;
import taro.report.ScreenInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

@LayoutSpec
public class ViewPagerSpec2 {


    /**
     * A page-count change forces a relayout only when the focus-page-index switch is on.
     */
    private static boolean shouldRelayout(TNViewPagerBean bean) {
        return bean.isPageSizeUpdate && TrackingHelper.isFocusPageIndexEnabled();
    }

    /**
     * The controller wraps the same section and bean it is stored beside, so scrolls and position
     * updates act on one shared pair. verticalAttrState starting true marks that the first
     * vertical parse is still to come.
     */
    @OnCreateInitialState
    static void initialState(ComponentContext c, m6_2<j_2> sectionState,
                             m6_2<TNViewPagerBean> viewPagerBeanState,
                             m6_2<LoopPlayController> loopPlayControlState,
                             m6_2<AtomicInteger> circularState,
                             m6_2<AtomicBoolean> verticalAttrState) {
        DebugLogger.debug("TNViewPagerDelegate", "OnCreateInitialState: ");
        final j_2 section = new j_2();
        sectionState.b(section);
        final TNViewPagerBean bean = new TNViewPagerBean();
        bean.loopPlayControl = new LoopPlayController(section, bean);
        bean.lastKey = UUID.randomUUID().toString();
        viewPagerBeanState.b(bean);
        loopPlayControlState.b(bean.loopPlayControl);
        // -1 means the circular attr has not been read yet
        circularState.b(new AtomicInteger(-1));
        verticalAttrState.b(new AtomicBoolean(true));
    }

    @OnCreateLayout
    static Component buildLayout(ComponentContext c, @Prop TNContext tnContext
            , @Prop(optional = true) JSONArray styles
            , @Prop(optional = true) JSONArray attrs
            , @Prop(optional = true) JSONArray events
            , @Prop(optional = true) JSONArray children
            , @Prop(optional = true) AttrsInfo attrsInfo
            , @Prop(optional = true) boolean isTranslate
            , @State j_2 sectionState
            , @State LoopPlayController loopPlayControl
            , @State AtomicInteger circularState
            , @State AtomicBoolean verticalAttrState
            , @State TNViewPagerBean bean) {
        final ScreenInfo screenInfo = tnContext.getScreenInfo();
        // Computed before screenInfo is overwritten, so the comparison is against the previous
        // pass's screen.
        final boolean isScreenChange = bean.isScreenChange(screenInfo);
        bean.screenInfo = screenInfo;
        DebugLogger.debug("TNViewPagerDelegate", "onCreateLayout: " + screenInfo);
        // Returns before any parsing, so the bean keeps its previous flags and child count.
        if (children == null) {
            DebugLogger.error("TNViewPagerDelegate", "children is null!");
            return a6_2.i(c).r();
        }
        // Circular state is fixed first because updateChildren reads it.
        ViewPagerAttrs.parseCircularAttrs(tnContext, attrs, bean, circularState);
        ViewPagerAttrs.parseVerticalAttrs(tnContext, attrs, bean, verticalAttrState);
        ViewPagerAttrs.updateChildren(tnContext, children, bean, circularState);

        // The restore position is bean.selectedPosition when any change flag is set, and -1
        // otherwise. bean.isScreenChange still holds the previous pass's result, so one screen
        // change triggers a restore and a new key on two consecutive passes.
        final Component.a_2 builder = TNViewPagerComponent.newBuilder(c)
                .setTnContext(tnContext)
                .setAttrs(attrs)
                .setStyles(styles)
                .setEvents(events)
                .setChildren(children)
                .setAttrsInfo(attrsInfo)
                .setIsTranslate(isTranslate)
                .setLoopPlayControl(loopPlayControl)
                .setCircularState(circularState)
                .setViewPagerBean(bean)
                .setRestorePosition((isScreenChange || bean.isScreenChange || bean.isVerticalAttrChange || shouldRelayout(bean)) ? bean.selectedPosition : -1)
                .setSectionState(sectionState);

        DebugLogger.debug("TNViewPagerDelegate", "isPageSizeUpdate:" + bean.isPageSizeUpdate + " isVerticalAttrChange:" + bean.isVerticalAttrChange + " isScreenChange:" + isScreenChange + " lastIsScreenChange:" + bean.isScreenChange);
        if (bean.isPageSizeUpdate || bean.isVerticalAttrChange || isScreenChange || bean.isScreenChange) {
            bean.lastKey = UUID.randomUUID().toString();
        }
        // The key given to p0 changes only when a change flag was set above; unchanged passes
        // reuse the key from initialState or from the last change.
        builder.p0(bean.lastKey);
        bean.isScreenChange = isScreenChange;

        return builder.r();
    }
}
