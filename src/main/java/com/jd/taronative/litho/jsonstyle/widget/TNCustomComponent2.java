package com.jd.taronative.litho.jsonstyle.widget;

import android.content.Context;
import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.Output;
import com.facebook.litho.PrepareInterStagePropsContainer;
import com.facebook.litho.Size;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.jd.taronative.api.interfaces.ICustomViewCreator;
import com.jd.taronative.base.TNContext;

import java.util.BitSet;
import java.util.Map;

@Generated
public final class TNCustomComponent2 extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Map<String, Object> attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    ICustomViewCreator creator;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Map<String, Integer> events;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    ICustomViewCreator.SizeListener listener;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;

    private TNCustomComponent2() {
        super("TNCustom");
    }

    public static TNCustomComponent2.Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    public static TNCustomComponent2.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        TNCustomComponent2 component = new TNCustomComponent2();
        return new TNCustomComponent2.Builder(context, defStyleAttr, defStyleRes, component);
    }

    private TNCustomPrepareInterStagePropsContainer getPrepareInterStagePropsContainerImpl(ComponentContext context) {
        return (TNCustomPrepareInterStagePropsContainer) super.getPrepareInterStagePropsContainer(context);
    }

    @Override
    protected void copyPrepareInterStageImpl(PrepareInterStagePropsContainer target,
            PrepareInterStagePropsContainer source) {
        ((TNCustomPrepareInterStagePropsContainer) target).cacheState =
                ((TNCustomPrepareInterStagePropsContainer) source).cacheState;
    }

    @Override
    protected TNCustomPrepareInterStagePropsContainer createPrepareInterStagePropsContainer() {
        return new TNCustomPrepareInterStagePropsContainer();
    }

    @Override
    public Component.MountType getMountType() {
        return Component.MountType.VIEW;
    }

    @Override
    public boolean isEquivalentProps(Component component, boolean shouldCompareCommonProps) {
        if (this == component) {
            return true;
        }
        if (component != null) {
            Class componentClass = component.getClass();
            if (TNCustomComponent2.class == componentClass) {
                TNCustomComponent2 other = (TNCustomComponent2) component;
                Map<String, Object> attrs = this.attrs;
                if (attrs != null ? !attrs.equals(other.attrs) : other.attrs != null) {
                    return false;
                }
                ICustomViewCreator creator = this.creator;
                if (creator != null ? !creator.equals(other.creator) : other.creator != null) {
                    return false;
                }
                Map<String, Integer> events = this.events;
                if (events != null ? !events.equals(other.events) : other.events != null) {
                    return false;
                }
                ICustomViewCreator.SizeListener listener = this.listener;
                if (listener != null ? !listener.equals(other.listener) : other.listener != null) {
                    return false;
                }
                TNContext tnContext = this.tnContext;
                TNContext otherTnContext = other.tnContext;
                if (tnContext != null ? !tnContext.equals(otherTnContext) : otherTnContext != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object onCreateMountContent(Context context) {
        return CustomViewSpec.createMountContent(context, creator);
    }

    @Override
    protected void onMeasure(ComponentContext context, ComponentLayout layout, int widthSpec, int heightSpec,
            Size size, InterStagePropsContainer interStagePropsContainer) {
        CustomViewSpec.measureCustomView(context, layout, widthSpec, heightSpec, size, attrs, creator);
    }

    @Override
    protected void onMount(ComponentContext context, Object content,
            InterStagePropsContainer interStagePropsContainer) {
        CustomViewSpec.mount(context, (View) content, tnContext, listener, creator, attrs, events,
                getPrepareInterStagePropsContainerImpl(context).cacheState);
    }

    @Override
    protected void onPrepare(ComponentContext context) {
        Output<Map<String, Object>> cacheStateOutput = new Output<>();
        CustomViewSpec.prepare(context, creator, attrs, cacheStateOutput);
        getPrepareInterStagePropsContainerImpl(context).cacheState = cacheStateOutput.get();
    }

    @Override
    protected boolean canMeasure() {
        return true;
    }

    @Override
    public boolean canPreallocate() {
        return false;
    }

    @Override
    public int poolSize() {
        return 3;
    }

    @Generated
    static class TNCustomPrepareInterStagePropsContainer implements PrepareInterStagePropsContainer {
        Map<String, Object> cacheState;
    }

    @Generated
    public static final class Builder extends Component.Builder<TNCustomComponent2.Builder> {
        private final String[] REQUIRED_PROPS_NAMES = {"attrs", "creator", "listener", "tnContext"};
        private final int REQUIRED_PROPS_COUNT;
        private final BitSet mRequired;
        TNCustomComponent2 mComponent;
        ComponentContext mContext;

        @Override
        protected void setComponent(Component component) {
            mComponent = (TNCustomComponent2) component;
        }

        @PropSetter(required = true, value = "attrs")
        @RequiredProp("attrs")
        public TNCustomComponent2.Builder attrs(Map<String, Object> attrs) {
            mComponent.attrs = attrs;
            mRequired.set(0);
            return this;
        }

        @Override
        public TNCustomComponent2 build() {
            Component.Builder.checkArgs(4, mRequired, REQUIRED_PROPS_NAMES);
            return mComponent;
        }

        @PropSetter(required = true, value = "creator")
        @RequiredProp("creator")
        public TNCustomComponent2.Builder creator(ICustomViewCreator creator) {
            mComponent.creator = creator;
            mRequired.set(1);
            return this;
        }

        @PropSetter(required = false, value = "events")
        public TNCustomComponent2.Builder events(Map<String, Integer> events) {
            mComponent.events = events;
            return this;
        }

        @PropSetter(required = true, value = "listener")
        @RequiredProp("listener")
        public TNCustomComponent2.Builder listener(ICustomViewCreator.SizeListener listener) {
            mComponent.listener = listener;
            mRequired.set(2);
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public TNCustomComponent2.Builder tnContext(TNContext tnContext) {
            mComponent.tnContext = tnContext;
            mRequired.set(3);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, TNCustomComponent2 component) {
            super(context, defStyleAttr, defStyleRes, component);
            REQUIRED_PROPS_COUNT = 4;
            mRequired = new BitSet(4);
            this.mComponent = component;
            this.mContext = context;
            mRequired.clear();
        }

        @Override
        public TNCustomComponent2.Builder getThis() {
            return this;
        }
    }
}
