/*
 * Looks up each of the workbench fragment's views by resource id inside the passed root view and
 * stores them in the fragment's fields, then nulls the same fields on unbind. The constructor
 * writes straight into the fragment, so every target field must be visible to this class. It also
 * keeps the fragment reference, which unbind uses both as the target and as the "still bound"
 * flag. Call unbind at most once per binding; a second call throws IllegalStateException.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.engine.JmWorkFloatView;
import com.jd.jm.workbench.views.FoldFrameLayout;
import com.jd.jm.workbench.views.FoldNestScrollView;
import com.jd.jm.workbench.views.FoldSmartRefreshLayout;
import com.jd.jm.workbench.views.JMLYNoticeView;
import com.jd.jmworkstation.view.TabLayout;
import com.obdanor.theme.widget.ThemeImageView;

public class JmWorkFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It is non-null from construction until the first
   * unbind, and unbind's null check relies on that.
   */
  private JmWorkFragment jmWorkFragment;

  /**
   * Must run on the main thread. The view argument must be the root whose hierarchy contains every
   * id used below.
   */
  @UiThread
  public JmWorkFragment_ViewBinding(JmWorkFragment jmWorkFragment, View view) {
    this.jmWorkFragment = jmWorkFragment;
    // Field names do not always match their ids; content comes from content_container and
    // workFloatView from jm_work_content. Changing an id in the layout means changing it here.
    jmWorkFragment.llRoot = Utils.f(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    jmWorkFragment.nestScrollView = Utils.f(view, R.id.nestScrollView, "field 'nestScrollView'", FoldNestScrollView.class);
    jmWorkFragment.content = Utils.f(view, R.id.content_container, "field 'content'", LinearLayout.class);
    jmWorkFragment.mSwipeRefreshLayout = Utils.f(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", FoldSmartRefreshLayout.class);
    jmWorkFragment.viewQrLoginTip = Utils.f(view, R.id.rel_qr_login_notice, "field 'viewQrLoginTip'", RelativeLayout.class);
    jmWorkFragment.rel_ly_notice = Utils.f(view, R.id.rel_ly_notice, "field 'rel_ly_notice'", JMLYNoticeView.class);
    jmWorkFragment.tvQrLoginNotice = Utils.f(view, R.id.tv_qr_login_notice, "field 'tvQrLoginNotice'", TextView.class);
    // headFrame, viewLoadFail, ivShopChange, status_bar and placeholder use findRequiredView
    // without a class argument, so those fields get a plain View with no narrower cast. In
    // ButterKnife this call throws when the id is absent from the hierarchy.
    jmWorkFragment.headFrame = Utils.findRequiredView(view, R.id.headFrame, "field 'headFrame'");
    jmWorkFragment.viewNetTip = Utils.f(view, R.id.rel_net_error_notice, "field 'viewNetTip'", RelativeLayout.class);
    jmWorkFragment.tvNetErrorNotice = Utils.f(view, R.id.tv_net_error_notice, "field 'tvNetErrorNotice'", TextView.class);
    jmWorkFragment.llSet = Utils.f(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    jmWorkFragment.llScan = Utils.f(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    // The field framelayout is filled with the MotionLayout found at frame_layout, so its declared
    // type in the fragment must accept a MotionLayout.
    jmWorkFragment.framelayout = Utils.f(view, R.id.frame_layout, "field 'framelayout'", MotionLayout.class);
    jmWorkFragment.viewNoModule = Utils.f(view, R.id.viewNoModule, "field 'viewNoModule'", ConstraintLayout.class);
    jmWorkFragment.viewLoadFail = Utils.findRequiredView(view, R.id.viewLoadFail, "field 'viewLoadFail'");
    jmWorkFragment.tvErrorDesc = Utils.f(view, R.id.tvErrorDesc, "field 'tvErrorDesc'", TextView.class);
    jmWorkFragment.ivShopChange = Utils.findRequiredView(view, R.id.ivShopChange, "field 'ivShopChange'");
    jmWorkFragment.ivJDM = Utils.f(view, R.id.ivJDM, "field 'ivJDM'", ImageView.class);
    jmWorkFragment.tvAccount = Utils.f(view, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    jmWorkFragment.tvShop = Utils.f(view, R.id.tvShop, "field 'tvShop'", TextView.class);
    jmWorkFragment.tvRole = Utils.f(view, R.id.tvRole, "field 'tvRole'", TextView.class);
    jmWorkFragment.shopInfo = Utils.f(view, R.id.shop_info, "field 'shopInfo'", ConstraintLayout.class);
    jmWorkFragment.llSearch = Utils.f(view, R.id.search_parent, "field 'llSearch'", LinearLayout.class);
    jmWorkFragment.workFloatView = Utils.f(view, R.id.jm_work_content, "field 'workFloatView'", JmWorkFloatView.class);
    jmWorkFragment.indicator = Utils.f(view, R.id.indicator, "field 'indicator'", ImageView.class);
    jmWorkFragment.viewHeadBgLarge = Utils.f(view, R.id.viewHeadBgLarge, "field 'viewHeadBgLarge'", ThemeImageView.class);
    jmWorkFragment.controller = Utils.f(view, R.id.controller, "field 'controller'", FoldFrameLayout.class);
    jmWorkFragment.status_bar = Utils.findRequiredView(view, R.id.status_bar, "field 'status_bar'");
    jmWorkFragment.vf_words = Utils.f(view, R.id.vf_words, "field 'vf_words'", ViewFlipper.class);
    // fakeNavContaioner, fakeTabLayout and ivTabAddFake come from ll_fake_tab, tab_work_fake and
    // iv_tab_add_fake.
    jmWorkFragment.fakeNavContaioner = Utils.f(view, R.id.ll_fake_tab, "field 'fakeNavContaioner'", LinearLayout.class);
    jmWorkFragment.fakeTabLayout = Utils.f(view, R.id.tab_work_fake, "field 'fakeTabLayout'", TabLayout.class);
    jmWorkFragment.ivTabAddFake = Utils.f(view, R.id.iv_tab_add_fake, "field 'ivTabAddFake'", ImageView.class);
    jmWorkFragment.placeholder = Utils.findRequiredView(view, R.id.v_placeholder, "field 'placeholder'");
  }

  /**
   * Subclasses that override this must call it. The reference is copied to a local first, so the
   * fields below can still be reached after the stored one is cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    JmWorkFragment jmWorkFragment = this.jmWorkFragment;
    // A binding that was already cleared fails loudly here instead of silently doing nothing.
    if (jmWorkFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the stored reference first marks this binding as cleared before the field nulling
    // runs.
    this.jmWorkFragment = null;
    // Nulls the same 33 fields the constructor set, in the same order, so the fragment no longer
    // holds these views. Any field added to the constructor needs a matching line here.
    jmWorkFragment.llRoot = null;
    jmWorkFragment.nestScrollView = null;
    jmWorkFragment.content = null;
    jmWorkFragment.mSwipeRefreshLayout = null;
    jmWorkFragment.viewQrLoginTip = null;
    jmWorkFragment.rel_ly_notice = null;
    jmWorkFragment.tvQrLoginNotice = null;
    jmWorkFragment.headFrame = null;
    jmWorkFragment.viewNetTip = null;
    jmWorkFragment.tvNetErrorNotice = null;
    jmWorkFragment.llSet = null;
    jmWorkFragment.llScan = null;
    jmWorkFragment.framelayout = null;
    jmWorkFragment.viewNoModule = null;
    jmWorkFragment.viewLoadFail = null;
    jmWorkFragment.tvErrorDesc = null;
    jmWorkFragment.ivShopChange = null;
    jmWorkFragment.ivJDM = null;
    jmWorkFragment.tvAccount = null;
    jmWorkFragment.tvShop = null;
    jmWorkFragment.tvRole = null;
    jmWorkFragment.shopInfo = null;
    jmWorkFragment.llSearch = null;
    jmWorkFragment.workFloatView = null;
    jmWorkFragment.indicator = null;
    jmWorkFragment.viewHeadBgLarge = null;
    jmWorkFragment.controller = null;
    jmWorkFragment.status_bar = null;
    jmWorkFragment.vf_words = null;
    jmWorkFragment.fakeNavContaioner = null;
    jmWorkFragment.fakeTabLayout = null;
    jmWorkFragment.ivTabAddFake = null;
    jmWorkFragment.placeholder = null;
  }
}
