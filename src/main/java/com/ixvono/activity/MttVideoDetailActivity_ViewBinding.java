package com.ixvono.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

/**
 * Binds only rootView. The view with ID root_view must be a FrameLayout, or binding throws.
 */
public class MttVideoDetailActivity_ViewBinding implements Unbinder {
  private MttVideoDetailActivity target;

  /**
   * Uses the decor view as the root, so call it after setContentView.
   */
  @UiThread
  public MttVideoDetailActivity_ViewBinding(MttVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MttVideoDetailActivity_ViewBinding(MttVideoDetailActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MttVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
