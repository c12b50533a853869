/*
 * Connects each view field of the home workbench fragment to a view found by id under the given
 * source view, and unbind sets every one of those fields back to null. The constructor stores the
 * fragment as target, and unbind may run only once. After that, the fragment holds no view
 * references from this binding. Lookups run in field order, so a missing id throws at that field
 * and leaves the later fields unset.
 */
package com.jd.jm.workbench.floor.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obdanor.theme.widget.ThemeImageView;

public class JmWorkFragmentHome_ViewBinding implements Unbinder {
  private JmWorkFragmentHome target;

  @UiThread
  public JmWorkFragmentHome_ViewBinding(JmWorkFragmentHome target, View source) {
    // target is kept only so that unbind can reach the same fragment later.
    this.target = target;

    // The quoted description is what Butter Knife reports if the id is absent or the view is not
    // of the requested class.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", FoldNestScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", FoldSmartRefreshLayout.class);
    // The four fields bound with findRequiredView (headFrame, ivShopChange, status_bar and
    // login_layout) get a plain View with no type check.
    target.headFrame = Utils.findRequiredView(source, R.id.headFrame, "field 'headFrame'");
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    // The field named framelayout holds a MotionLayout, looked up by the frame_layout id.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'framelayout'", MotionLayout.class);
    target.ivShopChange = Utils.findRequiredView(source, R.id.ivShopChange, "field 'ivShopChange'");
    target.ivJDM = Utils.findRequiredViewAsType(source, R.id.ivJDM, "field 'ivJDM'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfo'", ConstraintLayout.class);
    // Field names and id names differ here and below (search_parent to llSearch, jm_work_content
    // to workFloatView), so go by the id when matching layout changes.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'llSearch'", LinearLayout.class);
    target.workFloatView = Utils.findRequiredViewAsType(source, R.id.jm_work_content, "field 'workFloatView'", JmWorkFloatView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.viewHeadBgLarge = Utils.findRequiredViewAsType(source, R.id.viewHeadBgLarge, "field 'viewHeadBgLarge'", ThemeImageView.class);
    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", FoldFrameLayout.class);
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.vf_words = Utils.findRequiredViewAsType(source, R.id.vf_words, "field 'vf_words'", ViewFlipper.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.login_layout = Utils.findRequiredView(source, R.id.login_layout, "field 'login_layout'");
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JmWorkFragmentHome target = this.target;
    // A second unbind throws instead of passing silently, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 24 fields bound in the constructor are nulled here, so the fragment keeps no view
    // references from this binding; a field added above must also be cleared here.
    target.llRoot = null;
    target.nestScrollView = null;
    target.content = null;
    target.mSwipeRefreshLayout = null;
    target.headFrame = null;
    target.llSet = null;
    target.llScan = null;
    target.framelayout = null;
    target.ivShopChange = null;
    target.ivJDM = null;
    target.tvAccount = null;
    target.tvShop = null;
    target.tvRole = null;
    target.shopInfo = null;
    target.llSearch = null;
    target.workFloatView = null;
    target.indicator = null;
    target.viewHeadBgLarge = null;
    target.controller = null;
    target.status_bar = null;
    target.vf_words = null;
    target.login = null;
    target.login_layout = null;
    target.btn_login = null;
  }
}
