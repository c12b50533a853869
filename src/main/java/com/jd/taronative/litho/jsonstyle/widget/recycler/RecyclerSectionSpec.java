/*
 * Turns a JSONArray of item arrays into a flat list of child sections, one TNRootComponent per
 * item, and attaches a RecyclerLoader service and viewport handling. initState gives each section
 * instance a random uuid, and item keys are built from it as uuid_index. When the context bean is
 * present, each item is wrapped through a6_2 and may also get an empty companion root; otherwise
 * the root is added directly. On a viewport change near the end of the list, paging values are
 * pushed into the loader, and visible ranges always go to onVisibleListener when one is set.
 */
package com.jd.taronative.litho.jsonstyle.widget.recycler;

import com.facebook.litho.StateValue;
import com.facebook.litho.a6_2;
import com.facebook.litho.annotations.Event;
import com.facebook.litho.annotations.OnCreateInitialState;
import com.facebook.litho.annotations.OnEvent;
import com.facebook.litho.annotations.Param;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnCreateService;
import com.facebook.litho.sections.annotations.OnRefresh;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.common.l_2;
import com.facebook.litho.sections.j_2;
import com.facebook.litho.sections.p_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.jsonstyle.TNRootComponent;
import com.jd.taronative.utils.TNLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import listeners.ItemClickListener;
import listeners.LoadDataListener;
import listeners.VisibleListener;
import loaders.RecyclerLoader;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

@GroupSectionSpec
public class RecyclerSectionSpec {

    @OnCreateInitialState
    static void initState(
            SectionContext c,
            StateValue<Boolean> loaded,
            StateValue<String> uuid) {
        // loaded starts false and is carried to later section instances.
        loaded.set(false);
        uuid.set(UUID.randomUUID().toString());
    }

    /**
     * Doubles a circular list until it has at least 4 entries: 1 entry becomes 2 and then 4, 3
     * becomes 6, and 4 or more stay as they are. The isEmpty guard stops endless recursion on an
     * empty list. Duplicated entries are the same model objects, so their keys repeat.
     */
    private static List<p_2> expandList(@NotNull List<p_2> viewmodels, boolean circular) {
        if (circular && !viewmodels.isEmpty() && viewmodels.size() < 4) {
            List<p_2> copyList = new ArrayList<>();
            copyList.addAll(viewmodels);
            copyList.addAll(viewmodels);
            return expandList(copyList, true);
        }
        return viewmodels;

    }

    @OnCreateChildren
    static j_2 createChildren(
            SectionContext c,
            @Prop TNContext tnContext,
            @Prop(optional = true) JSONArray attrs,
            @Prop JSONArray data,
            @State Boolean loaded,
            @State String uuid,
            @Prop Integer virtualId,
            @Prop boolean isCircular,
            @Prop(optional = true) ItemClickListener itemClickListener,
            @Prop(optional = true) boolean isTranslate) {
        j_2.b_2 sectionBuilder = j_2.b();
        List<p_2> modelList = new ArrayList<>();
        // data.optJSONArray returns null for entries that are not arrays, and that null is passed
        // on to setArray.
        final int itemCount = data.length();
        // The grid path needs both a bean in the context and attrs. It reads the attrs prop
        // without changing it.
        boolean isGrid = tnContext.isTsBeanNotNull() && attrs != null;
        boolean isOdd = false;
        int gridSize = 1;
        if (isGrid) {
            // an odd count: pad each item with an empty one
            isOdd = attrs.length() % 2 != 0;
        }
        for (int i = 0; i < itemCount; i++) {
            if (tnContext.isTsBeanNotNull()) {
                JSONArray arrItem = data.optJSONArray(i);

                // Each container is keyed by uuid and position; uuid "abc" at index 2 gives
                // "abc_2".
                a6_2.a_2 containerBuilder = a6_2
                        .i(c).p0(uuid + "_" + i);
                // The container builder is handed to the model before its children are added to it
                // through o2 below.
                modelList.add(
                        l_2.Q0(c)
                                .i(containerBuilder).t(gridSize)
                                .u(Boolean.FALSE)
                                .a());
                containerBuilder.o2(
                        TNRootComponent.newBuilder(c).setContext(tnContext).setArray(arrItem)
                                .setTranslate(isTranslate));

                if (isOdd) {
                    containerBuilder.o2(
                            TNRootComponent.newBuilder(c).setContext(tnContext).setArray(new JSONArray())
                                    .setTranslate(isTranslate));
                }
            } else {
                // Without the bean, the key sits on the root builder itself, with the same
                // uuid_index form.
                modelList.add(l_2.Q0(c)
                        .i(TNRootComponent
                                .newBuilder(c)
                                .setContext(tnContext)
                                .p0(uuid + "_" + i)
                                .setArray(data.optJSONArray(i))
                                .setTranslate(isTranslate))
                        .t(gridSize)
                        .u(Boolean.FALSE)
                        .a());
            }
        }
        // Circular expansion happens last, after every item's model has been built.
        sectionBuilder.d(expandList(modelList, isCircular));
        return sectionBuilder.a();
    }

    @OnCreateService
    static RecyclerLoader createService(
            SectionContext c,
            @Prop(optional = false) Integer virtualId,
            @Prop(optional = false) TNContext tnContext,
            @Prop(optional = true) LoadDataListener loadDataListener,
            @Prop(optional = false) Boolean isReachLast) {
        // The loader receives the bridge, id and listener once; reach-last is also set here, and
        // handleViewportChanged may update these values later.
        RecyclerLoader loader = new RecyclerLoader(tnContext.getTNBridge(), virtualId, loadDataListener);
        loader.setReachLast(isReachLast);
        return loader;
    }


    @OnEvent(com.facebook.litho.p_2.class)
    static void onItemClick(
            SectionContext c,
            @Param ItemClickListener itemClickListener,
            @Param int position) {
        TNLogger.verbose("TNRecycler", "TNRecyclerSectionSpec onItemClick ");
        // A null listener makes the click a no-op apart from the log.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Carried to LoadDataListener; RecyclerHelperSpec reads only items from it.
     */
    @Event
    public static class RecyclerDataEvent {
        public JSONArray items;
        public boolean isReset;
    }

    /**
     * Only logs; the loader is not used.
     */
    @OnRefresh
    static void refresh(
            SectionContext c,
            RecyclerLoader loader) {
        TNLogger.verbose("TNRecycler", "onRefresh  .................. ");
    }

    /**
     * A total of 20 with last index 19 gives 1, which is below 2, so it triggers; last index 18
     * gives 2 and does not. Only setters run here, and no load is started from this method. The
     * visibility callback fires on every viewport change, near the end or not.
     */
    @OnViewportChanged
    static void handleViewportChanged(
            SectionContext c,
            final int firstVisibleIndex,
            final int lastVisibleIndex,
            final int totalCount,
            final int firstFullyVisibleIndex,
            final int lastFullyVisibleIndex,
            RecyclerLoader loader,
            @Prop(optional = false) Integer pageSize,
            @Prop(optional = false) Integer virtualId,
            @Prop(optional = false) Boolean isReachLast,
            @Prop(optional = false) VisibleListener onVisibleListener) {
        // Near the end of the list: hand the current paging info to the loader
        if (totalCount - lastVisibleIndex < 2 && lastVisibleIndex <= totalCount) {
            TNLogger.verbose("TNRecycler", "onViewportChanged 滑到位置了 .................. ");
            loader.setVirtualId(virtualId);
            loader.setReachLast(isReachLast);
            loader.setPageSize(pageSize);


        }
        if (onVisibleListener != null) {
            onVisibleListener.onVisible(firstVisibleIndex, lastVisibleIndex, firstFullyVisibleIndex, lastFullyVisibleIndex);
        }
    }


}
