package com.jd.taronative.litho.jsonstyle;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventDispatchInfo;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.TouchEvent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.e4_2;
import com.facebook.litho.p_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TouchInfo;

import java.util.BitSet;

import org.json.JSONArray;

@Generated
public final class TNRootComponent extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    JSONArray array;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Boolean translate;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext context;

    private TNRootComponent() {
        super("TNRoot");
    }

    public static TNRootComponent.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static TNRootComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        TNRootComponent instance = new TNRootComponent();
        return new TNRootComponent.Builder(c, defStyleAttr, defStyleRes, instance);
    }

    public static EventHandler<p_2> createOnClickHandler(ComponentContext c, String clickInfo, int eventId) {
        return Component.newEventHandler(TNRootComponent.class, "TNRoot", c, -1755229903, new Object[]{clickInfo, eventId});
    }

    private void onClick(HasEventDispatcher dispatcher, ComponentContext c, String clickInfo, int eventId) {
        TNRootSpec.onClickEvent(c, ((TNRootComponent) dispatcher).context, clickInfo, eventId);
    }

    public static EventHandler<e4_2> createOnEvalHandler(ComponentContext c, int eventId) {
        return Component.newEventHandler(TNRootComponent.class, "TNRoot", c, 1620922701, new Object[]{eventId});
    }

    private boolean onEval(HasEventDispatcher dispatcher, ComponentContext c, int eventId) {
        return TNRootSpec.onEvalEvent(c, ((TNRootComponent) dispatcher).context, eventId);
    }

    public static EventHandler<TouchEvent> createOnTouchHandler(ComponentContext c, TouchInfo touchInfo, int eventId) {
        return Component.newEventHandler(TNRootComponent.class, "TNRoot", c, 1719579098, new Object[]{touchInfo, eventId});
    }

    private boolean onTouch(HasEventDispatcher dispatcher, ComponentContext c, TouchInfo touchInfo, int eventId, View view, MotionEvent event) {
        return TNRootSpec.onTouchEvent(c, ((TNRootComponent) dispatcher).context, touchInfo, eventId, view, event);
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        switch (eventHandler.id) {
            case -1755229903:
                {
                    p_2 clickEvent = (p_2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    HasEventDispatcher dispatcher = dispatchInfo.hasEventDispatcher;
                    ComponentContext c = dispatchInfo.componentContext;
                    Object[] params = eventHandler.params;
                    onClick(dispatcher, c, (String) params[0], (Integer) params[1]);
                    return null;
                }
            case -1048037474:
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
                return null;
            case 1620922701:
                {
                    e4_2 evalEvent = (e4_2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    return onEval(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, (Integer) eventHandler.params[0]);
                }
            case 1719579098:
                {
                    TouchEvent touchEvent = (TouchEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    HasEventDispatcher dispatcher = dispatchInfo.hasEventDispatcher;
                    ComponentContext c = dispatchInfo.componentContext;
                    Object[] params = eventHandler.params;
                    return onTouch(dispatcher, c, (TouchInfo) params[0], (Integer) params[1], touchEvent.view, touchEvent.motionEvent);
                }
            default:
                return null;
        }
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return TNRootSpec.onCreateLayout(c, context, array, translate);
    }

    @Generated
    public static final class Builder extends Component.Builder<TNRootComponent.Builder> {
        private final String[] requiredPropsNames = {"array", "tnContext"};
        private final int requiredPropsCount;
        private final BitSet required;
        TNRootComponent tnRoot;
        ComponentContext context;

        @Override
        protected void setComponent(Component component) {
            tnRoot = (TNRootComponent) component;
        }

        @PropSetter(required = true, value = "array")
        @RequiredProp("array")
        public TNRootComponent.Builder array(JSONArray array) {
            tnRoot.array = array;
            required.set(0);
            return this;
        }

        @Override
        public TNRootComponent build() {
            Component.Builder.checkArgs(2, required, requiredPropsNames);
            return tnRoot;
        }

        @PropSetter(required = false, value = "isTranslate")
        public TNRootComponent.Builder isTranslate(Boolean translate) {
            tnRoot.translate = translate;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public TNRootComponent.Builder tnContext(TNContext tnContext) {
            tnRoot.context = tnContext;
            required.set(1);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, TNRootComponent tnRoot) {
            super(context, defStyleAttr, defStyleRes, tnRoot);
            requiredPropsCount = 2;
            required = new BitSet(2);
            this.tnRoot = tnRoot;
            this.context = context;
            required.clear();
        }

        @Override
        public TNRootComponent.Builder getThis() {
            return this;
        }
    }
}
