/*
 * Binds the views of a user info settings layout: a rounded avatar image, two frames, three text
 * views and two linear containers, all under a LinearLayout root. Both inflate methods inflate the
 * layout and pass its root to bind. bind looks up the eight children in order, throws a
 * NullPointerException naming the first missing resource, and otherwise builds the binding.
 * Several of its ids are the same ones the other user info bindings use; for example, avatarView
 * is found under the id that DdActivityUserInfoBinding binds as imgIcon.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.lib.avsdk.ui.view.RoundedImageView;

import dd.ddui.R;

public final class DdActivityUserInfoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView, so the layout must declare that class under this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final LinearLayout container2;

  /**
   * Private; bind is the only caller and passes it eight views it has already checked for null.
   */
  private DdActivityUserInfoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarView, @NonNull FrameLayout frame1, @NonNull TextView text1,
      @NonNull FrameLayout frame2, @NonNull TextView text2, @NonNull LinearLayout container1,
      @NonNull TextView text3, @NonNull LinearLayout container2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.frame1 = frame1;
    this.text1 = text1;
    this.frame2 = frame2;
    this.text2 = text2;
    this.container1 = container1;
    this.text3 = text3;
    this.container2 = container2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dd_activity_user_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityUserInfoSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block means a lookup failed; id then names that view, and the return
    // inside is skipped.
    missingId: {
      id = 2131296603;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296604;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = 2131301841;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131301842;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = 2131303083;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131303084;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = 2131305045;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131305047;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      return new DdActivityUserInfoSettingBinding((LinearLayout) rootView, avatarView, frame1,
          text1, frame2, text2, container1, text3, container2);
    }
    // For example, a missing container2 leaves id at 2131305047 and the message names that
    // resource; getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
