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
public final class HorizontalScrollComponent extends SpecGeneratedComponent {
  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray styles;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray attrs;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray events;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray children;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 3
  )
  boolean showScrollbar;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 3
  )
  boolean bounces;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 3
  )
  boolean isTranslate;

  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  TNContext tnContext;

  private HorizontalScrollComponent() {
    super("TNHorizontalScroll");
  }

  @Override
  protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    switch (eventHandler.a) {
      case -1932591986: {
        InvisibleEvent _eventState = (InvisibleEvent) eventState;
        EventDispatchInfo dispatchInfo = eventHandler.b;
        invokeInvisibleHandler(dispatchInfo.a, dispatchInfo.b, ((TNAppearBean) eventHandler.c[0]));
        return null;
      }
      case -1823397085: {
        VisibilityChangedEvent _eventState = (VisibilityChangedEvent) eventState;
        EventDispatchInfo dispatchInfo = eventHandler.b;
        invokeVisibilityChangedHandler(dispatchInfo.a, dispatchInfo.b, _eventState.d, _eventState.c, _eventState.f, _eventState.e, ((TNAppearBean) eventHandler.c[0]));
        return null;
      }
      case -1048037474: {
        Component.dispatchErrorEvent(eventHandler.b.b, (ErrorEvent) eventState);
        return null;
      }
      case 1803022739: {
        VisibleEvent _eventState = (VisibleEvent) eventState;
        EventDispatchInfo dispatchInfo = eventHandler.b;
        invokeVisibleHandler(dispatchInfo.a, dispatchInfo.b, ((TNAppearBean) eventHandler.c[0]));
        return null;
      }
    }
    return null;
  }

  public static EventHandler<InvisibleEvent> newInvisibleEventHandler(ComponentContext c, TNAppearBean tnAppearData) {
    return Component.newEventHandler(HorizontalScrollComponent.class,
        "TNHorizontalScroll",
        c,
        -1932591986,
        new Object[]{tnAppearData});
  }

  private void invokeInvisibleHandler(HasEventDispatcher _stateContainer,
      ComponentContext c,
      TNAppearBean tnAppearData) {
    HorizontalScrollComponent _resolvedComponent = (HorizontalScrollComponent) _stateContainer;
    ViewScrollSpec.handleInvisible(c, tnAppearData, _resolvedComponent.tnContext);
  }

  public static EventHandler<VisibilityChangedEvent> newVisibilityChangedEventHandler(
      ComponentContext c, TNAppearBean tnAppearData) {
    return Component.newEventHandler(HorizontalScrollComponent.class,
        "TNHorizontalScroll",
        c,
        -1823397085,
        new Object[]{tnAppearData});
  }

  private void invokeVisibilityChangedHandler(HasEventDispatcher _stateContainer,
      ComponentContext c, int left, int top, float visibleRatioY, float visibleRatioX,
      TNAppearBean tnAppearData) {
    HorizontalScrollComponent _resolvedComponent = (HorizontalScrollComponent) _stateContainer;
    ViewScrollSpec.handleVisibilityChanged(c, _resolvedComponent.tnContext, left, top, visibleRatioY, visibleRatioX, tnAppearData);
  }

  public static EventHandler<VisibleEvent> newVisibleEventHandler(ComponentContext c, TNAppearBean tnAppearData) {
    return Component.newEventHandler(HorizontalScrollComponent.class,
        "TNHorizontalScroll",
        c,
        1803022739,
        new Object[]{tnAppearData});
  }

  private void invokeVisibleHandler(HasEventDispatcher _stateContainer, ComponentContext c,
      TNAppearBean tnAppearData) {
    HorizontalScrollComponent _resolvedComponent = (HorizontalScrollComponent) _stateContainer;
    ViewScrollSpec.handleVisible(c, tnAppearData, _resolvedComponent.tnContext);
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    Component _result = ViewScrollSpec.createLayout(c, tnContext, styles, attrs, events, children, showScrollbar, bounces, isTranslate);
    return _result;
  }

  public static Builder create(ComponentContext context) {
    return createWithSize(context, 0, 0);
  }

  public static Builder createWithSize(ComponentContext context, int widthSpec, int heightSpec) {
    HorizontalScrollComponent component = new HorizontalScrollComponent();
    Builder builder = new Builder(context, widthSpec, heightSpec, component);
    return builder;
  }

  @Generated
  public static final class Builder extends Component.Builder<HorizontalScrollComponent.Builder> {
    HorizontalScrollComponent component;

    ComponentContext context;

    private final String[] requiredPropsNames = new String[]{"tnContext"};

    private final int mRequiredPropsCount = 1;

    private final BitSet mRequired = new BitSet(mRequiredPropsCount);

    private Builder(ComponentContext context, int widthSpec, int heightSpec,
        HorizontalScrollComponent component) {
      super(context, widthSpec, heightSpec, component);
      this.component = component;
      this.context = context;
      mRequired.clear();
    }

    @Override
    protected void C1(Component component) {
      this.component = (HorizontalScrollComponent) component;
    }

    @Override
    public HorizontalScrollComponent.Builder b0() {
      return this;
    }

    @PropSetter(value = "styles", required = false)
    public HorizontalScrollComponent.Builder styles(JSONArray styles) {
      component.styles = styles;
      return this;
    }

    @PropSetter(value = "attrs", required = false)
    public HorizontalScrollComponent.Builder attrs(JSONArray attrs) {
      component.attrs = attrs;
      return this;
    }

    @PropSetter(value = "events", required = false)
    public HorizontalScrollComponent.Builder events(JSONArray events) {
      component.events = events;
      return this;
    }

    @PropSetter(value = "children", required = false)
    public HorizontalScrollComponent.Builder children(JSONArray children) {
      component.children = children;
      return this;
    }

    @PropSetter(value = "showScrollbar", required = false)
    public HorizontalScrollComponent.Builder showScrollbar(boolean showScrollbar) {
      component.showScrollbar = showScrollbar;
      return this;
    }

    @PropSetter(value = "bounces", required = false)
    public HorizontalScrollComponent.Builder bounces(boolean bounces) {
      component.bounces = bounces;
      return this;
    }

    @PropSetter(value = "isTranslate", required = false)
    public HorizontalScrollComponent.Builder isTranslate(boolean isTranslate) {
      component.isTranslate = isTranslate;
      return this;
    }

    @PropSetter(value = "tnContext", required = true)
    @RequiredProp("tnContext")
    public HorizontalScrollComponent.Builder tnContext(TNContext tnContext) {
      component.tnContext = tnContext;
      mRequired.set(0);
      return this;
    }

    @Override
    public HorizontalScrollComponent r() {
      Component.Builder.s(1, mRequired, requiredPropsNames);
      return component;
    }
  }
}
