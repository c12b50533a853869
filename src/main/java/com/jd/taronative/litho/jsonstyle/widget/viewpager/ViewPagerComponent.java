package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.h6_2;
import com.facebook.litho.i6_2;
import com.facebook.litho.m6_2;
import com.facebook.litho.sections.widget.j_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.AttrsInfo;
import com.jd.taronative.litho.beans.TNViewPagerBean;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

@Generated
public final class ViewPagerComponent extends h6_2 {

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  JSONArray styles;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  JSONArray attrs;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  JSONArray events;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  JSONArray children;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 13)
  AttrsInfo attrsInfo;

  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(type = 3)
  boolean isTranslate;

  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(type = 13)
  TNContext tnContext;

  private ViewPagerComponent() {
    super("TNViewPagerDelegate");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    ViewPagerStateContainer sc = getStateContainer(c);
    return ViewPagerSpec2.buildLayout(
        c,
        tnContext,
        styles,
        attrs,
        events,
        children,
        attrsInfo,
        isTranslate,
        sc.sectionState,
        sc.loopPlayControl,
        sc.circularState,
        sc.verticalAttrState,
        sc.viewPagerBean);
  }

  @Override
  protected boolean hasState() {
    return true;
  }

  private ViewPagerStateContainer getStateContainer(ComponentContext c) {
    return (ViewPagerStateContainer) c.P0().i();
  }

  @Override
  protected void createInitialState(ComponentContext c, i6_2 _global_container) {
    ViewPagerStateContainer sc = (ViewPagerStateContainer) _global_container;
    m6_2<j_2> _localsectionState = new m6_2<>();
    m6_2<TNViewPagerBean> _localviewPagerBean = new m6_2<>();
    m6_2<LoopPlayController> _localloopPlayControl = new m6_2<>();
    m6_2<AtomicInteger> _localcircularState = new m6_2<>();
    m6_2<AtomicBoolean> _localverticalAttrState = new m6_2<>();
    ViewPagerSpec2.initialState(
        c,
        _localsectionState,
        _localviewPagerBean,
        _localloopPlayControl,
        _localcircularState,
        _localverticalAttrState);
    sc.sectionState = _localsectionState.a();
    sc.viewPagerBean = _localviewPagerBean.a();
    sc.loopPlayControl = _localloopPlayControl.a();
    sc.circularState = _localcircularState.a();
    sc.verticalAttrState = _localverticalAttrState.a();
  }

  @Override
  protected ViewPagerStateContainer createStateContainer() {
    return new ViewPagerStateContainer();
  }

  public static ViewPagerComponentBuilder newBuilder(ComponentContext context) {
    return newBuilder(context, 0, 0);
  }

  public static ViewPagerComponentBuilder newBuilder(ComponentContext context, int defStyleAttr, int defStyleRes) {
    ViewPagerComponent instance = new ViewPagerComponent();
    return new ViewPagerComponentBuilder(context, defStyleAttr, defStyleRes, instance);
  }

  @Generated
  @VisibleForTesting(otherwise = 2)
  static class ViewPagerStateContainer extends i6_2 {

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    j_2 sectionState;

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    LoopPlayController loopPlayControl;

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    AtomicInteger circularState;

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    AtomicBoolean verticalAttrState;

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    TNViewPagerBean viewPagerBean;

    @Override
    public void a(i6_2.a_2 dest) {
      Object[] objects = dest.b;
    }
  }

  @Generated
  public static final class ViewPagerComponentBuilder extends Component.a_2<ViewPagerComponentBuilder> {
    private final int propCount = 1;

    private final BitSet setPropsBits = new BitSet(propCount);

    private final String[] requiredPropNames = new String[] {"tnContext"};

    ViewPagerComponent component;

    ComponentContext componentContext;

    @PropSetter(required = false, value = "styles")
    public ViewPagerComponentBuilder setStyles(JSONArray styles) {
      component.styles = styles;
      return this;
    }

    @PropSetter(required = false, value = "attrs")
    public ViewPagerComponentBuilder setAttrs(JSONArray attrs) {
      component.attrs = attrs;
      return this;
    }

    @PropSetter(required = false, value = "events")
    public ViewPagerComponentBuilder setEvents(JSONArray events) {
      component.events = events;
      return this;
    }

    @PropSetter(required = false, value = "children")
    public ViewPagerComponentBuilder setChildren(JSONArray children) {
      component.children = children;
      return this;
    }

    @PropSetter(required = false, value = "attrsInfo")
    public ViewPagerComponentBuilder setAttrsInfo(AttrsInfo attrsInfo) {
      component.attrsInfo = attrsInfo;
      return this;
    }

    @PropSetter(required = false, value = "isTranslate")
    public ViewPagerComponentBuilder setIsTranslate(boolean isTranslate) {
      component.isTranslate = isTranslate;
      return this;
    }

    @RequiredProp("tnContext")
    @PropSetter(required = true, value = "tnContext")
    public ViewPagerComponentBuilder setTnContext(TNContext tnContext) {
      component.tnContext = tnContext;
      setPropsBits.set(0);
      return this;
    }

    private ViewPagerComponentBuilder(
        ComponentContext componentContext,
        int defStyleAttr,
        int defStyleRes,
        ViewPagerComponent component) {
      super(componentContext, defStyleAttr, defStyleRes, component);
      this.component = component;
      this.componentContext = componentContext;
      setPropsBits.clear();
    }

    @Override
    protected void C1(Component component) {
      this.component = (ViewPagerComponent) component;
    }

    @Override
    public ViewPagerComponentBuilder b0() {
      return this;
    }

    @Override
    public ViewPagerComponent r() {
      Component.a_2.s(1, setPropsBits, requiredPropNames);
      return component;
    }
  }
}
