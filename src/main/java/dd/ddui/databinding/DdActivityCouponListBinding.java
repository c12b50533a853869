/*
 * Binds the coupon list layout: a LinearLayout root holding a coupon count text, a subtitle, a
 * close image and a ViewPager2 for the coupon pages. inflate creates the views and hands them to
 * bind, which resolves four ids in order and throws on the first absent one, so a returned binding
 * has every field set.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Constructed only through bind; the final fields are assigned once in the constructor.
 */
public final class DdActivityCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTVCouponCount;

  @NonNull
  public final TextView mTVSubTitle;

  @NonNull
  public final ImageView mIVCloseBtn;

  @NonNull
  public final ViewPager2 couponPager;

  private DdActivityCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTVCouponCount, @NonNull TextView mTVSubTitle,
      @NonNull ImageView mIVCloseBtn, @NonNull ViewPager2 couponPager) {
    this.rootView = rootView;
    this.mTVCouponCount = mTVCouponCount;
    this.mTVSubTitle = mTVSubTitle;
    this.mIVCloseBtn = mIVCloseBtn;
    this.couponPager = couponPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout parameters from
    // it without attaching; the addView below does that, and needs a non-null parent.
    View root = inflater.inflate(2131493042, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityCouponListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131297631;
      TextView mTVCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (mTVCouponCount == null) {
        break missingId;
      }

      id = 2131297632;
      TextView mTVSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVSubTitle == null) {
        break missingId;
      }

      id = 2131297659;
      ImageView mIVCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mIVCloseBtn == null) {
        break missingId;
      }

      id = 2131297660;
      ViewPager2 couponPager = ViewBindings.findChildViewById(rootView, id);
      if (couponPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all four lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DdActivityCouponListBinding((LinearLayout) rootView, mTVCouponCount, mTVSubTitle,
          mIVCloseBtn, couponPager);
    }
    // The message names whichever of the four ids failed first; with both the close image and the
    // pager absent, only the close image id appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
