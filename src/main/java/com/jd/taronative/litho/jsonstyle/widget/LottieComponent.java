package com.jd.taronative.litho.jsonstyle.widget;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Output;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.h6_2;
import com.facebook.litho.i6_2;
import com.facebook.litho.m5_2;
import com.facebook.litho.m6_2;
import com.facebook.litho.v2_2;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.beans.LottieAttrs;

import java.util.BitSet;

import org.json.JSONArray;

@com.facebook.litho.annotations.Generated
public final class LottieComponent extends h6_2 {
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray attrs;
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray events;
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(
      type = 3
  )
  boolean isTranslate;
  @Prop(resType = ResType.NONE, optional = true)
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  JSONArray styles;
  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  TNContext tnContext;

  private LottieComponent() {
    super("TNLottie");
  }

  @Override
  public boolean canPreallocate() {
    return false;
  }

  @Override
  protected void createInitialState(ComponentContext c, i6_2 _stateContainer) {
    LottieComponent.LottieStateContainer _localStateContainer = (LottieComponent.LottieStateContainer) _stateContainer;
    m6_2<LottieSpec.LottieMountState> mountState = new m6_2<>();
    LottieSpec.createInitialState(c, mountState);
    _localStateContainer.mountState = mountState.a();
  }

  @Override
  protected LottieComponent.LottiePrepareContainer createPrepareInterStagePropsContainer(
      ) {
    return new LottieComponent.LottiePrepareContainer();
  }

  @Override
  protected void copyPrepareInterStageImpl(m5_2 _prepareContainer,
      m5_2 _prepareContainerToCopy) {
    LottieComponent.LottiePrepareContainer _localInterStagePropsContainer = (LottieComponent.LottiePrepareContainer) _prepareContainer;
    LottieComponent.LottiePrepareContainer _nextInterStagePropsContainer = (LottieComponent.LottiePrepareContainer) _prepareContainerToCopy;
    _localInterStagePropsContainer.lottieAttrs = _nextInterStagePropsContainer.lottieAttrs;
  }

  @Override
  protected LottieComponent.LottieStateContainer createStateContainer() {
    return new LottieComponent.LottieStateContainer();
  }

  @Override
  public int poolSize() {
    return 3;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return LottieSpec.createMountContent(c);
  }

  @Override
  protected void onPrepare(ComponentContext c) {
    Output<LottieAttrs> lottieAttrs = new Output<>();
    LottieSpec.prepare(c, tnContext, isTranslate, styles, attrs, events, lottieAttrs);
    LottieComponent.LottiePrepareContainer _interStagePropsContainer = getPrepareContainer(c);
    _interStagePropsContainer.lottieAttrs = lottieAttrs.a();
  }

  @Override
  protected void onMount(ComponentContext c, Object _animatableComponent,
      v2_2 _component) {
    LottieComponent.LottieStateContainer _stateContainer = getStateContainer(c);
    LottieSpec.mount(c, (TNLottieView) _animatableComponent, tnContext, getPrepareContainer(c).lottieAttrs, isTranslate, _stateContainer.mountState);
  }

  @Override
  protected boolean hasState() {
    return true;
  }

  @Override
  protected boolean hasAttachDetachCallback() {
    return true;
  }

  @Override
  protected void onAttached(ComponentContext c) {
    LottieSpec.onAttached(c, events, tnContext);
  }

  @Override
  protected void onUnmount(ComponentContext c, Object _animatableComponent,
      v2_2 _component) {
    LottieComponent.LottieStateContainer _stateContainer = getStateContainer(c);
    LottieSpec.unmount(c, (TNLottieView) _animatableComponent, tnContext, _stateContainer.mountState);
  }

  @Override
  public Component.MountType getMountType() {
    return Component.MountType.VIEW;
  }

  private LottieComponent.LottieStateContainer getStateContainer(ComponentContext c) {
    return (LottieComponent.LottieStateContainer) c.P0().i();
  }

  private LottieComponent.LottiePrepareContainer getPrepareContainer(ComponentContext c) {
    return (LottieComponent.LottiePrepareContainer) super.getPrepareInterStagePropsContainer(c);
  }

  @Override
  protected void onDetached(ComponentContext c) {
    LottieComponent.LottieStateContainer _stateContainer = getStateContainer(c);
    LottieSpec.detach(c, _stateContainer.mountState);
  }

  @Override
  public boolean isEquivalentProps(Component _other, boolean _checkState) {
    if (this == _other) {
      return true;
    }
    if (_other == null || getClass() != _other.getClass()) {
      return false;
    }
    LottieComponent other = (LottieComponent) _other;
    if (attrs != null ? !attrs.equals(other.attrs) : other.attrs != null) {
      return false;
    }
    if (events != null ? !events.equals(other.events) : other.events != null) {
      return false;
    }
    if (this.isTranslate != other.isTranslate) {
      return false;
    }
    if (styles != null ? !styles.equals(other.styles) : other.styles != null) {
      return false;
    }
    if (tnContext != null ? !tnContext.equals(other.tnContext) : other.tnContext != null) {
      return false;
    }
    return true;
  }

  public static LottieComponent.Builder create(ComponentContext context) {
    return createBuilderWithDimensions(context, 0, 0);
  }

  public static LottieComponent.Builder createBuilderWithDimensions(ComponentContext context,
      int widthSpec, int heightSpec) {
    LottieComponent instance = new LottieComponent();
    return new LottieComponent.Builder(context, widthSpec, heightSpec, instance);
  }

  @com.facebook.litho.annotations.Generated
  static class LottiePrepareContainer implements m5_2 {
    LottieAttrs lottieAttrs;
  }

  @com.facebook.litho.annotations.Generated
  @VisibleForTesting(
      otherwise = 2
  )
  static class LottieStateContainer extends i6_2 {
    @State
    @com.facebook.litho.annotations.Comparable(
        type = 13
    )
    LottieSpec.LottieMountState mountState;

    @Override
    public void a(i6_2.a_2 _stateUpdate) {
      Object[] _params = _stateUpdate.b;
    }
  }

  @com.facebook.litho.annotations.Generated
  public static final class Builder extends Component.a_2<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[]{"tnContext"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    LottieComponent mComponent;

    ComponentContext mContext;

    private Builder(ComponentContext context, int widthSpec, int heightSpec,
        LottieComponent component) {
      super(context, widthSpec, heightSpec, component);
      mComponent = component;
      mContext = context;
      mRequired.clear();
    }

    @PropSetter(required = false, value = "attrs")
    public LottieComponent.Builder setAttrs(JSONArray attrs) {
      mComponent.attrs = attrs;
      return this;
    }

    @PropSetter(required = false, value = "events")
    public LottieComponent.Builder setEvents(JSONArray events) {
      mComponent.events = events;
      return this;
    }

    @PropSetter(required = false, value = "isTranslate")
    public LottieComponent.Builder setIsTranslate(boolean isTranslate) {
      mComponent.isTranslate = isTranslate;
      return this;
    }

    @PropSetter(required = false, value = "styles")
    public LottieComponent.Builder setStyles(JSONArray styles) {
      mComponent.styles = styles;
      return this;
    }

    @PropSetter(required = true, value = "tnContext")
    @RequiredProp("tnContext")
    public LottieComponent.Builder setTnContext(TNContext tnContext) {
      mComponent.tnContext = tnContext;
      mRequired.set(0);
      return this;
    }

    @Override
    public LottieComponent.Builder b0() {
      return this ;
    }

    @Override
    public LottieComponent r() {
      Component.a_2.s(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mComponent;
    }

    @Override
    protected void C1(Component component) {
      mComponent = (LottieComponent) component;
    }
  }
}
