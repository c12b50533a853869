package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventDispatchInfo;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.widget.g_2;
import com.facebook.litho.sections.widget.j_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNViewPagerBean;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

@Generated
public final class TNViewPagerComponent extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    AttrsInfo attrsInfo;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray children;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray events;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    j_2 eventsController;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    AtomicInteger initialCircular;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isTranslate;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    LoopPlayController loopPlayControl;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int requestFocusPageIndex;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray styles;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNViewPagerBean tnViewPagerBean;

    private TNViewPagerComponent() {
        super("TNViewPagerComponent");
    }

    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        TNViewPagerComponent component = new TNViewPagerComponent();
        return new Builder(c, defStyleAttr, defStyleRes, component);
    }

    private TNViewPagerComponentStateContainer getStateContainerImpl(ComponentContext c) {
        return (TNViewPagerComponentStateContainer) c.P0().i();
    }

    public static EventHandler<InvisibleEvent> newInvisibleEventHandler(ComponentContext c) {
        return Component.newEventHandler(TNViewPagerComponent.class, "TNViewPagerComponent", c, -1932591986, null);
    }

    private void onInvisible(HasEventDispatcher dispatcher, ComponentContext c) {
        TNViewPagerSpec.handleInvisible(c, ((TNViewPagerComponent) dispatcher).loopPlayControl);
    }

    public static EventHandler<g_2> newPageSelectedEventHandler(ComponentContext c, int pageSelectedEventId) {
        return Component.newEventHandler(TNViewPagerComponent.class, "TNViewPagerComponent", c, 431321681,
                new Object[]{pageSelectedEventId});
    }

    private void onPageSelectedEvent(HasEventDispatcher dispatcher, ComponentContext c, int virtualSelectedPosition,
            int pageSelectedEventId) {
        TNViewPagerComponent component = (TNViewPagerComponent) dispatcher;
        TNViewPagerComponentStateContainer stateContainer = getStateContainerImpl(c);
        TNViewPagerSpec.handlePageSelected(c, virtualSelectedPosition, component.tnContext, pageSelectedEventId,
                component.eventsController, component.tnViewPagerBean, stateContainer.key);
    }

    public static EventHandler<VisibleEvent> newVisibleEventHandler(ComponentContext c) {
        return Component.newEventHandler(TNViewPagerComponent.class, "TNViewPagerComponent", c, 1803022739, null);
    }

    private void onVisible(HasEventDispatcher dispatcher, ComponentContext c) {
        TNViewPagerComponent component = (TNViewPagerComponent) dispatcher;
        TNViewPagerComponentStateContainer stateContainer = getStateContainerImpl(c);
        TNViewPagerSpec.handleVisible(c, component.tnViewPagerBean, component.loopPlayControl,
                component.eventsController, stateContainer.key);
    }

    @Override
    protected void createInitialState(ComponentContext c, StateContainer container) {
        TNViewPagerComponentStateContainer stateContainer = (TNViewPagerComponentStateContainer) container;
        StateValue<String> key = new StateValue<>();
        StateValue<TNViewPagerEventHolder> eventHolder = new StateValue<>();
        StateValue<TNViewPagerScrollAdapter> scrollAdapter = new StateValue<>();
        TNViewPagerSpec.initState(c, key, eventHolder, scrollAdapter);
        stateContainer.key = key.get();
        stateContainer.eventHolder = eventHolder.get();
        stateContainer.scrollAdapter = scrollAdapter.get();
    }

    @Override
    protected TNViewPagerComponentStateContainer createStateContainer() {
        return new TNViewPagerComponentStateContainer();
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        switch (eventHandler.id) {
            case -1932591986:
                {
                    InvisibleEvent invisibleEvent = (InvisibleEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onInvisible(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext);
                    return null;
                }
            case -1048037474:
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
                return null;
            case 431321681:
                {
                    g_2 pageSelectedEvent = (g_2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onPageSelectedEvent(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext,
                            pageSelectedEvent.a, (Integer) eventHandler.params[0]);
                    return null;
                }
            case 1803022739:
                {
                    VisibleEvent visibleEvent = (VisibleEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onVisible(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    protected void onAttached(ComponentContext c) {
        TNViewPagerSpec.handleAttached(loopPlayControl, tnViewPagerBean);
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        TNViewPagerComponentStateContainer stateContainer = getStateContainerImpl(c);
        return TNViewPagerSpec.createLayout(c, tnContext, eventsController, styles, attrs, events, children, attrsInfo,
                tnViewPagerBean, initialCircular, loopPlayControl, requestFocusPageIndex, stateContainer.key,
                stateContainer.eventHolder, stateContainer.scrollAdapter, isTranslate);
    }

    @Override
    protected void onDetached(ComponentContext c) {
        TNViewPagerComponentStateContainer stateContainer = getStateContainerImpl(c);
        TNViewPagerSpec.handleDetached(loopPlayControl, stateContainer.key);
    }

    @Override
    protected boolean hasAttachDetachCallback() {
        return true;
    }

    @Override
    protected boolean hasState() {
        return true;
    }

    @Generated
    @VisibleForTesting(otherwise = 2)
    static class TNViewPagerComponentStateContainer extends StateContainer {
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        String key;
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        TNViewPagerEventHolder eventHolder;
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        TNViewPagerScrollAdapter scrollAdapter;

        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
        }
    }

    @Generated
    public static final class Builder extends Component.Builder<Builder> {
        private final String[] requiredPropsNames = {"eventsController", "initialCircular", "loopPlayControl",
                "tnContext", "tnViewPagerBean"};
        private final int requiredPropsCount;
        private final BitSet required;
        TNViewPagerComponent component;
        ComponentContext context;

        @Override
        protected void setComponent(Component component) {
            this.component = (TNViewPagerComponent) component;
        }

        @PropSetter(required = false, value = "attrs")
        public Builder attrs(JSONArray attrs) {
            component.attrs = attrs;
            return this;
        }

        @PropSetter(required = false, value = "attrsInfo")
        public Builder attrsInfo(AttrsInfo attrsInfo) {
            component.attrsInfo = attrsInfo;
            return this;
        }

        @Override
        public TNViewPagerComponent build() {
            Component.Builder.checkArgs(5, required, requiredPropsNames);
            return component;
        }

        @PropSetter(required = false, value = "children")
        public Builder children(JSONArray children) {
            component.children = children;
            return this;
        }

        @PropSetter(required = false, value = "events")
        public Builder events(JSONArray events) {
            component.events = events;
            return this;
        }

        @PropSetter(required = true, value = "eventsController")
        @RequiredProp("eventsController")
        public Builder eventsController(j_2 eventsController) {
            component.eventsController = eventsController;
            required.set(0);
            return this;
        }

        @PropSetter(required = true, value = "initialCircular")
        @RequiredProp("initialCircular")
        public Builder initialCircular(AtomicInteger initialCircular) {
            component.initialCircular = initialCircular;
            required.set(1);
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public Builder isTranslate(boolean isTranslate) {
            component.isTranslate = isTranslate;
            return this;
        }

        @PropSetter(required = true, value = "loopPlayControl")
        @RequiredProp("loopPlayControl")
        public Builder loopPlayControl(LoopPlayController loopPlayControl) {
            component.loopPlayControl = loopPlayControl;
            required.set(2);
            return this;
        }

        @PropSetter(required = false, value = "requestFocusPageIndex")
        public Builder requestFocusPageIndex(int requestFocusPageIndex) {
            component.requestFocusPageIndex = requestFocusPageIndex;
            return this;
        }

        @PropSetter(required = false, value = "styles")
        public Builder styles(JSONArray styles) {
            component.styles = styles;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public Builder tnContext(TNContext tnContext) {
            component.tnContext = tnContext;
            required.set(3);
            return this;
        }

        @PropSetter(required = true, value = "tnViewPagerBean")
        @RequiredProp("tnViewPagerBean")
        public Builder tnViewPagerBean(TNViewPagerBean tnViewPagerBean) {
            component.tnViewPagerBean = tnViewPagerBean;
            required.set(4);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, TNViewPagerComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 5;
            required = new BitSet(5);
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}
