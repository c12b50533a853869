/*
 * Binds a RelativeLayout root for a chat row: a FrameLayout content area, two CheckBoxes, left and
 * right RelativeLayouts, a TextView for the time and the root itself exposed again as transverse.
 * bind resolves the six child views strictly in the order declared and stops at the first absent
 * one, so the error names the earliest id the layout lacks. Only when all six are found is the
 * binding built, with the root serving as both rootView and transverse.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CheckBox delete;

  @NonNull
  public final CheckBox deleteView;

  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final RelativeLayout right;

  @NonNull
  public final TextView showTime;

  /**
   * Holds the same object as rootView, so changes made through either field show on the other.
   */
  @NonNull
  public final RelativeLayout transverse;

  /**
   * Eight references are passed in and none is copied; every field points into the one inflated
   * view tree.
   */
  private DdItemChatBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull CheckBox delete, @NonNull CheckBox deleteView, @NonNull RelativeLayout left,
      @NonNull RelativeLayout right, @NonNull TextView showTime,
      @NonNull RelativeLayout transverse) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
    this.deleteView = deleteView;
    this.left = left;
    this.right = right;
    this.showTime = showTime;
    this.transverse = transverse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when the caller asks, the root is added to parent on the next lines
    // instead.
    View root = inflater.inflate(2131493235, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatBaseBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      // First of six lookups; each one that follows reassigns id before it searches, keeping the
      // error message accurate.
      id = 2131297003;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297013;
      CheckBox delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = 2131297093;
      CheckBox deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = 2131297202;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The right pane is searched separately from the left, and each must be present for the row
      // to bind.
      id = 2131297211;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = 2131297212;
      TextView showTime = ViewBindings.findChildViewById(rootView, id);
      if (showTime == null) {
        break missingId;
      }

      // The root view itself is the transverse layout.
      RelativeLayout transverse = (RelativeLayout) rootView;

      // rootView is cast to RelativeLayout here and for transverse above, so a root of another
      // type fails before this constructor runs.
      return new DdItemChatBaseBinding((RelativeLayout) rootView, content, delete, deleteView, left,
          right, showTime, transverse);
    }
    // Only a break from the labelled block reaches here; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
