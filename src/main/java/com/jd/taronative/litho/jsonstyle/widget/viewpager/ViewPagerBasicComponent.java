package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventDispatchInfo;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.widget.g_2;
import com.facebook.litho.sections.widget.j_2;
import com.facebook.litho.u6_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNViewPagerBean;

import java.util.BitSet;

import org.json.JSONArray;

@Generated
public final class ViewPagerBasicComponent<T> extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    AttrsInfo attrsInfo;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    JSONArray children;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    j_2 eventsController;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isTranslate;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    LoopPlayController loopPlayControl;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    RecyclerView.OnScrollListener onScrollListener;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int requestFocusPageIndex;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNViewPagerBean tnViewPagerBean;
    @Nullable
    EventHandler<g_2> pageSelectedHandler;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean autoplay = false;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean circular = false;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean disableSwiping = false;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int initialPageIndex = 0;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int interval = 2000;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int loopEndDirection = 1;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean nestScroll = true;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean vertical = false;

    private ViewPagerBasicComponent() {
        super("TNViewPagerBasic");
    }

    public static <T> ViewPagerBasicComponent.Builder<T> create(ComponentContext context) {
        return create(context, 0, 0);
    }

    public static <T> ViewPagerBasicComponent.Builder<T> create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        ViewPagerBasicComponent component = new ViewPagerBasicComponent<>();
        return new ViewPagerBasicComponent.Builder<>(context, defStyleAttr, defStyleRes, component);
    }

    static void dispatchPageSelected(EventHandler handler, int position) {
        g_2 event = new g_2();
        event.a = position;
        handler.b.a.getEventDispatcher().dispatchOnEvent(handler, event);
    }

    @Nullable
    public static EventHandler<g_2> getPageSelectedHandler(ComponentContext context) {
        if (context.r() == null) {
            return null;
        }
        return ((ViewPagerBasicComponent) context.r()).pageSelectedHandler;
    }

    public static EventHandler<u6_2> onInterceptTouch(ComponentContext context) {
        return Component.newEventHandler(ViewPagerBasicComponent.class, "TNViewPagerBasic", context, -511607246, null);
    }

    private boolean onInterceptTouch(HasEventDispatcher dispatcher, ComponentContext context, MotionEvent event) {
        ViewPagerBasicComponent component = (ViewPagerBasicComponent) dispatcher;
        return ViewPagerSpec.onSwipeDisabledTouchEvent(context, event);
    }

    public static EventHandler<u6_2> onTouch(ComponentContext context) {
        return Component.newEventHandler(ViewPagerBasicComponent.class, "TNViewPagerBasic", context, 1719579098, null);
    }

    private boolean onTouch(HasEventDispatcher dispatcher, ComponentContext context, View view, MotionEvent event) {
        ViewPagerBasicComponent component = (ViewPagerBasicComponent) dispatcher;
        return ViewPagerSpec.onTouchEvent(context, view, event, component.loopPlayControl, component.tnContext, component.tnViewPagerBean);
    }

    // Routes events by handler id: error event, intercept-touch and touch.
    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        int id = eventHandler.a;
        if (id != -1048037474) {
            if (id != -511607246) {
                if (id != 1719579098) {
                    return null;
                }
                u6_2 touchEvent = (u6_2) eventState;
                EventDispatchInfo dispatchInfo = eventHandler.b;
                return onTouch(dispatchInfo.a, dispatchInfo.b, touchEvent.a, touchEvent.b);
            }
            u6_2 touchEvent = (u6_2) eventState;
            EventDispatchInfo dispatchInfo = eventHandler.b;
            return onInterceptTouch(dispatchInfo.a, dispatchInfo.b, touchEvent.b);
        }
        Component.dispatchErrorEvent(eventHandler.b.b, (ErrorEvent) eventState);
        return null;
    }

    @Override
    protected Component onCreateLayout(ComponentContext context) {
        return ViewPagerSpec.createLayout(context, children, tnContext, eventsController, initialPageIndex, disableSwiping, autoplay, loopEndDirection, interval, circular, attrsInfo, onScrollListener, tnViewPagerBean, loopPlayControl, attrs, requestFocusPageIndex, vertical, nestScroll, isTranslate);
    }

    @Generated
    public static final class Builder<T> extends Component.Builder<ViewPagerBasicComponent.Builder<T>> {
        private final String[] requiredPropNames = {"children", "loopPlayControl", "tnContext", "tnViewPagerBean"};
        private final int requiredPropsCount;
        // Bits follow the order of requiredPropNames.
        private final BitSet required;
        ViewPagerBasicComponent component;
        ComponentContext context;

        @PropSetter(required = false, value = "nestScroll")
        public ViewPagerBasicComponent.Builder<T> nestScroll(boolean nestScroll) {
            component.nestScroll = nestScroll;
            return this;
        }

        @PropSetter(required = false, value = "onScrollListener")
        public ViewPagerBasicComponent.Builder<T> onScrollListener(RecyclerView.OnScrollListener onScrollListener) {
            component.onScrollListener = onScrollListener;
            return this;
        }

        @Override
        protected void C1(Component component) {
            this.component = (ViewPagerBasicComponent) component;
        }

        public ViewPagerBasicComponent.Builder<T> pageSelectedHandler(@Nullable EventHandler<g_2> pageSelectedHandler) {
            component.pageSelectedHandler = pageSelectedHandler;
            return this;
        }

        @PropSetter(required = false, value = "requestFocusPageIndex")
        public ViewPagerBasicComponent.Builder<T> requestFocusPageIndex(int requestFocusPageIndex) {
            component.requestFocusPageIndex = requestFocusPageIndex;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public ViewPagerBasicComponent.Builder<T> tnContext(TNContext tnContext) {
            component.tnContext = tnContext;
            required.set(2);
            return this;
        }

        @PropSetter(required = true, value = "tnViewPagerBean")
        @RequiredProp("tnViewPagerBean")
        public ViewPagerBasicComponent.Builder<T> tnViewPagerBean(TNViewPagerBean tnViewPagerBean) {
            component.tnViewPagerBean = tnViewPagerBean;
            required.set(3);
            return this;
        }

        @PropSetter(required = false, value = "vertical")
        public ViewPagerBasicComponent.Builder<T> vertical(boolean vertical) {
            component.vertical = vertical;
            return this;
        }

        @PropSetter(required = false, value = "attrs")
        public ViewPagerBasicComponent.Builder<T> attrs(JSONArray attrs) {
            component.attrs = attrs;
            return this;
        }

        @PropSetter(required = false, value = "attrsInfo")
        public ViewPagerBasicComponent.Builder<T> attrsInfo(AttrsInfo attrsInfo) {
            component.attrsInfo = attrsInfo;
            return this;
        }

        @PropSetter(required = false, value = "autoplay")
        public ViewPagerBasicComponent.Builder<T> autoplay(boolean autoplay) {
            component.autoplay = autoplay;
            return this;
        }

        @Override
        public ViewPagerBasicComponent r() {
            Component.Builder.s(4, required, requiredPropNames);
            return component;
        }

        @PropSetter(required = true, value = "children")
        @RequiredProp("children")
        public ViewPagerBasicComponent.Builder<T> children(JSONArray children) {
            this.component.children = children;
            required.set(0);
            return this;
        }

        @PropSetter(required = false, value = "circular")
        public ViewPagerBasicComponent.Builder<T> circular(boolean circular) {
            component.circular = circular;
            return this;
        }

        @PropSetter(required = false, value = "disableSwiping")
        public ViewPagerBasicComponent.Builder<T> disableSwiping(boolean disableSwiping) {
            component.disableSwiping = disableSwiping;
            return this;
        }

        @PropSetter(required = false, value = "eventsController")
        public ViewPagerBasicComponent.Builder<T> eventsController(j_2 eventsController) {
            component.eventsController = eventsController;
            return this;
        }

        @PropSetter(required = false, value = "initialPageIndex")
        public ViewPagerBasicComponent.Builder<T> initialPageIndex(int initialPageIndex) {
            component.initialPageIndex = initialPageIndex;
            return this;
        }

        @PropSetter(required = false, value = "interval")
        public ViewPagerBasicComponent.Builder<T> interval(int interval) {
            component.interval = interval;
            return this;
        }

        @PropSetter(required = false, value = "isTranslate")
        public ViewPagerBasicComponent.Builder<T> isTranslate(boolean isTranslate) {
            component.isTranslate = isTranslate;
            return this;
        }

        @PropSetter(required = false, value = "loopEndDirection")
        public ViewPagerBasicComponent.Builder<T> loopEndDirection(int loopEndDirection) {
            component.loopEndDirection = loopEndDirection;
            return this;
        }

        @PropSetter(required = true, value = "loopPlayControl")
        @RequiredProp("loopPlayControl")
        public ViewPagerBasicComponent.Builder<T> loopPlayControl(LoopPlayController loopPlayControl) {
            component.loopPlayControl = loopPlayControl;
            required.set(1);
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, ViewPagerBasicComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 4;
            required = new BitSet(4);
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public ViewPagerBasicComponent.Builder<T> b0() {
            return this;
        }
    }
}
