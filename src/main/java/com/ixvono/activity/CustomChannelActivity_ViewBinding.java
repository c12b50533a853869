/*
 * Binds the channel screen's widgets from a root view into fields of a CustomChannelActivity,
 * hooks three of them to click handlers, and undoes both in unbind. Each id is looked up under the
 * root, cast to the declared widget type and stored on the target. Clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after the target fields are
 * nulled. Binding must come after the layout exists, and unbind may run only once.
 */
package com.ixvono.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;
import com.ixvono.view.channelview.ChannelView;

public class CustomChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means unbinding already
   * happened.
   */
  private CustomChannelActivity target;

  private View menuSettingCrossView;

  private View bgMenuSettingView;

  private View tvLoadAgainView;

  @UiThread
  public CustomChannelActivity_ViewBinding(CustomChannelActivity target) {
    // The window's decor view is the search root, so ids resolve across the whole activity window;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomChannelActivity_ViewBinding(final CustomChannelActivity target, View view) {
    this.target = target;

    target.channelView = Utils.findRequiredViewAsType(view, R.id.channelView, "field 'channelView'", ChannelView.class);
    View settingView;
    // The description string only feeds the error message that findRequiredView throws when the id
    // is absent, naming both the field and the handler.
    settingView = Utils.findRequiredView(view, R.id.menu_setting_cross, "field 'menuSettingCross' and method 'onMenuSettingCrossClicked'");
    target.menuSettingCross = Utils.castView(settingView, R.id.menu_setting_cross, "field 'menuSettingCross'", ImageView.class);
    menuSettingCrossView = settingView;
    // The anonymous listener captures the final target, so this view keeps the activity reachable
    // until unbind removes the listener.
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMenuSettingCrossClicked();
      }
    });
    settingView = Utils.findRequiredView(view, R.id.bg_menu_setting, "field 'bgMenuSetting' and method 'onBgMenuSettingClicked'");
    target.bgMenuSetting = Utils.castView(settingView, R.id.bg_menu_setting, "field 'bgMenuSetting'", ConstraintLayout.class);
    bgMenuSettingView = settingView;
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBgMenuSettingClicked();
      }
    });
    target.channelSettingView = Utils.findRequiredViewAsType(view, R.id.channel_setting_view, "field 'channelSettingView'", ConstraintLayout.class);
    View loadAgainView;
    loadAgainView = Utils.findRequiredView(view, R.id.tv_load_again, "field 'tvLoadAgain' and method 'onViewClicked'");
    target.tvLoadAgain = Utils.castView(loadAgainView, R.id.tv_load_again, "field 'tvLoadAgain'", TextView.class);
    tvLoadAgainView = loadAgainView;
    loadAgainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llError = Utils.findRequiredViewAsType(view, R.id.ll_error, "field 'llError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelView = null;
    target.menuSettingCross = null;
    target.bgMenuSetting = null;
    target.channelSettingView = null;
    target.tvLoadAgain = null;
    target.llError = null;

    // Listeners are removed through the stored views because the matching target fields were
    // already nulled above.
    menuSettingCrossView.setOnClickListener(null);
    menuSettingCrossView = null;
    bgMenuSettingView.setOnClickListener(null);
    bgMenuSettingView = null;
    tvLoadAgainView.setOnClickListener(null);
    tvLoadAgainView = null;
  }
}
