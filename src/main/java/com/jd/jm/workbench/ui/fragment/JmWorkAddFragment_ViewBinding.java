/*
 * Assigns, and later clears, the viewAdd field of a JmWorkAddFragment from a root view.
 */
package com.jd.jm.workbench.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class JmWorkAddFragment_ViewBinding implements Unbinder {
  private JmWorkAddFragment target;

  @UiThread
  public JmWorkAddFragment_ViewBinding(JmWorkAddFragment target, View source) {
    this.target = target;

    target.viewAdd = Utils.a(source, R.id.viewAdd, "field 'viewAdd'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JmWorkAddFragment target = this.target;
    // unbind works once: target is nulled here, so a second call throws, and viewAdd is cleared to
    // drop the view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAdd = null;
  }
}
