/*
 * Builds the page sections of a pager from a JSON array of children and tracks which page the
 * viewport currently shows. createChildren wraps each child array in a single-component section
 * rendered by TNRootComponent, then hands the list to wrapSectionsForCircular. createInitialState
 * creates three mutable holders that the later callbacks share. onDataBound uses initialPageFlag
 * to act once, and onViewportChanged reads and writes lastIndex and clears isInitialSelected after
 * its first circular jump. Page changes reach the caller through eventCallback via
 * ViewPagerBasicComponent.dispatchPageSelected.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.view.ViewGroup;

import com.facebook.litho.EventHandler;
import com.facebook.litho.StateValue;
import com.facebook.litho.a6_2;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnDataBound;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.common.SingleComponentSection;
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController;
import com.facebook.litho.sections.widget.g_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.litho.jsonstyle.TNRootComponent;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TNLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

@GroupSectionSpec
class ViewPagerSectionSpec<T> {

    /**
     * Only a circular bean with exactly two sections changes the list: [A, B] becomes [A, B, A,
     * B], holding each section twice. Any other count, or a null bean, returns the input list
     * itself.
     */
    private static List<Section> wrapSectionsForCircular(@NotNull List<Section> sections, TNViewPagerBean tnViewPagerBean) {
        if (tnViewPagerBean != null && tnViewPagerBean.circular && sections.size() == 2) {
            List<Section> realSections = new ArrayList<>();
            realSections.addAll(sections);
            realSections.addAll(sections);
            TNLogger.debug("TNViewPagerBasicHelper", "realSections:"+realSections.size());
            return realSections;
        }
        TNLogger.debug("TNViewPagerBasicHelper", "sections:"+sections.size());
        return sections;
    }

    /**
     * Passes targetPosition to the controller's e call, then reports that same position as the
     * selected page when a handler is given. The position is not reduced modulo the page count.
     */
    private static void scrollToPageAndNotify(RecyclerCollectionEventsController carouselSectionDataModel, int targetPosition, EventHandler pageSelectedHandle) {
        carouselSectionDataModel.e(targetPosition, false);
        if (pageSelectedHandle != null) {
            ViewPagerBasicComponent.dispatchPageSelected(pageSelectedHandle, targetPosition);
        }
    }

    @OnCreateChildren
    static <T> Children createChildren(
            SectionContext c, @Prop TNContext tnContext, @Prop JSONArray children, @Prop TNViewPagerBean tnViewPagerBean,
            @Prop(optional = true) JSONArray extraChildren, @Prop(optional = true) boolean pageScrollEnabled) {
        TNLogger.debug("TNViewPagerBasicHelper", "onCreateChildren:");
        Children.Builder builder = Children.create();
        List<Section> sections = new ArrayList<>();

        // A null children array gives a size of zero, so the loop below adds no sections.
        int size = children == null ? 0 : children.length();
        // This counts one empty entry on top of the caller's extraChildren without changing the
        // caller's array. That count decides the parity used just below.
        int extraLength = extraChildren == null ? 0 : extraChildren.length();
        if(tnContext.isTsBeanNotNull() && extraChildren != null){
            extraLength++;
        }
        // The result depends on the length with the extra entry counted. For example, a list of
        // one counts as two, which makes isEven true.
        boolean isEven = (tnContext.isTsBeanNotNull() && extraChildren != null && extraLength % 2 == 0);
        for (int i = 0; i < size; i++) {
            // With isTsBeanNotNull, the section is built around an a6_2 builder first, and its
            // content is added through o2 afterwards. Otherwise the TNRootComponent itself is the
            // section's component.
            if(tnContext.isTsBeanNotNull()){
                JSONArray child = children.optJSONArray(i);
                a6_2.a_2 rBuilder = a6_2.i(c);
                sections.add(SingleComponentSection.create(c).component(rBuilder).build());

                //首层解析
                rBuilder.o2(TNRootComponent.create(c).tnContext(tnContext).data(child).pageScrollEnabled(pageScrollEnabled));

                //伪动态扩展：追加一个空内容
                if(isEven){
                    rBuilder.o2(TNRootComponent.create(c).tnContext(tnContext).data(new JSONArray()).pageScrollEnabled(pageScrollEnabled));
                }
            }else{
                sections.add(SingleComponentSection.create(c).component(TNRootComponent.create(c).tnContext(tnContext).data(children.optJSONArray(i)).pageScrollEnabled(Boolean.valueOf(pageScrollEnabled))).build());
            }
        }
        // wrapSectionsForCircular runs on the finished list, so its two-section rule counts
        // children, not the extra empty roots.
        builder.child(wrapSectionsForCircular(sections, tnViewPagerBean));
        return builder.build();
    }

    @OnCreateInitialState
    static void createInitialState(
            SectionContext c,
            StateValue<AtomicInteger> lastIndex,
            StateValue<AtomicBoolean> initialPageFlag,
            StateValue<AtomicBoolean> isInitialSelected) {
        // The values live in mutable holders, so the callbacks below change them in place instead
        // of issuing state updates.
        TNLogger.debug("TNViewPagerBasicHelper", "onCreateInitialState:");
        //接口过程会设置该值
        lastIndex.set(new AtomicInteger(-1));
        //由继承组件的滚动组件设置（首次展示才会生效）
        initialPageFlag.set(new AtomicBoolean(false));
        //是否未经系统调用过OnViewportChanged主动设置
        isInitialSelected.set(new AtomicBoolean(true));
    }

    @OnDataBound
    protected static void onDataBound(
            SectionContext c,
            @Prop(optional = true) int requestFocusPageIndex,
            @State AtomicBoolean initialPageFlag) {
        TNLogger.debug("TNViewPagerBasicHelper", "onDataBound:requestFocusPageIndex:" + requestFocusPageIndex + ", initialPage:"+initialPageFlag);
        // A negative index such as -1 is skipped. The first non-negative index is passed to t_2.x
        // and the flag is set, so later binds with a different index do nothing while this state
        // lives.
        if(!initialPageFlag.get() && requestFocusPageIndex >= 0) {
            com.facebook.litho.sections.t_2.x(c, requestFocusPageIndex);
            //标记处理了。
            initialPageFlag.set(true);
        }
    }

    @OnViewportChanged
    static void onViewportChanged(
            SectionContext c,
            int firstVisibleIndex,
            int lastVisibleIndex,
            int totalItemCount,
            int firstFullyVisibleIndex,
            int lastFullyVisibleIndex,
            @Prop(optional = true) @Nullable EventHandler<g_2> eventCallback,
            @Prop(optional = true) boolean firstFullyRequired,
            @State AtomicInteger lastIndex,
            @Prop(optional = true) int initialPageIndex,
            @Prop TNViewPagerBean tnViewPagerBean,
            @Prop(optional = true) RecyclerCollectionEventsController dataModel ,
            @State AtomicBoolean isInitialSelected ,
            @Prop TNContext tnContext

    ) {
        // Both indices below zero means no item is visible, so there is no page to report.
        if(firstFullyVisibleIndex < 0 && firstVisibleIndex < 0){
            return;
        }

        try {
            int prevLastIndex = lastIndex.get();
            // A fully visible item that equals the stored page means the page has not changed, so
            // no event is sent.
            if (firstFullyVisibleIndex >= 0 && prevLastIndex == firstFullyVisibleIndex) {
                return;
            }
            // Without a fully visible item, a match on either visible end means nothing changed.
            if (firstFullyVisibleIndex < 0 && (prevLastIndex == firstVisibleIndex || prevLastIndex == lastVisibleIndex)) {
                //对于当前一个Item占满屏幕的情况，相邻两次调用可能结果一致，这种情况则不改变index
                return;
            }
            // Without a fully visible item, the visible end nearer the old page is chosen. For
            // example, with prev 5 and visible range 3..4, 5 > 4 gives 4. With prev 2 and the same
            // range, the result is 3.
            int currentPage = firstFullyVisibleIndex >= 0 ? firstFullyVisibleIndex : (
                    prevLastIndex > Math.max(firstVisibleIndex, lastVisibleIndex) ? lastVisibleIndex : firstVisibleIndex);
            //循环时回调onChange
            if (firstFullyRequired && isInitialSelected != null && isInitialSelected.get() && tnViewPagerBean != null && dataModel != null
                    && currentPage < tnViewPagerBean.size) {
                // This branch is reached only on the first qualifying pass. It needs
                // firstFullyRequired (set from circular by ViewPagerSpec), isInitialSelected still
                // true, a controller, and currentPage below the bean's size. compareAndSet clears
                // the flag, so later passes take the normal path below.
                TNLogger.info("TNViewPagerBasicHelper", "invalid index!");
                isInitialSelected.compareAndSet(true, false);
                ViewGroup recyclerView = dataModel.c();
                if (recyclerView != null) {
                    // realIndex is the largest multiple of size not above 1073741823, so
                    // firstSelectedPosition % size equals initialPageIndex when that index is in
                    // [0, size). For example, with size 2 the offset is 1 and realIndex is
                    // 1073741822. Then initialPageIndex 1 gives 1073741823, and 1073741823 % 2 is
                    // 1.
                    int offset = 1073741823 % tnViewPagerBean.size;
                    final int realIndex = 1073741823 - offset;
                    final int firstSelectedPosition = initialPageIndex + realIndex;
                    TNLogger.debug("TNViewPagerBasicHelper", "offset:"+offset + " realIndex:"+ realIndex+" firstSelectedPosition:" + firstSelectedPosition+ " realSelected:"+firstSelectedPosition%tnViewPagerBean.size);
                    // The scroll is posted to run after the current viewport pass. lastIndex is set
                    // to the target before the jump, so the viewport callback after the jump does
                    // not report the page again.
                    recyclerView.post(() -> {
                        lastIndex.set(firstSelectedPosition);
                        scrollToPageAndNotify(dataModel, firstSelectedPosition, eventCallback);
                    });
                }
                // The branch returns even when the view is null, so no page is reported on this
                // pass.
                return;
            }
            // The page is stored before dispatch, so the duplicate checks above compare against it
            // on the next pass.
            lastIndex.set(currentPage);
            if (eventCallback != null) {
                ViewPagerBasicComponent.dispatchPageSelected(eventCallback, currentPage);
            }
        } catch (Throwable throwable) {
            // Any throwable, including one thrown by the callback, is reported with code 613 and
            // swallowed. lastIndex keeps whatever value was already set.
            TNErrorReporter.reportThrowableError(tnContext, 613,
                    "eventCallback", "componentLogicError",
                    "TNViewPagerBasicHelper onViewportChanged eventCallback exception", throwable);
        }
    }
}
