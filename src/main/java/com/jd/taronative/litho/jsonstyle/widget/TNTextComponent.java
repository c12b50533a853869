package com.jd.taronative.litho.jsonstyle.widget;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.jd.taronative.base.TNContext;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

@Generated
public final class TNTextComponent extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray events;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    AtomicReference<Float> fixedHeightRef;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    AtomicReference<Float> fixedWidthRef;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isTranslate;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray styles;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;

    private TNTextComponent() {
        super("TNText");
    }

    public static TNTextComponent.Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    public static TNTextComponent.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        TNTextComponent component = new TNTextComponent();
        return new TNTextComponent.Builder(context, defStyleAttr, defStyleRes, component);
    }

    @Override
    protected Component onCreateLayout(ComponentContext context) {
        return TextLayoutSpec.createLayout(context, tnContext, styles, attrs, events, fixedWidthRef, fixedHeightRef,
                isTranslate);
    }

    @Generated
    public static final class Builder extends Component.Builder<TNTextComponent.Builder> {
        private final String[] REQUIRED_PROPS_NAMES = {"tnContext"};
        private final int REQUIRED_PROPS_COUNT;
        private final BitSet mRequired;
        TNTextComponent mComponent;
        ComponentContext mContext;

        @Override
        protected void setComponent(Component component) {
            mComponent = (TNTextComponent) component;
        }

        @PropSetter(required = false, value = "attrs")
        public TNTextComponent.Builder attrs(JSONArray attrs) {
            mComponent.attrs = attrs;
            return this;
        }

        @Override
        public TNTextComponent build() {
            Component.Builder.checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
            return mComponent;
        }

        @PropSetter(required = false, value = "events")
        public TNTextComponent.Builder events(JSONArray events) {
            mComponent.events = events;
            return this;
        }

        @PropSetter(required = false, value = "fixedHeightRef")
        public TNTextComponent.Builder fixedHeightRef(AtomicReference<Float> fixedHeightRef) {
            mComponent.fixedHeightRef = fixedHeightRef;
            return this;
        }

        @PropSetter(required = false, value = "fixedWidthRef")
        public TNTextComponent.Builder fixedWidthRef(AtomicReference<Float> fixedWidthRef) {
            mComponent.fixedWidthRef = fixedWidthRef;
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public TNTextComponent.Builder isTranslate(boolean isTranslate) {
            mComponent.isTranslate = isTranslate;
            return this;
        }

        @PropSetter(required = false, value = "styles")
        public TNTextComponent.Builder styles(JSONArray styles) {
            mComponent.styles = styles;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public TNTextComponent.Builder tnContext(TNContext tnContext) {
            mComponent.tnContext = tnContext;
            mRequired.set(0);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, TNTextComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            REQUIRED_PROPS_COUNT = 1;
            mRequired = new BitSet(1);
            this.mComponent = component;
            this.mContext = context;
            mRequired.clear();
        }

        @Override
        public TNTextComponent.Builder getThis() {
            return this;
        }
    }
}
