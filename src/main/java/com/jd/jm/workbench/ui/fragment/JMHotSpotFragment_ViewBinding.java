/*
 * Fills JMHotSpotFragment's three view fields by id from a source view, failing with the field
 * description if a view is missing or of another type, and nulls them again on unbind.
 */
package com.jd.jm.workbench.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;

public class JMHotSpotFragment_ViewBinding implements Unbinder {
  private JMHotSpotFragment target;

  @UiThread
  public JMHotSpotFragment_ViewBinding(JMHotSpotFragment target, View source) {
    this.target = target;

    target.mImHotspot = Utils.findRequiredViewAsType(source, R.id.im_hotspot, "field 'mImHotspot'", ImageView.class);
    target.mRelHotspot = Utils.findRequiredViewAsType(source, R.id.rel_hotspot, "field 'mRelHotspot'", RelativeLayout.class);
    target.hotspot_layout = Utils.findRequiredViewAsType(source, R.id.hotspot_layout, "field 'hotspot_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMHotSpotFragment target = this.target;
    // unbind works once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImHotspot = null;
    target.mRelHotspot = null;
    target.hotspot_layout = null;
  }
}
