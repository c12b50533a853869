package com.jd.taronative.litho.jsonstyle.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventDispatchInfo;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.l7_2;
import com.jd.taronative.api.interfaces.ICustomViewCreator;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;

import java.util.BitSet;
import java.util.Map;

import jsonparse.ItemListener;

import org.json.JSONArray;

@Generated
public final class CustomOutComponent extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Map<String, Object> attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    AttrsInfo attrsInfo;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    ICustomViewCreator creator;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Map<String, Integer> events;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray styles;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    ItemListener tnBorder;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;

    private CustomOutComponent() {
        super("TNCustomOut");
    }

    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        CustomOutComponent instance = new CustomOutComponent();
        return new Builder(c, defStyleAttr, defStyleRes, instance);
    }

    private CustomOutStateContainer getStateContainerImpl(ComponentContext c) {
        return (CustomOutStateContainer) c.P0().i();
    }

    public static EventHandler<l7_2> onVisible(ComponentContext c, int trace) {
        return Component.newEventHandler(CustomOutComponent.class, "TNCustomOut", c, 1803022739, new Object[]{trace});
    }

    private void handleOnVisible(HasEventDispatcher dispatcher, ComponentContext c, int trace) {
        CustomOutSpec.onVisible(c, trace, ((CustomOutComponent) dispatcher).tnContext);
    }

    protected static void updateBgImage(ComponentContext c, Drawable drawable, String newImageUri, RoundingParams roundingParams) {
        if (c.r() == null) {
            return;
        }
        c.R0(new StateContainer.StateUpdate(0, drawable, newImageUri, roundingParams), "updateState:TNCustomOut.updateBgImage");
    }

    protected static void updateBgImageAsync(ComponentContext c, Drawable drawable, String newImageUri, RoundingParams roundingParams) {
        if (c.r() == null) {
            return;
        }
        c.R0(new StateContainer.StateUpdate(0, drawable, newImageUri, roundingParams), "updateState:TNCustomOut.updateBgImage");
    }

    protected static void updateBgImageSync(ComponentContext c, Drawable drawable, String newImageUri, RoundingParams roundingParams) {
        if (c.r() == null) {
            return;
        }
        c.T0(new StateContainer.StateUpdate(0, drawable, newImageUri, roundingParams), "updateState:TNCustomOut.updateBgImage");
    }

    protected static void updateTrigger(ComponentContext c, Integer trigger) {
        if (c.r() == null) {
            return;
        }
        c.R0(new StateContainer.StateUpdate(1, trigger), "updateState:TNCustomOut.updateTrigger");
    }

    protected static void updateTriggerAsync(ComponentContext c, Integer trigger) {
        if (c.r() == null) {
            return;
        }
        c.R0(new StateContainer.StateUpdate(1, trigger), "updateState:TNCustomOut.updateTrigger");
    }

    protected static void updateTriggerSync(ComponentContext c, Integer trigger) {
        if (c.r() == null) {
            return;
        }
        c.T0(new StateContainer.StateUpdate(1, trigger), "updateState:TNCustomOut.updateTrigger");
    }

    @Override
    protected void createInitialState(ComponentContext c, StateContainer container) {
        CustomOutStateContainer stateContainer = (CustomOutStateContainer) container;
        StateValue<Integer> trigger = new StateValue<>();
        StateValue<CustomOutSpec.CustomOutImageState> imageState = new StateValue<>();
        CustomOutSpec.initialState(c, trigger, imageState);
        stateContainer.trigger = trigger.get();
        stateContainer.imageState = imageState.get();
    }

    @Override
    protected CustomOutStateContainer createStateContainer() {
        return new CustomOutStateContainer();
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        int id = eventHandler.a;
        if (id != -1048037474) {
            if (id != 1803022739) {
                return null;
            }
            l7_2 event = (l7_2) eventState;
            EventDispatchInfo dispatchInfo = eventHandler.b;
            handleOnVisible(dispatchInfo.a, dispatchInfo.b, (Integer) eventHandler.c[0]);
            return null;
        }
        Component.dispatchErrorEvent(eventHandler.b.b, (ErrorEvent) eventState);
        return null;
    }

    @Override
    public CustomOutComponent makeShallowCopy() {
        return (CustomOutComponent) super.makeShallowCopy();
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        CustomOutStateContainer stateContainer = getStateContainerImpl(c);
        return CustomOutSpec.buildLayout(c, tnContext, styles, events, attrs, creator, tnBorder, attrsInfo,
                stateContainer.trigger, stateContainer.imageState);
    }

    @Override
    protected boolean hasState() {
        return true;
    }

    @Generated
    @VisibleForTesting(otherwise = 2)
    static class CustomOutStateContainer extends StateContainer {
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        CustomOutSpec.CustomOutImageState imageState;
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        Integer trigger;

        @Override
        public void a(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.b;
            int type = stateUpdate.a;
            if (type != 0) {
                if (type == 1) {
                    StateValue<Integer> triggerValue = new StateValue<>();
                    triggerValue.set(trigger);
                    CustomOutSpec.updateTrigger(triggerValue, (Integer) params[0]);
                    trigger = triggerValue.get();
                }
            } else {
                StateValue<CustomOutSpec.CustomOutImageState> imageStateValue = new StateValue<>();
                imageStateValue.set(imageState);
                CustomOutSpec.updateBgImage(imageStateValue, (Drawable) params[0], (String) params[1], (RoundingParams) params[2]);
                imageState = imageStateValue.get();
            }
        }
    }

    @Generated
    public static final class Builder extends Component.Builder<Builder> {
        private final String[] requiredPropNames = {"attrs", "creator", "tnContext"};
        private final int requiredPropCount;
        private final BitSet required;
        CustomOutComponent component;
        ComponentContext context;

        @Override
        protected void C1(Component component) {
            this.component = (CustomOutComponent) component;
        }

        @PropSetter(required = true, value = "attrs")
        @RequiredProp("attrs")
        public Builder attrs(Map<String, Object> attrs) {
            component.attrs = attrs;
            required.set(0);
            return this;
        }

        @PropSetter(required = false, value = "attrsInfo")
        public Builder attrsInfo(AttrsInfo attrsInfo) {
            component.attrsInfo = attrsInfo;
            return this;
        }

        @Override
        public CustomOutComponent r() {
            Component.Builder.s(3, required, requiredPropNames);
            return component;
        }

        @PropSetter(required = true, value = "creator")
        @RequiredProp("creator")
        public Builder creator(ICustomViewCreator creator) {
            component.creator = creator;
            required.set(1);
            return this;
        }

        @PropSetter(required = false, value = "events")
        public Builder events(Map<String, Integer> events) {
            component.events = events;
            return this;
        }

        @PropSetter(required = false, value = "styles")
        public Builder styles(JSONArray styles) {
            component.styles = styles;
            return this;
        }

        @PropSetter(required = false, value = "tnBorder")
        public Builder tnBorder(ItemListener tnBorder) {
            component.tnBorder = tnBorder;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public Builder tnContext(TNContext tnContext) {
            component.tnContext = tnContext;
            required.set(2);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, CustomOutComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropCount = 3;
            required = new BitSet(3);
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder b0() {
            return this;
        }
    }
}
