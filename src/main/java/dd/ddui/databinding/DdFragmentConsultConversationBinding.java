/*
 * Binds a layout with a LinearLayout root to thirteen looked-up descendants, covering a status
 * bar, image buttons, text views, a tip area, a TabLayout and a ViewPager2. Both inflate overloads
 * inflate without attaching, attach by hand when requested, and delegate to bind. bind resolves
 * the thirteen ids strictly in sequence; the first one that finds nothing ends the search. The id
 * is then reported in a NullPointerException through its resource name. The root is cast only when
 * the object is built, and no field aliases it.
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

import com.google.android.material.tabs.TabLayout;

import jd.dd.waiter.v2.gui.widgets.ChatListConnectTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListStatusBar;

public final class DdFragmentConsultConversationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. No public field refers to the root, unlike bindings that
   * expose it a second time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatListConnectTipsLayout connectTips;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final ChatListStatusBar statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * bind only looks up this TabLayout and the ViewPager2 below; it does not connect them to each
   * other, so any pairing of tabs and pages is done elsewhere.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound as a ViewPager2 instance. bind attaches no adapter, so pages appear only once a caller
   * sets one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DdFragmentConsultConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ChatListConnectTipsLayout connectTips, @NonNull FrameLayout frameContainer,
      @NonNull ImageView backImage, @NonNull ImageView searchImage, @NonNull ImageView addImage,
      @NonNull ImageView moreImage, @NonNull ImageView filterImage,
      @NonNull LinearLayout tipsContainer, @NonNull ChatListStatusBar statusBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.connectTips = connectTips;
    this.frameContainer = frameContainer;
    this.backImage = backImage;
    this.searchImage = searchImage;
    this.addImage = addImage;
    this.moreImage = moreImage;
    this.filterImage = filterImage;
    this.tipsContainer = tipsContainer;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentConsultConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached, so the root keeps only the layout
    // params declared in the resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentConsultConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here supplies layout params only, because attach is always passed as
    // false. Attaching with a null parent fails at addView.
    View root = inflater.inflate(2131493194, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentConsultConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen steps below assigns id before searching. A break therefore carries out
    // the id of the first required view that is absent; for example, if backImage is found but
    // searchImage is not, the message names the searchImage resource.
    missingId: {
      id = 2131297538;
      ChatListConnectTipsLayout connectTips = ViewBindings.findChildViewById(rootView, id);
      if (connectTips == null) {
        break missingId;
      }

      id = 2131298271;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The four image views that follow are resolved one after another, so the earliest missing
      // one in this order is the one reported.
      id = 2131299232;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131299446;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131299482;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = 2131299530;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = 2131299531;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = 2131301170;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = 2131301186;
      ChatListStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Both text views are typed as TextView, so any subclass with these ids also satisfies the
      // lookup.
      id = 2131301918;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302176;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131303664;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131305244;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the only place the root is cast. A root that is not a LinearLayout therefore fails
      // with ClassCastException only after all thirteen lookups have succeeded.
      return new DdFragmentConsultConversationBinding((LinearLayout) rootView, connectTips,
          frameContainer, backImage, searchImage, addImage, moreImage, filterImage, tipsContainer,
          statusBar, titleText, subtitleText, tabLayout, viewPager);
    }
    // Reached only through a break. getResourceName converts the numeric id to its resource name
    // and throws Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
