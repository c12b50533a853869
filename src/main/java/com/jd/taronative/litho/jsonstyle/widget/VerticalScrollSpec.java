package com.jd.taronative.litho.jsonstyle.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventDispatchInfo;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.InvisibleEvent;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.VisibilityChangedEvent;
import com.facebook.litho.VisibleEvent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNAppearBean;

import java.util.BitSet;

import org.json.JSONArray;

@Generated
public final class VerticalScrollSpec extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean bounces;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray children;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray events;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isTranslate;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean showScrollbar;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray styles;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;

    private VerticalScrollSpec() {
        super("TNVerticalScroll");
    }

    public static VerticalScrollSpec.Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    public static VerticalScrollSpec.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        VerticalScrollSpec component = new VerticalScrollSpec();
        return new VerticalScrollSpec.Builder(context, defStyleAttr, defStyleRes, component);
    }

    public static EventHandler<InvisibleEvent> onScrollBeginEvent(ComponentContext context, TNAppearBean appearCallback) {
        return Component.newEventHandler(VerticalScrollSpec.class, "TNVerticalScroll", context, -1932591986, new Object[]{appearCallback});
    }

    private void onScrollBeginEvent(HasEventDispatcher dispatcher, ComponentContext context, TNAppearBean appearCallback) {
        NestedScrollSpec.handleInvisible(context, appearCallback, ((VerticalScrollSpec) dispatcher).tnContext);
    }

    public static EventHandler<VisibilityChangedEvent> onScrollEvent(ComponentContext context, TNAppearBean appearCallback) {
        return Component.newEventHandler(VerticalScrollSpec.class, "TNVerticalScroll", context, -1823397085, new Object[]{appearCallback});
    }

    private void onScrollEvent(HasEventDispatcher dispatcher, ComponentContext context, int x, int y, float xVelocity, float yVelocity, TNAppearBean appearCallback) {
        NestedScrollSpec.handleVisibilityChanged(context, ((VerticalScrollSpec) dispatcher).tnContext, x, y, xVelocity, yVelocity, appearCallback);
    }

    public static EventHandler<VisibleEvent> onScrollEndEvent(ComponentContext context, TNAppearBean appearCallback) {
        return Component.newEventHandler(VerticalScrollSpec.class, "TNVerticalScroll", context, 1803022739, new Object[]{appearCallback});
    }

    private void onScrollEndEvent(HasEventDispatcher dispatcher, ComponentContext context, TNAppearBean appearCallback) {
        NestedScrollSpec.handleVisible(context, appearCallback, ((VerticalScrollSpec) dispatcher).tnContext);
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        switch (eventHandler.id) {
            case -1932591986:
                {
                    InvisibleEvent invisibleEvent = (InvisibleEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onScrollBeginEvent(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, (TNAppearBean) eventHandler.params[0]);
                    return null;
                }
            case -1823397085:
                {
                    VisibilityChangedEvent changedEvent = (VisibilityChangedEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onScrollEvent(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, changedEvent.d, changedEvent.c, changedEvent.f, changedEvent.e, (TNAppearBean) eventHandler.params[0]);
                    return null;
                }
            case -1048037474:
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
                return null;
            case 1803022739:
                {
                    VisibleEvent visibleEvent = (VisibleEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onScrollEndEvent(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, (TNAppearBean) eventHandler.params[0]);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    protected Component onCreateLayout(ComponentContext context) {
        return NestedScrollSpec.createLayout(context, tnContext, styles, attrs, events, children, showScrollbar, bounces, isTranslate);
    }

    @Generated
    public static final class Builder extends Component.Builder<VerticalScrollSpec.Builder> {
        private final String[] requiredPropsNames = {"tnContext"};
        private final int requiredPropsCount;
        private final BitSet required;
        VerticalScrollSpec component;
        ComponentContext context;

        @Override
        protected void setComponent(Component component) {
            this.component = (VerticalScrollSpec) component;
        }

        @PropSetter(required = false, value = "attrs")
        public VerticalScrollSpec.Builder attrs(JSONArray attrs) {
            component.attrs = attrs;
            return this;
        }

        @PropSetter(required = false, value = "bounces")
        public VerticalScrollSpec.Builder bounces(boolean bounces) {
            component.bounces = bounces;
            return this;
        }

        @Override
        public VerticalScrollSpec build() {
            Component.Builder.checkArgs(1, required, requiredPropsNames);
            return component;
        }

        @PropSetter(required = false, value = "children")
        public VerticalScrollSpec.Builder children(JSONArray children) {
            component.children = children;
            return this;
        }

        @PropSetter(required = false, value = "events")
        public VerticalScrollSpec.Builder events(JSONArray events) {
            component.events = events;
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public VerticalScrollSpec.Builder isTranslate(boolean isTranslate) {
            component.isTranslate = isTranslate;
            return this;
        }

        @PropSetter(required = false, value = "showScrollbar")
        public VerticalScrollSpec.Builder showScrollbar(boolean showScrollbar) {
            component.showScrollbar = showScrollbar;
            return this;
        }

        @PropSetter(required = false, value = "styles")
        public VerticalScrollSpec.Builder styles(JSONArray styles) {
            component.styles = styles;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public VerticalScrollSpec.Builder tnContext(TNContext tnContext) {
            component.tnContext = tnContext;
            required.set(0);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, VerticalScrollSpec component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 1;
            required = new BitSet(1);
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public VerticalScrollSpec.Builder getThis() {
            return this;
        }
    }
}
