/*
 * Gives typed access to an emoji board layout: a LinearLayout root with a tab strip inside a
 * horizontal scroll view, and a ViewPager. inflate inflates without attaching, optionally adds the
 * view to parent, then calls bind. bind casts the root first, then requires three children by ID
 * and throws NullPointerException naming the first one missing. The root object is exposed twice,
 * as the private root and as the public contentLayout.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

/**
 * Emoji board layout
 *
 * Contains a view pager and a tab layout
 */
public final class LayoutEmojiBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final ViewPager pager;

  private LayoutEmojiBoardBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout tabLayout,
      @NonNull HorizontalScrollView tabScroll, @NonNull ViewPager pager) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.tabScroll = tabScroll;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutEmojiBoardBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with addView
   * rather than by the inflater.
   */
  @NonNull
  public static LayoutEmojiBoardBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(2131494632, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiBoardBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
    // before a missing child is reported.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    // id is assigned before each search so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = 2131297356;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297357;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = 2131297358;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The same LinearLayout goes in as both the root and contentLayout, so those two fields
      // refer to one object.
      return new LayoutEmojiBoardBinding(rootLayout, rootLayout, tabLayout, tabScroll, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
