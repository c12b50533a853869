/*
 * Wraps the search screen layout R.layout.dd_fragment_search in an object with typed, non-null
 * references to nine of its views. These are four ExpandLinearLayout sections, a ScrollView, a
 * FrameLayout, a bottom LinearLayout, a TextView title and a SearchTitleLayout. inflate creates
 * the view tree and hands its root to bind. bind looks the views up by id in a fixed order and
 * passes them with the LinearLayout root to the private constructor. The fields are set once, and
 * bind either returns a fully filled object or throws a NullPointerException naming the first id
 * it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

public final class DdFragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so any other root class fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandLinearLayout firstExpandLayout;

  @NonNull
  public final ExpandLinearLayout secondExpandLayout;

  @NonNull
  public final ExpandLinearLayout thirdExpandLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ExpandLinearLayout fourthExpandLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SearchTitleLayout titleLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private DdFragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandLinearLayout firstExpandLayout,
      @NonNull ExpandLinearLayout secondExpandLayout,
      @NonNull ExpandLinearLayout thirdExpandLayout, @NonNull ScrollView scrollView,
      @NonNull FrameLayout contentFrame, @NonNull ExpandLinearLayout fourthExpandLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView titleText,
      @NonNull SearchTitleLayout titleLayout) {
    this.rootView = rootView;
    this.firstExpandLayout = firstExpandLayout;
    this.secondExpandLayout = secondExpandLayout;
    this.thirdExpandLayout = thirdExpandLayout;
    this.scrollView = scrollView;
    this.contentFrame = contentFrame;
    this.fourthExpandLayout = fourthExpandLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dd_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The order of the lookups decides which id is reported. For example, if scroll_view is
    // absent, the three ExpandLinearLayout lookups succeed first, id is left as R.id.scroll_view,
    // and later views such as title_layout are never searched.
    missingId: {
      id = R.id.first_expand_layout;
      // The search covers descendants of rootView but not rootView itself; a view with this id of
      // an unrelated class throws ClassCastException here.
      ExpandLinearLayout firstExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandLayout == null) {
        break missingId;
      }

      id = R.id.second_expand_layout;
      ExpandLinearLayout secondExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondExpandLayout == null) {
        break missingId;
      }

      id = R.id.third_expand_layout;
      ExpandLinearLayout thirdExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdExpandLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fourth_expand_layout;
      ExpandLinearLayout fourthExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthExpandLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      SearchTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new DdFragmentSearchBinding((LinearLayout) rootView, firstExpandLayout,
          secondExpandLayout, thirdExpandLayout, scrollView, contentFrame, fourthExpandLayout,
          bottomLayout, titleText, titleLayout);
    }
    // The readable resource name lets a layout mismatch be traced to the exact id in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
