package com.jd.taronative.litho.jsonstyle.widget.recycler;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.litho.StateValue;
import com.facebook.litho.a2_2;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.i6_2;
import com.facebook.litho.l2_2;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.j_2;
import com.facebook.litho.sections.p_2;
import com.facebook.litho.sections.t_2;
import com.facebook.litho.w1_2;
import com.jd.taronative.base.TNContext;

import java.util.BitSet;

import listeners.ItemClickListener;
import listeners.LoadDataListener;
import listeners.VisibleListener;
import loaders.RecyclerLoader;

import org.json.JSONArray;

@Generated
public final class RecyclerSection extends p_2 {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Integer virtualId;
    RecyclerLoader loader;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    JSONArray data;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = false, resType = ResType.NONE)
    boolean isCircular;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Boolean isReachLast;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isTranslate;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    ItemClickListener itemClickListener;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    LoadDataListener loadDataListener;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    VisibleListener onVisibleListener;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Integer pageSize;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;

    private RecyclerSection() {
        super("TNRecyclerSection");
    }

    public static Builder create(SectionContext context) {
        RecyclerSection section = new RecyclerSection();
        return new Builder(context, section);
    }

    private RecyclerSectionStateContainer getStateContainerImpl(SectionContext context) {
        return (RecyclerSectionStateContainer) p_2.v0(context, this);
    }

    private RecyclerLoader createLoader(SectionContext context) {
        return RecyclerSectionSpec.createService(context, virtualId, tnContext, loadDataListener, isReachLast);
    }

    public static a2_2<com.facebook.litho.p_2> onItemClick(SectionContext context, ItemClickListener itemClickListener,
            int position) {
        return t_2.s(RecyclerSection.class, "TNRecyclerSection", context, 2096925462,
                new Object[]{itemClickListener, position});
    }

    private void dispatchOnItemClick(l2_2 dispatcher, SectionContext context, ItemClickListener itemClickListener,
            int position) {
        RecyclerSection section = (RecyclerSection) dispatcher;
        RecyclerSectionSpec.onItemClick(context, itemClickListener, position);
    }

    @Override
    protected void N(SectionContext context, p_2 previous, p_2 next) {
        RecyclerSection previousSection = (RecyclerSection) previous;
        ((RecyclerSection) next).loader = previousSection.loader;
    }

    @Override
    protected void O(i6_2 previousStateContainer, i6_2 nextStateContainer) {
        RecyclerSectionStateContainer previousState = (RecyclerSectionStateContainer) previousStateContainer;
        RecyclerSectionStateContainer nextState = (RecyclerSectionStateContainer) nextStateContainer;
        nextState.uuid = previousState.uuid;
        nextState.loaded = previousState.loaded;
    }

    @Override
    protected RecyclerSectionStateContainer Z() {
        return new RecyclerSectionStateContainer();
    }

    @Override
    protected void U(SectionContext context, int firstVisibleIndex, int lastVisibleIndex, int totalCount,
            int firstFullyVisibleIndex, int lastFullyVisibleIndex) {
        RecyclerSectionSpec.handleViewportChanged(context, firstVisibleIndex, lastVisibleIndex, totalCount,
                firstFullyVisibleIndex, lastFullyVisibleIndex, loader, pageSize, virtualId, isReachLast,
                onVisibleListener);
    }

    @Override
    protected j_2 d(SectionContext context) {
        RecyclerSectionStateContainer stateContainer = getStateContainerImpl(context);
        return RecyclerSectionSpec.createChildren(context, tnContext, attrs, data, stateContainer.loaded,
                stateContainer.uuid, virtualId, isCircular, itemClickListener, isTranslate);
    }

    @Override
    protected void e(SectionContext context) {
        RecyclerSectionStateContainer stateContainer = getStateContainerImpl(context);
        StateValue<Boolean> loaded = new StateValue<>();
        StateValue<String> uuid = new StateValue<>();
        RecyclerSectionSpec.initState(context, loaded, uuid);
        if (loaded.get() != null) {
            stateContainer.loaded = loaded.get();
        }
        if (uuid.get() != null) {
            stateContainer.uuid = uuid.get();
        }
    }

    @Override
    public void f(SectionContext context) {
        loader = createLoader(context);
    }

    @Override
    protected Object j(a2_2 eventHandler, Object eventState) {
        if (eventHandler.a != 2096925462) {
            return null;
        }
        com.facebook.litho.p_2 event = (com.facebook.litho.p_2) eventState;
        w1_2 dispatchInfo = eventHandler.b;
        l2_2 dispatcher = dispatchInfo.a;
        SectionContext context = (SectionContext) dispatchInfo.b;
        Object[] params = eventHandler.c;
        dispatchOnItemClick(dispatcher, context, (ItemClickListener) params[0], (Integer) params[1]);
        return null;
    }

    @Override
    protected Object o(p_2 section) {
        return ((RecyclerSection) section).loader;
    }

    @Override
    protected void w(SectionContext context) {
        RecyclerSectionSpec.refresh(context, loader);
    }

    @Override
    public boolean y0(p_2 section, boolean compareCommonProps) {
        if (this == section) {
            return true;
        }
        if (section != null) {
            Class sectionClass = section.getClass();
            if (RecyclerSection.class == sectionClass) {
                RecyclerSection other = (RecyclerSection) section;
                JSONArray attrs = this.attrs;
                if (attrs != null ? !attrs.equals(other.attrs) : other.attrs != null) {
                    return false;
                }
                JSONArray data = this.data;
                if (data != null ? !data.equals(other.data) : other.data != null) {
                    return false;
                }
                if (isCircular != other.isCircular) {
                    return false;
                }
                Boolean isReachLast = this.isReachLast;
                if (isReachLast != null ? !isReachLast.equals(other.isReachLast) : other.isReachLast != null) {
                    return false;
                }
                if (isTranslate != other.isTranslate) {
                    return false;
                }
                ItemClickListener itemClickListener = this.itemClickListener;
                if (itemClickListener != null ? !itemClickListener.equals(other.itemClickListener)
                        : other.itemClickListener != null) {
                    return false;
                }
                LoadDataListener loadDataListener = this.loadDataListener;
                if (loadDataListener != null ? !loadDataListener.equals(other.loadDataListener)
                        : other.loadDataListener != null) {
                    return false;
                }
                VisibleListener onVisibleListener = this.onVisibleListener;
                if (onVisibleListener != null ? !onVisibleListener.equals(other.onVisibleListener)
                        : other.onVisibleListener != null) {
                    return false;
                }
                Integer pageSize = this.pageSize;
                if (pageSize != null ? !pageSize.equals(other.pageSize) : other.pageSize != null) {
                    return false;
                }
                TNContext tnContext = this.tnContext;
                if (tnContext != null ? !tnContext.equals(other.tnContext) : other.tnContext != null) {
                    return false;
                }
                Integer virtualId = this.virtualId;
                Integer otherVirtualId = other.virtualId;
                if (virtualId != null ? !virtualId.equals(otherVirtualId) : otherVirtualId != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Generated
    @VisibleForTesting(otherwise = 2)
    static class RecyclerSectionStateContainer extends i6_2 {
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        String uuid;
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        Boolean loaded;

        @Override
        public void a(i6_2.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
        }
    }

    @Generated
    public static final class Builder extends p_2.a_2<Builder> {
        private final String[] requiredPropsNames = {"data", "isCircular", "isReachLast", "onVisibleListener",
                "pageSize", "tnContext", "virtualId"};
        private final int requiredPropsCount;
        private final BitSet required;
        RecyclerSection section;
        SectionContext context;

        @PropSetter(required = false, value = "attrs")
        public Builder attrs(JSONArray attrs) {
            section.attrs = attrs;
            return this;
        }

        @Override
        public RecyclerSection a() {
            p_2.a_2.b(7, required, requiredPropsNames);
            return section;
        }

        @PropSetter(required = true, value = "data")
        @RequiredProp("data")
        public Builder data(JSONArray data) {
            section.data = data;
            required.set(0);
            return this;
        }

        @PropSetter(required = true, value = "isCircular")
        @RequiredProp("isCircular")
        public Builder isCircular(boolean isCircular) {
            section.isCircular = isCircular;
            required.set(1);
            return this;
        }

        @PropSetter(required = true, value = "isReachLast")
        @RequiredProp("isReachLast")
        public Builder isReachLast(Boolean isReachLast) {
            section.isReachLast = isReachLast;
            required.set(2);
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public Builder isTranslate(boolean isTranslate) {
            section.isTranslate = isTranslate;
            return this;
        }

        @PropSetter(required = false, value = "itemClickListener")
        public Builder itemClickListener(ItemClickListener itemClickListener) {
            section.itemClickListener = itemClickListener;
            return this;
        }

        @Override
        public Builder e(String key) {
            return super.e(key);
        }

        @PropSetter(required = false, value = "loadDataListener")
        public Builder loadDataListener(LoadDataListener loadDataListener) {
            section.loadDataListener = loadDataListener;
            return this;
        }

        @Override
        public Builder f(@Nullable a2_2<LoadingEvent> loadingEventHandler) {
            return super.f(loadingEventHandler);
        }

        @PropSetter(required = true, value = "onVisibleListener")
        @RequiredProp("onVisibleListener")
        public Builder onVisibleListener(VisibleListener onVisibleListener) {
            section.onVisibleListener = onVisibleListener;
            required.set(3);
            return this;
        }

        @PropSetter(required = true, value = "pageSize")
        @RequiredProp("pageSize")
        public Builder pageSize(Integer pageSize) {
            section.pageSize = pageSize;
            required.set(4);
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public Builder tnContext(TNContext tnContext) {
            section.tnContext = tnContext;
            required.set(5);
            return this;
        }

        @PropSetter(required = true, value = "virtualId")
        @RequiredProp("virtualId")
        public Builder virtualId(Integer virtualId) {
            section.virtualId = virtualId;
            required.set(6);
            return this;
        }

        private Builder(SectionContext context, RecyclerSection section) {
            super(context, section);
            requiredPropsCount = 7;
            required = new BitSet(7);
            this.section = section;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder c() {
            return this;
        }
    }
}
