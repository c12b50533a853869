/*
 * Concrete binding for the basic keyboard layout, tracking pending work in a bit mask guarded by a
 * lock on itself. The constructor maps the layout's two views and calls invalidateAll, which sets
 * bit 0x2 and requests a pass. executeBindings copies and clears the mask, and while 0x2 is set
 * paints the container's background with one of two color resources chosen by KeyboardUiMode.g().
 */
package com.selroza.generalKeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.generalKeyboard.BindingVariableIds;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecurityGeneralBasicKeyboardBindingImpl extends SecurityGeneralBasicKeyboardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public SecurityGeneralBasicKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Index 0 is the root FrameLayout and index 1 the container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SecurityGeneralBasicKeyboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]);
    this.container.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id is ignored and reported as not set by returning false.
    if (BindingVariableIds.uiMode == variableId) {
      setUiMode((com.selroza.generalKeyboard.common.KeyboardUiMode) variable);
    }
    else {
      variableSet = false;
  }
    return variableSet;
  }

  @Override
  public void setUiMode(@Nullable KeyboardUiMode UiMode) {
    this.mUiMode = UiMode;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUiMode((com.selroza.generalKeyboard.common.KeyboardUiMode) object, fieldId);
    }
    return false;
  }
  /**
   * Only a change notice for every property (_all) sets bit 0x1; a single-property notice returns
   * false and leaves the mask unchanged.
   */
  private boolean onChangeUiMode(KeyboardUiMode UiMode, int fieldId) {
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock that invalidateAll and onChangeUiMode also take means a
    // flag raised during this pass is kept for the next one rather than lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      boolean getUiModeDay = false;
      getUiModeDay = KeyboardUiMode.g();
      if (getUiModeDay) {
        {
          dirtyFlags |= 0x8L;
        }
      }
      else {
        {
          dirtyFlags |= 0x4L;
        }
      }
    }
    // Only a full invalidation repaints: a mask holding just 0x1 from onChangeUiMode skips this
    // and keeps the current background.
    if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(getColorFromResource(this.container, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 2131101397 : 2131101396)));
      }
  }
}
