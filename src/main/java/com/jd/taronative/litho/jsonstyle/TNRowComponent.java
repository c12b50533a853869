package com.jd.taronative.litho.jsonstyle;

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
import com.facebook.litho.k7_2;
import com.facebook.litho.l7_2;
import com.facebook.litho.y2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.TNAppearBean;

import java.util.BitSet;

import com.jd.taronative.litho.jsonstyle.TNBorderParams;

import org.json.JSONArray;

/*
 *  row
 * */
@Generated
public final class TNRowComponent extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 0)
    @Prop(optional = true, resType = ResType.NONE)
    float bottomLeftRadius;
    @com.facebook.litho.annotations.Comparable(type = 0)
    @Prop(optional = true, resType = ResType.NONE)
    float bottomRightRadius;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray children;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray events;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean translate;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean reverse;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray styles;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    TNBorderParams border;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;
    @com.facebook.litho.annotations.Comparable(type = 0)
    @Prop(optional = true, resType = ResType.NONE)
    float topLeftRadius;
    @com.facebook.litho.annotations.Comparable(type = 0)
    @Prop(optional = true, resType = ResType.NONE)
    float topRightRadius;

    private TNRowComponent() {
        super("TNRow");
    }

    public static TNRowComponent.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static TNRowComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        TNRowComponent instance = new TNRowComponent();
        return new TNRowComponent.Builder(c, defStyleAttr, defStyleRes, instance);
    }

    private TNRowStateContainer getStateContainerImpl(ComponentContext c) {
        return (TNRowStateContainer) c.P0().i();
    }

    public static EventHandler<y2> onAppearHandler(ComponentContext c, TNAppearBean appearParam) {
        return Component.newEventHandler(TNRowComponent.class, "TNRow", c, -1932591986, new Object[]{appearParam});
    }

    private void onAppear(HasEventDispatcher dispatcher, ComponentContext c, TNAppearBean appearParam) {
        TNRowSpec.onAppear(c, appearParam, ((TNRowComponent) dispatcher).tnContext);
    }

    public static EventHandler<k7_2> onScrollHandler(ComponentContext c, TNAppearBean appearParam) {
        return Component.newEventHandler(TNRowComponent.class, "TNRow", c, -1823397085, new Object[]{appearParam});
    }

    private void onScroll(HasEventDispatcher dispatcher, ComponentContext c, int firstValue, int secondValue, float firstFraction, float secondFraction, TNAppearBean appearParam) {
        TNRowSpec.onScroll(c, ((TNRowComponent) dispatcher).tnContext, firstValue, secondValue, firstFraction, secondFraction, appearParam);
    }

    public static EventHandler<l7_2> onDisappearHandler(ComponentContext c, TNAppearBean disappearParam) {
        return Component.newEventHandler(TNRowComponent.class, "TNRow", c, 1803022739, new Object[]{disappearParam});
    }

    private void onDisappear(HasEventDispatcher dispatcher, ComponentContext c, TNAppearBean disappearParam) {
        TNRowSpec.onDisappear(c, disappearParam, ((TNRowComponent) dispatcher).tnContext);
    }

    protected static void updateBgImage(ComponentContext c, Drawable drawable, String image, RoundingParams roundingParams) {
        if (c.r() == null) {
            return;
        }
        c.R0(new StateContainer.StateUpdate(0, drawable, image, roundingParams), "updateState:TNRow.updateBgImage");
    }

    protected static void updateBgImageAsync(ComponentContext c, Drawable drawable, String image, RoundingParams roundingParams) {
        if (c.r() == null) {
            return;
        }
        c.R0(new StateContainer.StateUpdate(0, drawable, image, roundingParams), "updateState:TNRow.updateBgImage");
    }

    protected static void updateBgImageSync(ComponentContext c, Drawable drawable, String image, RoundingParams roundingParams) {
        if (c.r() == null) {
            return;
        }
        c.T0(new StateContainer.StateUpdate(0, drawable, image, roundingParams), "updateState:TNRow.updateBgImage");
    }

    @Override
    protected void createInitialState(ComponentContext c, StateContainer state) {
        TNRowStateContainer stateContainer = (TNRowStateContainer) state;
        StateValue<TNRowSpec.BgImageState> bgState = new StateValue<>();
        TNRowSpec.onCreateInitialState(c, bgState);
        stateContainer.bgState = bgState.get();
    }

    @Override
    protected TNRowStateContainer createStateContainer() {
        return new TNRowStateContainer();
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        switch (eventHandler.id) {
            case -1932591986:
                {
                    y2 appearEvent = (y2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onAppear(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, (TNAppearBean) eventHandler.params[0]);
                    return null;
                }
            case -1823397085:
                {
                    k7_2 scrollEvent = (k7_2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onScroll(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, scrollEvent.d, scrollEvent.c, scrollEvent.f, scrollEvent.e, (TNAppearBean) eventHandler.params[0]);
                    return null;
                }
            case -1048037474:
                Component.dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
                return null;
            case 1803022739:
                {
                    l7_2 disappearEvent = (l7_2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.dispatchInfo;
                    onDisappear(dispatchInfo.hasEventDispatcher, dispatchInfo.componentContext, (TNAppearBean) eventHandler.params[0]);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public TNRowComponent makeShallowCopy() {
        return (TNRowComponent) super.makeShallowCopy();
    }

    @Override
    protected void onAttached(ComponentContext c) {
        TNRowSpec.onAttached(c, events, tnContext);
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        TNRowStateContainer stateContainer = getStateContainerImpl(c);
        return TNRowSpec.onCreateLayout(c, tnContext, styles, attrs, events, children, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, reverse, border, translate, stateContainer.bgState);
    }

    @Override
    protected void onDetached(ComponentContext c) {
        TNRowSpec.onDetached(c, tnContext);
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
    static class TNRowStateContainer extends StateContainer {
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        TNRowSpec.BgImageState bgState;

        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            if (stateUpdate.type == 0) {
                StateValue<TNRowSpec.BgImageState> bgStateValue = new StateValue<>();
                bgStateValue.set(bgState);
                TNRowSpec.updateBgImage(bgStateValue, (Drawable) params[0], (String) params[1], (RoundingParams) params[2]);
                bgState = bgStateValue.get();
            }
        }
    }

    @Generated
    public static final class Builder extends Component.Builder<TNRowComponent.Builder> {
        private final String[] requiredPropsNames = {"tnContext"};
        private final int requiredPropsCount;
        private final BitSet required;
        TNRowComponent tnRow;
        ComponentContext context;

        @Override
        protected void setComponent(Component component) {
            tnRow = (TNRowComponent) component;
        }

        @PropSetter(required = false, value = "attrs")
        public TNRowComponent.Builder attrs(JSONArray attrs) {
            tnRow.attrs = attrs;
            return this;
        }

        @PropSetter(required = false, value = "bottomLeftRadius")
        public TNRowComponent.Builder bottomLeftRadius(float bottomLeftRadius) {
            tnRow.bottomLeftRadius = bottomLeftRadius;
            return this;
        }

        @PropSetter(required = false, value = "bottomRightRadius")
        public TNRowComponent.Builder bottomRightRadius(float bottomRightRadius) {
            tnRow.bottomRightRadius = bottomRightRadius;
            return this;
        }

        @Override
        public TNRowComponent build() {
            Component.Builder.checkArgs(1, required, requiredPropsNames);
            return tnRow;
        }

        @PropSetter(required = false, value = "children")
        public TNRowComponent.Builder children(JSONArray children) {
            tnRow.children = children;
            return this;
        }

        @PropSetter(required = false, value = "events")
        public TNRowComponent.Builder events(JSONArray events) {
            tnRow.events = events;
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public TNRowComponent.Builder isTranslate(boolean translate) {
            tnRow.translate = translate;
            return this;
        }

        @PropSetter(required = false, value = "reverse")
        public TNRowComponent.Builder reverse(boolean reverse) {
            tnRow.reverse = reverse;
            return this;
        }

        @PropSetter(required = false, value = "styles")
        public TNRowComponent.Builder styles(JSONArray styles) {
            tnRow.styles = styles;
            return this;
        }

        @PropSetter(required = false, value = "tnBorder")
        public TNRowComponent.Builder tnBorder(TNBorderParams border) {
            tnRow.border = border;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public TNRowComponent.Builder tnContext(TNContext tnContext) {
            tnRow.tnContext = tnContext;
            required.set(0);
            return this;
        }

        @PropSetter(required = false, value = "topLeftRadius")
        public TNRowComponent.Builder topLeftRadius(float topLeftRadius) {
            tnRow.topLeftRadius = topLeftRadius;
            return this;
        }

        @PropSetter(required = false, value = "topRightRadius")
        public TNRowComponent.Builder topRightRadius(float topRightRadius) {
            tnRow.topRightRadius = topRightRadius;
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, TNRowComponent tnRow) {
            super(context, defStyleAttr, defStyleRes, tnRow);
            requiredPropsCount = 1;
            required = new BitSet(1);
            this.tnRow = tnRow;
            this.context = context;
            required.clear();
        }

        @Override
        public TNRowComponent.Builder getThis() {
            return this;
        }
    }
}
