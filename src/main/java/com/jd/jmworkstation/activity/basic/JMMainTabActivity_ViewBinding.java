package com.jd.jmworkstation.activity.basic;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jmworkstation.R;

public class JMMainTabActivity_ViewBinding implements Unbinder {
  private JMMainTabActivity target;

  @UiThread
  public JMMainTabActivity_ViewBinding(JMMainTabActivity target, View source) {
    this.target = target;

    target.grey_line = Utils.findRequiredView(source, R.id.grey_line, "field 'grey_line'");
    target.ivPopUpAd = Utils.findRequiredViewAsType(source, R.id.iv_pop_up_ad, "field 'ivPopUpAd'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_tab, "field 'linearLayout'", LinearLayout.class);
    target.popupLayout = Utils.findRequiredViewAsType(source, R.id.rl_pop_up, "field 'popupLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JMMainTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grey_line = null;
    target.ivPopUpAd = null;
    target.linearLayout = null;
    target.popupLayout = null;
  }
}
