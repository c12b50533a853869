package com.jd.taronative.litho.jsonstyle.widget.recycler;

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

import java.util.BitSet;

import org.json.JSONArray;

import listener.LoadDataListener;
import jsonparse.ItemListener;

@Generated
public final class TNRecyclerHelperComponent extends h6_2 {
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
  TNContext tnContext;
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
  JSONArray events;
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
  ItemListener tnBorder;

  private TNRecyclerHelperComponent(
  ) {
    super("TNRecyclerHelper");
  }

  @Override
  protected TNRecyclerHelperState createStateContainer() {
    return new TNRecyclerHelperState();
  }

  @Override
  protected void createInitialState(final ComponentContext context, final i6_2 _stateContainer) {
    final TNRecyclerHelperState stateContainer = (TNRecyclerHelperState) _stateContainer;
    m6_2<JSONArray> _itemsdef = new m6_2<>();
    m6_2<String> _keydef = new m6_2<>();
    m6_2<RecyclerHelperSpec.RecyclerHelperState> _styleStatedef = new m6_2<>();
    m6_2<j_2> _eventsControllerdef = new m6_2<>();
    m6_2<LoadDataListener> _dataChangeListenerdef = new m6_2<>();
    RecyclerHelperSpec.initState(context,_itemsdef,children,_keydef,_styleStatedef,_eventsControllerdef,_dataChangeListenerdef);
    if(_itemsdef.a() != null) {
      stateContainer.items = _itemsdef.a();
    }
    if(_keydef.a() != null) {
      stateContainer.key = _keydef.a();
    }
    if(_styleStatedef.a() != null) {
      stateContainer.styleState = _styleStatedef.a();
    }

    if(_eventsControllerdef.a() != null) {
      stateContainer.eventsController = _eventsControllerdef.a();
    }
    if(_dataChangeListenerdef.a() != null) {
      stateContainer.dataChangeListener = _dataChangeListenerdef.a();
    }
  }

  public static TNRecyclerHelperBuilder newBuilder(ComponentContext context) {
    return newBuilderWithFlags(context, 0, 0);
  }

  public static TNRecyclerHelperBuilder newBuilderWithFlags(ComponentContext context,
      int defStyleAttr, int defStyleRes) {
    /* Create a new instance of the Component */
    TNRecyclerHelperComponent component = new TNRecyclerHelperComponent();

    /* Create the Builder to configure optional attributes and build the component */
    return new TNRecyclerHelperBuilder(context, defStyleAttr, defStyleRes, component);
  }

  @Generated
  public static final class TNRecyclerHelperBuilder extends Component.a_2<TNRecyclerHelperBuilder> {
    private final String[] propNames =  {"children","tnContext"};

    private final int propCount = 2;

    private final BitSet requiredProps = new BitSet(propCount);

    TNRecyclerHelperComponent component;

    ComponentContext context;

    @Override
    protected void C1(Component component) {
      this.component = (TNRecyclerHelperComponent) component;
    }

    @RequiredProp("children")
    @PropSetter(
            required = true,
            value = "children"
    )
    public TNRecyclerHelperBuilder setChildren(JSONArray drawable) {
      this.component.children = drawable;
      requiredProps.set(0);
      return this;
    }

    @PropSetter(
            required = false,
            value = "styles"
    )
    public TNRecyclerHelperBuilder setStyles(JSONArray drawable) {
      this.component.styles = drawable;
      return this;
    }

    @PropSetter(
            required = false,
            value = "isTranslate"
    )
    public TNRecyclerHelperBuilder setTranslate(boolean drawable) {
      this.component.translate = drawable;
      return this;
    }

    @PropSetter(
            required = false,
            value = "events"
    )
    public TNRecyclerHelperBuilder setEvents(JSONArray drawable) {
      this.component.events = drawable;
      return this;
    }

    @PropSetter(
            required = false,
            value = "tnBorder"
    )
    public TNRecyclerHelperBuilder setTnBorder(ItemListener drawable) {
      this.component.tnBorder = drawable;
      return this;
    }

    @PropSetter(
            required = false,
            value = "attrs"
    )
    public TNRecyclerHelperBuilder setAttrs(JSONArray drawable) {
      this.component.attrs = drawable;
      return this;
    }

    @RequiredProp("tnContext")
    @PropSetter(
            required = true,
            value = "tnContext"
    )
    public TNRecyclerHelperBuilder setTnContext(TNContext drawable) {
      this.component.tnContext = drawable;
      requiredProps.set(1);
      return this;
    }
    @Override
    public TNRecyclerHelperComponent r() {
      Component.a_2.s(propCount, requiredProps, propNames);
      return this.component;
    }

    @Override
    public TNRecyclerHelperBuilder b0() {
      return this;
    }

    private TNRecyclerHelperBuilder(ComponentContext context, int defStyleAttr,
                                    int defStyleRes, TNRecyclerHelperComponent component) {
      super(context, defStyleAttr, defStyleRes, component);
      this.component = component;
      this.context = context;
      requiredProps.clear();
    }
  }
  @Override
  public TNRecyclerHelperComponent makeShallowCopy() {
      return (TNRecyclerHelperComponent) super.makeShallowCopy();
  }
  @Override
  protected Component onCreateLayout(ComponentContext context) {
    TNRecyclerHelperState state = getStateContainer(context);
      return  RecyclerHelperSpec.buildLayout(context,tnContext,styles,attrs,children,
              state.items,state.styleState,state.eventsController,state.dataChangeListener,
              events,translate,tnBorder);
  }

  @Override
  protected void onDetached(final ComponentContext c) {
    TNRecyclerHelperState state = getStateContainer(c);
      RecyclerHelperSpec.logDetached(c,tnContext,state.key);
  }

  @Override
  protected boolean hasAttachDetachCallback() {
    return true;
  }

  @Override
  protected boolean hasState() {
    return true;
  }

  @VisibleForTesting(
          otherwise = 2
  )
  @Generated
  static class TNRecyclerHelperState extends i6_2 {
    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    JSONArray items;

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    String key;

    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    RecyclerHelperSpec.RecyclerHelperState styleState;
    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    j_2 eventsController;
    @State
    @com.facebook.litho.annotations.Comparable(type = 13)
    LoadDataListener dataChangeListener;

    @Override
    public void a(i6_2.a_2 informer) {
      Object[] mExtraData = informer.b;
      switch (informer.a) {
        case 0: {
          JSONArray params$JSONArray0 = (JSONArray) mExtraData[0];
          m6_2<JSONArray> _itemsdef = new m6_2<>();
          _itemsdef.b(items);
          m6_2<RecyclerHelperSpec.RecyclerHelperState> _styleStatedef = new m6_2<>();
          _styleStatedef.b(styleState);

          RecyclerHelperSpec.updateDataState(_itemsdef, _styleStatedef, params$JSONArray0);
          items = _itemsdef.a();
          styleState = _styleStatedef.a();
          break;
        }
        case 1: {
          JSONArray params$JSONArray0 = (JSONArray) mExtraData[0];
          m6_2<JSONArray> _itemsdef = new m6_2<>();
          _itemsdef.b(items);
          m6_2<RecyclerHelperSpec.RecyclerHelperState> _styleStatedef = new m6_2<>();
          _styleStatedef.b(styleState);
          RecyclerHelperSpec.appendData(_itemsdef, _styleStatedef, params$JSONArray0);
          items = _itemsdef.a();
          styleState = _styleStatedef.a();
          break;
        }
        default:
          break;
      }
    }
  }
  private TNRecyclerHelperState getStateContainer(ComponentContext context) {
    return (TNRecyclerHelperState) context.P0().i();
  }

  protected static void updateData(final ComponentContext context, final JSONArray items) {
    if (context.r() == null) return;
    context.R0(new i6_2.a_2(0,items), "updateState:TNRecyclerHelper.updateData");
  }

  protected static void updateDataDeferred(final ComponentContext context, final JSONArray items) {
    if (context.r() == null) return;
    context.R0(new i6_2.a_2(0,items), "updateState:TNRecyclerHelper.updateData");
  }

  protected static void updateDataTransition(final ComponentContext context, final JSONArray items) {
    if (context.r() == null) return;
    context.T0(new i6_2.a_2(0,items), "updateState:TNRecyclerHelper.updateData");
  }
  protected static void changeDataSet(final ComponentContext context, final JSONArray items) {
    if (context.r() == null) return;
    context.R0(new i6_2.a_2(1,items), "updateState:TNRecyclerHelper.changeDataSet");
  }

  protected static void changeDataSetDeferred(final ComponentContext context, final JSONArray items) {
    if (context.r() == null) return;
    context.R0(new i6_2.a_2(1,items), "updateState:TNRecyclerHelper.changeDataSet");
  }

  protected static void changeDataSetTransition(final ComponentContext context, final JSONArray items) {
    if (context.r() == null) return;
    context.T0(new i6_2.a_2(1,items), "updateState:TNRecyclerHelper.changeDataSet");
  }

}
