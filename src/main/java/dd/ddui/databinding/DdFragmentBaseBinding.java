/*
 * Binds the dd_fragment_base layout, a RelativeLayout root with two FrameLayout children, to typed
 * fields. Callers either inflate the layout, which then binds it, or bind an existing tree.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Bound from R.id.frameOne, and frameTwo from R.id.frameTwo. Both must exist in the layout or
   * bind throws.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  private DdFragmentBaseBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo) {
    this.rootLayout = rootLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it after
   * inflating.
   */
  @NonNull
  public static DdFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up frameOne, then frameTwo. If both are absent, only frameOne is reported, because the
   * labelled block is left at the first failure.
   */
  @NonNull
  public static DdFragmentBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's RelativeLayout root; any other root type raises
      // ClassCastException here.
      return new DdFragmentBaseBinding((RelativeLayout) rootView, frameOne, frameTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
