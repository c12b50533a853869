/*
 * Binds five view fields of JMSecuritySetActivity from the root view on construction and nulls all
 * of them in unbind. Each lookup goes through Butter Knife's required-view helpers, so a missing
 * id or a view of the wrong class fails at bind time rather than on later use. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.jd.jmworkstation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.view.SwitchView;

public class JMSecuritySetActivity_ViewBinding implements Unbinder {
  private JMSecuritySetActivity target;

  @UiThread
  public JMSecuritySetActivity_ViewBinding(JMSecuritySetActivity target, View source) {
    this.target = target;

    target.svLockSet = Utils.findRequiredViewAsType(source, R.id.sv_lock_set, "field 'svLockSet'", SwitchView.class);
    target.relSetLockOpen = Utils.findRequiredViewAsType(source, R.id.rel_set_lock_open, "field 'relSetLockOpen'", RelativeLayout.class);
    target.relSetLock = Utils.findRequiredViewAsType(source, R.id.rel_set_lock, "field 'relSetLock'", RelativeLayout.class);
    // line is bound as a plain View, so no type check against a subclass is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.svSetSingleLoginOpen = Utils.findRequiredViewAsType(source, R.id.sv_set_single_login_open, "field 'svSetSingleLoginOpen'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMSecuritySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svLockSet = null;
    target.relSetLockOpen = null;
    target.relSetLock = null;
    target.line = null;
    target.svSetSingleLoginOpen = null;
  }
}
