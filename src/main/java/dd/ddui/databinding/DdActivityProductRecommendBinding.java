/*
 * Binds a LinearLayout-rooted layout to twelve child views: a SearchBox, a ViewPager2, two custom
 * bottom views from the recommend widgets and invite packages, and plain text, image and layout
 * views. inflate builds the view tree and always finishes through bind. bind resolves each child
 * by id in a fixed order and stops at the first one that is absent. Callers therefore get either a
 * binding with every field non-null or a NullPointerException naming a single missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import jd.dd.waiter.v2.gui.widgets.SearchBox;
import jd.dd.waiter.v2.recommend.invite.ProductRecommendInviteBottomView;
import jd.dd.waiter.v2.recommend.widgets.ProductRecommendSendBottomView;

public final class DdActivityProductRecommendBinding implements ViewBinding {
  /**
   * rootView stays private; callers reach it through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * inviteView and sendView are typed as the project's own view classes, so the layout must
   * declare those exact classes at their ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProductRecommendInviteBottomView inviteView;

  @NonNull
  public final SearchBox searchBox;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProductRecommendSendBottomView sendView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView hintView;

  private DdActivityProductRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull LinearLayout headerLayout,
      @NonNull TextView subtitleView, @NonNull LinearLayout bodyLayout,
      @NonNull ProductRecommendInviteBottomView inviteView, @NonNull SearchBox searchBox,
      @NonNull FrameLayout listContainer, @NonNull ProductRecommendSendBottomView sendView,
      @NonNull LinearLayout footerLayout, @NonNull ViewPager2 pager, @NonNull ImageView iconView,
      @NonNull TextView hintView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.subtitleView = subtitleView;
    this.bodyLayout = bodyLayout;
    this.inviteView = inviteView;
    this.searchBox = searchBox;
    this.listContainer = listContainer;
    this.sendView = sendView;
    this.footerLayout = footerLayout;
    this.pager = pager;
    this.iconView = iconView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityProductRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent, so the root's layout attributes from the
    // XML get no parent to be applied against and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes through bind whether or not it was attached, so the same id checks
    // apply in both cases.
    View root = inflater.inflate(2131493066, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityProductRecommendBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Twelve lookups follow, each setting id first, so a break leaves the failing id behind.
    missingId: {
      id = 2131302120;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131302121;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131302122;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131302125;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131302127;
      ProductRecommendInviteBottomView inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      id = 2131302134;
      SearchBox searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = 2131302136;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131302138;
      ProductRecommendSendBottomView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = 2131302139;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131302144;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Because the ids are checked in this order, when several views are missing the message
      // names the earliest; with both the pager and the icon absent it reports 2131302144.
      id = 2131303633;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131303641;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // All twelve lookups returned non-null views by this point, so the constructor only ever
      // receives non-null arguments, matching the @NonNull fields.
      return new DdActivityProductRecommendBinding((LinearLayout) rootView, titleView, headerLayout,
          subtitleView, bodyLayout, inviteView, searchBox, listContainer, sendView, footerLayout,
          pager, iconView, hintView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
