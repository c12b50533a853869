package com.jd.taronative.litho.jsonstyle.widget.recycler;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.a2_2;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.h6_2;
import com.facebook.litho.i6_2;
import com.facebook.litho.k7_2;
import com.facebook.litho.l2_2;
import com.facebook.litho.l7_2;
import com.facebook.litho.m6_2;
import com.facebook.litho.sections.widget.j_2;
import com.facebook.litho.u1_2;
import com.facebook.litho.u6_2;
import com.facebook.litho.w1_2;
import com.facebook.litho.y2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.RecyclerAttrs;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import listener.LoadDataListener;

@Generated
public final class TNRecyclerComponent extends h6_2 {
  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray children;

  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  j_2 eventsController;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 3
  )
  boolean translate;

  @Prop(
      resType = ResType.NONE,
      optional = true
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray attrs;

  /**
   * Callback when data updates
   */
  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  LoadDataListener onDataChangeListener;

  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  RecyclerAttrs recyclerAttrs;

  @Prop(
      resType = ResType.NONE,
      optional = false
  )
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  TNContext tnContext;

  private TNRecyclerComponent(
      ) {
      super("TNRecycler");
  }

  @VisibleForTesting(
      otherwise = 2
  )
  @Generated
  static class TNRecyclerComponentState extends i6_2 {
    @State
    @com.facebook.litho.annotations.Comparable(
        type = 13
    )
    String tag;

    @State
    @com.facebook.litho.annotations.Comparable(
        type = 13
    )
    Handler handler;

    @State
    @com.facebook.litho.annotations.Comparable(
        type = 13
    )
    RecyclerSpec.ScrollState2 eventsHandler;

    @State
    @com.facebook.litho.annotations.Comparable(
        type = 13
    )
    AtomicBoolean ready;

    @Override
    public void a(i6_2.a_2 informer) {
      Object[] mExtraData = informer.b;
      switch (informer.a) {
        default:
          break;
      }
    }
  }

  @Override
  protected TNRecyclerComponentState createStateContainer() {
    return new TNRecyclerComponentState();
  }

  @Override
  protected void createInitialState(final ComponentContext context, final i6_2 _stateContainer) {
    final TNRecyclerComponentState stateContainer = (TNRecyclerComponentState) _stateContainer;
    m6_2<Handler> _handledef = new m6_2<>();
    m6_2<String> _tagdef = new m6_2<>();

    m6_2<RecyclerSpec.ScrollState2> _eventsHandlerdef = new m6_2<>();
    m6_2<AtomicBoolean> _readydef = new m6_2<>();
    RecyclerSpec.createInitialState(_handledef, _tagdef, _eventsHandlerdef, _readydef);
    if(_handledef.a() != null) {
        stateContainer.handler = _handledef.a();
    }
    if(_tagdef.a() != null) {
        stateContainer.tag = _tagdef.a();
    }

    if(_eventsHandlerdef.a() != null) {
        stateContainer.eventsHandler = _eventsHandlerdef.a();
    }
    if(_readydef.a() != null) {
          stateContainer.ready = _readydef.a();
    }
  }

  public static TNRecyclerComponentBuilder newBuilder(ComponentContext context) {
    return newBuilderWithFlags(context, 0, 0);
  }

  public static TNRecyclerComponentBuilder newBuilderWithFlags(ComponentContext context,
      int defStyleAttr, int defStyleRes) {
    /* Create a new instance of the Component */
    TNRecyclerComponent component = new TNRecyclerComponent();

    /* Create the Builder to configure optional attributes and build the component */
    return new TNRecyclerComponentBuilder(context, defStyleAttr, defStyleRes, component);
  }

  @Generated
  public static final class TNRecyclerComponentBuilder extends Component.a_2<TNRecyclerComponentBuilder> {
    private final String[] propNames =  {"children", "eventsController", "onDataChangeListener", "recyclerAttrs", "tnContext"};
    private final int propCount = 5;

    private final BitSet requiredProps = new BitSet(propCount);

    TNRecyclerComponent component;

    ComponentContext context;

    @Override
    protected void C1(Component component) {
      this.component = (TNRecyclerComponent) component;
    }

    @RequiredProp("children")
    @PropSetter(
        required = true,
        value = "children"
    )
    public TNRecyclerComponentBuilder setChildren(JSONArray drawable) {
      this.component.children = drawable;
      requiredProps.set(0);
      return this;
    }

    @RequiredProp("eventsController")
    @PropSetter(
        required = true,
        value = "eventsController"
    )
    public TNRecyclerComponentBuilder setEventsController(
        j_2 drawable) {
      this.component.eventsController = drawable;
      requiredProps.set(1);
      return this;
    }

    @PropSetter(
        required = false,
        value = "isTranslate"
    )
    public TNRecyclerComponentBuilder setTranslate(boolean drawable) {
      this.component.translate = drawable;
      return this;
    }

    @PropSetter(
        required = false,
        value = "attrs"
    )
    public TNRecyclerComponentBuilder setAttrs(JSONArray drawable) {
      this.component.attrs = drawable;
      return this;
    }

    @RequiredProp("onDataChangeListener")
    @PropSetter(
        required = true,
        value = "onDataChangeListener"
    )
    public TNRecyclerComponentBuilder setOnDataChangeListener(LoadDataListener drawable) {
      this.component.onDataChangeListener = drawable;
      requiredProps.set(2);
      return this;
    }

    @RequiredProp("recyclerAttrs")
    @PropSetter(
        required = true,
        value = "recyclerAttrs"
    )
    public TNRecyclerComponentBuilder setRecyclerAttrs(RecyclerAttrs recyclerAttrs) {
      this.component.recyclerAttrs = recyclerAttrs;
      requiredProps.set(3);
      return this;
    }

    @RequiredProp("tnContext")
    @PropSetter(
        required = true,
        value = "tnContext"
    )
    public TNRecyclerComponentBuilder setTnContext(TNContext tNContext) {
      this.component.tnContext = tNContext;
      requiredProps.set(4);
      return this;
    }

    @Override
    public TNRecyclerComponent r()  {
      Component.a_2.s(propCount, requiredProps, propNames);
      return this.component;
    }

    @Override
    public TNRecyclerComponentBuilder b0() {
      return this;
    }

    private TNRecyclerComponentBuilder(ComponentContext context, int defStyleAttr,
        int defStyleRes, TNRecyclerComponent component) {
      super(context, defStyleAttr, defStyleRes, component);
      this.component = component;
      this.context = context;
      requiredProps.clear();
    }
  }

  private void onScroll(l2_2 _calleeInfo, final ComponentContext context, int firstVisibleItem,
      int visibleItemCount, float percent, float dy) {
    RecyclerSpec.onScrollEvent(context, ((TNRecyclerComponent) _calleeInfo).tnContext, firstVisibleItem, visibleItemCount, percent, dy);
  }

  public static a2_2<k7_2> newScrollHandler(ComponentContext context) {
    return Component.newEventHandler(TNRecyclerComponent.class,"TNRecycler", context, -1823397085, null);
  }

  @Override
  protected boolean hasState() {
    return true;
  }

  @Override
  protected Object dispatchOnEventImpl(a2_2 info, Object _eventState) {
    switch (info.a) {
      case -1823397085: {
        k7_2 _event = (k7_2) _eventState;
        w1_2 _eventInfo = info.b;
        onScroll(_eventInfo.a,_eventInfo.b,_event.d,_event.c,_event.f,_event.e);
        break;

      }
      case -1932591986: {
        y2 _event = (y2) _eventState;
        w1_2 _eventInfo = info.b;
        onUpdate(_eventInfo.a,_eventInfo.b);
        break;

      }
      case -1048037474: {
        Component.dispatchErrorEvent(info.b.b, (u1_2) _eventState);
        break;
      }
      case 1719579098: {
        u6_2 _event = (u6_2) _eventState;
        w1_2 _eventInfo = info.b;
        return onTouch(_eventInfo.a,_eventInfo.b,_event.a,_event.b);
      }
      case 1803022739: {
        l7_2 _event = (l7_2) _eventState;
        w1_2 _eventInfo = info.b;
        onRefresh(_eventInfo.a,_eventInfo.b);
        break;
      }
      case -443142941: {
        u6_2 _event = (u6_2) _eventState;
        w1_2 _eventInfo = info.b;
        return  onViewClick(_eventInfo.a,_eventInfo.b,_event.a);
      }
    }
    return null;
  }

  private boolean onTouch(l2_2 _calleeInfo, final ComponentContext context, View arg2, MotionEvent arg3) {
    TNRecyclerComponentState stateContainer = getStateContainer(context);
    return RecyclerSpec.onTouch(context,arg2,arg3,stateContainer.eventsHandler);
  }
  public static a2_2<u6_2> newTouchHandler(ComponentContext context) {
    return Component.newEventHandler(TNRecyclerComponent.class,"TNRecycler", context, 1719579098, null);
  }
  private void onUpdate(l2_2 _calleeInfo, final ComponentContext context) {
    TNRecyclerComponent component = (TNRecyclerComponent) _calleeInfo;
    TNRecyclerComponentState stateContainer = getStateContainer(context);
    RecyclerSpec.resetTouchState(context,component.tnContext,stateContainer.eventsHandler);
  }
  public static a2_2<y2> newUpdateHandler(ComponentContext context) {
    return Component.newEventHandler(TNRecyclerComponent.class,"TNRecycler", context, -1932591986, null);
  }

  private boolean onViewClick(l2_2 _calleeInfo, final ComponentContext context, View arg2) {
    return RecyclerSpec.onInterceptTouch(context,arg2);
  }
  public static a2_2<u6_2> newViewClickHandler(ComponentContext context) {
    return Component.newEventHandler(TNRecyclerComponent.class,"TNRecycler", context, -443142941, null);
  }

  private void onRefresh(l2_2 _calleeInfo, final ComponentContext context) {
    TNRecyclerComponent component = (TNRecyclerComponent) _calleeInfo;
    TNRecyclerComponentState stateContainer = getStateContainer(context);
    RecyclerSpec.onVisible(context,component.tnContext,stateContainer.eventsHandler);
  }
  public static a2_2<l7_2> newRefreshHandler(ComponentContext context) {
    return Component.newEventHandler(TNRecyclerComponent.class,"TNRecycler", context, 1803022739, null);
  }

  private TNRecyclerComponentState getStateContainer(ComponentContext c) {
    return (TNRecyclerComponentState) c.P0().i();
  }

  @Override
  protected Component onCreateLayout(final ComponentContext context) {
    TNRecyclerComponentState stateContainer1 = getStateContainer(context);
    Component c =  RecyclerSpec.createLayout(context, tnContext, attrs, children,
        eventsController, stateContainer1.handler,
        stateContainer1.tag, stateContainer1.eventsHandler, stateContainer1.ready,
        recyclerAttrs,onDataChangeListener,translate);
    return c;
  }
  @Override
  protected void onDetached(final ComponentContext context) {
    TNRecyclerComponentState stateContainer2 = getStateContainer(context);
    RecyclerSpec.onDetached(context,tnContext,stateContainer2.handler);
  }

  @Override
  protected boolean hasAttachDetachCallback() {
    return true;
  }
}
