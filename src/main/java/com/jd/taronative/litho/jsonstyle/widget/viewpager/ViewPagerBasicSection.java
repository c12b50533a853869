package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.EventHandler;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.widget.g_2;
import com.facebook.litho.sections.widget.j_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNViewPagerBean;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.json.JSONArray;

@Generated
public final class ViewPagerBasicSection<T> extends Section {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    JSONArray children;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean circular;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    j_2 eventsController;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isTranslate;
    @com.facebook.litho.annotations.Comparable(type = 12)
    @Prop(optional = true, resType = ResType.NONE)
    @Nullable
    EventHandler<g_2> pageSelectedEventHandler;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int requestFocusPageIndex;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNViewPagerBean tnViewPagerBean;

    private ViewPagerBasicSection() {
        super("TNViewPagerBasicHelper");
    }

    public static <T> Builder<T> create(SectionContext context) {
        ViewPagerBasicSection section = new ViewPagerBasicSection<>();
        return new Builder<>(context, section);
    }

    private ViewPagerBasicSectionStateContainer getStateContainerImpl(SectionContext context) {
        return (ViewPagerBasicSectionStateContainer) Section.v0(context, this);
    }

    @Override
    protected void O(StateContainer previous, StateContainer next) {
        ViewPagerBasicSectionStateContainer previousState = (ViewPagerBasicSectionStateContainer) previous;
        ViewPagerBasicSectionStateContainer nextState = (ViewPagerBasicSectionStateContainer) next;
        nextState.initialized = previousState.initialized;
        nextState.currentIndex = previousState.currentIndex;
        nextState.focusRequested = previousState.focusRequested;
    }

    @Override
    protected ViewPagerBasicSectionStateContainer Z() {
        return new ViewPagerBasicSectionStateContainer<>();
    }

    @Override
    protected void U(SectionContext context, int firstVisibleIndex, int lastVisibleIndex, int firstFullyVisibleIndex, int lastFullyVisibleIndex, int totalItemCount) {
        ViewPagerBasicSectionStateContainer state = getStateContainerImpl(context);
        ViewPagerBasicSectionSpec.onViewportChanged(context, firstVisibleIndex, lastVisibleIndex, firstFullyVisibleIndex, lastFullyVisibleIndex, totalItemCount, pageSelectedEventHandler, circular, state.currentIndex, requestFocusPageIndex, tnViewPagerBean, eventsController, state.initialized, tnContext);
    }

    @Override
    protected Children d(SectionContext context) {
        return ViewPagerBasicSectionSpec.createChildren(context, tnContext, children, tnViewPagerBean, attrs, isTranslate);
    }

    @Override
    protected void e(SectionContext context) {
        ViewPagerBasicSectionStateContainer state = getStateContainerImpl(context);
        StateValue<AtomicInteger> currentIndex = new StateValue<>();
        StateValue<AtomicBoolean> focusRequested = new StateValue<>();
        StateValue<AtomicBoolean> initialized = new StateValue<>();
        ViewPagerBasicSectionSpec.createInitialState(context, currentIndex, focusRequested, initialized);
        state.currentIndex = currentIndex.a();
        state.focusRequested = focusRequested.a();
        state.initialized = initialized.a();
    }

    @Override
    protected void g(SectionContext context) {
        ViewPagerBasicSectionStateContainer state = getStateContainerImpl(context);
        ViewPagerBasicSectionSpec.onBind(context, requestFocusPageIndex, state.focusRequested);
    }

    @Override
    public boolean y0(Section other, boolean compareState) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (ViewPagerBasicSection.class == otherClass) {
                ViewPagerBasicSection otherSection = (ViewPagerBasicSection) other;
                JSONArray attrs = this.attrs;
                if (attrs != null ? !attrs.equals(otherSection.attrs) : otherSection.attrs != null) {
                    return false;
                }
                JSONArray children = this.children;
                if (children != null ? !children.equals(otherSection.children) : otherSection.children != null) {
                    return false;
                }
                if (circular != otherSection.circular) {
                    return false;
                }
                j_2 eventsController = this.eventsController;
                if (eventsController != null ? !eventsController.equals(otherSection.eventsController) : otherSection.eventsController != null) {
                    return false;
                }
                if (isTranslate != otherSection.isTranslate) {
                    return false;
                }
                EventHandler<g_2> pageSelectedEventHandler = this.pageSelectedEventHandler;
                if (pageSelectedEventHandler != null ? !pageSelectedEventHandler.isEquivalentTo(otherSection.pageSelectedEventHandler) : otherSection.pageSelectedEventHandler != null) {
                    return false;
                }
                if (requestFocusPageIndex != otherSection.requestFocusPageIndex) {
                    return false;
                }
                TNContext tnContext = this.tnContext;
                if (tnContext != null ? !tnContext.equals(otherSection.tnContext) : otherSection.tnContext != null) {
                    return false;
                }
                TNViewPagerBean tnViewPagerBean = this.tnViewPagerBean;
                TNViewPagerBean otherBean = otherSection.tnViewPagerBean;
                if (tnViewPagerBean != null ? !tnViewPagerBean.equals(otherBean) : otherBean != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Generated
    @VisibleForTesting(otherwise = 2)
    static class ViewPagerBasicSectionStateContainer<T> extends StateContainer {
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        AtomicBoolean initialized;
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        AtomicInteger currentIndex;
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        AtomicBoolean focusRequested;

        @Override
        public void a(StateContainer.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
        }
    }

    @Generated
    public static final class Builder<T> extends Section.Builder<Builder<T>> {
        private final String[] requiredPropNames = {"children", "tnContext", "tnViewPagerBean"};
        private final int requiredPropsCount;
        // Bits follow the order of requiredPropNames.
        private final BitSet required;
        ViewPagerBasicSection section;
        SectionContext context;

        @PropSetter(required = false, value = "attrs")
        public Builder<T> attrs(JSONArray attrs) {
            section.attrs = attrs;
            return this;
        }

        @Override
        public ViewPagerBasicSection a() {
            Section.Builder.b(3, required, requiredPropNames);
            return section;
        }

        @PropSetter(required = true, value = "children")
        @RequiredProp("children")
        public Builder<T> children(JSONArray children) {
            section.children = children;
            required.set(0);
            return this;
        }

        @PropSetter(required = false, value = "circular")
        public Builder<T> circular(boolean circular) {
            section.circular = circular;
            return this;
        }

        @PropSetter(required = false, value = "eventsController")
        public Builder<T> eventsController(j_2 eventsController) {
            section.eventsController = eventsController;
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public Builder<T> isTranslate(boolean isTranslate) {
            section.isTranslate = isTranslate;
            return this;
        }

        @Override
        public Builder<T> e(String key) {
            return (Builder) super.e(key);
        }

        @Override
        public Builder<T> f(@androidx.annotation.Nullable EventHandler<LoadingEvent> loadingEventHandler) {
            return (Builder) super.f(loadingEventHandler);
        }

        @PropSetter(required = false, value = "pageSelectedEventEventHandler")
        public Builder<T> pageSelectedEventHandler(@Nullable EventHandler<g_2> pageSelectedEventHandler) {
            section.pageSelectedEventHandler = pageSelectedEventHandler;
            return this;
        }

        @PropSetter(required = false, value = "requestFocusPageIndex")
        public Builder<T> requestFocusPageIndex(int requestFocusPageIndex) {
            section.requestFocusPageIndex = requestFocusPageIndex;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public Builder<T> tnContext(TNContext tnContext) {
            section.tnContext = tnContext;
            required.set(1);
            return this;
        }

        @PropSetter(required = true, value = "tnViewPagerBean")
        @RequiredProp("tnViewPagerBean")
        public Builder<T> tnViewPagerBean(TNViewPagerBean tnViewPagerBean) {
            section.tnViewPagerBean = tnViewPagerBean;
            required.set(2);
            return this;
        }

        private Builder(SectionContext context, ViewPagerBasicSection section) {
            super(context, section);
            requiredPropsCount = 3;
            required = new BitSet(3);
            this.section = section;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder<T> c() {
            return this;
        }
    }
}
