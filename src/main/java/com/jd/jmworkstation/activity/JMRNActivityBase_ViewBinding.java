/*
 * Binds the activity's recyclerview field from the given root view on construction and nulls it in
 * unbind. unbind may run only once; a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.jd.jmworkstation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jmworkstation.R;

public class JMRNActivityBase_ViewBinding implements Unbinder {
  private JMRNActivityBase target;

  @UiThread
  public JMRNActivityBase_ViewBinding(JMRNActivityBase target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMRNActivityBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
